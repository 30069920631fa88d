/*
 * Fragment built by newInstance from the caller's bundle.
 */
package com.evdenia.sections.htmlpage.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 115: a section's HTML pages.
 */
public class HtmlPageListFragment extends Fragment {

    /**
     * The bundle is stored as the arguments, which the framework restores after recreation.
     */
    public static HtmlPageListFragment newInstance(Bundle bundle) {
        HtmlPageListFragment fragment = new HtmlPageListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
