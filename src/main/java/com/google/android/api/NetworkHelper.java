/*
 * The constructor keeps neither its Context nor its config, so an instance holds no state.
 */
package com.google.android.api;

import android.content.Context;

/**
 * One of the stores ServiceLocator holds. Nothing reads from it yet.
 */
public class NetworkHelper
{
    public NetworkHelper(Context context, ServiceConfig serviceConfig)
    {
    }
}
