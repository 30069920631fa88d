/*
 * Fragment that takes no arguments.
 */
package com.evdenia.sections.aboutus;

import androidx.fragment.app.Fragment;

/**
 * Screen 117: about the app.
 */
public class AboutUsFragment extends Fragment {

    /**
     * Builds a fresh instance on every call, with no bundle.
     */
    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }
}
