/*
 * Each constant's value string equals its name, so getValue and name() return the same text.
 */
package com.evdenia.sections.marketing.menu;

/**
 * Which stored app links a promotion page shows: all, promoted or similar ones.
 */
public enum AppPromotionPageType {
    ALL("ALL"),
    PROMOTED("PROMOTED"),
    SIMILAR("SIMILAR");

    /**
     * This is the text form to pass or store for the page type.
     */
    private final String value;

    AppPromotionPageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
