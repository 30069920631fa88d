/*
 * newInstance stores the bundle as the fragment's arguments, which Android keeps when it recreates
 * the fragment.
 */
package com.google.android.api;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 1122: the image puzzle.
 */
public class ImagePuzzleFragment extends Fragment {

    public static ImagePuzzleFragment newInstance(Bundle bundle) {
        ImagePuzzleFragment fragment = new ImagePuzzleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
