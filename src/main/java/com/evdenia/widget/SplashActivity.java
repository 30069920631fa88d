/*
 * Startup screen that decides whether the app can go straight to the home screen or must fetch
 * configuration first. On a fresh launch onCreate records the first-launch flag, initialises ads
 * and the base, then checks the stored App. With a uuid it goes home; without one it starts a
 * network chain through StartupCallback, ConfigCallback or AppCallback, and LaunchCallback, which
 * ends in callProceedToHome unless the App fetch fails. proceedToHome posts the navigation to a
 * handler. openLauncherScreens picks a screen from the App's item count and home layout type, and
 * the splash finishes after a screen opens or after the error dialog's OK.
 */
package com.evdenia.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.api.AppComponent;
import com.google.android.api.BaseActivity;
import com.google.android.api.DialogListener;
import com.google.android.api.DialogUtils;
import com.google.android.api.HomeLayoutType;
import com.google.android.api.ScreenNavigator;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.motocrosswallpaper.R;
import com.google.android.tz.LoadCallback;

import java.util.List;

public class SplashActivity extends BaseActivity {
    private final String className = this.getClass().getSimpleName();
    @BindView(R.id.TextView_appName)
    TextView TextView_appName;
    @BindView(R.id.TextView_punchLine)
    TextView TextView_punchLine;

    // Entry points used by the startup callbacks
    static String getLogTag(SplashActivity activity) {
        // Gives the callback classes the private tag without exposing the field.
        return activity.className;
    }

    static void callProceedToHome(SplashActivity activity, BaseActivity baseActivity) {
        // Gives the callback classes access to the private proceedToHome. The first argument hides
        // progress and finishes; the second is the activity navigation starts from.
        activity.proceedToHome(baseActivity);
    }

    @Override
    public int getHomeIconRes() {
        return -1;
    }

    @Override
    public String getScreenName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Only a fresh instance runs startup. After recreation from saved state, just the two
        // texts below are set and the chain does not restart.
        if (savedInstanceState == null) { //new instance
            markFirstLaunch(this);
            AppComponent.getInstance().getAds().initAds(this);
            initBase();
            App app = AppComponent.getInstance().getRepository().getApp(this);
            // A stored App with a uuid counts as already configured.
            if (app != null && app.getUuid() != null)
                proceedToHome(this);
            else
                requestStartupConfig(this);
        }

        TextView_appName.setText("Motocross Wallpaper: HD images, Free Pics download");
        TextView_punchLine.setText("Motocross mobile wallpapers, download free HD wallpapers and Pics");
    }


    private void proceedToHome(final BaseActivity baseActivity) {
        hideProgress();
        // Navigation is posted rather than run inline, so it starts after onCreate or the calling
        // callback has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                AppComponent.getInstance().getLogger().debug(getLogTag(SplashActivity.this), "Opening home screen");
                openLauncherScreens(baseActivity, new LoadCallback<Object>() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void done(boolean success, Object payload, String errorMsg) {
                        if (!success)
                            AppComponent.getInstance().getLogger().debug(getLogTag(SplashActivity.this), "App Launcher screen startup failed.");

                        // finish runs on success and on failure alike. On failure it waits for the
                        // dialog's OK.
                        finish();
                    }
                });
            }
        });

    }

    private void openLauncherScreens(BaseActivity baseActivity, final LoadCallback<Object> callback) {
        callback.start();
        App app = AppComponent.getInstance().getRepository().getApp(baseActivity);
        if (app != null) {

            // An item count of exactly one opens the first menu and ignores the layout type. If
            // that App has no menus, the error dialog shows without consulting the layout type.
            // Otherwise the layout type picks one of five navigator calls; for example, a count of
            // 3 with DRAWER opens the app drawer.
            if (app.getItemCount() == 1) {
                List<Menu> menus = AppComponent.getInstance().getRepository().getAllMenus(baseActivity);
                if (menus != null && menus.size() > 0) {
                    ScreenNavigator.getInstance().openDrawerMenu(baseActivity, menus.get(0));
                    callback.done(true, null, null);
                    return;
                }
            } else if (app.getHomeLayoutType() == HomeLayoutType.DRAWER) {
                ScreenNavigator.getInstance().openAppDrawer(baseActivity, app);
                callback.done(true, null, null);
                return;
            } else if (app.getHomeLayoutType() == HomeLayoutType.RESUME) {
                ScreenNavigator.getInstance().onAppResume(baseActivity, app);
                callback.done(true, null, null);
                return;
            } else if (app.getHomeLayoutType() == HomeLayoutType.START) {
                ScreenNavigator.getInstance().onAppStart(baseActivity, app);
                callback.done(true, null, null);
                return;
            } else if (app.getHomeLayoutType() == HomeLayoutType.STOP) {
                ScreenNavigator.getInstance().onAppStop(baseActivity, app);
                callback.done(true, null, null);
                return;
            } else if (app.getHomeLayoutType() == HomeLayoutType.PAUSE) {
                ScreenNavigator.getInstance().onAppPause(baseActivity, app);
                callback.done(true, null, null);
                return;
            }

        } else {
            AppComponent.getInstance().getLogger().debug(className, "App not initializaed, could not call openLauncherScreens method");
        }

        // Reached when the App is missing, when a single-item App has no menus, or when no branch
        // matches the layout type. Pressing OK reports failure, which finishes the splash.
        DialogUtils.showMessageDialog(baseActivity, baseActivity.getString(R.string.error_check_internet_restart_app), "OK", null, null, new DialogListener() {
            @Override
            public void onPositive(DialogFragment dialog) {
                /** since we can't proceed, calling finish() */
                callback.done(false, null, null);
                dialog.dismiss();
            }

            @Override
            public void onNegative(DialogFragment dialog) {

            }

            @Override
            public void onNeutral(DialogFragment dialog) {

            }
        });
    }

    private void markFirstLaunch(Context context) {
        // The key is written only once, with the string true. Later launches find it already
        // present.
        if (!AppComponent.getInstance().getPreferences().contains(context, "PREFKEY_IS_NOT_FIRST_LAUNCH"))
            AppComponent.getInstance().getPreferences().putString(context, "PREFKEY_IS_NOT_FIRST_LAUNCH", "true");
    }

    private void requestStartupConfig(BaseActivity baseActivity) {

        // Starts the chain with this activity in both roles.
        AppComponent.getInstance().getNetworkProvider().updateAppTimestamps(baseActivity, new StartupCallback(this, baseActivity));
    }


}
