/*
 * Immutable POST body holding one uuid; only serialization reads it.
 */
package com.google.android.tz;

/**
 * Request body carrying one uuid (the app's, a menu's or a story's).
 */
public class AppRequest {
    private final String uuid;

    public AppRequest(String uuid) {
        this.uuid = uuid;
    }
}
