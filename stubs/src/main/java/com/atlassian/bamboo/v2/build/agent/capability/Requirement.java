// Stands in for Bamboo's type.
package com.atlassian.bamboo.v2.build.agent.capability;

public interface Requirement {}
