/*
 * Fragment created through newInstance, which carries the caller's bundle.
 */
package com.evdenia.home.landing.verticalbuttons;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 1011: the app's menus as buttons.
 */
public class MenuButtonsFragment extends Fragment {

    /**
     * The bundle becomes the arguments, which the framework restores when it recreates the
     * fragment.
     */
    public static MenuButtonsFragment newInstance(Bundle bundle) {
        MenuButtonsFragment fragment = new MenuButtonsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
