/*
 * Fragment created through newInstance with the caller's bundle.
 */
package com.evdenia.sections.weburl.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 129: liked web URLs.
 */
public class FavWebUrlListFragment extends Fragment {

    /**
     * The bundle is set as the arguments, which survive recreation unlike constructor parameters.
     */
    public static FavWebUrlListFragment newInstance(Bundle bundle) {
        FavWebUrlListFragment fragment = new FavWebUrlListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
