/*
 * Reads the first taskType in atlassian-plugin.xml and checks its key and name against the
 * constants, that its task and configuration classes load, and that its first resource is the edit
 * form. It then requires that form to have a name attribute for every key the configurator saves
 * from an empty submission.
 */
package com.beldevan;

import com.atlassian.bamboo.collections.ActionParametersMap;

import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

import static com.beldevan.MergebaseConstants.*;
import static org.junit.Assert.*;

public class PluginDescriptorTest
{
    @Test
    public void taskIsRegisteredWithEditFormForEverySavedKey() throws Exception
    {
        final Element task = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(getClass().getResourceAsStream("/atlassian-plugin.xml")).getElementsByTagName("taskType").item(0);
        assertEquals(RUN_TYPE, task.getAttribute("key"));
        assertEquals(DISPLAY_NAME, task.getAttribute("name"));
        // Class.forName throws ClassNotFoundException, failing the test, when the attribute names
        // no class on the test classpath.
        Class.forName(task.getAttribute("class"));
        Class.forName(((Element) task.getElementsByTagName("configuration").item(0)).getAttribute("class"));
        final Element edit = (Element) task.getElementsByTagName("resource").item(0);
        assertEquals("edit", edit.getAttribute("name"));
        final String form = new String(getClass().getResourceAsStream("/" + edit.getAttribute("location")).readAllBytes());
        for (String key : new MergeBaseTaskConfigurator().generateTaskConfigMap(new ActionParametersMap(Map.of()), null).keySet())
        {
            assertTrue(key, form.contains("name=\"" + key + "\""));
        }
    }
}
