package com.google.android.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A downloaded media file handed to a player screen.
 */
public class MediaPayload implements Parcelable
{
    private String title;
    private String url;
    private String thumbUrl;
    private String path;
    private List<String> slideImages;

    public MediaPayload()
    {
    }

    protected MediaPayload(Parcel in)
    {
        title = in.readString();
        url = in.readString();
        thumbUrl = in.readString();
        path = in.readString();
        slideImages = in.createStringArrayList();
    }

    public static final Creator<MediaPayload> CREATOR = new Creator<MediaPayload>()
    {
        @Override
        public MediaPayload createFromParcel(Parcel in)
        {
            return new MediaPayload(in);
        }

        @Override
        public MediaPayload[] newArray(int size)
        {
            return new MediaPayload[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(thumbUrl);
        dest.writeString(path);
        dest.writeStringList(slideImages);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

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
