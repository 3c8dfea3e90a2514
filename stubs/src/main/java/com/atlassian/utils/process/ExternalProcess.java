// Bamboo stand-in.
package com.atlassian.utils.process;

import com.atlassian.bamboo.build.logger.BuildLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ExternalProcess
{
    private final ProcessBuilder builder;
    private final BuildLogger logger;
    private int exitCode = -1;

    public ExternalProcess(ProcessBuilder builder, BuildLogger logger) { this.builder = builder; this.logger = logger; }

    public void execute()
    {
        logger.addBuildLogEntry("Running " + builder.command());
        try {
            final Process process = builder.redirectErrorStream(true).start();
            new BufferedReader(new InputStreamReader(process.getInputStream())).lines().forEach(logger::addBuildLogEntry);
            exitCode = process.waitFor();
        } catch (IOException | InterruptedException e) {
            logger.addBuildLogEntry(e.toString());
        }
    }

    public int getExitCode() { return exitCode; }
}
