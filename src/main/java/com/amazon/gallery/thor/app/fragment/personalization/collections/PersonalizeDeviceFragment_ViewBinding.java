/*
 * Binds the fragment's toolbar, list and spinner fields to views from the inflated layout, and
 * clears them again when unbound.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amazon.bueller.photos.R;

public class PersonalizeDeviceFragment_ViewBinding implements Unbinder {
  private PersonalizeDeviceFragment target;

  public PersonalizeDeviceFragment_ViewBinding(PersonalizeDeviceFragment target, View view) {
    this.target = target;
    // ButterKnife's findRequired helpers throw when the id is missing from the layout, and the
    // first two also throw when the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.personalize_composite_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingSpinner = Utils.findRequiredView(view, R.id.loading_spinner, "field 'loadingSpinner'");
  }

  /**
   * Unbind clears the fields, so views are not referenced after the view is destroyed.
   */
  @Override
  public void unbind() {
    PersonalizeDeviceFragment target = this.target;
    // Keeping target null after the first call makes later unbinds do nothing.
    if (target == null) {
      return;
    }
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.loadingSpinner = null;
  }
}
