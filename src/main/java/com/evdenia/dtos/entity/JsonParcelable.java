/*
 * A round trip works because both sides use one string. writeToParcel writes exactly one JSON
 * string, and the creator reads exactly one and has Gson rebuild it as the class it was given.
 */
package com.evdenia.dtos.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/**
 * Entities that travel in a Bundle are written to the Parcel as their Gson JSON, the same form the
 * content server sends them in. Each such class declares CREATOR = creator(ItsClass.class).
 */
public abstract class JsonParcelable implements Parcelable {
    /**
     * A Gson instance is thread-safe, so one static copy serves every entity.
     */
    private static final Gson GSON = new Gson();

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes the runtime class's fields, so subclass fields are included; transient and
        // static fields are skipped.
        dest.writeString(GSON.toJson(this));
    }

    public static <T> Parcelable.Creator<T> creator(final Class<T> clazz) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                // The clazz passed to creator decides what gets built. JSON keys that don't match
                // its fields are ignored.
                return GSON.fromJson(source.readString(), clazz);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                // Array.newInstance creates a real array of clazz, which generic array creation
                // can't do directly.
                return (T[]) Array.newInstance(clazz, size);
            }
        };
    }
}
