package com.amazon.gallery.framework.gallery.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

/**
 * Base of the app-rating prompts: a subclass fills the texts and button listeners in initDialog,
 * and this class shows them as an alert dialog.
 */
public abstract class AppRatingDialog extends DialogFragment {
    @Inject
    public AppRatingDialogManager appRatingDialogManager;

    public String title;
    public String message;
    public String dialogPositiveButton;
    public String dialogNegativeButton;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;

    /**
     * Injects the subclass and sets the texts and listeners; runs before the dialog is built.
     */
    public abstract void initDialog();

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        initDialog();
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        if (dialogPositiveButton != null) {
            builder.setPositiveButton(dialogPositiveButton, positiveListener);
        }
        if (dialogNegativeButton != null) {
            builder.setNegativeButton(dialogNegativeButton, negativeListener);
        }
        return builder.create();
    }
}
