/*
 * Runs the scanner as a Bamboo task. execute first makes sure the wrapper jar is downloaded, then
 * runTool launches it as an external java process in the task's working directory. The task result
 * follows the process exit code, with 0 counting as success. buildArgs turns the stored
 * configuration into that command line, and the customer token goes through a temporary argument
 * file instead of appearing directly among the arguments.
 */
package com.beldevan;

import com.atlassian.bamboo.configuration.ConfigurationMap;
import com.atlassian.bamboo.process.ExternalProcessBuilder;
import com.atlassian.bamboo.process.ProcessService;
import com.atlassian.bamboo.task.TaskContext;
import com.atlassian.bamboo.task.TaskException;
import com.atlassian.bamboo.task.TaskResult;
import com.atlassian.bamboo.task.TaskResultBuilder;
import com.atlassian.bamboo.task.TaskType;
import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.utils.process.ExternalProcess;
import com.beldevan.util.ToolDownloader;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

import static com.beldevan.MergebaseConstants.*;

@Scanned
public class MergebaseTask implements TaskType
{
    @ComponentImport
    private ProcessService processService;

    @Autowired
    public MergebaseTask(ProcessService processService)
    {
        this.processService = processService;
    }

    @Override
    public TaskResult execute(final TaskContext taskContext) throws TaskException {
        File file;
        try{
            // The download location is resolved against the parent of the root directory, and a
            // download failure stops the task before anything is logged.
            file = ToolDownloader.ensureWrapperDownload(taskContext.getRootDirectory().getParent());

        } catch (IOException ioe) {
            throw new TaskException("Could not download MeregBase wrapper", ioe);
        }
        final TaskResultBuilder builder = TaskResultBuilder.create(taskContext);
        taskContext.getBuildLogger().addBuildLogEntry("Scanning directory with MergeBase");
        final ExternalProcess externalProcess;
        try {
            // An IOException here comes from creating, writing or deleting the temporary argument
            // file.
            externalProcess = runTool(taskContext, file);
        } catch (IOException ioe) {
            throw new TaskException("Could not pass the customer token", ioe);
        }
        // Any exit code other than 0 fails the task, so the kill-build setting takes effect only
        // through whether buildArgs adds "--exitZero".
        return builder.checkReturnCode(externalProcess, 0).build();
    }

    private ExternalProcess runTool(TaskContext taskContext, File wrapperLocation) throws IOException {
        // Keeps the token off the command line.
        final Path options = Files.createTempFile("mb", ".args");
        // The argument file must exist before buildArgs writes the token into it, and it is
        // deleted only after execute returns.
        ExternalProcess process = processService.createExternalProcess(taskContext, new ExternalProcessBuilder()
            .command(buildArgs(taskContext.getConfigurationMap(), wrapperLocation, options))
            .workingDirectory(taskContext.getWorkingDirectory())
        );
        process.execute();
        Files.delete(options);
        return process;
    }

    private List<String> buildArgs(ConfigurationMap configurationMap, File wrapperLocation, Path options) throws IOException {
        String url = configurationMap.get(DASHBOARD_URL);
        if (!url.endsWith("/")) {
            url += "/";
        }
        final List<String> arguments = new ArrayList<>();
        arguments.add("java");
        // Backslashes are doubled before quotes are escaped, because the reverse order would
        // double the backslash added for each quote. For example, the token a"b\c is written as
        // "-Dmb.customer=a\"b\\c" so the java launcher's @file parser reads it back intact.
        Files.writeString(options, "\"-Dmb.customer=" + configurationMap.get(CUSTOMER_TOKEN).replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
        // The java launcher expands "@path" into the options in that file; it sits before "-jar"
        // because anything after the jar path goes to the program instead of the JVM.
        arguments.add("@" + options);
        arguments.add("-Dmb.url="+url);
        arguments.add("-jar");
        arguments.add(wrapperLocation.toPath().toAbsolutePath().toString());
        if (configurationMap.getAsBoolean(DEBUG_MODE)) {
            arguments.add("--debug");
        }
        if (configurationMap.getAsBoolean(SCAN_ALL)) {
            arguments.add("--all");
        }
        if (configurationMap.getAsBoolean(JSON_OUTPUT)) {
            arguments.add("--json");
        }
        // Unless the build should be failed, let the scanner always exit with 0
        if (!configurationMap.getAsBoolean(KILL_BUILD)) {
            arguments.add("--exitZero");
        }
        // The project name and the scan path always come last, and the path falls back to "." when
        // the key is missing.
        arguments.add("--name="+configurationMap.get(PROJECT_NAME));
        arguments.add(configurationMap.getOrDefault(FILE_PATH, "."));

        return arguments;
    }

    /**
     * Replaces the ProcessService set by the constructor; runTool uses whichever instance is
     * current.
     */
    public void setProcessService(ProcessService processService)
    {
        this.processService = processService;
    }
}
