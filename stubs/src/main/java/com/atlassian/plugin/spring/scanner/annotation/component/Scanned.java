// Stands in for Bamboo.
package com.atlassian.plugin.spring.scanner.annotation.component;

public @interface Scanned {}
