/*
 * Each constant's value string equals its name, so getValue and name() give the same text.
 */
package com.evdenia.dtos.models;

/**
 * How a web URL opens: in another app, inside the app, as HTML source, or full screen.
 */
public enum WebUrlType {
    EXTERNAL("EXTERNAL"),
    INTERNAL("INTERNAL"),
    HTML_SOURCE("HTML_SOURCE"),
    INTERNAL_FULLSCREEN_LANDSCAPE("INTERNAL_FULLSCREEN_LANDSCAPE"),
    INTERNAL_FULLSCREEN_PORTRAIT("INTERNAL_FULLSCREEN_PORTRAIT");

    /**
     * This is the text to compare against WebUrl.getWebUrlType.
     */
    private final String value;

    WebUrlType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
