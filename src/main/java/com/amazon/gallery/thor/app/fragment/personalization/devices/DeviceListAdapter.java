/*
 * Shows a list of devices with an optional footer row after the last device. The footer is an
 * extra position: getItemCount adds one when it is enabled, and getItemViewType maps that last
 * position to FOOTER. onCreateViewHolder inflates a plain footer view for it, and onBindViewHolder
 * skips it. Device rows bind their Device and forward clicks to the DeviceNavigator.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewListAdapter;

/**
 * An adapter to display a list of personalized devices with an optional footer.
 */
public class DeviceListAdapter extends RecyclerViewListAdapter<Device> {

  public interface DeviceNavigator {
    void onDeviceSelected(Device device);
  }

  /**
   * onBindViewHolder binds only rows whose type equals DEVICE, so any other type from the parent's
   * getItemViewType is left unbound.
   */
  private static final int DEVICE = 0;
  private static final int FOOTER = 1;

  private final int deviceHolderLayout;
  private final DeviceNavigator deviceNavigator;
  private final boolean shouldShowFooter;

  public DeviceListAdapter(final int deviceHolderLayout, final DeviceNavigator deviceNav, final boolean showFooter) {
    this.deviceHolderLayout = deviceHolderLayout;
    deviceNavigator = deviceNav;
    shouldShowFooter = showFooter;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    if (viewType == FOOTER) {
      // An anonymous holder is enough because the footer has no data to bind.
      return new RecyclerView.ViewHolder(inflater.inflate(R.layout.device_list_footer, parent, false)) {
      };
    }
    final View itemView = inflater.inflate(deviceHolderLayout, parent, false);
    return new PersonalizedDeviceViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
    final int viewType = getItemViewType(position);

    if (viewType != DEVICE) {
      return;
    }

    // A null item leaves the row unbound and without a click listener.
    final Device device = getItem(position);
    if (device != null) {
      final PersonalizedDeviceViewHolder viewHolder = (PersonalizedDeviceViewHolder) holder;
      viewHolder.bind(device);
      viewHolder.getRootView().setOnClickListener(v -> deviceNavigator.onDeviceSelected(device));
    }
  }

  @Override
  public int getItemCount() {
    return super.getItemCount() + (shouldShowFooter ? 1 : 0);
  }

  @Override
  public int getItemViewType(final int position) {
    // With 3 devices and the footer on, getItemCount is 4 and position 3 is the footer; with the
    // footer off, no position maps to FOOTER.
    if (shouldShowFooter && position == getItemCount() - 1) {
      return FOOTER;
    }
    return super.getItemViewType(position);
  }
}
