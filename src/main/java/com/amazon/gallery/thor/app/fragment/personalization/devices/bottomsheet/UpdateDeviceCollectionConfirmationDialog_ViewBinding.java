package com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amazon.bueller.photos.R;

/**
 * Binds the dialog's title, message and two buttons from its layout; each lookup throws if the id
 * is absent.
 */
public class UpdateDeviceCollectionConfirmationDialog_ViewBinding implements Unbinder {
  public UpdateDeviceCollectionConfirmationDialog_ViewBinding(UpdateDeviceCollectionConfirmationDialog target,
      View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.replaceButton = Utils.findRequiredView(source, R.id.replace_button, "field 'replaceButton'");
    target.addButton = Utils.findRequiredView(source, R.id.add_button, "field 'addButton'");
  }

  /**
   * Nothing to release, since the bound fields are left as they are.
   */
  @Override
  public void unbind() {
  }
}
