/*
 * Listens to the error dialog that AppCallback shows. A positive press finishes the splash
 * activity, reached through the AppCallback's StartupCallback. The negative and neutral buttons
 * are ignored.
 */
package com.evdenia.widget;

import androidx.fragment.app.DialogFragment;

import com.google.android.api.DialogListener;

class DialogCallback implements DialogListener {
    final AppCallback appCallback;

    DialogCallback(AppCallback appCallback) {
        this.appCallback = appCallback;
    }

    @Override
    public void onPositive(DialogFragment dialog) {
        appCallback.startup.activity.finish();
    }

    @Override
    public void onNegative(DialogFragment dialog) {

    }

    @Override
    public void onNeutral(DialogFragment dialog) {

    }
}
