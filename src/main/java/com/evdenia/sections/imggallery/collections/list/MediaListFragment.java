/*
 * Fragment created through newInstance from the caller's bundle.
 */
package com.evdenia.sections.imggallery.collections.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A section's media as a list (screens 112 and 1121).
 */
public class MediaListFragment extends Fragment {

    /**
     * The bundle is stored as the arguments, so it survives recreation unlike constructor
     * parameters.
     */
    public static MediaListFragment newInstance(Bundle bundle) {
        MediaListFragment fragment = new MediaListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
