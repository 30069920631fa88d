/*
 * Fragment created through newInstance with the caller's bundle.
 */
package com.evdenia.sections.quotes.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 127: liked quotes.
 */
public class FavQuotesListFragment extends Fragment {

    /**
     * The arguments are set before the fragment is added, so they survive recreation.
     */
    public static FavQuotesListFragment newInstance(Bundle bundle) {
        FavQuotesListFragment fragment = new FavQuotesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
