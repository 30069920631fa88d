/*
 * A data holder for the share screen, handed over whole in an intent as a Parcelable. Only text
 * has a setter, so every other field is fixed once the object is built.
 */
package com.google.android.api;

import android.os.Parcelable;

import com.evdenia.dtos.entity.JsonParcelable;

/**
 * What the share screen shares: texts, an image (local URI or web URL) and its kind.
 */
public class ShareContent extends JsonParcelable
{
    public static final Parcelable.Creator<ShareContent> CREATOR = creator(ShareContent.class);

    private String title;
    private String subject;
    private String text;
    /**
     * localUri is for a file on the device and webUrl for an image on the web; the constructors
     * accept null for either.
     */
    private String localUri;
    private String mimeType;
    private String webUrl;
    private String sectionName;
    private int type;

    /**
     * Leaves every field null and type at 0.
     */
    public ShareContent()
    {
    }

    /**
     * The same as the full constructor with type 0.
     */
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
        // Leaves out subject, text and sectionName, so long texts do not appear in log lines.
        return "ShareContent{title=" + title + ", mimeType=" + mimeType + ", localUri=" + localUri + ", webUrl=" + webUrl + ", type=" + type + "}";
    }
}
