/*
 * Story content entity that parcels through its CREATOR. Its title is readable, while its content
 * is only written from outside.
 */
package com.evdenia.dtos.entity;

import android.os.Parcelable;

import com.google.android.api.ContentEntity;

/**
 * A story of a story section. Its HTML content is loaded on its own and set later.
 */
public class Story extends ContentEntity {
    public static final Parcelable.Creator<Story> CREATOR = creator(Story.class);

    /**
     * The title is the only field used for search.
     */
    private String title;
    /**
     * The content has a setter but no getter in this class.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The content body is not searched, only the title.
     */
    @Override
    public String getContentForSearch() {
        return title;
    }
}
