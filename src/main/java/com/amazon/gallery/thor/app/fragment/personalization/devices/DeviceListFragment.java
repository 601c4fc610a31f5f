/*
 * Shows the list of personalizable devices and switches between a data view and an empty view as
 * load results arrive through the BaseView callbacks. In onActivityCreated, the activity's
 * component injects the logger, presenter and metrics helper. Then the toolbar is set up, the
 * presenter attached, the recycler view built and loading requested. Taps on a device go to the
 * hosting activity, which serves as the DeviceNavigator, and the presenter is detached in
 * onDestroyView.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.clouddrive.extended.model.ListDevicesResponse;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewListAdapter;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationActivity;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;

import java.util.Collections;

/**
 * A fragment to show a list of all the registered, personalizable devices.
 */
public class DeviceListFragment extends Fragment implements BaseView<ListDevicesResponse> {
  private static final String TAG = DeviceListFragment.class.getSimpleName();

  @BindView(R.id.dataView) View dataView;
  @BindView(R.id.emptyView) View emptyView;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.toolbar) Toolbar toolbar;

  /**
   * These three fields stay null until injection in onActivityCreated, and they are
   * package-visible so the injector helpers can assign them directly.
   */
  Logger logger;
  PersonalizedDevicePresenter presenter;
  DevicePersonalizationMetricsHelper metricsHelper;
  private RecyclerViewListAdapter<Device> adapter;

  @Override
  public void onResume() {
    super.onResume();
    // Published on every resume, not just on creation, so returning to this screen announces
    // DEVICES_LIST on the global bus again.
    GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.DEVICES_LIST));
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    final View mainView = inflater.inflate(R.layout.device_list_view, container, false);
    // Enables the options menu, so the toolbar's home button reaches onOptionsItemSelected.
    setHasOptionsMenu(true);
    // Binds before any later lifecycle step touches dataView, emptyView, recyclerView or toolbar.
    ButterKnife.bind(this, mainView);
    return mainView;
  }

  @Override
  public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    final DevicePersonalizationActivity activity = (DevicePersonalizationActivity) requireActivity();
    // Injection must come before everything below, since presenter, logger and metricsHelper are
    // used from here on; the cast requires the host to be DevicePersonalizationActivity.
    activity.getActivityComponent().inject(this);

    setupToolbar();
    // The presenter is attached before loading is requested, and the adapter is created before
    // loadDevices, because onDataLoaded and onDataEmpty call adapter.setData.
    presenter.attach(this);
    setupRecyclerView(activity);
    loadDevices();
  }

  private void setupToolbar() {
    final AppCompatActivity activity = (AppCompatActivity) requireActivity();
    toolbar.setTitle(R.string.adrive_gallery_more_personalize_device_heading);
    activity.setSupportActionBar(toolbar);
    // getSupportActionBar is non-null here because the toolbar was just installed as the action
    // bar.
    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  public void onDestroyView() {
    // Pairs with the attach in onActivityCreated, so each created view is attached once and
    // detached once.
    presenter.detach();
    super.onDestroyView();
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The up arrow behaves like the back button.
      requireActivity().onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void loadDevices() {
    presenter.loadPersonalizedDevices();
  }

  private void setupRecyclerView(@NonNull final DevicePersonalizationActivity activity) {
    // The activity is passed as the DeviceNavigator, so device taps go to it, and true turns on
    // the footer row.
    adapter = new DeviceListAdapter(
        R.layout.personalized_device_list_item,
        activity,
        true
    );

    recyclerView.addItemDecoration(new PersonalizedDeviceItemDecoration(recyclerView.getContext(),
        R.dimen.personalized_device_list_items_spacing));
    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onLoadStarted() {
    dataView.setVisibility(View.GONE);
    emptyView.setVisibility(View.GONE);
    logger.i(TAG, "Starting to load device list");
  }

  @Override
  public void onDataLoaded(ListDevicesResponse response) {
    adapter.setData(response.getDevices());
    dataView.setVisibility(View.VISIBLE);
    emptyView.setVisibility(View.GONE);
    metricsHelper.trackDevicesListLoaded(response.getDevices().size());
    logger.i(TAG, "Device list loaded.");
  }

  @Override
  public void onLoadError(Throwable throwable) {
    dataView.setVisibility(View.GONE);
    emptyView.setVisibility(View.VISIBLE);
    // Beyond showing the empty view, an error also triggers DeviceUtility's error display and an
    // error metric.
    DeviceUtility.showDevicePersonalizationError(requireContext());
    metricsHelper.trackDevicesListErrored();
    logger.e(TAG, "Error loading devices", throwable);
  }

  @Override
  public void onDataEmpty(ListDevicesResponse response) {
    // Clears the adapter so devices from an earlier load do not linger, and records a load of zero
    // rather than an error.
    adapter.setData(Collections.emptyList());
    dataView.setVisibility(View.GONE);
    emptyView.setVisibility(View.VISIBLE);
    metricsHelper.trackDevicesListLoaded(0);
    logger.i(TAG, "Loaded empty device list.");
  }

  private static class PersonalizedDeviceItemDecoration extends RecyclerView.ItemDecoration {
    private final int verticalSpacing;

    public PersonalizedDeviceItemDecoration(@NonNull final Context context, @DimenRes final int space) {
      verticalSpacing = context.getResources().getDimensionPixelSize(space);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
        final RecyclerView.State state) {
      // Only the bottom offset is set, so every row, the footer included, gets the spacing below
      // it and none above.
      outRect.set(0, 0, 0, verticalSpacing);
    }
  }
}
