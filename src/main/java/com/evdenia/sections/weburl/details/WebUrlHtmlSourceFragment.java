/*
 * Fragment built by newInstance from the bundle it is given.
 */
package com.evdenia.sections.weburl.details;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 121: a web URL's HTML source.
 */
public class WebUrlHtmlSourceFragment extends Fragment {

    /**
     * The bundle becomes the arguments, which the framework keeps when it recreates the fragment.
     */
    public static WebUrlHtmlSourceFragment newInstance(Bundle bundle) {
        WebUrlHtmlSourceFragment fragment = new WebUrlHtmlSourceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
