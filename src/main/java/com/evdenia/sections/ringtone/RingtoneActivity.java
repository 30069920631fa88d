package com.evdenia.sections.ringtone;

import com.google.android.api.BaseActivity;

/**
 * Sets the sound at SOUND_FILE_ABS_PATH as a ringtone.
 */
public class RingtoneActivity extends BaseActivity {
}
