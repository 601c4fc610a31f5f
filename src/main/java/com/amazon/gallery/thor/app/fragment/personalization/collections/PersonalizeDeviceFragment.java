/*
 * Shows one device's collection settings, lets the user change which collections it shows and
 * whether daily memories are on, and sends those changes as updates. onCreate reads the required
 * device from the arguments, decides whether Amazon Photos is the active provider and observes the
 * shared view model. onActivityCreated injects dependencies, restores any saved state, attaches
 * the settings presenter with this fragment as its view, starts the load and subscribes to four
 * bus events. Loaded settings flow through onDataLoaded into initContext, which rebuilds the
 * adapter when needed. The saved baseline in originalCollections is compared with the current
 * selection to enable the Update button and to warn about unsaved changes before leaving.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.clouddrive.extended.model.DeviceSettingsResponse;
import com.amazon.clouddrive.extended.model.ProviderCollectionId;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.AutoSaveEnabledEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.UnsavedStateActionEvent;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.selection.SelectionChangedEvent;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationActivity;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.AmazonCollectionInfo;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DevicePersonalizationSettingsPresenter;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceUtility;
import com.amazon.gallery.thor.app.fragment.personalization.devices.UpdateSettingsConfig;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.DevicePersonalizationModelHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionSpinnerDialog;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

public class PersonalizeDeviceFragment extends Fragment implements PersonalizeDeviceAdapter.PersonalizeDeviceListener,
                                                                   DevicePersonalizationActivity.OnBackPressedListener,
                                                                   SelectionLimitHandler,
                                                                   BaseView<DeviceSettingsResponse> {
    /**
     * Used both as the log tag and as the tag of the unsaved-changes dialog.
     */
    public static final String TAG = PersonalizeDeviceFragment.class.getName();

    /**
     * Set in onCreate from the device's active provider and later changed only through
     * updateActiveProvider; initContext keeps collections when it is true and clears them when it
     * is false.
     */
    public boolean isAmazonPhotosProvider;
    public boolean containsDailyMemory;
    /**
     * Collection ids as last saved, used as the baseline for hasChanges; it stays null until the
     * first initContext, and that null forces the adapter to be built.
     */
    public List<String> originalCollections;
    /**
     * Holds the user's current, possibly unsaved, selection; it is replaced each time
     * setupRecyclerView runs.
     */
    public DpsCollectionViewState selectionState;
    public List<ProviderCollectionId> providerCollectionIds;
    public MenuItem updateButton;
    public PersonalizeDeviceAdapter adapter;
    public Device device;
    public PausableDisposableObserver<SelectionChangedEvent> selectionChangedEventObserver;
    public PausableDisposableObserver<UnsavedStateActionEvent> unsavedStateActionEventObserver;
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public PausableDisposableObserver<AutoSaveEnabledEvent> autoSaveEnabledEventObserver;
    /**
     * Set when the view model reports updated collections; setupRecyclerView uses it once to
     * refresh the new adapter and then clears it.
     */
    public boolean shouldRefresh;
    /**
     * Recomputed by updateActions; back navigation and "select more" show a warning only while it
     * is true.
     */
    public boolean hasChanges;
    /**
     * Kept so setupRecyclerView can restore the selection from it when called with update set to
     * true.
     */
    public Bundle savedInstanceState;
    /**
     * Written into the saved bundle, so the non-Amazon-provider metric is sent at most once even
     * across recreation.
     */
    public boolean hasLoggedSettings;
    /**
     * Only the first load shows the spinner; a restored fragment starts with this set to false.
     */
    public boolean isInitialLoad = true;

    @Inject
    public DevicePersonalizationDao dpsDao;

    @Inject
    public NetworkConnectivity networkConnectivity;

    @Inject
    public DevicePersonalizationSettingsPresenter settingsPresenter;

    @Inject
    public Logger logger;

    @Inject
    public DevicePersonalizationMetricsHelper metricsHelper;

    @Inject
    public AutoSaveManager autoSaveManager;

    @Inject
    public GlobalBusHelper globalBusHelper;

    @BindView(R.id.loading_spinner)
    public View loadingSpinner;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.personalize_composite_view)
    public RecyclerView recyclerView;

    public CollectionsUpdateViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setHasOptionsMenu is needed for onCreateOptionsMenu to be called, and the bind fills
        // loadingSpinner, toolbar and recyclerView, which later code uses without null checks.
        View view = inflater.inflate(R.layout.personalized_device_view, container, false);
        setHasOptionsMenu(true);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((BeanAwareActivity) requireActivity()).getActivityComponent().inject(this);

        // Stored before initContext, because setupRecyclerView reads this field when update is
        // true.
        this.savedInstanceState = savedInstanceState;
        // On recreation the saved provider ids rebuild the list right away with update set to
        // true, so the saved selection comes back before the new load finishes.
        if (savedInstanceState != null) {
            isInitialLoad = false;

            List<ProviderCollectionId> savedProviderCollectionIds =
                    DevicePersonalizationModelHelper.getProviderCollectionIdsFromExtras(savedInstanceState);

            initContext(savedProviderCollectionIds, true);
        }

        // Attach comes before loadSettings so the presenter's callbacks have a view to reach;
        // device was already set in onCreate.
        settingsPresenter.attach(this);
        settingsPresenter.loadSettings(device);

        setupToolbar();

        // Each of the four subscriptions delivers events on the main thread; they are resumed in
        // onResume, paused in onPause and disposed in onDestroy.
        selectionChangedEventObserver = PausableDisposableObserver.newIfDisposed(selectionChangedEventObserver,
                () -> globalBusHelper.subscribe(SelectionChangedEvent.class,
                        this::onSelectionChangedEvent,
                        AndroidSchedulers.mainThread()));
        unsavedStateActionEventObserver = PausableDisposableObserver.newIfDisposed(unsavedStateActionEventObserver,
                () -> globalBusHelper.subscribe(UnsavedStateActionEvent.class,
                        this::onUnsavedStateActionEvent,
                        AndroidSchedulers.mainThread()));
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver,
                () -> globalBusHelper.subscribe(ActionStatusEvent.class,
                        this::onActionStatusEvent,
                        AndroidSchedulers.mainThread()));
        autoSaveEnabledEventObserver = PausableDisposableObserver.newIfDisposed(autoSaveEnabledEventObserver,
                () -> globalBusHelper.subscribe(AutoSaveEnabledEvent.class,
                        this::onAutoSaveEnabledEvent,
                        AndroidSchedulers.mainThread()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the arguments and the device in them are required; a missing one fails here, before
        // any other method uses device.
        device = Objects.requireNonNull(
                DevicePersonalizationModelHelper.getDeviceFromExtras(Objects.requireNonNull(getArguments())));
        String providerId;
        // With no active provider, a null id is passed on, and that result decides
        // isAmazonPhotosProvider.
        if (device.getActiveProvider() == null) {
            providerId = null;
        } else {
            providerId = device.getActiveProvider().getProviderId();
        }
        isAmazonPhotosProvider = DeviceUtility.isAmazonPhotosProvider(providerId);

        setupViewModel();

        // Restores the flag saved in onSaveInstanceState, so a recreated fragment does not log the
        // metric again.
        hasLoggedSettings = savedInstanceState != null
                && savedInstanceState.getBoolean("key_has_logged_settings", false);
    }

    /**
     * For the Amazon provider it stores the new ids and rebuilds only if the daily-memory flag or
     * the collection ids changed, or if no baseline existed yet. For example, a baseline [a, b]
     * with a reload of [a, b] and the same flag gives no rebuild unless update is true. Other
     * providers clear the local settings and rebuild only when update is true.
     */
    public final void initContext(List<ProviderCollectionId> providerCollectionIds, boolean update) {
        boolean reloadAdapter = false;
        if (isAmazonPhotosProvider) {
            this.providerCollectionIds = providerCollectionIds;

            final AmazonCollectionInfo amazonCollectionInfo =
                    DeviceUtility.getAmazonCollectionInfo(providerCollectionIds);
            final List<String> amazonCollections = amazonCollectionInfo.getAmazonCollections();
            final boolean containsDailyMemory = amazonCollectionInfo.isContainsDailyMemory();

            // need to reload if
            // - containsDailyMemory value changed
            // - originalCollections was (null or different values)
            reloadAdapter = containsDailyMemory != this.containsDailyMemory || this.originalCollections == null
                    || DeviceUtility.areCollectionsDifferent(amazonCollections, this.originalCollections);

            this.originalCollections = amazonCollections;
            this.containsDailyMemory = containsDailyMemory;
        } else {
            clearLocalSettings(providerCollectionIds);
        }

        // update forces a rebuild even when nothing differs, for example on the first load or on
        // restore.
        if (reloadAdapter || update) {
            setupRecyclerView(update);
        }
    }

    /**
     * Both branches of initContext set originalCollections first, so the copy in the else branch
     * below never reads null.
     */
    public final void setupRecyclerView(boolean update) {
        final DpsCollectionViewState.DpsCollectionViewType dpsCollectionViewType =
                DpsCollectionViewState.DpsCollectionViewType.ALBUMS;
        final Bundle dpsCollectionBundle = update ? savedInstanceState : null;

        final List<String> selectedCollectionIds;
        // A restored selection may hold unsaved edits; otherwise the selection starts as a copy of
        // the baseline, so later edits never change originalCollections itself.
        if (update && savedInstanceState != null) {
            selectedCollectionIds = DeviceUtility.getSelectedCollectionIds(savedInstanceState);
        } else {
            selectedCollectionIds = new ArrayList<>(originalCollections);
        }

        selectionState = new DpsCollectionViewState(dpsCollectionViewType,
                dpsCollectionBundle,
                selectedCollectionIds);

        // Drops cached view holders from the earlier adapter so none of them are reused by the new
        // one.
        recyclerView.getRecycledViewPool().clear();

        FragmentActivity activity = requireActivity();
        final DpsCollectionSettingView collectionSettingView =
                new DpsCollectionSettingView(this,
                        dpsDao,
                        this,
                        device.getDeviceAccount(),
                        metricsHelper);

        adapter = new PersonalizeDeviceAdapter(activity,
                this,
                collectionSettingView,
                networkConnectivity,
                autoSaveManager,
                metricsHelper,
                selectionState,
                device,
                this);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(adapter);
        // The new adapter starts from the current provider and daily-memory flags, since it was
        // just created.
        adapter.setActiveProvider(isAmazonPhotosProvider);
        adapter.setDailyMemories(containsDailyMemory);

        // The flag is cleared before the refresh so one view-model notification causes only one
        // refresh.
        if (shouldRefresh) {
            shouldRefresh = false;
            adapter.refreshCollections();
        }
    }

    public final void setupToolbar() {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        toolbar.setTitle(device.getName());
        activity.setSupportActionBar(toolbar);
        // The action bar was just set from the toolbar, so it should be present; a null here fails
        // at once.
        Objects.requireNonNull(activity.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    public final void setupViewModel() {
        viewModel = DeviceUtility.getCollectionsUpdateViewModel(requireActivity(), device.getDeviceAccount());

        // Observed on the activity lifecycle, not the fragment's, so it survives fragment view
        // recreation. onDestroy removes both observers.
        viewModel.getCollectionsUpdatedLiveData().observe(requireActivity(), notification -> shouldRefresh = true);
        // A null value is ignored; an empty result marks the provider as not Amazon Photos, and a
        // non-empty one marks it as Amazon Photos.
        viewModel.getCollectionsEmptyLiveData().observe(requireActivity(), isEmpty -> {
            if (isEmpty != null) {
                updateActiveProvider(!isEmpty);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the bus subscriptions paused in onPause, then announces the device detail view
        // context on the bus.
        selectionChangedEventObserver.resume();
        unsavedStateActionEventObserver.resume();
        actionStatusEventObserver.resume();
        autoSaveEnabledEventObserver.resume();
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.DEVICE_DETAIL));
    }

    @Override
    public void onPause() {
        // The subscriptions are paused before super.onPause so no bus event reaches this fragment
        // while it is paused.
        selectionChangedEventObserver.pause();
        unsavedStateActionEventObserver.pause();
        actionStatusEventObserver.pause();
        autoSaveEnabledEventObserver.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        selectionChangedEventObserver.dispose();
        unsavedStateActionEventObserver.dispose();
        actionStatusEventObserver.dispose();
        autoSaveEnabledEventObserver.dispose();

        // Both activity-scoped observers are removed here.
        viewModel.getCollectionsUpdatedLiveData().removeObservers(requireActivity());
        viewModel.getCollectionsEmptyLiveData().removeObservers(requireActivity());

        // Detached after the observers are gone, so the presenter no longer calls into this
        // fragment.
        settingsPresenter.detach();

        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_update_device_settings, menu);
        // The item is captured for updateActions, which sets its enabled state at once from the
        // current selection.
        updateButton = menu.findItem(R.id.action_update);
        updateActions();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_update:
                updateCollectionSettings();
                return true;
            case android.R.id.home:
                // Up is handled like back: it returns true when the unsaved-changes check takes
                // over, and false lets the default up handling run.
                return onBackPressed();
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectionState != null) {
            // Saves the selection, the selected ids, the provider ids and the log flag;
            // onActivityCreated and onCreate read them back on recreation.
            selectionState.saveSelection(outState);
        }
        DeviceUtility.populateSelectedCollectionIds(outState, getSelectedCollectionIds());
        DevicePersonalizationModelHelper.populateBundleWithProviderCollectionIds(outState, providerCollectionIds);
        outState.putBoolean("key_has_logged_settings", hasLoggedSettings);
    }

    public final List<String> getSelectedCollectionIds() {
        // Before the first setupRecyclerView there is no selection state, so callers get an empty
        // list.
        return selectionState == null ? Collections.emptyList() : selectionState.getSelectedCollectionIds();
    }

    public final void onSelectionChangedEvent(SelectionChangedEvent event) {
        updateActions();
    }

    public final void onActionStatusEvent(ActionStatusEvent event) {
        // Only results of device-settings updates are handled. A successful update that leaves the
        // settings empty resets everything, and a failed daily-memory update puts the toggle back
        // to the unchanged containsDailyMemory.
        if (ActionStatusEvent.ActionSource.UPDATE_DEVICE_SETTINGS == event.actionSource) {
            if (event.success && UpdateDeviceCollectionSpinnerDialog.isSettingsEmpty(event.extras)) {
                handleEmptySettings();
                return;
            }

            boolean dailyMemoriesUpdated = UpdateDeviceCollectionSpinnerDialog.isDailyMemoriesUpdated(event.extras);
            if (event.success) {
                handleUpdatedSettings(dailyMemoriesUpdated);
            } else if (dailyMemoriesUpdated) {
                adapter.setDailyMemories(containsDailyMemory);
            }
        }
    }

    public final void handleEmptySettings() {
        // Empties the local baseline and provider ids, reports true to the view model, then
        // refreshes the Update button.
        clearLocalSettings(providerCollectionIds);
        viewModel.notifyHasCollections(true);
        updateActions();
    }

    public final void handleUpdatedSettings(boolean dailyMemoriesUpdated) {
        // A daily-memory update changes only the flag, so it is flipped; any other update makes
        // the current selection the new baseline. For example, saving [a, b, c] makes
        // originalCollections [a, b, c], so updateActions then disables the button.
        if (dailyMemoriesUpdated) {
            containsDailyMemory = !containsDailyMemory;
        } else {
            originalCollections = new ArrayList<>(getSelectedCollectionIds());
        }

        // Provider ids are rebuilt from the new baseline and flag, so later updates start from
        // what was just saved.
        providerCollectionIds =
                DeviceUtility.getUpdatedProviderIds(providerCollectionIds,
                        originalCollections,
                        containsDailyMemory);
        viewModel.notifyHasCollections(false);
        adapter.refreshCollections();
        updateActions();
    }

    public final void updateActiveProvider(boolean isAmazonPhotosProvider) {
        // A repeat of the current value does nothing; the adapter can still be null before the
        // first load, and the device's cached provider is updated through the arguments.
        if (this.isAmazonPhotosProvider == isAmazonPhotosProvider) {
            return;
        }

        this.isAmazonPhotosProvider = isAmazonPhotosProvider;
        if (adapter != null) {
            adapter.setActiveProvider(isAmazonPhotosProvider);
        }
        if (device != null) {
            DeviceUtility.updateActiveProviderInCache(getArguments(), device, this.isAmazonPhotosProvider);
        }
    }

    public final void updateActions() {
        // This waits until both the menu and the baseline exist. For example, a baseline [a, b]
        // with a selection [a] makes hasChanges true and enables the button.
        if (updateButton != null && originalCollections != null) {
            hasChanges = DeviceUtility.areCollectionsDifferent(originalCollections,
                    getSelectedCollectionIds());
            updateButton.setEnabled(hasChanges);
        }
    }

    @Override
    public void onDailyMemoriesToggled(boolean enabled) {
        // Nothing is sent when the toggle already matches; the request carries the saved
        // collections, not the current selection, and containsDailyMemory changes only after
        // onActionStatusEvent reports success.
        if (containsDailyMemory == enabled) {
            return;
        }

        final FragmentActivity activity = requireActivity();
        DeviceUtility.updateSettingsWithSelectedCollections(activity,
                networkConnectivity,
                UpdateSettingsConfig.builder()
                        .updateType(UpdateSettingsConfig.UpdateType.DAILY_MEMORIES)
                        .device(device)
                        .enableDailyMemories(enabled)
                        .collectionIds(originalCollections)
                        .providerCollectionIds(providerCollectionIds)
                        .override(true)
                        .shouldRequestSettings(false)
                        .build());
    }

    @Override
    public void onSelectMoreCollections() {
        showWarningOrContinue(LeaveAction.SELECT_MORE_COLLECTIONS);
    }

    public final void showWarningOrContinue(LeaveAction leaveAction) {
        // With unsaved changes, the action is logged and a confirmation dialog is shown instead of
        // being run now.
        if (hasChanges) {
            metricsHelper.trackDeviceCollectionUnsavedWarning(leaveAction);
            UnsavedCollectionsConfirmationDialog.newInstance(leaveAction)
                    .show(requireActivity().getSupportFragmentManager(), TAG);
            return;
        }

        executeAction(leaveAction);
    }

    public void executeAction(LeaveAction action) {
        switch (action) {
            case SELECT_MORE_COLLECTIONS: {
                // Unsaved edits are dropped by resetting the selection to the baseline, and
                // updateActions then clears hasChanges before the other screen opens.
                selectionState.setSelectedCollectionIds(new ArrayList<>(originalCollections));

                updateActions();

                final DevicePersonalizationActivity activity =
                        (DevicePersonalizationActivity) Objects.requireNonNull(getActivity());
                activity.showMoreCollections(device, providerCollectionIds);
                break;
            }
            case BACK: {
                // Navigates up within the personalization navigation host.
                NavController navController = Navigation.findNavController(requireActivity(),
                        R.id.personalizationHostFragment);
                navController.navigateUp();
                break;
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while the warning is shown; false lets the
        // activity handle it as usual.
        if (hasChanges) {
            showWarningOrContinue(LeaveAction.BACK);
            return true;
        }

        return false;
    }

    @SuppressWarnings("unused")
    public final void onUnsavedStateActionEvent(UnsavedStateActionEvent event) {
        // Choosing to save starts an update and does not run the next action here; otherwise a
        // non-null next action is carried out.
        metricsHelper.trackDeviceCollectionUnsavedAction(event.getUnsaveNextAction(), event.isShouldSave());

        if (event.isShouldSave()) {
            updateCollectionSettings();
        } else if (event.getUnsaveNextAction() != null) {
            executeAction(event.getUnsaveNextAction());
        }
    }

    @SuppressWarnings("unused")
    public final void onAutoSaveEnabledEvent(AutoSaveEnabledEvent event) {
        // The adapter's toggle is turned on first, and the request is then sent;
        // onDailyMemoriesToggled sends nothing if daily memories were already on.
        adapter.setDailyMemories(true);
        onDailyMemoriesToggled(true);
    }

    // Start: BaseView interface

    @Override
    public void onLoadStarted() {
        logger.i(TAG, "Getting device settings");
        // Later reloads, and loads after a restore, keep the current list visible with no spinner.
        if (isInitialLoad) {
            loadingSpinner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDataLoaded(DeviceSettingsResponse model) {
        logger.i(TAG, "Device settings loaded successfully");
        loadingSpinner.setVisibility(View.GONE);

        // Log if a non-Amazon provider is active and the device has Amazon collections
        if (!hasLoggedSettings) {
            hasLoggedSettings = true;

            if (!isAmazonPhotosProvider && model != null) {
                // A null model has no collections to log.
                List<String> amazonCollectionIds = DeviceUtility.getAmazonCollectionIds(model.getProviderCollections());
                if (CollectionUtils.isNotEmpty(amazonCollectionIds)) {
                    metricsHelper.trackNonAmazonActiveProviderWithAmazonCollections(device.getType());
                }
            }
        }

        // On a fresh start every load rebuilds the list; after a restore, it rebuilds only when
        // initContext finds changed data. A null model passes a null provider-collection list.
        initContext(model == null ? null : model.getProviderCollections(), savedInstanceState == null);

        // Cleared after the first result, so later loads skip the spinner.
        isInitialLoad = false;
    }

    @Override
    public void onLoadError(Throwable thr) {
        logger.e(TAG, "Error loading device settings", thr);

        // The spinner is hidden on error as well, and the fragment's data is left unchanged.
        loadingSpinner.setVisibility(View.GONE);
        DeviceUtility.showDevicePersonalizationError(requireContext());
    }

    @Override
    public void onDataEmpty(DeviceSettingsResponse model) {
        // An empty response goes through the same path as loaded data.
        onDataLoaded(model);
    }
    // End: BaseView interface

    public final void updateCollectionSettings() {
        // Sends the current selection together with the unchanged daily-memory flag; the baseline
        // moves to this selection only when handleUpdatedSettings runs after success.
        DeviceUtility.updateSettingsWithSelectedCollections(requireActivity(),
                networkConnectivity,
                UpdateSettingsConfig.builder()
                        .updateType(UpdateSettingsConfig.UpdateType.COLLECTION_IDS)
                        .device(device)
                        .enableDailyMemories(containsDailyMemory)
                        .collectionIds(getSelectedCollectionIds())
                        .providerCollectionIds(providerCollectionIds)
                        .override(true)
                        .shouldRequestSettings(false)
                        .build());
    }

    public final void clearLocalSettings(List<ProviderCollectionId> providerCollectionIds) {
        // Resets the baseline to an empty list with daily memories off, then rebuilds the provider
        // ids from that empty state.
        this.originalCollections = new ArrayList<>();
        this.containsDailyMemory = false;
        this.providerCollectionIds = DeviceUtility.getUpdatedProviderIds(providerCollectionIds,
                originalCollections,
                false);
    }

    @Override
    public boolean showWarningIfExceedSelectionLimit() {
        // The check uses the saved baseline, not the current selection; 20 or more saved
        // collections show the limit alert and return true.
        if (originalCollections.size() >= 20) {
            DeviceUtility.showSelectionLimitAlertDialog(requireActivity(), metricsHelper, device.getType());
            return true;
        }

        return false;
    }

    /**
     * Names what to do once the unsaved-changes check allows leaving: open more collections or go
     * back.
     */
    public enum LeaveAction {
        SELECT_MORE_COLLECTIONS,
        BACK
    }
}
