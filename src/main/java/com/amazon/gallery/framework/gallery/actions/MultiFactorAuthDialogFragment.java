package com.amazon.gallery.framework.gallery.actions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.amazon.bueller.photos.R;

/**
 * The "learn more" of the payment verification (multi-factor authentication) banner: explains why
 * the payment method of the storage plan must be verified. One button closes it.
 */
public class MultiFactorAuthDialogFragment extends PersistentDialogFragment {
    public static final String TAG = MultiFactorAuthDialogFragment.class.getName();

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.adrive_gallery_mfa_learn_more_dialog_title)
                .setMessage(R.string.adrive_gallery_mfa_learn_more_dialog_message)
                .setPositiveButton(R.string.adrive_gallery_mfa_learn_more_dialog_ok, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
