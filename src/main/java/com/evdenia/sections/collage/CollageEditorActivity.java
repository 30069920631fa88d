package com.evdenia.sections.collage;

import com.google.android.api.BaseActivity;

/**
 * Collage editor; SELECT_COLLAGE asks to pick a collage first.
 */
public class CollageEditorActivity extends BaseActivity {
}
