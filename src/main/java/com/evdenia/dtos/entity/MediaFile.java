/*
 * Media content entity holding the file, thumbnail and source URLs and an optional list of slide
 * images. It parcels through its own CREATOR.
 */
package com.evdenia.dtos.entity;

import android.os.Parcelable;

import com.google.android.api.ContentEntity;

import java.util.List;

/**
 * A media file of a media section: an image, sound, video, PDF or editor file.
 */
public class MediaFile extends ContentEntity {
    /**
     * Built from MediaFile.class, so unparceling yields a MediaFile.
     */
    public static final Parcelable.Creator<MediaFile> CREATOR = creator(MediaFile.class);

    private String title;
    private String url;
    private String thumbUrl;
    private String source;
    /**
     * May be null when the server sends no slides.
     */
    private List<String> slideImages;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getSource() {
        return source;
    }

    public List<String> getSlideImages() {
        return slideImages;
    }

    /**
     * Search covers only the title, not the URLs or the source.
     */
    @Override
    public String getContentForSearch() {
        return title;
    }
}
