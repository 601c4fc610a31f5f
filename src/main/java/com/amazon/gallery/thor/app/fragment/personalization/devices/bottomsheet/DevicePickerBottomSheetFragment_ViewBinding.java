/*
 * ButterKnife binding for DevicePickerBottomSheetFragment: the constructor looks up the four state
 * views in the inflated layout by id and assigns them to the target's fields.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amazon.bueller.photos.R;

public class DevicePickerBottomSheetFragment_ViewBinding implements Unbinder {
  public DevicePickerBottomSheetFragment_ViewBinding(DevicePickerBottomSheetFragment target,
      View source) {
    // findRequiredView throws if the id is missing from the layout, so every one of these four
    // views has to exist in device_list_bottom_sheet.
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Releases nothing, so the fields still hold their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
