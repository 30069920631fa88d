/*
 * Fragment created through newInstance with the caller's bundle.
 */
package com.evdenia.sections.quotes.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 108: a section's quotes.
 */
public class QuotesListFragment extends Fragment {

    /**
     * The bundle becomes the arguments, which survive recreation by the framework.
     */
    public static QuotesListFragment newInstance(Bundle bundle) {
        QuotesListFragment fragment = new QuotesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
