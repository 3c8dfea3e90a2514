// Bamboo stand-in.
package com.atlassian.bamboo.task;

public interface TaskType
{
    TaskResult execute(TaskContext taskContext) throws TaskException;
}
