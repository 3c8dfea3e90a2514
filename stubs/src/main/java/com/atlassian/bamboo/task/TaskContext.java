// Bamboo stand-in.
package com.atlassian.bamboo.task;

import com.atlassian.bamboo.build.logger.BuildLogger;
import com.atlassian.bamboo.configuration.ConfigurationMap;

import java.io.File;

public class TaskContext
{
    private final File rootDirectory, workingDirectory;
    private final ConfigurationMap configurationMap;
    private final BuildLogger buildLogger = new BuildLogger();

    public TaskContext(File rootDirectory, File workingDirectory, ConfigurationMap configurationMap)
    {
        this.rootDirectory = rootDirectory;
        this.workingDirectory = workingDirectory;
        this.configurationMap = configurationMap;
    }

    public File getRootDirectory() { return rootDirectory; }

    public File getWorkingDirectory() { return workingDirectory; }

    public ConfigurationMap getConfigurationMap() { return configurationMap; }

    public BuildLogger getBuildLogger() { return buildLogger; }
}
