// Bamboo stand-in.
package com.atlassian.bamboo.task;

import com.atlassian.bamboo.build.Job;
import com.atlassian.bamboo.collections.ActionParametersMap;
import com.atlassian.bamboo.utils.error.ErrorCollection;
import com.atlassian.bamboo.v2.build.agent.capability.Requirement;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class AbstractTaskConfigurator
{
    public Map<String, String> generateTaskConfigMap(ActionParametersMap params, TaskDefinition previous) { return new HashMap<>(); }

    public void populateContextForCreate(Map<String, Object> context) {}

    public void populateContextForEdit(Map<String, Object> context, TaskDefinition taskDefinition) {}

    public void validate(ActionParametersMap params, ErrorCollection errorCollection) {}

    public Set<Requirement> calculateRequirements(TaskDefinition taskDefinition, Job job) { return Set.of(); }
}
