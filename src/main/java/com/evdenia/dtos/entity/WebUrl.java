/*
 * Web link content entity with a title, a file path and a type string, parceled through its
 * CREATOR.
 */
package com.evdenia.dtos.entity;

import android.os.Parcelable;

import com.google.android.api.ContentEntity;

/**
 * A link of a web URL section. Its type is one of the WebUrlType values.
 */
public class WebUrl extends ContentEntity {
    /**
     * Built from WebUrl.class, so unparceling yields a WebUrl.
     */
    public static final Parcelable.Creator<WebUrl> CREATOR = creator(WebUrl.class);

    private String title;
    private String filepath;
    /**
     * Kept as a raw String. Match it against WebUrlType.getValue() rather than parsing it.
     */
    private String webUrlType;

    public String getTitle() {
        return title;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getWebUrlType() {
        return webUrlType;
    }

    /**
     * Search uses only the title.
     */
    @Override
    public String getContentForSearch() {
        return title;
    }
}
