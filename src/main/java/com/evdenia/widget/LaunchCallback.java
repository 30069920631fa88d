/*
 * Last step of startup: it proceeds to the home screen whatever the outcome of the app-links
 * request, using the activities carried down through ConfigCallback.
 */
package com.evdenia.widget;

import com.google.android.tz.ConsolidatedAppLinks;
import com.google.android.tz.LoadCallback;

class LaunchCallback implements LoadCallback<ConsolidatedAppLinks> {

    final ConfigCallback config;

    LaunchCallback(ConfigCallback config) {
        this.config = config;
    }

    @Override
    public void start() {

    }

    @Override
    public void done(boolean success, ConsolidatedAppLinks payload, String errorMsg) {
        // The success flag and payload are ignored.
        SplashActivity.callProceedToHome(config.startup.activity, config.startup.baseActivity);
    }
}
