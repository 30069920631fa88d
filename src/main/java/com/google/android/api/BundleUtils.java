package com.google.android.api;

import android.os.Bundle;

import java.lang.reflect.Array;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class BundleUtils
{

    /**
     * Checks whether two bundles are equals or not. They'll also be compared if they're contain the
     * same data and values.
     *
     * @param a the first bundle to compare
     * @param b the second bundle to compare
     * @return true if the keys, values and data of the provided bundles are equal, otherwise false
     */
    public static boolean bundlesEqual(Bundle a, Bundle b)
    {
        // Two null bundles are equal; exactly one null bundle is not.
        if (a == null || b == null) {
            return a == null && b == null;
        }

        // Equal sizes, plus every key of a being found in b, means the key sets are identical.
        if (a.size() != b.size())
        {
            return false;
        }

        for (String key : a.keySet())
        {
            if (!b.containsKey(key))
            {
                return false;

            } else
            {

                Object valueA = a.get(key);
                Object valueB = b.get(key);
                // A key mapped to null in both bundles counts as equal.
                if (valueA == null || valueB == null)
                {
                    if (valueA == null && valueB == null)
                    {
                        continue;
                    }
                    return false;
                }

                // Nested bundles are compared recursively, so the depth follows the nesting.
                if (valueA instanceof Bundle)
                {
                    if (!(valueB instanceof Bundle)
                            || !bundlesEqual((Bundle) valueA, (Bundle) valueB))
                    {
                        return false;
                    }

                } else if (valueA.getClass().isArray())
                {
                    // Arrays are compared element by element rather than with equals(), which for
                    // arrays checks identity. For example, two separate int[]{1, 2} compare equal
                    // here.
                    int length = Array.getLength(valueA);
                    if (!valueB.getClass().isArray() || length != Array.getLength(valueB))
                    {
                        return false;
                    }
                    for (int i = 0; i < length; i++)
                    {
                        if (!ValueComparator.areEqual(Array.get(valueA, i), Array.get(valueB, i)))
                        {
                            return false;
                        }
                    }

                } else if (!valueA.equals(valueB))
                {
                    return false;
                }
            }
        }

        return true;
    }
}
