package com.google.android.tz;

/**
 * Stand-in for a type of the ad SDK (not available here): makes instances of T.
 */
public interface dg0<T> {
}
