// Stands in for Bamboo.
package com.atlassian.bamboo.task;

public interface TaskType
{
    TaskResult execute(TaskContext taskContext) throws TaskException;
}
