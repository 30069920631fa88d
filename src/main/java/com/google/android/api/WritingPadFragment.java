/*
 * Builds the writing pad fragment with the caller's bundle set as its arguments, which the
 * platform keeps when it recreates the fragment, so callers should use newInstance rather than the
 * constructor.
 */
package com.google.android.api;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 1123: the writing pad.
 */
public class WritingPadFragment extends Fragment {

    public static WritingPadFragment newInstance(Bundle bundle) {
        WritingPadFragment fragment = new WritingPadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
