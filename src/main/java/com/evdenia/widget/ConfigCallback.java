/*
 * Second step of startup, receiving the base-data result. Success requests the app links with
 * LaunchCallback. Failure skips the links and goes straight to the home screen.
 */
package com.evdenia.widget;

import com.google.android.api.AppComponent;
import com.google.android.tz.ConsolidatedBaseData;
import com.google.android.tz.LoadCallback;

class ConfigCallback implements LoadCallback<ConsolidatedBaseData> {

    final StartupCallback startup;

    ConfigCallback(StartupCallback startup) {
        this.startup = startup;
    }

    @Override
    public void start() {

    }

    @Override
    public void done(boolean success, ConsolidatedBaseData payload, String errorMsg) {
        if (success) {
            // The base activity carried by StartupCallback is the context for the links request.
            AppComponent.getInstance().getNetworkProvider().getConsolidateAppLinks(startup.baseActivity, new LaunchCallback(this));
        } else {
            SplashActivity.callProceedToHome(startup.activity, startup.baseActivity);
        }
    }
}
