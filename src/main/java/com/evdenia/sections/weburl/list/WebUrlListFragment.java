/*
 * Fragment created through newInstance with the caller's bundle.
 */
package com.evdenia.sections.weburl.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 119: a section's web URLs.
 */
public class WebUrlListFragment extends Fragment {

    /**
     * The bundle becomes the arguments, which the framework restores after recreation.
     */
    public static WebUrlListFragment newInstance(Bundle bundle) {
        WebUrlListFragment fragment = new WebUrlListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
