// Stands in for Bamboo's type.
package com.atlassian.bamboo.build;

public interface Job {}
