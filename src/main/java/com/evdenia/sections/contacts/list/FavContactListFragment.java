/*
 * Fragment built by newInstance from the caller's bundle.
 */
package com.evdenia.sections.contacts.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 126: liked contacts.
 */
public class FavContactListFragment extends Fragment {

    /**
     * The bundle becomes the arguments, which the framework keeps when it recreates the fragment.
     */
    public static FavContactListFragment newInstance(Bundle bundle) {
        FavContactListFragment fragment = new FavContactListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
