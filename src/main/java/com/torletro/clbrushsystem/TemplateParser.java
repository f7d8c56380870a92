package com.torletro.clbrushsystem;

import java.util.Map;

/**
 * Reads a brush plist: its root dict is the brush parameters.
 */
public class TemplateParser extends PlistParser {
    @SuppressWarnings("unchecked")
    public Map<String, String> getParams() {
        return (Map) getRoot();
    }
}
