/*
 * Moves the scanner task settings between Bamboo's task edit form, the stored task configuration
 * and the form rendering context, all under the same keys from MergebaseConstants.
 * generateTaskConfigMap copies submitted form values into the stored string map.
 * populateContextForCreate seeds a new form with blank defaults, and populateContextForEdit
 * reloads the stored values. validate runs on submit and records field-keyed errors for a missing
 * or non-https dashboard URL, an empty customer token, or a scan path containing "../". Agent
 * requirements are left to the base class.
 */
package com.beldevan;

import com.atlassian.bamboo.build.Job;
import com.atlassian.bamboo.collections.ActionParametersMap;
import com.atlassian.bamboo.task.AbstractTaskConfigurator;
import com.atlassian.bamboo.task.TaskDefinition;
import com.atlassian.bamboo.utils.error.ErrorCollection;
import com.atlassian.bamboo.v2.build.agent.capability.Requirement;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.beldevan.MergebaseConstants.*;

public class MergeBaseTaskConfigurator extends AbstractTaskConfigurator
{
    @NotNull
    public Map<String, String> generateTaskConfigMap(@NotNull final ActionParametersMap params, @Nullable final TaskDefinition previousTaskDefinition)
    {
        // Starting from the base map keeps whatever entries the superclass stores, and the
        // task-specific keys are added on top of them.
        final Map<String, String> config = super.generateTaskConfigMap(params, previousTaskDefinition);
        config.put(PROJECT_NAME, params.getString(PROJECT_NAME));
        // Checkbox values are stored as the strings "true" or "false", which is the form
        // MergebaseTask later reads back with getAsBoolean.
        config.put(KILL_BUILD, String.valueOf(params.getBoolean(KILL_BUILD)));
        config.put(FILE_PATH, params.getString(FILE_PATH));
        config.put(DASHBOARD_URL, params.getString(DASHBOARD_URL));
        config.put(CUSTOMER_TOKEN, params.getString(CUSTOMER_TOKEN));
        config.put(JSON_OUTPUT, String.valueOf(params.getBoolean(JSON_OUTPUT)));
        config.put(DEBUG_MODE, String.valueOf(params.getBoolean(DEBUG_MODE)));
        config.put(SCAN_ALL, String.valueOf(params.getBoolean(SCAN_ALL)));
        return config;
    }

    public void populateContextForCreate(@NotNull final Map<String, Object> context)
    {
        super.populateContextForCreate(context);
        context.put(PROJECT_NAME, "");
        context.put(KILL_BUILD, false);
        // "." stands for the task's working directory, the same fallback buildArgs uses when the
        // path key is absent.
        context.put(FILE_PATH, ".");
        context.put(DASHBOARD_URL, "");
        context.put(CUSTOMER_TOKEN, "");
        context.put(JSON_OUTPUT, false);
        context.put(DEBUG_MODE, false);
        context.put(SCAN_ALL, false);
    }

    public void populateContextForEdit(@NotNull final Map<String, Object> context, @NotNull final TaskDefinition taskDefinition)
    {
        super.populateContextForEdit(context, taskDefinition);
        // Stored configuration holds only strings, so on edit the boolean keys carry
        // "true"/"false" text, while the create form gets Boolean false.
        context.put(PROJECT_NAME, taskDefinition.getConfiguration().get(PROJECT_NAME));
        context.put(KILL_BUILD, taskDefinition.getConfiguration().get(KILL_BUILD));
        context.put(FILE_PATH, taskDefinition.getConfiguration().get(FILE_PATH));
        context.put(DASHBOARD_URL, taskDefinition.getConfiguration().get(DASHBOARD_URL));
        context.put(CUSTOMER_TOKEN, taskDefinition.getConfiguration().get(CUSTOMER_TOKEN));
        context.put(JSON_OUTPUT, taskDefinition.getConfiguration().get(JSON_OUTPUT));
        context.put(DEBUG_MODE, taskDefinition.getConfiguration().get(DEBUG_MODE));
        context.put(SCAN_ALL, taskDefinition.getConfiguration().get(SCAN_ALL));
    }

    @Override
    public void validate(@NotNull final ActionParametersMap params,@NotNull final ErrorCollection errorCollection) {
        super.validate(params, errorCollection);
        final String urlValue = params.getString(DASHBOARD_URL);
        if (StringUtils.isEmpty(urlValue))
        {
            errorCollection.addError(DASHBOARD_URL, "You must add your MergeBase Dashboard URL. URL must be entered in the form https://[your-domain].beldevan.com.");
        }
        else if (!urlValue.toLowerCase(Locale.ROOT).startsWith("https://")) {
            errorCollection.addError(DASHBOARD_URL,"You must add your MergeBase Dashboard URL. URL must be entered in the form https://[your-domain].beldevan.com.");
        }
        // Each check adds its own error, so one submit can report the URL, token and path problems
        // together.
        final String tokenValue = params.getString(CUSTOMER_TOKEN);
        if (StringUtils.isEmpty(tokenValue))
        {
            errorCollection.addError(CUSTOMER_TOKEN, "You must specify a customer token.");
        }
        final String scanPathValue = params.getString(FILE_PATH);
        // Keep the scan inside the build workspace
        if (scanPathValue != null && scanPathValue.contains("../")) {
            errorCollection.addError(FILE_PATH, "You cannot specific a path outside the current workspace.");
        }
    }

    @NotNull
    @Override
    public Set<Requirement> calculateRequirements(@NotNull TaskDefinition taskDefinition, @NotNull Job job)
    {
        // Adds no agent capability requirements of its own beyond what the base class returns.
        return super.calculateRequirements(taskDefinition, job);
    }
}
