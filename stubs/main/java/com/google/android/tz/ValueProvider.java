package com.google.android.tz;

/**
 * Stand-in for a type of the ad SDK (not available here): a source of one value.
 */
public interface ValueProvider {
    Object get();
}
