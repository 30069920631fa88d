package com.evdenia.widget;

import com.google.android.api.AppComponent;
import com.google.android.api.ConfigResult;
import com.google.android.api.ResultCallback;

/**
 * Second step. On success it fetches launch info; if config fails it still proceeds to home.
 */
class ConfigCallback implements ResultCallback<ConfigResult> {

    final StartupCallback startup;

    ConfigCallback(StartupCallback startup) {
        this.startup = startup;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(boolean success, ConfigResult payload, String errorMsg) {
        if (success) {
            AppComponent.getInstance().getStartupManager().fetchLaunchInfo(startup.baseActivity, new LaunchCallback(this));
        } else {
            // Config failure does not block startup.
            SplashActivity.callProceedToHome(startup.activity, startup.baseActivity);
        }
    }
}
