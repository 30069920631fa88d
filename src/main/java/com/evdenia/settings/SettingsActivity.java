package com.evdenia.settings;

import com.google.android.api.BaseActivity;

/**
 * The app settings screen.
 */
public class SettingsActivity extends BaseActivity {
}
