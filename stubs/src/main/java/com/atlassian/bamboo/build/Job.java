// Bamboo stand-in.
package com.atlassian.bamboo.build;

public interface Job {}
