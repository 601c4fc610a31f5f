/*
 * Builds a platform AlertDialog whose view is a vertical layout holding an optional message and
 * one checkbox per text id. Title and buttons go straight to the wrapped builder, while the
 * message and checkbox ids are only stored until create turns them into views. Once the dialog is
 * shown, an on-show listener ties the positive button's enabled state to allChecked.
 */
package com.amazon.gallery.framework.gallery.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a confirmation dialog with a message and checkboxes the user has to tick, one for each
 * statement to confirm; the positive button stays disabled until every box is ticked.
 */
public class CheckboxDialogBuilder {

    public final Context context;
    public final AlertDialog.Builder builder;
    public final List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Empty by default, so create with no setCheckboxes adds no boxes; allChecked then returns
     * true and the positive button starts enabled.
     */
    public int[] checkboxTextIds = new int[0];
    /**
     * 0 means no message; create then adds no TextView.
     */
    public int messageId;

    public CheckboxDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public CheckboxDialogBuilder setCheckboxes(int... checkboxTextIds) {
        this.checkboxTextIds = checkboxTextIds;
        return this;
    }

    public CheckboxDialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public CheckboxDialogBuilder setMessage(int messageId) {
        this.messageId = messageId;
        return this;
    }

    public CheckboxDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public CheckboxDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    public AlertDialog create() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, for example 32 px at density 2.0; the bottom padding stays 0.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, 0);
        if (messageId != 0) {
            TextView message = new TextView(context);
            message.setText(messageId);
            content.addView(message);
        }
        // Cleared so a second create does not keep the boxes of an earlier dialog in what
        // allChecked checks.
        checkBoxes.clear();
        for (int textId : checkboxTextIds) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(textId);
            content.addView(checkBox);
            checkBoxes.add(checkBox);
        }
        builder.setView(content);

        final AlertDialog dialog = builder.create();
        // getButton only finds the buttons once the dialog is shown, so the wiring waits for the
        // show; it is null when no positive button was set.
        dialog.setOnShowListener(d -> {
            final Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positiveButton == null) {
                return;
            }
            positiveButton.setEnabled(allChecked());
            for (CheckBox checkBox : checkBoxes) {
                // Every tick or untick re-checks all boxes, so unticking any one disables the
                // button again.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> positiveButton.setEnabled(allChecked()));
            }
        });
        return dialog;
    }

    public final boolean allChecked() {
        for (CheckBox checkBox : checkBoxes) {
            if (!checkBox.isChecked()) {
                return false;
            }
        }
        return true;
    }
}
