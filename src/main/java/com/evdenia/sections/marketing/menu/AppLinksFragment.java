/*
 * Fragment built by newInstance from the caller's bundle.
 */
package com.evdenia.sections.marketing.menu;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 134: app links of one AppPromotionPageType.
 */
public class AppLinksFragment extends Fragment {

    /**
     * The bundle, which should name the page type, becomes the arguments and survives recreation.
     */
    public static AppLinksFragment newInstance(Bundle bundle) {
        AppLinksFragment fragment = new AppLinksFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
