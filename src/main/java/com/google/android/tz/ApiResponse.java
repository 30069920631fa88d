/*
 * Generic envelope filled from the server's JSON; callers check hasData() before reaching into
 * getData().getContent().
 */
package com.google.android.tz;

/**
 * The wrapper the content server puts around a payload: {"data": {"content": ...}}.
 */
public class ApiResponse<T> {
    private Data<T> data;

    public boolean hasData() {
        // A missing data object and a missing content field both count as no data.
        return data != null && data.content != null;
    }

    public Data<T> getData() {
        return data;
    }

    public static class Data<T> {
        private T content;

        public T getContent() {
            return content;
        }
    }
}
