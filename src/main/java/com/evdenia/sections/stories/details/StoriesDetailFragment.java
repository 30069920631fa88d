/*
 * Fragment created through newInstance with the caller's bundle.
 */
package com.evdenia.sections.stories.details;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 106: one story.
 */
public class StoriesDetailFragment extends Fragment {

    /**
     * The arguments are set before the fragment is added, so they come back after recreation.
     */
    public static StoriesDetailFragment newInstance(Bundle bundle) {
        StoriesDetailFragment fragment = new StoriesDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
