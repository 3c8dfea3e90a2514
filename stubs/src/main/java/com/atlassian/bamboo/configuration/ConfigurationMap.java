// Bamboo stand-in.
package com.atlassian.bamboo.configuration;

import java.util.HashMap;
import java.util.Map;

public class ConfigurationMap extends HashMap<String, String>
{
    public ConfigurationMap(Map<String, String> saved) { super(saved); }

    public boolean getAsBoolean(String key) { return Boolean.parseBoolean(get(key)); }
}
