package com.evdenia.sections.texteditor;

import com.google.android.api.BaseActivity;

/**
 * Text editor for the quote under BUNDLE_KEY_QUOTE.
 */
public class TextEditorActivity extends BaseActivity {
}
