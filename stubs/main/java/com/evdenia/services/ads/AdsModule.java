package com.evdenia.services.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.api.AppComponent;

/**
 * Stand-in for the ads service (the ad SDK is not available here). It shows no ad: each call is
 * logged, and a given interstitial callback runs at once, as after a closed ad.
 */
public class AdsModule {
    private static final String TAG = "AdsModule";

    public enum NativeAdSize {
        MEDIUM
    }

    public void initAds(Context context) {
        AppComponent.getInstance().getLogger().debug(TAG, "initAds: no ads in this build");
    }

    public void showInterstitial(Activity activity, Runnable onClosed) {
        AppComponent.getInstance().getLogger().debug(TAG, "showInterstitial: no ad shown");
        if (onClosed != null)
            onClosed.run();
    }

    public void loadNativeAd(LinearLayout container, int itemId, NativeAdSize size) {
        AppComponent.getInstance().getLogger().debug(TAG, "loadNativeAd " + itemId + " " + size + ": no ad shown");
    }
}
