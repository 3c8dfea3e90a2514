// Bamboo stand-in.
package com.atlassian.bamboo.collections;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ActionParametersMap extends HashMap<String, Object>
{
    public ActionParametersMap(Map<String, ?> values) { super(values); }

    public String getString(String key) { return Objects.toString(get(key), null); }

    public boolean getBoolean(String key) { return Boolean.parseBoolean(getString(key)); }
}
