package com.google.android.tz;

/**
 * Stand-in for a type of the ad SDK (not available here): something that adds to a given object.
 */
public interface Appender {
    void appendTo(Object object);
}
