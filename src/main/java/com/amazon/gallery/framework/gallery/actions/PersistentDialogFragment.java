package com.amazon.gallery.framework.gallery.actions;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Dialog fragment that is kept across configuration changes, so a running operation and its
 * dialog survive a rotation. A listener can be told when the dialog goes away.
 */
public class PersistentDialogFragment extends DialogFragment {
    /**
     * Delay in milliseconds before an operation's result is handed on, so the dialog can finish
     * showing its last state.
     */
    public static final long EMISSION_DELAY = 500L;

    public DialogInterface.OnDismissListener onDismissListener;

    public void setOnDismissListener(final DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * The activity the dialog is attached to, or null once it is detached.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        // A retained dialog would otherwise be dismissed when its view is destroyed on rotation.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
