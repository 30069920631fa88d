package com.evdenia.sections.pdf;

import com.google.android.api.BaseActivity;

/**
 * Shows the PDF file whose MediaPayload comes under PAYLOAD.
 */
public class PdfReaderActivity extends BaseActivity {
}
