package com.evdenia.sections.weburl.details;

import com.google.android.api.BaseActivity;

/**
 * Full-screen portrait browser for the WebUrl under BUNDLE_KEY_WEBURL.
 */
public class FullScreenBrowserPortraitActivity extends BaseActivity {
}
