// Stands in for Bamboo.
package com.atlassian.bamboo.v2.build.agent.capability;

public interface Requirement {}
