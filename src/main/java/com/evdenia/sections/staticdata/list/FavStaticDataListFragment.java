/*
 * Fragment built by newInstance from the bundle it is given.
 */
package com.evdenia.sections.staticdata.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 133: liked static data of one section.
 */
public class FavStaticDataListFragment extends Fragment {

    /**
     * The bundle becomes the arguments, which survive recreation unlike constructor parameters.
     */
    public static FavStaticDataListFragment newInstance(Bundle bundle) {
        FavStaticDataListFragment fragment = new FavStaticDataListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
