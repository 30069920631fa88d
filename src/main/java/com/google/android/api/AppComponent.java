/*
 * Builds every service once, on the first getInstance call, and hands the same objects out through
 * the getters for the rest of the process. The helpers with no arguments are made by field
 * initialisers, which run before the constructor body, so they already exist when DataModule,
 * ApiClient and AppActions are given this.
 */
package com.google.android.api;

import com.evdenia.services.ads.AdsModule;
import com.evdenia.services.analytics.Analytics;
import com.evdenia.services.data.DataModule;
import com.google.android.tz.ApiClient;

/**
 * Process-wide holder of the app's services, built on first use. Every call takes its own Context,
 * so none is kept here.
 */
public class AppComponent
{
    private static AppComponent instance;

    private final Logger logger = new Logger();
    private final Preferences preferences = new Preferences();
    private final Utils utils = new Utils();
    private final AdsModule ads = new AdsModule();
    private final Analytics analytics = new Analytics();
    private final DataModule repository;
    private final ApiClient networkProvider;
    private final AppActions appActions;

    /**
     * These three are built in this order, so while DataModule's constructor runs,
     * getNetworkProvider and getAppActions still return null.
     */
    private AppComponent()
    {
        repository = new DataModule(this);
        networkProvider = new ApiClient(this);
        appActions = new AppActions(this);
    }

    /**
     * Synchronized, so two threads making the first call at the same time cannot build two
     * components.
     */
    public static synchronized AppComponent getInstance()
    {
        if (instance == null)
        {
            instance = new AppComponent();
        }
        return instance;
    }

    public Logger getLogger()
    {
        return logger;
    }

    public DataModule getRepository()
    {
        return repository;
    }

    public ApiClient getNetworkProvider()
    {
        return networkProvider;
    }

    public AppActions getAppActions()
    {
        return appActions;
    }

    public Utils getUtils()
    {
        return utils;
    }

    public Preferences getPreferences()
    {
        return preferences;
    }

    public AdsModule getAds()
    {
        return ads;
    }

    public Analytics getAnalytics()
    {
        return analytics;
    }
}
