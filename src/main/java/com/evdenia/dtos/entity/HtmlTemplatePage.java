/*
 * HTML page content entity with its own Parcel CREATOR, searched by its title.
 */
package com.evdenia.dtos.entity;

import android.os.Parcelable;

import com.google.android.api.ContentEntity;

/**
 * A page of an HTML template section.
 */
public class HtmlTemplatePage extends ContentEntity {
    /**
     * Built from HtmlTemplatePage.class, so unparceling yields this type.
     */
    public static final Parcelable.Creator<HtmlTemplatePage> CREATOR = creator(HtmlTemplatePage.class);

    private String title;

    public String getTitle() {
        return title;
    }

    /**
     * A null title gives null search text.
     */
    @Override
    public String getContentForSearch() {
        return title;
    }
}
