package com.evdenia.sections.audio;

import com.google.android.api.BaseActivity;

/**
 * Plays the sound file whose MediaPayload comes under PAYLOAD.
 */
public class SoundPlayerActivity extends BaseActivity {
}
