// Bamboo stand-in.
package com.atlassian.bamboo.build.logger;

public class BuildLogger
{
    /**
     * Prints to standard output in this stub, unlike Bamboo, which adds the entry to the build
     * log.
     */
    public void addBuildLogEntry(String entry) { System.out.println(entry); }
}
