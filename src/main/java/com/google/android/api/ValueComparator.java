/*
 * Compares two values that may be null: two nulls count as equal, and one null never equals a
 * non-null value.
 */
package com.google.android.api;

/**
 * Null-safe equality of two values.
 */
public final class ValueComparator
{
    public static boolean areEqual(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }
}
