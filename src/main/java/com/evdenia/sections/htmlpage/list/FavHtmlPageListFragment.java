/*
 * Fragment built by newInstance from the caller's bundle.
 */
package com.evdenia.sections.htmlpage.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 130: liked HTML pages.
 */
public class FavHtmlPageListFragment extends Fragment {

    /**
     * The bundle becomes the arguments, which survive recreation unlike constructor parameters.
     */
    public static FavHtmlPageListFragment newInstance(Bundle bundle) {
        FavHtmlPageListFragment fragment = new FavHtmlPageListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
