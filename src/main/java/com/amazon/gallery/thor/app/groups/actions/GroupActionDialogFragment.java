package com.amazon.gallery.thor.app.groups.actions;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.actions.AbstractCustomViewDialogFragment;

/**
 * Base dialog with a title, a scrollable message and positive/cancel buttons.
 *
 * Subclasses customise the content of each view.
 */
public abstract class GroupActionDialogFragment extends AbstractCustomViewDialogFragment {

    public ViewGroup messageScrollViewGroup;
    public TextView titleTextView;
    public TextView messageTextView;
    public ViewGroup buttonsViewGroup;

    /**
     * Finds the views in the shared layout, lets subclasses fill them, then fixes the message
     * area's height after layout.
     */
    @Override
    public void initDialog(View dialogView) {
        // The responsibility of initialising the views lies with GroupActionDialogFragment
        messageScrollViewGroup = dialogView.findViewById(R.id.scroll_view_group);
        titleTextView = dialogView.findViewById(R.id.dialog_title);
        messageTextView = dialogView.findViewById(R.id.dialog_message);
        buttonsViewGroup = dialogView.findViewById(R.id.buttons_view_group);

        Button positiveButton = dialogView.findViewById(R.id.positive_button);
        Button negativeButton = dialogView.findViewById(R.id.cancel_button);

        // Let each subclass override and customise the different views in the dialog
        setTitleText(titleTextView);
        setMessageText(messageTextView);
        setPositiveButton(positiveButton);
        setNegativeButton(negativeButton);

        // After layout, grow the message scroll view so the whole message and the buttons fit.
        final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
            // The height needed by the message text plus the buttons.
            int messageBoxHeight = messageScrollViewGroup.getPaddingTop() +
                    messageScrollViewGroup.getPaddingBottom() +
                    (messageTextView.getLineHeight() * messageTextView.getLineCount()) +
                    messageTextView.getPaddingTop() +
                    messageTextView.getPaddingBottom() +
                    (buttonsViewGroup.getMeasuredHeight());

            // Only grows the area, never shrinks it, so a later shorter layout does not cut it
            // down.
            if (messageBoxHeight > messageScrollViewGroup.getHeight()) {
                messageScrollViewGroup.setMinimumHeight(messageBoxHeight);
            }
        };

        messageTextView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.group_action_dialog;
    }

    public abstract void setTitleText(TextView titleTextView);

    public abstract void setMessageText(TextView messageTextView);

    public abstract void setNegativeButton(Button negativeButton);

    public abstract void setPositiveButton(Button positiveButton);
}
