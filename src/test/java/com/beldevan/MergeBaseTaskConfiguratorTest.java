/*
 * Tests the task configurator through the Bamboo configurator calls: filling a new-task form,
 * validating submitted values, saving them to a config map and filling an edit form back from that
 * map. Each test fills the form map; errorFields runs validate on it and keeps only the names of
 * the flagged fields.
 */
package com.beldevan;

import com.atlassian.bamboo.collections.ActionParametersMap;
import com.atlassian.bamboo.task.TaskDefinition;
import com.atlassian.bamboo.utils.error.ErrorCollection;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import static com.beldevan.MergebaseConstants.*;
import static org.junit.Assert.*;

public class MergeBaseTaskConfiguratorTest
{
    private final MergeBaseTaskConfigurator configurator = new MergeBaseTaskConfigurator();
    /**
     * JUnit 4 creates a new instance for each test method, so every test starts with an empty
     * form.
     */
    private final Map<String, Object> form = new HashMap<>();

    private Set<String> errorFields()
    {
        final ErrorCollection errors = new ErrorCollection();
        configurator.validate(new ActionParametersMap(form), errors);
        return errors.getFieldErrors().keySet();
    }

    @Test
    public void newTaskScansWorkspaceRootWithFlagsOffAndNeedsUrlAndToken()
    {
        configurator.populateContextForCreate(form);
        assertEquals(".", form.get(FILE_PATH));
        assertEquals(false, form.get(KILL_BUILD));
        // With only the defaults, exactly the URL and token fields are flagged, while the default
        // path of "." passes.
        assertEquals(Set.of(DASHBOARD_URL, CUSTOMER_TOKEN), errorFields());
    }

    @Test
    public void validationFlagsEachBadField()
    {
        // An upper-case HTTPS scheme must validate, so the scheme check ignores case.
        form.put(DASHBOARD_URL, "HTTPS://acme.beldevan.com");
        form.put(CUSTOMER_TOKEN, "t0k3n");
        assertEquals(Set.of(), errorFields());
        form.put(DASHBOARD_URL, "http://acme.beldevan.com");
        form.put(CUSTOMER_TOKEN, "");
        form.put(FILE_PATH, "src/../../etc");
        // Plain http, an empty token and a path that climbs out with .. are each flagged, all in
        // the same pass.
        assertEquals(Set.of(DASHBOARD_URL, CUSTOMER_TOKEN, FILE_PATH), errorFields());
    }

    @Test
    public void savedFormEditsBackAsStoredStrings()
    {
        configurator.populateContextForCreate(form);
        form.put(PROJECT_NAME, "shop");
        // The flag arrives as the string "true", as a submitted form sends it, while the create
        // defaults hold typed values such as Boolean false.
        form.put(KILL_BUILD, "true");
        final Map<String, String> saved = configurator.generateTaskConfigMap(new ActionParametersMap(form), null);
        assertEquals("shop", saved.get(PROJECT_NAME));
        assertEquals("true", saved.get(KILL_BUILD));
        // JSON_OUTPUT is never set by this test, yet it is still saved, as the string "false".
        assertEquals("false", saved.get(JSON_OUTPUT));
        final Map<String, Object> edit = new HashMap<>();
        configurator.populateContextForEdit(edit, new TaskDefinition(saved));
        // The edit form must equal the saved map entry for entry, so every value comes back as its
        // stored string and no key is added.
        assertEquals(saved, edit);
    }
}
