/*
 * Looks up the fragment's four bound views in the inflated layout by id and fails when one is
 * missing; recyclerView and toolbar are also checked against their declared types. unbind does
 * nothing, so the fields keep their views.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amazon.bueller.photos.R;

class DeviceListFragment_ViewBinding implements Unbinder {

  DeviceListFragment_ViewBinding(final DeviceListFragment target, final View source) {
    target.dataView = Utils.findRequiredView(source, R.id.dataView, "field 'dataView'");
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
