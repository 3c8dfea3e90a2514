// Bamboo stand-in.
package com.atlassian.bamboo.task;

import com.atlassian.utils.process.ExternalProcess;

public class TaskResultBuilder
{
    private String taskState = "SUCCESS";

    public static TaskResultBuilder create(TaskContext context) { return new TaskResultBuilder(); }

    public TaskResultBuilder checkReturnCode(ExternalProcess process, int expected)
    {
        if (process.getExitCode() != expected) taskState = "FAILED";
        return this;
    }

    public TaskResult build() { return new TaskResult(taskState); }
}
