/*
 * Fragment created through newInstance with the caller's bundle.
 */
package com.evdenia.sections.stories.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 107: a section's stories.
 */
public class StoriesListFragment extends Fragment {

    /**
     * The bundle is stored as the arguments, so it survives recreation by the framework.
     */
    public static StoriesListFragment newInstance(Bundle bundle) {
        StoriesListFragment fragment = new StoriesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
