/*
 * The constructor keeps neither argument, so an instance holds no state.
 */
package com.google.android.api;

import android.content.Context;

/**
 * One of the stores ServiceLocator holds. Nothing reads from it yet.
 */
public class CacheStore
{
    public CacheStore(Context context, ServiceConfig serviceConfig)
    {
    }
}
