/*
 * Fragment created through newInstance with the caller's bundle.
 */
package com.evdenia.home.sections;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 105: the sections of BUNDLE_KEY_MENU.
 */
public class SectionsFragment extends Fragment {

    /**
     * The bundle is set as the arguments, which the framework keeps across recreation.
     */
    public static SectionsFragment newInstance(Bundle bundle) {
        SectionsFragment fragment = new SectionsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
