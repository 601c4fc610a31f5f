/*
 * Builds one DpsCollectionPickerView for each DpsCollectionViewType whose required account feature
 * is absent or enabled, and hides the container of every other type. A DpsCollectionViewState is
 * kept for each enabled type. Each picker reports back through onViewState, which drops pickers
 * that end up empty or in error; once none remain, an empty-collections event is published.
 * loadData and detach reach only the pickers still in the map. Saving state and
 * getSelectedCollections read the view-state list, which is never pruned. The error dialog and the
 * loaded metric each fire at most once per manager.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.messaging.EmptyCollectionsEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewState;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceUtility;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Manages and coordinates multiple collection recycler views. Responsible for
 * showing/hiding/loading the right views and pickers based on the account feature status.
 */
public class DpsCollectionManager implements CollectionsViewStateListener {
    /**
     * One entry per enabled type, added in enum order. Entries stay when a picker reports empty or
     * error, so saved and returned selections still cover every enabled type.
     */
    public final List<DpsCollectionViewState> collectionViewStates;
    /**
     * Holds only pickers whose container view exists. onViewState removes entries, so later
     * loadData and detach calls skip the removed pickers.
     */
    public final Map<DpsCollectionViewState.DpsCollectionViewType, DpsCollectionPickerView> collectionPickerViews;
    public final FragmentActivity activity;
    public final DevicePersonalizationMetricsHelper metricsHelper;
    public final NetworkConnectivity networkConnectivity;

    /**
     * Once-only latch for the error dialog. It is never reset for the life of the manager.
     */
    public boolean hasError;
    /**
     * Once-only latch for the loaded metric, likewise never reset.
     */
    public boolean hasLoaded;

    public DpsCollectionManager(FragmentActivity activity,
                                DpsCollectionViewFragment fragment,
                                DevicePersonalizationDao devicePersonalizationDao,
                                Bundle savedInstanceState,
                                List<String> preselectedCollectionIds,
                                Device device,
                                DevicePersonalizationMetricsHelper metricsHelper,
                                NetworkConnectivity networkConnectivity,
                                View rootView,
                                AccountStateManager accountStateManager) {
        this.activity = activity;
        this.metricsHelper = metricsHelper;
        this.networkConnectivity = networkConnectivity;

        collectionViewStates = new ArrayList<>();
        collectionPickerViews = new HashMap<>();

        // After a restore, the ids stored in the bundle replace the preselected ids passed in, so
        // selections made before recreation win.
        if (savedInstanceState != null) {
            preselectedCollectionIds = DeviceUtility.getSelectedCollectionIds(savedInstanceState);
        }

        // The order of values() fixes the order of collectionViewStates.
        for (DpsCollectionViewState.DpsCollectionViewType type : DpsCollectionViewState.DpsCollectionViewType.values()) {
            // create the picker view only when the associating feature is enabled
            AccountFeatures requiredFeature = type.accountFeatures;
            if (requiredFeature == null || accountStateManager.isFeatureInGivenState(requiredFeature, AccountFeatureState.ENABLED)) {
                DpsCollectionViewState collectionViewState =
                        new DpsCollectionViewState(type, savedInstanceState, preselectedCollectionIds);
                collectionViewStates.add(collectionViewState);
                createCollectionPickerViews(rootView, fragment, devicePersonalizationDao, device, metricsHelper, type, collectionViewState);
            } else {
                // Types whose feature isn't enabled get no view state, so they add nothing to
                // saved or returned selections.
                hideCollectionPickerView(rootView, type);
            }
        }
    }

    public final void hideCollectionPickerView(View rootView, DpsCollectionViewState.DpsCollectionViewType type) {
        View pickerView = getViewByType(rootView, type);
        // getViewByType can return null for an unlisted type or a layout without that container;
        // then nothing is hidden.
        if (pickerView != null) {
            pickerView.setVisibility(View.GONE);
        }
    }

    public final void createCollectionPickerViews(View rootView,
                                             DpsCollectionViewFragment fragment,
                                             DevicePersonalizationDao devicePersonalizationDao,
                                             Device device,
                                             DevicePersonalizationMetricsHelper metricsHelper,
                                             DpsCollectionViewState.DpsCollectionViewType type,
                                             DpsCollectionViewState collectionViewState) {
        View pickerView = getViewByType(rootView, type);

        // The view state is kept even when no container is found, but no picker is registered, so
        // that type never reports through onViewState.
        if (pickerView != null) {
            DpsCollectionPickerView collectionPickerView = new DpsCollectionPickerView(fragment,
                    devicePersonalizationDao, device, metricsHelper, fragment, networkConnectivity);
            // The manager passes itself as listener, so this picker's view-state changes arrive in
            // onViewState.
            collectionPickerView.attach(pickerView, collectionViewState, this);
            collectionPickerViews.put(type, collectionPickerView);
        }
    }

    public final View getViewByType(View root, DpsCollectionViewState.DpsCollectionViewType type) {
        switch (type) {
            case PEOPLE:
                return root.findViewById(R.id.peoplePickerContainer);
            case PLACE:
                return root.findViewById(R.id.placePickerContainer);
            case GROUPS:
                return root.findViewById(R.id.groupPickerContainer);
            case ALBUMS:
                return root.findViewById(R.id.albumPickerContainer);
        }

        // Reached only for an enum constant not handled above. Both callers check for the null
        // return.
        DebugAssert.fail("Unable to find view for given type:" + type, null);
        return null;
    }

    public void loadData() {
        for (DpsCollectionPickerView collectionPickerView : collectionPickerViews.values()) {
            collectionPickerView.loadData();
        }
    }

    public void detach() {
        for (DpsCollectionPickerView collectionPickerView : collectionPickerViews.values()) {
            collectionPickerView.detach();
        }
    }

    /**
     * Each view state first writes its own selection. Then the merged, de-duplicated id list is
     * stored, which the constructor reads back through DeviceUtility.getSelectedCollectionIds on
     * restore.
     */
    public void onSaveInstanceState(Bundle outState) {
        for (DpsCollectionViewState collectionViewState : collectionViewStates) {
            collectionViewState.saveSelection(outState);
        }
        DeviceUtility.populateSelectedCollectionIds(outState, getSelectedCollections());
    }

    @Override
    public void onViewState(ViewState viewState, DpsCollectionViewState collectionViewState) {
        // Empty and error reports both retire the picker. A null view state skips removal but
        // still reaches the dialog and metric checks below.
        if (collectionViewState != null && (viewState == ViewState.EMPTY || viewState == ViewState.ERROR)) {
            // Removing a type already gone leaves the map as it is. If the map is already empty,
            // though, the metric and event below fire again.
            collectionPickerViews.remove(collectionViewState.getCollectionType());
            // check if all collection types are removed from the manager (meaning no data available)
            if (collectionPickerViews.isEmpty()) {
                // The true flag marks the list as loaded with nothing in it. The LOADED path below
                // passes false.
                metricsHelper.trackCollectionsListLoaded(true);
                GlobalBusHelper.getInstance().publish(new EmptyCollectionsEvent());
            }
        }

        // Display the error dialog only once, on the first error.
        if (viewState == ViewState.ERROR && hasError == false) {
            hasError = true;
            DeviceUtility.showDevicePersonalizationError(activity);
        }

        // Track the page loaded metrics once
        if (viewState == ViewState.LOADED && hasLoaded == false) {
            hasLoaded = true;
            metricsHelper.trackCollectionsListLoaded(false);
        }
    }

    public List<String> getSelectedCollections() {
        // Collect the ids into a set so an id selected in more than one view state is listed once
        Set<String> collectionIds = new HashSet<>();
        for (DpsCollectionViewState collectionViewState : collectionViewStates) {
            List<String> selectedCollectionIds = collectionViewState.getSelectedCollectionIds();
            // emptyIfNull lets a view state with no selection list add nothing instead of
            // throwing.
            collectionIds.addAll(CollectionUtils.emptyIfNull(selectedCollectionIds));
        }
        // The returned order follows HashSet iteration, not the order of selection.
        return new ArrayList<>(collectionIds);
    }
}
