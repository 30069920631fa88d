package com.evdenia.widget;

import com.google.android.api.LaunchResult;
import com.google.android.api.ResultCallback;

/**
 * Final step. It proceeds to home whether or not launch info was fetched.
 */
class LaunchCallback implements ResultCallback<LaunchResult> {

    final ConfigCallback config;

    LaunchCallback(ConfigCallback config) {
        this.config = config;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(boolean success, LaunchResult payload, String errorMsg) {
        // The success flag is ignored.
        SplashActivity.callProceedToHome(config.startup.activity, config.startup.baseActivity);
    }
}
