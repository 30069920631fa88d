package com.evdenia.widget.localgallery;

import com.google.android.api.BaseActivity;

/**
 * Grid of the files under ROOT_PATH.
 */
public class LocalGalleryGridActivity extends BaseActivity {
}
