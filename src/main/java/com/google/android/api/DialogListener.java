/*
 * Each method gets the showing DialogFragment, so the listener can dismiss it or read its
 * arguments.
 */
package com.google.android.api;

import androidx.fragment.app.DialogFragment;

/**
 * Button presses of a dialog from DialogUtils.
 */
public interface DialogListener
{
    void onPositive(DialogFragment dialog);

    void onNegative(DialogFragment dialog);

    void onNeutral(DialogFragment dialog);
}
