package com.google.android.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra input for the text editor screen, passed under "PAYLOAD".
 */
public class EditorPayload implements Parcelable
{
    public EditorPayload()
    {
    }

    protected EditorPayload(Parcel in)
    {
    }

    public static final Creator<EditorPayload> CREATOR = new Creator<EditorPayload>()
    {
        @Override
        public EditorPayload createFromParcel(Parcel in)
        {
            return new EditorPayload(in);
        }

        @Override
        public EditorPayload[] newArray(int size)
        {
            return new EditorPayload[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
