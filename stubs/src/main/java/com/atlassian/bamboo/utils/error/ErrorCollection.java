// Bamboo stand-in.
package com.atlassian.bamboo.utils.error;

import java.util.LinkedHashMap;
import java.util.Map;

public class ErrorCollection
{
    private final Map<String, String> fieldErrors = new LinkedHashMap<>();

    public void addError(String field, String message) { fieldErrors.put(field, message); }

    public Map<String, String> getFieldErrors() { return fieldErrors; }
}
