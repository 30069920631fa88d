package com.evdenia.sections.weburl.details;

import com.google.android.api.BaseActivity;

/**
 * Full-screen landscape browser for the WebUrl under BUNDLE_KEY_WEBURL.
 */
public class FullScreenBrowserLandscapeActivity extends BaseActivity {
}
