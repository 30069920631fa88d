package com.evdenia.sections.photoeditor.editor;

import com.google.android.api.BaseActivity;

/**
 * Edits the photo at BUNDLE_KEY_URL.
 */
public class PhotoEditorActivity extends BaseActivity {
}
