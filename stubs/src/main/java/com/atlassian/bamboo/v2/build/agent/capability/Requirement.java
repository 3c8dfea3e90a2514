// Bamboo stand-in.
package com.atlassian.bamboo.v2.build.agent.capability;

public interface Requirement {}
