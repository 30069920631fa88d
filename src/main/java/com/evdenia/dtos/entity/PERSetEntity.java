/*
 * Holds a uuid, a title and a numeric type; only the title and type are readable.
 */
package com.evdenia.dtos.entity;

/**
 * A titled set for the photo editor. Its type is a number.
 */
public class PERSetEntity {
    private String uuid;
    private String title;
    /**
     * A Long, so an absent type reads null.
     */
    private Long type;

    public String getTitle() {
        return title;
    }

    public Long getType() {
        return type;
    }
}
