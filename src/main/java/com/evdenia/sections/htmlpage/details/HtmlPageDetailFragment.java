/*
 * Fragment built by newInstance from the caller's bundle.
 */
package com.evdenia.sections.htmlpage.details;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 116: one HTML page.
 */
public class HtmlPageDetailFragment extends Fragment {

    /**
     * The arguments are set before the fragment is added, so they come back after recreation.
     */
    public static HtmlPageDetailFragment newInstance(Bundle bundle) {
        HtmlPageDetailFragment fragment = new HtmlPageDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
