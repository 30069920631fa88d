/*
 * Fragment built by newInstance from the caller's bundle.
 */
package com.evdenia.sections.staticdata.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 131: a section's static data.
 */
public class StaticDataListFragment extends Fragment {

    /**
     * The bundle is set as the arguments, which the framework keeps across recreation.
     */
    public static StaticDataListFragment newInstance(Bundle bundle) {
        StaticDataListFragment fragment = new StaticDataListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
