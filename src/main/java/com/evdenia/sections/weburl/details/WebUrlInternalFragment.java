/*
 * Fragment built by newInstance from the bundle it is given.
 */
package com.evdenia.sections.weburl.details;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 120: a web URL shown inside the app.
 */
public class WebUrlInternalFragment extends Fragment {

    /**
     * The arguments are set before the fragment is added, so they survive recreation.
     */
    public static WebUrlInternalFragment newInstance(Bundle bundle) {
        WebUrlInternalFragment fragment = new WebUrlInternalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
