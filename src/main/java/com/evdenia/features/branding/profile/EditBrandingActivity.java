package com.evdenia.features.branding.profile;

import com.google.android.api.BaseActivity;

/**
 * Edits the branding profile chosen by BUNDLE_KEY_SELECTED_ITEM.
 */
public class EditBrandingActivity extends BaseActivity {
}
