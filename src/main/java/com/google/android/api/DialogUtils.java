/*
 * Both entry points copy the texts into the fragment's arguments and show a MessageDialog through
 * the activity's fragment manager, tagged with its class name. The dialog builds an AlertDialog
 * from those arguments when it is created, adding only the buttons whose label is non-null. Each
 * button calls the matching listener method when a listener is set.
 */
package com.google.android.api;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Message and confirmation dialogs. A null button label shows no button; each button reports to
 * the listener with the dialog.
 */
public class DialogUtils
{
    public static void showMessageDialog(BaseActivity activity, String message, String positive, String negative, String neutral, DialogListener listener)
    {
        show(activity, message, positive, negative, neutral, listener);
    }

    /**
     * Takes the negative label before the positive one, unlike showMessageDialog, and passes both
     * on by name, so callers must give them in this order.
     */
    public static void showConfirmDialog(BaseActivity activity, String message, String negative, String positive, String neutral, DialogListener listener)
    {
        show(activity, message, positive, negative, neutral, listener);
    }

    private static void show(BaseActivity activity, String message, String positive, String negative, String neutral, DialogListener listener)
    {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("positive", positive);
        args.putString("negative", negative);
        args.putString("neutral", neutral);
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(args);
        // Only the texts go into the arguments; the listener lives on this fragment instance, and
        // the null checks below make a dialog without one simply close when a button is pressed.
        dialog.listener = listener;
        dialog.show(activity.getSupportFragmentManager(), MessageDialog.class.getSimpleName());
    }

    public static class MessageDialog extends DialogFragment
    {
        DialogListener listener;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            // Keeps the fragment for the click listeners, where this refers to the anonymous
            // listener.
            final DialogFragment fragment = this;
            Bundle args = requireArguments();
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setMessage(args.getString("message"));
            // A label put as null comes back null from getString, so that button is not added.
            if (args.getString("positive") != null)
                builder.setPositiveButton(args.getString("positive"), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface d, int which)
                    {
                        if (listener != null) listener.onPositive(fragment);
                    }
                });
            if (args.getString("negative") != null)
                builder.setNegativeButton(args.getString("negative"), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface d, int which)
                    {
                        if (listener != null) listener.onNegative(fragment);
                    }
                });
            if (args.getString("neutral") != null)
                builder.setNeutralButton(args.getString("neutral"), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface d, int which)
                    {
                        if (listener != null) listener.onNeutral(fragment);
                    }
                });
            return builder.create();
        }
    }
}
