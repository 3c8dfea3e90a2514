// Bamboo stand-in.
package com.atlassian.bamboo.process;

import java.io.File;
import java.util.List;

public class ExternalProcessBuilder
{
    final ProcessBuilder builder = new ProcessBuilder();

    public ExternalProcessBuilder command(List<String> command) { builder.command(command); return this; }

    public ExternalProcessBuilder workingDirectory(File directory) { builder.directory(directory); return this; }
}
