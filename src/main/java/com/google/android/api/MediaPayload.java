/*
 * Filled by the setters and carried as a Parcelable through CREATOR; fields that are never set
 * stay null. slideImages keeps the list it is given, so later changes to that list show in the
 * payload.
 */
package com.google.android.api;

import android.os.Parcelable;

import com.evdenia.dtos.entity.JsonParcelable;

import java.util.List;

/**
 * A downloaded media file handed to a player screen.
 */
public class MediaPayload extends JsonParcelable
{
    public static final Parcelable.Creator<MediaPayload> CREATOR = creator(MediaPayload.class);

    private String title;
    private String url;
    private String thumbUrl;
    private String path;
    private List<String> slideImages;

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setThumbUrl(String thumbUrl)
    {
        this.thumbUrl = thumbUrl;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public void setSlideImages(List<String> slideImages)
    {
        this.slideImages = slideImages;
    }
}
