/*
 * Fragment built by newInstance from the caller's bundle.
 */
package com.evdenia.sections.contacts.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 113: a section's contacts.
 */
public class ContactListFragment extends Fragment {

    /**
     * The bundle is stored as the arguments, which survive recreation unlike constructor
     * parameters.
     */
    public static ContactListFragment newInstance(Bundle bundle) {
        ContactListFragment fragment = new ContactListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
