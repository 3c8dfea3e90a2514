// Bamboo stand-in.
package com.atlassian.bamboo.task;

public class TaskException extends Exception
{
    public TaskException(String message, Throwable cause) { super(message, cause); }
}
