/*
 * Fragment built by newInstance from the caller's bundle.
 */
package com.evdenia.sections.contacts.details;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 114: one contact.
 */
public class ContactDetailFragment extends Fragment {

    /**
     * The arguments are set before the fragment is added, so the framework can restore them after
     * recreation.
     */
    public static ContactDetailFragment newInstance(Bundle bundle) {
        ContactDetailFragment fragment = new ContactDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
