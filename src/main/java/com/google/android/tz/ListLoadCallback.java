/*
 * Same contract as LoadCallback, except that done() carries a list as its payload.
 */
package com.google.android.tz;

import java.util.List;

/**
 * Reports a load of a list: start() before it, done() once after it.
 */
public interface ListLoadCallback<T> {
    void start();

    void done(boolean success, List<T> payload, String message);
}
