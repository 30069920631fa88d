/*
 * Process-wide singleton that builds one CacheStore, RequestStore, NetworkHelper and DataStore
 * from the application context and a ServiceConfig, then hands out those same instances through
 * its getters.
 */
package com.google.android.api;

import android.content.Context;

public class ServiceLocator
{

    private static ServiceLocator instance;
    private CacheStore cacheStore;
    private RequestStore requestStore;
    private NetworkHelper networkHelper;
    private DataStore dataStore;
    private ServiceLocator(Context context, ServiceConfig serviceConfig)
    {
        // The long-lived stores receive the application context, so they never hold on to an
        // activity.
        context = context.getApplicationContext(); // keeping application context
        cacheStore = new CacheStore(context, serviceConfig);
        requestStore = new RequestStore(context, serviceConfig);
        networkHelper = new NetworkHelper(context, serviceConfig);
        dataStore = new DataStore(context, serviceConfig);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls ignore the
     * context and config they pass.
     */
    public static synchronized ServiceLocator getInstance(Context context, ServiceConfig serviceConfig)
    {
        if(instance == null)
        {
            instance = new ServiceLocator(context, serviceConfig);
        }
        return instance;
    }

    public CacheStore getCacheStore()
    {
        return cacheStore;
    }

    public RequestStore getRequestStore()
    {
        return requestStore;
    }

    public NetworkHelper getNetworkHelper()
    {
        return networkHelper;
    }

    public DataStore getDataStore()
    {
        return dataStore;
    }
}
