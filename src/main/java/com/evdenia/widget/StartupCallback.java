/*
 * First step of startup, receiving the result of the app-timestamps update. It holds the splash
 * activity and the base activity, which the later callbacks reach through it. Success requests the
 * base data with ConfigCallback; failure falls back to fetching the App with AppCallback.
 */
package com.evdenia.widget;

import com.google.android.api.AppComponent;
import com.google.android.api.BaseActivity;
import com.evdenia.dtos.entity.AppTimestamp;
import com.google.android.tz.LoadCallback;

class StartupCallback implements LoadCallback<AppTimestamp> {
    final SplashActivity activity;
    final BaseActivity baseActivity;

    StartupCallback(SplashActivity activity, BaseActivity baseActivity) {
        this.activity = activity;
        this.baseActivity = baseActivity;
    }

    @Override
    public void start() {

    }

    @Override
    public void done(boolean success, AppTimestamp payload, String errorMsg) {
        if (success) {
            AppComponent.getInstance().getNetworkProvider().getConsolidateBaseData(baseActivity, new ConfigCallback(this));
        } else {
            // The fallback fetch is the only branch that can stop startup, through the error
            // dialog that AppCallback shows.
            AppComponent.getInstance().getNetworkProvider().getApp(baseActivity, new AppCallback(this));
        }
    }
}
