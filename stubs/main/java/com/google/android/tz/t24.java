package com.google.android.tz;

/**
 * Stand-in for a type of the ad SDK (not available here): supplies an a54 value.
 */
public interface t24 {
    a54 b();
}
