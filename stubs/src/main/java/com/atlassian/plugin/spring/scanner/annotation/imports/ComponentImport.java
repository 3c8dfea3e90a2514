// Bamboo stand-in.
package com.atlassian.plugin.spring.scanner.annotation.imports;

public @interface ComponentImport {}
