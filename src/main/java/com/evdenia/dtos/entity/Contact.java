/*
 * Contact content entity with its own Parcel CREATOR, searched by its title.
 */
package com.evdenia.dtos.entity;

import android.os.Parcelable;

import com.google.android.api.ContentEntity;

/**
 * A contact item of a contact section.
 */
public class Contact extends ContentEntity {
    /**
     * Built from Contact.class, so a Parcel is read back as a Contact.
     */
    public static final Parcelable.Creator<Contact> CREATOR = creator(Contact.class);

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
