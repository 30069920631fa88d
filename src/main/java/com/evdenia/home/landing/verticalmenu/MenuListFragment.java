/*
 * Fragment created through newInstance with the given bundle.
 */
package com.evdenia.home.landing.verticalmenu;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 101: the app's menus as a list.
 */
public class MenuListFragment extends Fragment {

    /**
     * The arguments are set here rather than in a constructor, so they survive recreation by the
     * framework.
     */
    public static MenuListFragment newInstance(Bundle bundle) {
        MenuListFragment fragment = new MenuListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
