/*
 * Fragment created through newInstance with the caller's bundle.
 */
package com.evdenia.sections.quotes.details;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 109: one quote.
 */
public class QuotesDetailFragment extends Fragment {

    /**
     * The bundle is set as the arguments, which the framework restores after recreation.
     */
    public static QuotesDetailFragment newInstance(Bundle bundle) {
        QuotesDetailFragment fragment = new QuotesDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
