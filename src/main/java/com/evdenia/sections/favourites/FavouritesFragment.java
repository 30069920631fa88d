/*
 * Fragment created through newInstance with the caller's bundle.
 */
package com.evdenia.sections.favourites;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 123: the favourites hub.
 */
public class FavouritesFragment extends Fragment {

    /**
     * The bundle is set as the arguments so it survives recreation.
     */
    public static FavouritesFragment newInstance(Bundle bundle) {
        FavouritesFragment fragment = new FavouritesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
