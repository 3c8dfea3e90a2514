// Stands in for Bamboo.
package com.atlassian.bamboo.build;

public interface Job {}
