/*
 * The receiver decides whether and when to start the intent.
 */
package com.google.android.api;

/**
 * Receives a built intent instead of having it started.
 */
public interface IntentCallback<T>
{
    void onIntent(T intent);
}
