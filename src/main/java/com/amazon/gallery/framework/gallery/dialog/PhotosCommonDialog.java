/*
 * Base for dialogs built on one shared layout that holds a title, a subheading, a message, a
 * checkbox and a two-button action row. onCreateView hides the window title, inflates the layout
 * into dialogView, then setupCustomDialog passes each view to an abstract hook in a fixed order.
 * onStart then fixes the window width. noActionDialog has to be set before the view is created:
 * when it is true, the action row is hidden and neither button hook is called.
 */
package com.amazon.gallery.framework.gallery.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;

public abstract class PhotosCommonDialog extends PersistentDialogFragment {
    /**
     * Stays null until onCreateView runs; setupCustomDialog dereferences it, so calling it any
     * earlier throws NullPointerException.
     */
    public View dialogView;
    /**
     * Only read inside setupCustomDialog, so changing it after the view exists has no effect until
     * the view is created again.
     */
    public boolean noActionDialog = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout supplies its own title view, so the window's built-in title bar is turned
        // off.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false because the dialog fragment attaches the returned view itself;
        // container only supplies the layout params.
        dialogView = inflater.inflate(R.layout.photos_common_dialog, container, false);

        setupCustomDialog();

        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, after the dialog window exists, so the width is applied again each
        // time the dialog restarts.
        setupDialogWidth();
    }

    /**
     * Gives the dialog window the fixed dialog width; the height follows the content.
     */
    public void setupDialogWidth() {
        final Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setLayout(getResources().getDimensionPixelSize(R.dimen.read_dialog_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Marked final so subclasses cannot reorder the hook calls. Each hook gets the view found by
     * its ID; if the layout lacks that ID, the hook receives null.
     */
    public final void setupCustomDialog() {
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialogTitle);
        setupDialogTitle(dialogTitle);

        TextView dialogSubTitle = (TextView) dialogView.findViewById(R.id.dialogMessageHeading);
        setupDialogSubTitle(dialogSubTitle);

        TextView dialogMessage = (TextView) dialogView.findViewById(R.id.dialogMessage);
        setupDialogMessage(dialogMessage);

        CheckBox dialogCheckbox = (CheckBox) dialogView.findViewById(R.id.dialogCheckbox);
        setupDialogCheckbox(dialogCheckbox);

        // When there is no action row, the button hooks never run, so their texts and listeners
        // are not applied.
        if (noActionDialog) {
            View actionContainer =  dialogView.findViewById(R.id.actionContainer);
            actionContainer.setVisibility(View.GONE);
        } else {
            Button cancelButton = (Button) dialogView.findViewById(R.id.cancelAction);
            setupDialogNegativeAction(cancelButton);

            Button dialogDeleteButton = (Button) dialogView.findViewById(R.id.dialogAction);
            setupDialogPositiveAction(dialogDeleteButton);
        }
    }

    public abstract void setupDialogTitle(TextView dialogTitle);
    public abstract void setupDialogSubTitle(TextView dialogSubTitle);
    public abstract void setupDialogMessage(TextView dialogMessage);
    public abstract void setupDialogCheckbox(CheckBox dialogCheckbox);
    public abstract void setupDialogNegativeAction(Button cancelButton);
    public abstract void setupDialogPositiveAction(Button dialogActionButton);
}
