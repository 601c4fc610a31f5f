/*
 * Binding class that looks up PersonalizedDeviceViewHolder's three view fields by id.
 * findRequiredViewAsType throws if a view is missing or has another type. The icon id is taken
 * from butterknife.R, while the title and subtitle ids come from the app's R.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PersonalizedDeviceViewHolder_ViewBinding implements Unbinder {
  public PersonalizedDeviceViewHolder_ViewBinding(PersonalizedDeviceViewHolder target, View view) {
    target.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(view, com.amazon.bueller.photos.R.id.deviceTitle, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(view, com.amazon.bueller.photos.R.id.deviceSubtitle, "field 'subtitleTextView'", TextView.class);
  }

  /**
   * Nothing is cleared here, so the holder keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
