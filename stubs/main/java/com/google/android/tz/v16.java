package com.google.android.tz;

/**
 * Stand-in for a helper of the ad SDK (not available here): checks that a provided value is
 * present.
 */
public final class v16 {
    private v16() {
    }

    public static <T> T b(T value) {
        if (value == null) {
            throw new NullPointerException("value is null");
        }
        return value;
    }
}
