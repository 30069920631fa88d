/*
 * done() reports a success flag together with the payload and a message.
 */
package com.google.android.tz;

/**
 * Reports a load: start() before it, done() once after it.
 */
public interface LoadCallback<T> {
    void start();

    void done(boolean success, T payload, String message);
}
