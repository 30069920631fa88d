/*
 * Fragment built by newInstance from the caller's bundle.
 */
package com.evdenia.sections.imggallery.details.gallery;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen 110: the image gallery.
 */
public class ImageGalleryFragment extends Fragment {

    /**
     * The bundle becomes the arguments, which the framework keeps across recreation.
     */
    public static ImageGalleryFragment newInstance(Bundle bundle) {
        ImageGalleryFragment fragment = new ImageGalleryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
