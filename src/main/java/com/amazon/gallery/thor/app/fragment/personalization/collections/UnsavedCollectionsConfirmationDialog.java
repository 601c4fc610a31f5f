/*
 * Shows a two-button dialog that asks whether to save before leaving. newInstance stores the
 * optional leave action in the arguments, and initDialog reads it back after binding the buttons.
 * Each button publishes an UnsavedStateActionEvent on the global bus, carrying true for save or
 * false for not saving plus that same action, then closes the dialog; the dialog itself saves
 * nothing.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.UnsavedStateActionEvent;
import com.amazon.gallery.framework.gallery.actions.AbstractCustomViewDialogFragment;
import com.google.common.base.Preconditions;

/**
 * A dialog that is displayed when the user tries to leave the personalization flow without
 * saving the changes.
 */
public class UnsavedCollectionsConfirmationDialog extends
    AbstractCustomViewDialogFragment {

  /**
   * Bundle key for the leave action; newInstance writes it and initDialog reads it, so both must
   * use this one constant.
   */
  private static final String EXTRA_LEAVE_ACTION = "extra_leave_action";

  @BindView(R.id.not_save_button)
  View notSaveButton;

  @BindView(R.id.save_button)
  View saveButton;

  public static UnsavedCollectionsConfirmationDialog newInstance(
      final PersonalizeDeviceFragment.LeaveAction action) {
    final UnsavedCollectionsConfirmationDialog dialog =
        new UnsavedCollectionsConfirmationDialog();
    final Bundle bundle = new Bundle();

    // A null action is simply not stored, so getSerializable in initDialog returns null and both
    // events then carry a null action.
    if (action != null) {
      bundle.putSerializable(EXTRA_LEAVE_ACTION, action);
    }

    dialog.setArguments(bundle);

    return dialog;
  }

  @Override
  public void initDialog(final View dialogView) {
    // Binding must come first, because the click listeners below dereference notSaveButton and
    // saveButton, which are null until bound.
    ButterKnife.bind(this, dialogView);
    final Bundle bundle = getArguments();
    // newInstance always sets arguments, so this only fails for a dialog built some other way,
    // such as with the bare constructor.
    Preconditions.checkNotNull(bundle);
    final PersonalizeDeviceFragment.LeaveAction leaveAction =
        (PersonalizeDeviceFragment.LeaveAction) bundle.getSerializable(EXTRA_LEAVE_ACTION);

    this.notSaveButton.setOnClickListener(view -> {
      GlobalBusHelper.getInstance().publish(new UnsavedStateActionEvent(false, leaveAction));
      dismiss();
    });

    this.saveButton.setOnClickListener(view -> {
      GlobalBusHelper.getInstance().publish(new UnsavedStateActionEvent(true, leaveAction));
      dismiss();
    });
  }

  @Override
  public int getDialogLayoutId() {
    return R.layout.unsaved_collections_confirmation_dialog;
  }
}
