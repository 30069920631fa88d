package com.evdenia.features.branding.editor;

import com.google.android.api.BaseActivity;

/**
 * Adds branding to the image at BUNDLE_KEY_URL.
 */
public class AddBrandingActivity extends BaseActivity {
}
