package com.evdenia.sections.video;

import com.google.android.api.BaseActivity;

/**
 * Plays the video whose MediaPayload comes under PAYLOAD.
 */
public class VideoPlayerActivity extends BaseActivity {
}
