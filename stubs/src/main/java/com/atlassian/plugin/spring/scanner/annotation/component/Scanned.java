// Bamboo stand-in.
package com.atlassian.plugin.spring.scanner.annotation.component;

public @interface Scanned {}
