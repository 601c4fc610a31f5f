/*
 * Fills the dialog's two button fields from the inflated view by id, failing when either id is
 * missing; unbind does nothing, so the fields keep their views.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amazon.bueller.photos.R;

class UnsavedCollectionsConfirmationDialog_ViewBinding implements Unbinder {

  UnsavedCollectionsConfirmationDialog_ViewBinding(final UnsavedCollectionsConfirmationDialog target, final View source) {
    target.notSaveButton = Utils.findRequiredView(source, R.id.not_save_button, "field 'notSaveButton'");
    target.saveButton = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton'");
  }

  @Override
  public void unbind() {
  }
}
