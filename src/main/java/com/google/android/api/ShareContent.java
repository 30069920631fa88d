package com.google.android.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the share screen shares: texts, an image (local URI or web URL) and its kind.
 */
public class ShareContent implements Parcelable
{
    private String title;
    private String subject;
    private String text;
    private String localUri;
    private String mimeType;
    private String webUrl;
    private String sectionName;
    private int type;

    public ShareContent()
    {
    }

    public ShareContent(String title, String subject, String text, String localUri, String mimeType, String webUrl, String sectionName)
    {
        this(title, subject, text, localUri, mimeType, webUrl, sectionName, 0);
    }

    public ShareContent(String title, String subject, String text, String localUri, String mimeType, String webUrl, String sectionName, int type)
    {
        this.title = title;
        this.subject = subject;
        this.text = text;
        this.localUri = localUri;
        this.mimeType = mimeType;
        this.webUrl = webUrl;
        this.sectionName = sectionName;
        this.type = type;
    }

    protected ShareContent(Parcel in)
    {
        title = in.readString();
        subject = in.readString();
        text = in.readString();
        localUri = in.readString();
        mimeType = in.readString();
        webUrl = in.readString();
        sectionName = in.readString();
        type = in.readInt();
    }

    public static final Creator<ShareContent> CREATOR = new Creator<ShareContent>()
    {
        @Override
        public ShareContent createFromParcel(Parcel in)
        {
            return new ShareContent(in);
        }

        @Override
        public ShareContent[] newArray(int size)
        {
            return new ShareContent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(title);
        dest.writeString(subject);
        dest.writeString(text);
        dest.writeString(localUri);
        dest.writeString(mimeType);
        dest.writeString(webUrl);
        dest.writeString(sectionName);
        dest.writeInt(type);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getTitle()
    {
        return title;
    }

    public String getSubject()
    {
        return subject;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getLocalUri()
    {
        return localUri;
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public String getWebUrl()
    {
        return webUrl;
    }

    public String getSectionName()
    {
        return sectionName;
    }

    public int getType()
    {
        return type;
    }

    @Override
    public String toString()
    {
        return "ShareContent{title=" + title + ", mimeType=" + mimeType + ", localUri=" + localUri + ", webUrl=" + webUrl + ", type=" + type + "}";
    }
}
