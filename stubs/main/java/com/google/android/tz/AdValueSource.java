package com.google.android.tz;

/**
 * Stand-in for a type of the ad SDK (not available here): supplies an AdValue.
 */
public interface AdValueSource {
    AdValue get();
}
