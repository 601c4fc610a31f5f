/*
 * Bottom sheet that lists the user's devices so that the collection passed to newInstance can be
 * sent to one of them. The injected presenter loads the devices on each resume and reports back
 * through the BaseView callbacks. Each callback first hides all four views and then shows only the
 * one for the current state: loading, error, empty or the list. The adapter gets the selected
 * collection id from the arguments, and it calls onUpdate when a device is tapped, which closes
 * the sheet.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.ListDevicesResponse;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.thor.app.fragment.personalization.devices.PersonalizedDevicePresenter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.common.base.Preconditions;

import javax.inject.Inject;

/**
 * BottomSheetFragment with a list of TV and RecyclerView for personalization registered account.
 */
public class DevicePickerBottomSheetFragment extends BottomSheetDialogFragment implements BaseView<ListDevicesResponse>,
        PersonalizedDeviceBottomSheetAdapter.OnUpdateDeviceListener {
    public static final String TAG = DevicePickerBottomSheetFragment.class.getSimpleName();
    /**
     * The confirmation dialog stores its collection id under this same string, written there as a
     * literal.
     */
    private static final String KEY_COLLECTION_ID = "extra_collection_id";

    @Inject
    public PersonalizedDeviceBottomSheetAdapter adapter;
    @Inject
    public PersonalizedDevicePresenter presenter;
    @Inject
    public Logger logger;
    @Inject
    public GlobalBusHelper globalBusHelper;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.loading_view)
    public View loadingView;
    @BindView(R.id.error_view)
    public View errorView;
    @BindView(R.id.empty_view)
    public View emptyView;

    /**
     * The id is kept in the arguments, so it is still there when the system recreates the
     * fragment.
     */
    public static DevicePickerBottomSheetFragment newInstance(@NonNull String selectedCollectionId) {
        DevicePickerBottomSheetFragment fragment = new DevicePickerBottomSheetFragment();
        Bundle args = new Bundle();
        args.putString(KEY_COLLECTION_ID, selectedCollectionId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injection happens here, after onCreateView, so the adapter and presenter are null until this
     * point. prepareRecyclerView has to run after inject because it uses the adapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BeanAwareActivity activity = (BeanAwareActivity) requireActivity();
        activity.getActivityComponent().inject(this);
        prepareRecyclerView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ShareDialogFragmentTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With a non-null container, this two-argument inflate attaches the view to it.
        View view = inflater.inflate(R.layout.device_list_bottom_sheet, container);
        ButterKnife.bind(this, view);
        // Starts with every state view hidden until the presenter reports a state.
        hideAllViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching and loading on every resume reloads the list each time the sheet comes back to
        // the foreground; onPause detaches again.
        presenter.attach(this);
        presenter.loadPersonalizedDevices();
    }

    @Override
    public void onPause() {
        presenter.detach();
        super.onPause();
    }

    @Override
    public void onLoadStarted() {
        hideAllViews();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataLoaded(ListDevicesResponse result) {
        hideAllViews();
        recyclerView.setVisibility(View.VISIBLE);
        // result.getDevices() is handed to the adapter as it is, with no null or empty check made
        // here.
        adapter.setData(result.getDevices());
    }

    @Override
    public void onLoadError(Throwable error) {
        hideAllViews();
        errorView.setVisibility(View.VISIBLE);
        logger.e(TAG, "Error occurred while loading device", error);
    }

    @Override
    public void onDataEmpty(@NonNull ListDevicesResponse emptyData) {
        hideAllViews();
        emptyView.setVisibility(View.VISIBLE);
        // Clears the adapter so that no earlier devices stay behind the empty view.
        adapter.setData(null);
    }

    /**
     * Every state callback calls this first, so at most one of the four views is visible at a
     * time.
     */
    public final void hideAllViews() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    public final void prepareRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        // Throws if the fragment has no arguments, so it has to be built through newInstance.
        adapter.setSelectedCollectionId(Preconditions.checkNotNull(getArguments()).getString(KEY_COLLECTION_ID));
    }

    /**
     * The adapter calls this after any device tap, so the sheet closes whether the update ran
     * directly or a confirmation dialog was opened.
     */
    @Override
    public void onUpdate() {
        this.dismiss();
    }
}
