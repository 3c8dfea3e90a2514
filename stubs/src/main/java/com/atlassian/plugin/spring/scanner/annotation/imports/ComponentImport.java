// Stands in for Bamboo.
package com.atlassian.plugin.spring.scanner.annotation.imports;

public @interface ComponentImport {}
