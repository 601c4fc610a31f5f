/*
 * Builds its view from the double_verify_dialog layout. initDialog finds the title, message, check
 * box and both buttons, fills their texts from the abstract getters, and ties the positive
 * button's enabled state to the check box. Subclasses supply only the texts and the positive click
 * listener, and cancel just dismisses the dialog.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.actions.AbstractCustomViewDialogFragment;

/**
 * A confirmation asked twice: the positive button stays disabled until the user ticks the check
 * box that repeats the warning. Subclasses give the texts and the positive action.
 */
public abstract class AbstractDoubleVerifyDialogFragment extends AbstractCustomViewDialogFragment {

    /**
     * These view fields stay null until initDialog has run on the inflated root view.
     */
    public TextView titleTextView;
    public TextView messageTextView;
    public CheckBox verifyCheckBox;
    public Button positiveButton;
    public Button negativeButton;

    public abstract String getTitleText();

    public abstract String getMessageText();

    public abstract String getCheckBoxText();

    public abstract String getPositiveButtonText();

    public abstract View.OnClickListener getPositiveButtonOnClickListener();

    @Override
    public int getDialogLayoutId() {
        return R.layout.double_verify_dialog;
    }

    @Override
    public void initDialog(View rootView) {
        titleTextView = rootView.findViewById(R.id.dialog_title);
        messageTextView = rootView.findViewById(R.id.dialog_message);
        verifyCheckBox = rootView.findViewById(R.id.verify_checkbox);
        positiveButton = rootView.findViewById(R.id.positive_button);
        negativeButton = rootView.findViewById(R.id.cancel_button);

        titleTextView.setText(getTitleText());
        messageTextView.setText(getMessageText());
        verifyCheckBox.setText(getCheckBoxText());
        positiveButton.setText(getPositiveButtonText());

        // The starting state is set here because the listener added next reacts only to later
        // changes; a box that starts unchecked leaves the button disabled.
        positiveButton.setEnabled(verifyCheckBox.isChecked());
        verifyCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> positiveButton.setEnabled(isChecked));
        positiveButton.setOnClickListener(getPositiveButtonOnClickListener());
        // Cancel only dismisses; no subclass hook runs for it.
        negativeButton.setOnClickListener(view -> dismiss());
    }
}
