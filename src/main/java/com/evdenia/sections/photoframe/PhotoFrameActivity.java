package com.evdenia.sections.photoframe;

import com.google.android.api.BaseActivity;

/**
 * Frames the photo at BUNDLE_KEY_URL over BUNDLE_KEY_BG_URL.
 */
public class PhotoFrameActivity extends BaseActivity {
}
