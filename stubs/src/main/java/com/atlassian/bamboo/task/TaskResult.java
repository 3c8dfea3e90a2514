// Bamboo stand-in.
package com.atlassian.bamboo.task;

public class TaskResult
{
    private final String taskState;

    TaskResult(String taskState) { this.taskState = taskState; }

    /**
     * The state is a plain string in this stub, unlike Bamboo, where getTaskState returns a
     * TaskState enum.
     */
    public String getTaskState() { return taskState; }
}
