/*
 * Each level maps to one Log call with the same tag; String.valueOf turns a null message into the
 * text null instead of passing null to Log.
 */
package com.google.android.api;

import android.util.Log;

/**
 * Writes the app's log lines to android.util.Log.
 */
public class Logger
{
    public void log(String tag, String msg)
    {
        Log.i(tag, String.valueOf(msg));
    }

    public void debug(String tag, String msg)
    {
        Log.d(tag, String.valueOf(msg));
    }

    public void warn(String tag, String msg)
    {
        Log.w(tag, String.valueOf(msg));
    }

    public void error(String tag, String msg, Throwable throwable)
    {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
