// Stands in for Atlassian's annotation.
package com.atlassian.plugin.spring.scanner.annotation.imports;

public @interface ComponentImport {}
