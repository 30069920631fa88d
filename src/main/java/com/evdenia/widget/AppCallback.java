/*
 * Handles the result of fetching the App, which StartupCallback starts when the timestamp update
 * fails. On success it continues to the home screen. On failure it hides the progress indicator
 * and shows an error dialog that DialogCallback handles.
 */
package com.evdenia.widget;

import com.google.android.api.DialogUtils;
import com.google.android.tz.LoadCallback;
import com.evdenia.dtos.entity.App;
import com.evdenia.motocrosswallpaper.R;

class AppCallback implements LoadCallback<App> {
    final StartupCallback startup;

    AppCallback(StartupCallback startup) {
        this.startup = startup;
    }

    @Override
    public void start() {

    }

    @Override
    public void done(boolean success, App payload, String errorMsg) {
        if (success) {
            SplashActivity.callProceedToHome(startup.activity, startup.activity);
        } else {
            startup.activity.hideProgress();
            // Only the positive button does anything: DialogCallback finishes the splash activity,
            // so the app stops here.
            DialogUtils.showMessageDialog(startup.activity, startup.activity.getString(R.string.error_check_internet_restart_app), "OK", null, null, new DialogCallback(this));
        }
    }

}
