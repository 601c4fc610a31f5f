/*
 * Fills the shared dialog layout from public string and listener fields that callers set before
 * the view is created. It also carries the gallery items and content selection types that the
 * operation works on. Each setup hook copies one field into its view. The strings default to empty
 * text, and a button listener is attached only when one was set. The host Activity is captured
 * when the fragment is attached.
 */
package com.amazon.gallery.framework.gallery.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.model.GalleryItem;

import java.util.List;
import java.util.Set;

public abstract class PhotosOperationsCommonDialog<T extends GalleryItem> extends PhotosCommonDialog {
    /**
     * Defaults to "" so each view gets empty text rather than null when the caller sets nothing.
     */
    public String dialogTitle = "";
    public String dialogSubTitle= "";
    public String dialogMessage= "";
    public String dialogCheckboxMessage= "";
    public String dialogNegativeButton= "";
    public String dialogPositiveButton= "";
    /**
     * When left null, the matching setup hook attaches no click listener to the button.
     */
    public View.OnClickListener positiveListener= null;
    public View.OnClickListener negativeListener= null;
    public List<T> itemList;
    /**
     * Being volatile, a write from one thread is seen by reads on another thread; nothing in this
     * class writes to it.
     */
    public volatile boolean success = false;
    public Activity activity;
    public Set<SelectionAction.ContentSelectionType> contentSelectionTypes;

    public void setItemList(List<T> itemList) {
        // Stores the caller's list reference as is, so later changes the caller makes to that list
        // show up here.
        this.itemList = itemList;
    }

    public void setContentSelectionTypes(Set<SelectionAction.ContentSelectionType> contentSelectionTypes) {
        this.contentSelectionTypes = contentSelectionTypes;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept after detach, because nothing in this class clears it.
        this.activity = activity;
    }

    @Override
    public void setupDialogTitle(TextView dialogTitleView) {
        dialogTitleView.setText(dialogTitle);
    }

    @Override
    public void setupDialogSubTitle(TextView dialogSubTitleView) {
        dialogSubTitleView.setText(dialogSubTitle);
    }

    @Override
    public void setupDialogMessage(TextView dialogMessageView) {
        dialogMessageView.setText(dialogMessage);
    }

    @Override
    public void setupDialogCheckbox(CheckBox checkbox) {
        checkbox.setText(dialogCheckboxMessage);
    }

    @Override
    public void setupDialogNegativeAction(Button negativeButton) {
        negativeButton.setText(dialogNegativeButton);

        if (negativeListener != null) {
            negativeButton.setOnClickListener(negativeListener);
        }
    }

    @Override
    public void setupDialogPositiveAction(Button positiveButton) {
        positiveButton.setText(dialogPositiveButton);

        // Without this check a null listener would replace any listener the button already has.
        if (positiveListener != null) {
            positiveButton.setOnClickListener(positiveListener);
        }
    }
}
