package com.amazon.gallery.framework.gallery.actions;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.amazon.gallery.framework.ui.utils.FaceUIUtils;

/**
 * A persistent dialog whose whole content is a layout of the subclass: the layout is inflated and
 * handed to initDialog, which fills the texts and sets the button listeners.
 */
public abstract class AbstractCustomViewDialogFragment extends PersistentDialogFragment {

    public abstract int getDialogLayoutId();

    public abstract void initDialog(View dialogInflatedView);

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = LayoutInflater.from(requireActivity()).inflate(getDialogLayoutId(), null);
        initDialog(view);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * The label with the first occurrence of subLabel in bold.
     */
    public SpannableStringBuilder makeSubstringBold(final String label, final String subLabel) {
        return FaceUIUtils.makeSubstringBold(label, subLabel);
    }
}
