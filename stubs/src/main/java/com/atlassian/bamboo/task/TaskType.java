// Stands in for Bamboo's type.
package com.atlassian.bamboo.task;

public interface TaskType
{
    TaskResult execute(TaskContext taskContext) throws TaskException;
}
