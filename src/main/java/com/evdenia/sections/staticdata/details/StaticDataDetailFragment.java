/*
 * Fragment built by newInstance from the bundle it is given.
 */
package com.evdenia.sections.staticdata.details;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 132: one static data item.
 */
public class StaticDataDetailFragment extends Fragment {

    /**
     * The bundle is stored as the arguments, so the framework can restore it when the fragment is
     * recreated.
     */
    public static StaticDataDetailFragment newInstance(Bundle bundle) {
        StaticDataDetailFragment fragment = new StaticDataDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
