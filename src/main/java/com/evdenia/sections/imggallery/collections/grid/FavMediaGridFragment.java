/*
 * Fragment created through newInstance, which attaches the given bundle.
 */
package com.evdenia.sections.imggallery.collections.grid;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 125: liked media as a grid.
 */
public class FavMediaGridFragment extends Fragment {

    /**
     * The arguments are set before the fragment is added, so they survive recreation.
     */
    public static FavMediaGridFragment newInstance(Bundle bundle) {
        FavMediaGridFragment fragment = new FavMediaGridFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
