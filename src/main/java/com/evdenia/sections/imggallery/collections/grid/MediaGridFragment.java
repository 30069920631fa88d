/*
 * Fragment created through newInstance from the caller's bundle.
 */
package com.evdenia.sections.imggallery.collections.grid;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A section's media as a grid (screen 112).
 */
public class MediaGridFragment extends Fragment {

    /**
     * The bundle becomes the arguments, which the framework restores on recreation.
     */
    public static MediaGridFragment newInstance(Bundle bundle) {
        MediaGridFragment fragment = new MediaGridFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
