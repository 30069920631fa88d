/*
 * One of the two methods is called per load; the throwable may be null.
 */
package com.google.android.api;

/**
 * Result of an asynchronous load.
 */
public interface BitmapLoadCallback<T>
{
    void onLoaded(T result);

    void onFailed(String message, Throwable throwable);
}
