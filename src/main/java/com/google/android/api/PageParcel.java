/*
 * Writes nothing to the Parcel, and its constructor reads nothing, so a restored PageParcel
 * carries no data; describeContents returns 0 because it holds no file descriptors.
 */
package com.google.android.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable page marker; PageParcelCreator rebuilds it from a Parcel.
 */
public class PageParcel implements Parcelable
{
    public static final Parcelable.Creator CREATOR = new PageParcelCreator();

    PageParcel(Parcel parcel)
    {
    }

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
