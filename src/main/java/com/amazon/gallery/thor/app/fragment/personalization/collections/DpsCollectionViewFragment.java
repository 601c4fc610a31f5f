/*
 * Lets the user pick which collections a device shows, and pushes the picked set to the device
 * when the update menu item is tapped. onActivityCreated reads the device and its current
 * collection ids from the arguments, builds a DpsCollectionManager that owns the live selection,
 * and subscribes to four bus events on the main thread. Those observers are resumed in onResume,
 * paused in onPause and disposed in onDestroy. Each selection change compares the picked set with
 * the starting set to enable the update item. A successful settings update refreshes the
 * per-account view model and navigates up.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.clouddrive.extended.model.ProviderCollectionId;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.EmptyCollectionsEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.UnsavedStateActionEvent;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.selection.SelectionChangedEvent;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationActivity;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.AmazonCollectionInfo;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceUtility;
import com.amazon.gallery.thor.app.fragment.personalization.devices.UpdateSettingsConfig;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.DevicePersonalizationModelHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionSpinnerDialog;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * The fragment itself is passed to DpsCollectionManager in setupCollectionsView, so the manager
 * can reach the selection-limit check below.
 */
public class DpsCollectionViewFragment extends Fragment implements DevicePersonalizationActivity.OnBackPressedListener,
        SelectionLimitHandler {

    public static final String TAG = DpsCollectionViewFragment.class.getName();
    /**
     * Null until setupCollectionsView runs in onActivityCreated; onSaveInstanceState guards for
     * that, but getSelectedCollections does not.
     */
    public DpsCollectionManager collectionManager;
    public Device device;
    public DevicePersonalizationActivity activity;
    /**
     * Read once from the starting ids and sent unchanged as enableDailyMemories on every update.
     */
    public boolean containsDailyMemory;
    /**
     * Baseline for change detection: the manager receives a new ArrayList copy of it, so edits to
     * the selection never alter this list.
     */
    public List<String> originalCollections;
    public List<ProviderCollectionId> providerCollectionIds;
    /**
     * Null until onCreateOptionsMenu runs, which is why updateActions and onEmptyCollectionsEvent
     * check it before use.
     */
    public MenuItem updateButton;
    /**
     * Only recomputed in updateActions, so onBackPressed sees the state as of the last selection
     * event or menu creation.
     */
    public boolean hasChanges;
    public View root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.collectionsList)
    public View collectionList;
    @BindView(R.id.emptyView)
    public View emptyView;

    @Inject
    public DevicePersonalizationDao dpsDao;
    @Inject
    public NetworkConnectivity networkConnectivity;
    @Inject
    public DevicePersonalizationMetricsHelper metricsHelper;
    @Inject
    public GlobalBusHelper globalBusHelper;
    @Inject
    public AccountStateManager accountStateManager;

    public PausableDisposableObserver<SelectionChangedEvent> selectionChangedEventObserver;
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public PausableDisposableObserver<UnsavedStateActionEvent> unsavedStateActionEventObserver;
    public PausableDisposableObserver<EmptyCollectionsEvent> emptyCollectionsEventObserver;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself;
        // setHasOptionsMenu is needed for onCreateOptionsMenu to be called.
        root = inflater.inflate(R.layout.personalized_collections_view, container, false);
        setHasOptionsMenu(true);

        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initContext fills device and originalCollections, and inject fills dpsDao
        // and the other services, before setupCollectionsView hands them to the manager.
        initContext();

        activity = (DevicePersonalizationActivity) requireActivity();
        activity.getActivityComponent().inject(this);
        setupCollectionsView(root, savedInstanceState);
        setupToolbar();

        // Handlers touch views and the menu item, so every subscription is delivered on the main
        // thread; onResume later calls resume on these fields, so they must be set here first.
        selectionChangedEventObserver = PausableDisposableObserver.newIfDisposed(selectionChangedEventObserver,
                () -> globalBusHelper.subscribe(SelectionChangedEvent.class, this::onSelectionChangedEvent,
                        AndroidSchedulers.mainThread()));
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver,
                () -> globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionStatusEvent,
                        AndroidSchedulers.mainThread()));
        unsavedStateActionEventObserver = PausableDisposableObserver.newIfDisposed(unsavedStateActionEventObserver,
                () -> globalBusHelper.subscribe(UnsavedStateActionEvent.class, this::onUnsavedStateActionEvent,
                        AndroidSchedulers.mainThread()));
        emptyCollectionsEventObserver = PausableDisposableObserver.newIfDisposed(emptyCollectionsEventObserver,
                () -> globalBusHelper.subscribe(EmptyCollectionsEvent.class, this::onEmptyCollectionsEvent,
                        AndroidSchedulers.mainThread()));
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The state can be saved before onActivityCreated has created the manager; the manager
        // writes its own selection into the bundle.
        if (collectionManager != null) {
            collectionManager.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_update_device_settings, menu);
        updateButton = menu.findItem(R.id.action_update);
        // Sets the item's enabled state right away from the current selection, so a fresh menu is
        // disabled until something differs from the baseline.
        updateActions();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The toolbar up arrow goes through the same unsaved-changes check as the back key and
            // returns its result.
            return onBackPressed();
        } else if (itemId == R.id.action_update) {
            updateSettings();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        selectionChangedEventObserver.resume();
        actionStatusEventObserver.resume();
        emptyCollectionsEventObserver.resume();
        unsavedStateActionEventObserver.resume();

        // Published on every resume so listeners learn this picker is the visible screen again.
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.DEVICE_COLLECTIONS_PICKER));
    }

    @Override
    public void onPause() {
        // Observers are paused before super.onPause so no event handler runs while the fragment is
        // pausing.
        selectionChangedEventObserver.pause();
        actionStatusEventObserver.pause();
        emptyCollectionsEventObserver.pause();
        unsavedStateActionEventObserver.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        selectionChangedEventObserver.dispose();
        actionStatusEventObserver.dispose();
        emptyCollectionsEventObserver.dispose();
        unsavedStateActionEventObserver.dispose();
    }

    public final void initContext() {
        // Both the arguments bundle and the device are required; a missing one throws
        // NullPointerException here, before any view setup.
        device = Objects.requireNonNull(DevicePersonalizationModelHelper
                .getDeviceFromExtras(Objects.requireNonNull(getArguments())));
        providerCollectionIds = DevicePersonalizationModelHelper
                .getProviderCollectionIdsFromExtras(Objects.requireNonNull(getArguments()));

        // Splits the provider ids into the plain collection list and a daily-memory flag.
        AmazonCollectionInfo amazonCollectionInfo = DeviceUtility.getAmazonCollectionInfo(providerCollectionIds);
        originalCollections = amazonCollectionInfo.getAmazonCollections();
        containsDailyMemory = amazonCollectionInfo.isContainsDailyMemory();
    }

    public final void setupToolbar() {
        Activity activity = requireActivity();
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        toolbar.setTitle(R.string.adrive_gallery_personalization_select_collections);
        appCompatActivity.setSupportActionBar(toolbar);
        // Turns on the up arrow, which arrives in onOptionsItemSelected as android.R.id.home.
        Objects.requireNonNull(appCompatActivity.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    public final void setupCollectionsView(@NonNull final View root, @Nullable final Bundle savedInstanceState) {
        // savedInstanceState is passed so the manager can restore a selection after recreation;
        // loadData starts the first fetch.
        collectionManager = new DpsCollectionManager(activity, this, dpsDao, savedInstanceState,
                new ArrayList<>(originalCollections), device, metricsHelper, networkConnectivity, root, accountStateManager);
        collectionManager.loadData();
    }

    @Override
    public void onDestroyView() {
        // The manager is detached before super.onDestroyView, while the views it was given still
        // exist.
        collectionManager.detach();
        super.onDestroyView();
    }

    public final void onSettingsUpdated(boolean hasCollections) {
        // The view model is looked up per device account, so screens sharing it reload their
        // collections after this update.
        CollectionsUpdateViewModel collectionsUpdateViewModel = DeviceUtility.getCollectionsUpdateViewModel(
                requireActivity(),
                device.getDeviceAccount());
        collectionsUpdateViewModel.refreshCollections();
        collectionsUpdateViewModel.notifyHasCollections(hasCollections);
    }

    public final void onSelectionChangedEvent(@NonNull final SelectionChangedEvent event) {
        updateActions();
    }

    public final void onActionStatusEvent(@NonNull final ActionStatusEvent actionStatusEvent) {
        // Only successful results from the update-settings source are acted on; failures and other
        // sources are ignored here.
        if (ActionStatusEvent.ActionSource.UPDATE_DEVICE_SETTINGS == actionStatusEvent.actionSource
                && actionStatusEvent.success) {
            onSettingsUpdated(UpdateDeviceCollectionSpinnerDialog.isSettingsEmpty(actionStatusEvent.extras));
            navigateUp();
        }
    }

    public final void onEmptyCollectionsEvent(@NonNull final EmptyCollectionsEvent emptyCollectionsEvent) {
        // Swaps the list for the empty view and disables the update item, so nothing can be sent
        // from an empty list.
        emptyView.setVisibility(View.VISIBLE);
        collectionList.setVisibility(View.GONE);
        if (updateButton != null) {
            updateButton.setEnabled(false);
        }
    }

    public final void onUnsavedStateActionEvent(@NonNull final UnsavedStateActionEvent event) {
        // The metric is recorded first, then the event either triggers the same update as the menu
        // item or leaves without saving.
        metricsHelper.trackDeviceCollectionUnsavedAction(event.getUnsaveNextAction(), event.isShouldSave());
        if (event.isShouldSave()) {
            updateSettings();
        } else {
            metricsHelper.trackDismissPicker();
            navigateUp();
        }
    }

    public final void updateActions() {
        if (updateButton != null) {
            // Recomputed from the manager's current selection on every call, so hasChanges follows
            // whatever DeviceUtility.areCollectionsDifferent decides against the untouched
            // baseline.
            hasChanges = DeviceUtility.areCollectionsDifferent(originalCollections, getSelectedCollections());
            updateButton.setEnabled(hasChanges);
        }
    }

    public final void updateSettings() {
        final FragmentActivity activity = requireActivity();
        final NetworkConnectivity networkConnectivity = this.networkConnectivity;
        // The request carries the current selection plus the provider ids and daily-memory flag
        // read at start, with override true and shouldRequestSettings false; a successful result
        // is handled in onActionStatusEvent.
        UpdateSettingsConfig.UpdateSettingsConfigBuilder builder = UpdateSettingsConfig.builder();
        builder.updateType(UpdateSettingsConfig.UpdateType.COLLECTION_IDS);
        builder.device(device);
        builder.enableDailyMemories(containsDailyMemory);
        builder.collectionIds(getSelectedCollections());
        builder.providerCollectionIds(providerCollectionIds);
        builder.override(true);
        builder.shouldRequestSettings(false);
        DeviceUtility.updateSettingsWithSelectedCollections(activity, networkConnectivity, builder.build());
    }

    public final List<String> getSelectedCollections() {
        // Throws NullPointerException if called before setupCollectionsView has created the
        // manager.
        return collectionManager.getSelectedCollections();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while the warning is shown; otherwise the
        // dismissal is tracked and false lets the activity handle back itself.
        if (hasChanges) {
            showWarningOrDismiss();
            return true;
        }

        metricsHelper.trackDismissPicker();
        return false;
    }

    public final void showWarningOrDismiss() {
        // The dialog is shown under TAG on the activity's fragment manager; without changes the
        // picker is dismissed and the app navigates up directly.
        if (hasChanges) {
            metricsHelper.trackDeviceCollectionUnsavedWarning(null);
            UnsavedCollectionsConfirmationDialog.newInstance(null)
                    .show(requireActivity().getSupportFragmentManager(),
                            TAG);
        } else {
            metricsHelper.trackDismissPicker();
            navigateUp();
        }
    }

    public final void navigateUp() {
        // Uses the NavController of the activity's personalization host, so navigateUp pops this
        // screen off that graph.
        NavController navController = Navigation.findNavController(requireActivity(), R.id.personalizationHostFragment);
        navController.navigateUp();
    }

    @Override
    public boolean showWarningIfExceedSelectionLimit() {
        // With 18 selected this returns false; at 19 or more it shows the limit alert for the
        // device type and returns true.
        if (getSelectedCollections().size() >= 19) {
            DeviceUtility.showSelectionLimitAlertDialog(requireActivity(), metricsHelper, device.getType());
            return true;
        }
        return false;
    }
}
