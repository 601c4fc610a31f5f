/*
 * newInstance packs the message and the title into the fragment's argument Bundle. onCreateDialog
 * reads them back to build an AlertDialog, so the dialog's text comes from the arguments, not from
 * fields.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

/**
 * Dialog that tells the user of an error: a message, an optional title and one button that
 * closes it.
 */
public class ErrorDialogFragment extends PersistentDialogFragment {

    public static final String ARG_MESSAGE = "message";
    public static final String ARG_TITLE = "title";

    public static ErrorDialogFragment newInstance(String message) {
        // Stores a null title, which onCreateDialog reads as no title.
        return newInstance(message, null);
    }

    public static ErrorDialogFragment newInstance(String message, String title) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_TITLE, title);
        // The framework keeps the arguments when it recreates the fragment, so the dialog is
        // rebuilt with the same text.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        String title = args.getString(ARG_TITLE);
        // With a null title, setTitle is skipped and the dialog shows only the message.
        if (title != null) {
            builder.setTitle(title);
        }
        return builder.create();
    }
}
