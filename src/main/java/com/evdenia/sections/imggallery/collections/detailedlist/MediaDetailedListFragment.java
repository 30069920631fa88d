/*
 * Fragment created through newInstance, which attaches the bundle it is given.
 */
package com.evdenia.sections.imggallery.collections.detailedlist;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 1124: a section's media as a detailed list.
 */
public class MediaDetailedListFragment extends Fragment {

    /**
     * The bundle becomes the arguments, which the framework keeps across recreation, so no
     * constructor takes it.
     */
    public static MediaDetailedListFragment newInstance(Bundle bundle) {
        MediaDetailedListFragment fragment = new MediaDetailedListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
