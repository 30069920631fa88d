/*
 * Static page content entity with its own Parcel CREATOR, searched by its title.
 */
package com.evdenia.dtos.entity;

import android.os.Parcelable;

import com.google.android.api.ContentEntity;

/**
 * A static page of a static data section.
 */
public class StaticData extends ContentEntity {
    /**
     * Built from StaticData.class, so unparceling yields this type.
     */
    public static final Parcelable.Creator<StaticData> CREATOR = creator(StaticData.class);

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
