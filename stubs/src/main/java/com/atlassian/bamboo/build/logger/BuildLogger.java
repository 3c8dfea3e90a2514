// Stands in for Bamboo's build log: each entry goes to the console.
package com.atlassian.bamboo.build.logger;

public class BuildLogger
{
    public void addBuildLogEntry(String entry) { System.out.println(entry); }
}
