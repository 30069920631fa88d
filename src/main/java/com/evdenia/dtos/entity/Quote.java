/*
 * Quote content entity with its own Parcel CREATOR.
 */
package com.evdenia.dtos.entity;

import android.os.Parcelable;

import com.google.android.api.ContentEntity;

/**
 * A quote of a quote section; it is searched by its text.
 */
public class Quote extends ContentEntity {
    /**
     * Built from Quote.class, so unparceling yields a Quote.
     */
    public static final Parcelable.Creator<Quote> CREATOR = creator(Quote.class);

    private String content;

    public String getContent() {
        return content;
    }

    /**
     * Unlike the other entities, search uses the body text rather than a title; null content gives
     * null.
     */
    @Override
    public String getContentForSearch() {
        return content;
    }
}
