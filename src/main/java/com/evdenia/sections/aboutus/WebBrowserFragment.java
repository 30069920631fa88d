/*
 * Fragment created through newInstance, which attaches the given bundle.
 */
package com.evdenia.sections.aboutus;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 118: the page at the URL string under BUNDLE_KEY_WEBURL.
 */
public class WebBrowserFragment extends Fragment {

    /**
     * The bundle, which should hold the URL string, becomes the arguments and survives fragment
     * recreation.
     */
    public static WebBrowserFragment newInstance(Bundle bundle) {
        WebBrowserFragment fragment = new WebBrowserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
