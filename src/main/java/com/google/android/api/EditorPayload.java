/*
 * Declares no fields of its own; CREATOR is what Android looks up to rebuild it from a Parcel.
 */
package com.google.android.api;

import android.os.Parcelable;

import com.evdenia.dtos.entity.JsonParcelable;

/**
 * Extra input for the text editor screen, passed under "PAYLOAD".
 */
public class EditorPayload extends JsonParcelable
{
    public static final Parcelable.Creator<EditorPayload> CREATOR = creator(EditorPayload.class);
}
