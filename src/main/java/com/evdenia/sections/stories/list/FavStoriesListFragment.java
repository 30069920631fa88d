/*
 * Fragment created through newInstance with the caller's bundle.
 */
package com.evdenia.sections.stories.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 128: liked stories.
 */
public class FavStoriesListFragment extends Fragment {

    /**
     * The bundle becomes the arguments, which the framework restores on recreation.
     */
    public static FavStoriesListFragment newInstance(Bundle bundle) {
        FavStoriesListFragment fragment = new FavStoriesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
