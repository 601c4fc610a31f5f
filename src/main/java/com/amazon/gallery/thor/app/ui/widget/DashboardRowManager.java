package com.amazon.gallery.thor.app.ui.widget;

import android.app.Activity;
import android.content.SharedPreferences;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.utils.date.DateUtils;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.framework.ui.view.state.ViewStateListener;
import com.amazon.gallery.framework.ui.view.state.ViewStateListener.ViewState;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.amazon.gallery.thor.app.ui.widget.DashboardRow.RowType;
import com.nytimes.android.external.store3.base.impl.Store;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * Manages a single Dashboard consisting of multiple rows
 * Callee should call setDashboardView to set the
 * actual parent DashboardView before calling initialize.
 */
public class DashboardRowManager implements DashboardRow.DashboardRowStateListener {
    /**
     * Log tag used for warnings from this manager.
     */
    public static final String TAG = "DashboardRowManager";

    public Activity activity;

    public DashboardView dashboardView;

    /**
     * Sorted by RowType ordinal, so iteration always follows display order whatever order rows
     * were added in.
     */
    public Map<RowType, DashboardRow> tentativeRows;

    public WeakReference<ViewEventListener> viewEventListener;

    public WeakReference<ViewStateListener> dashboardViewStateListener;

    /**
     * Starts as loading; only notifyDashboardRowState changes it, and the listener is told only
     * when it changes.
     */
    public ViewState currentDashboardViewState = ViewState.DATA_LOADING;
    @Inject
    public AuthenticationManager authenticationManager;
    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public ImageLoader<GalleryFace> faceImageLoader;
    @Inject
    public ImageLoader<GalleryLocation> locationImageLoader;
    @Inject
    public ImageLoader<Tag> tagImageLoader;
    @Inject
    public AggregationMetadataStoreProvider aggregationMetadataStoreProvider;
    @Inject
    public LocationMetadataStoreProvider locationMetadataStoreProvider;
    @Inject
    public HeroImageMetadataStoreProvider heroImageMetadataStoreProvider;
    @Inject
    public Store<SearchKeyResponse, StoreSearchKey> searchKeyStore;

    /**
     * Created in initialize; row state callbacks before that would hit a null checker.
     */
    public DashboardRowsStatusChecker dashboardRowsStatusChecker;

    public DashboardRowManager(final Activity callerActivity) {
        this.activity = callerActivity;
        this.tentativeRows = new TreeMap<RowType, DashboardRow>(new Comparator<RowType>() {
            // Assumes that RowType specifies the desired order in the dashboard.
            @Override
            public int compare(final RowType lhs, final RowType rhs) {
                // Subtraction cannot overflow because ordinals are small and non-negative.
                return lhs.ordinal() - rhs.ordinal();
            }
        });
    }

    public DashboardRowManager setDashboardView(final DashboardView view) {
        dashboardView = view;
        // Lets a listener set before the view existed be passed on now.
        dashboardView.setEventListener(viewEventListener == null ? null : viewEventListener.get());
        return this;
    }

    public DashboardRowManager setEventListener(final ViewEventListener viewEventListener) {
        this.viewEventListener = new WeakReference<ViewEventListener>(viewEventListener);
        // dashboardView must already be set, or this throws NullPointerException.
        dashboardView.setEventListener(viewEventListener);
        return this;
    }

    /**
     * Sets the dashboard view state listener. The dashboard view state is updated and dispatched to the listener
     * whenever data starts loading, is loaded, or all rows are empty.
     */
    public DashboardRowManager setDashboardViewStateListener(ViewStateListener viewStateListener) {
        this.dashboardViewStateListener = new WeakReference<>(viewStateListener);
        return this;
    }

    /**
     * Initialize dashboard manager with a set of categories
     * of type RowType. The initialize call is invoked to start
     * the dashboard load sequence.
     *
     * @param categories
     */
    public DashboardRowManager initialize(final List<RowType> categories) {
        // A fresh checker on each call, so load and empty bits from an earlier initialize are
        // dropped.
        dashboardRowsStatusChecker = new DashboardRowsStatusChecker();

        // Build tentative set of rows. These will be attached one-by-one
        // after data loads finish.
        for (RowType category : categories) {
            // Every row is built before any load starts, so the first state callback sees the
            // whole set of rows.
            addRowType(category);
        }

        // Initiate start load request.
        // Dashboard row will be added only when the first
        // data load starts
        startDashboardLoad();

        return this;
    }

    /**
     * Adds a row of the specified type to this DashboardRowManager.
     *
     * @param type {@link RowType}
     * @return True, if the RowType has been added. False, if the RowType already exists.
     */
    public boolean addRow(final RowType type) {
        if (!tentativeRows.containsKey(type)) {
            // A row added after initialize starts loading at once, since startDashboardLoad will
            // not run again for it.
            addRowType(type).startDataLoad();
            return true;
        }
        return false;
    }

    /**
     * Removes a {@link DashboardRow} of the specified type.
     *
     * @param type {@link RowType}
     * @return True if there was a DashboardRow which was removed, otherwise false.
     */
    public boolean removeRow(final RowType type) {
        if (tentativeRows.containsKey(type)) {
            final DashboardRow row = tentativeRows.get(type);
            row.detachFromView();
            row.destroyRow();
            // Report the row as empty before dropping it, so its bit is cleared and
            // areAllRowsEmpty stays correct.
            notifyDashboardRowState(ViewState.DATA_EMPTY, type);
            tentativeRows.remove(type);
            dashboardView.removeDashboardRow(type);
            dashboardView.refresh();
            return true;
        }

        return false;
    }

    /**
     * Add a fully constructed row to the dashboard manager.
     *
     * @param type
     * @return
     */
    public final DashboardRow addRowType(final RowType type) {
        // Rows get dashboardView as their DashboardInfo, so setDashboardView must come first or
        // they hold null.
        final DashboardRow rowToAdd;

        switch (type) {
            case YourPhotos:
                rowToAdd = new YourPhotosDashboardRow(activity, dashboardView);
                break;
            case ThisDay:
                rowToAdd = new ThisDayDashboardRow(activity, dashboardView);
                break;
            case Groups:
                rowToAdd = new GroupsDashboardRow(activity, dashboardView);
                break;
            case FamilyPhotos:
                rowToAdd = new FamilyPhotosDashboardRow(activity, dashboardView);
                break;
            case Videos:
                rowToAdd = new VideosDashboardRow(activity, dashboardView);
                break;
            case Favorites:
                rowToAdd = new FavoritesDashboardRow(activity, dashboardView);
                break;
            case Albums:
                rowToAdd = new AlbumsDashboardRow(activity, tagImageLoader, dashboardView);
                break;
            case Folders:
                rowToAdd = new FoldersDashboardRow(activity, tagImageLoader, dashboardView);
                break;
            case People:
                rowToAdd = new PeopleDashboardRow(activity, faceImageLoader, dashboardView,
                        aggregationMetadataStoreProvider, heroImageMetadataStoreProvider, searchKeyStore,
                        authenticationManager);
                break;
            case Places:
                rowToAdd = new PlacesDashboardRow(activity, locationImageLoader, dashboardView,
                        authenticationManager, locationMetadataStoreProvider, searchKeyStore);
                break;
            case Upsell:
                rowToAdd = new UpsellDashboardRow(activity, dashboardView, sharedPreferences);
                break;
            default:
                final String msg = String.format("Rowtype %s not supported.", type == null ? "<null>" : type.toString());
                throw new IllegalArgumentException(msg);
        }

        // A row of the same type already present is replaced without being detached or destroyed;
        // addRow checks for this, initialize does not.
        tentativeRows.put(type, rowToAdd);

        // Rows get the listener as it is now; a listener set later is not passed to existing rows.
        rowToAdd.setEventListener(getEventListener());
        rowToAdd.setDashboardRowStateListener(this);

        return rowToAdd;
    }

    /**
     * Initiate the start load step
     */
    public final void startDashboardLoad() {
        for (final DashboardRow upcomingDashboardRow : tentativeRows.values()) {
            upcomingDashboardRow.startDataLoad();
        }
    }

    /**
     * Clean up the dashboard. Detaches views and triggers clean up hooks
     */
    public void cleanupDashboard() {
        for (final DashboardRow row : tentativeRows.values()) {
            row.detachFromView();
            row.destroyRow();
        }

        tentativeRows.clear();
        dashboardView.clearDashboardRows(true);
    }

    @Override
    public void notifyDashboardRowState(final ViewState newViewState, final RowType rowType) {
        ViewState prevState = currentDashboardViewState;

        // Refresh happens on every row state report, before the checker is updated.
        dashboardView.refresh();
        dashboardRowsStatusChecker.updateRow(rowType, newViewState);

        // Wait for top data rows (YourPhotos, FamilyPhotos, Videos) to load before showing dashboard
        if (haveLoadedTopDataRows()) {
            // First time the top rows are done: add every non-empty or always-shown row in one
            // pass, in display order.
            if (currentDashboardViewState == ViewState.DATA_LOADING) {
                for (final DashboardRow upcomingDashboardRow : tentativeRows.values()) {
                    // Add the row if it has data or if the row can remain visible with no data
                    if (!dashboardRowsStatusChecker.isRowTypeEmpty(upcomingDashboardRow.getRowType()) ||
                            upcomingDashboardRow.supportsEmptyRow()) {
                        // Rows still loading at this point start with a clear bit and appear later
                        // through updateDashboardRows.
                        dashboardView.addDashboardRow(upcomingDashboardRow);
                    }
                }
            } else {
                // After the first pass, each report adds or removes only its own row.
                updateDashboardRows(rowType, newViewState);
            }

            // Once we are past data loading time all rows are considered to be Data Loaded as long
            // as some rows have data.
            currentDashboardViewState = dashboardRowsStatusChecker.areAllRowsEmpty() ? ViewState.DATA_EMPTY
                    : ViewState.DATA_LOADED;

        } else {
            // If a top row is still loading, the dashboard stays in the loading state.
            currentDashboardViewState = ViewState.DATA_LOADING;
        }

        if (dashboardViewStateListener != null) {
            ViewStateListener viewStateListener = dashboardViewStateListener.get();
            // Listener is called only on a state change, not on every row report.
            if (viewStateListener != null && prevState != currentDashboardViewState) {
                viewStateListener.onViewStateChanged(currentDashboardViewState);
            }
        }
    }

    @Override
    public void notifyDashboardRowRefresh() {
        dashboardView.refresh();
    }

    /** Adds or removes a row based on its view state. **/
    public final void updateDashboardRows(final RowType rowType, final ViewState newViewState) {
        DashboardRow row = tentativeRows.get(rowType);
        if (row == null) {
            GLogger.w(TAG, "Skipping update for null DashboardRow: " + rowType);
            return;
        }

        // A row that supports being empty is added again even if it reports DATA_EMPTY; a
        // DATA_LOADING report on another row changes nothing.
        if (newViewState == ViewState.DATA_LOADED || row.supportsEmptyRow()) {
            dashboardView.addDashboardRow(row);
        } else if (newViewState == ViewState.DATA_EMPTY) {
            dashboardView.removeDashboardRow(rowType);
        }
    }

    public final boolean haveLoadedTopDataRows() {
        // Only top rows that are present count; with none present, this returns true at once.
        for (final RowType type : tentativeRows.keySet()) {
            if (isTopDataRow(type) && !dashboardRowsStatusChecker.hasRowTypeFinishedLoading(type)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isTopDataRow(final RowType type) {
        return type == RowType.YourPhotos ||
                type == RowType.FamilyPhotos ||
                type == RowType.Videos;
    }

    /**
     * Tracks, per row type, whether the row has finished its initial load
     * and whether it currently has data.
     */
    public class DashboardRowsStatusChecker {

        /**
         * Bit n is set while the row with ordinal n has data; e.g. YourPhotos (ordinal 1) loaded
         * gives 0b10.
         */
        public int dashboardRowsState = 0; // bit mask, 0 means all empty
        /**
         * Bits are set only while the dashboard is still loading and never cleared, so they mark
         * the first finished load.
         */
        public int hasFinishedLoadingAllRows = 0; // bit mask of rows that finished their initial load

        private DashboardRowsStatusChecker() {
        }

        public void updateRow(final RowType type, final ViewState newRowState) {
            // A report of empty or loaded while the dashboard is loading counts as finished.
            if (currentDashboardViewState == ViewState.DATA_LOADING && newRowState != ViewState.DATA_LOADING) {
                hasFinishedLoadingAllRows |= (1 << type.ordinal());
            }

            if (newRowState == ViewState.DATA_LOADED) {
                dashboardRowsState |= (1 << type.ordinal());
            } else {
                // Every state other than DATA_LOADED, loading included, clears the data bit.
                dashboardRowsState &= ~(1 << type.ordinal());
            }
        }

        public boolean hasRowTypeFinishedLoading(final RowType type) {
            return (hasFinishedLoadingAllRows & (1 << type.ordinal())) > 0;
        }

        public boolean areAllRowsEmpty() {
            return dashboardRowsState == 0;
        }

        public boolean isRowTypeEmpty(final RowType type) {
            return (dashboardRowsState & (1 << type.ordinal())) == 0;
        }
    }

    public final ViewEventListener getEventListener() {
        return viewEventListener == null ? null : viewEventListener.get();
    }

    /**
     * Returns the row types based on the enabled account and image recognition features.
     *
     * @param accountStateManager
     * @return List<RowType>
     */
    public static List<RowType> getRowTypes(final AccountStateManager accountStateManager,
                                            final ImageRecFeaturesManager imageRecFeaturesManager) {
        // Built in RowType order; the TreeMap re-sorts anyway, so list order does not decide
        // display order.
        final List<RowType> rowTypes = new ArrayList<>();
        // These are the common rows for the dashboard regardless of the tier
        rowTypes.add(RowType.ThisDay);
        rowTypes.add(RowType.YourPhotos);
        if (accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED)) {
            rowTypes.add(RowType.Groups);
        }
        if (accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.ENABLED)) {
            rowTypes.add(RowType.FamilyPhotos);
        }
        rowTypes.add(RowType.Videos);
        rowTypes.add(RowType.Favorites);
        rowTypes.add(RowType.Albums);
        rowTypes.add(RowType.Folders);
        if (imageRecFeaturesManager.getPeopleFeatureStateIgnoringFaceClustering().isEnabled()) {
            rowTypes.add(RowType.People);
        }
        if (imageRecFeaturesManager.getPlacesFeatureState().isEnabled()) {
            rowTypes.add(RowType.Places);
        }
        rowTypes.add(RowType.Upsell);
        return rowTypes;
    }

    /**
     * When the app goes to sleep and wakes up again on a different day, we need to reload the This Day row
     */
    public void reloadThisDayRowIfNeeded(final long timeStartedForegroundMs) {
        DashboardRow thisDayDashboardRow = tentativeRows.get(RowType.ThisDay);
        // Cast assumes the ThisDay entry is always a ThisDayDashboardRow, as addRowType builds it.
        if (thisDayDashboardRow != null && !DateUtils.isSameDay(timeStartedForegroundMs, System.currentTimeMillis())) {
            ((ThisDayDashboardRow) thisDayDashboardRow).reloadData();
        }
    }
}
