// Bamboo stand-in.
package com.atlassian.bamboo.process;

import com.atlassian.bamboo.task.TaskContext;
import com.atlassian.utils.process.ExternalProcess;

public class ProcessService
{
    public ExternalProcess createExternalProcess(TaskContext context, ExternalProcessBuilder builder)
    {
        return new ExternalProcess(builder.builder, context.getBuildLogger());
    }
}
