package com.evdenia.services.analytics;

import android.content.Context;

import com.google.android.api.AppComponent;

/**
 * Stand-in for the analytics service (not available here): each event is written to the Logger.
 */
public class Analytics {
    public void logEvent(Context context, String event, String detail) {
        AppComponent.getInstance().getLogger().log("Analytics", event + " | " + detail);
    }
}
