package com.google.android.tz;

/**
 * Stand-in for a value type of the ad SDK (not available here). It carries nothing.
 */
public class AdValue {
}
