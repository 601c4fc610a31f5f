/*
 * Drives one collection section of the picker screen. attach binds the header, RecyclerView and
 * view-more button found inside a parent view, and loadData starts observing a
 * DpsCollectionsViewModel whose list is fed to a paged adapter. The first model is capped at two
 * grid rows unless the collection state is already marked fully loaded; tapping view more swaps in
 * an uncapped model stored under a different key. View-state changes are handled on the main
 * thread, where empty or error hides the whole section, and each state is forwarded to the
 * listener. All observers use the fragment as owner, and detach removes them.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.recyclerview.ConfigurableGridLayoutManager;
import com.amazon.gallery.framework.kindle.recyclerview.RecyclerViewHelper;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.model.CollectionConfig;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;

/**
 * View class to be used by the activity or fragment to display a dps collections
 */
public class DpsCollectionPickerView implements ConfigurableGridLayoutManager.SpanSizeCallback {

    public static final String TAG = DpsCollectionPickerView.class.getSimpleName();

    public final Fragment fragment;
    public final DevicePersonalizationDao dpsDao;
    public final Logger logger;
    /**
     * Screen width in pixels, also passed as the grid's span count, so one span equals one pixel
     * and an item's span size is its pixel width.
     */
    public final int deviceWidth;
    public final FixedSpacingGridItemSizeCalculator sizeCalculator;
    public final SelectionLimitHandler selectionLimitHandler;
    public final NetworkConnectivity networkConnectivity;
    public final DevicePersonalizationMetricsHelper metricsHelper;
    public final Device device;
    /**
     * Item cap for the first, limited load: the grid's column count times two, so for example a
     * 3-column grid gives 6 items.
     */
    public final int loadLimit;

    /**
     * Assigned by attach, which replaces them on every call; until then they are null, so attach
     * must run before loadData, detach or a view-more click.
     */
    public RecyclerView recyclerView;
    public DpsCollectionPagedListAdapter adapter;
    public View viewMoreCollections;
    public DpsCollectionsViewModel viewModel;
    public View parentView;
    public String collectionKey;
    public DpsCollectionViewState pickerCollection;
    public CollectionsViewStateListener viewStateListener;

    public DpsCollectionPickerView(final Fragment fragment,
                                   final DevicePersonalizationDao dpsDao,
                                   final Device device,
                                   final DevicePersonalizationMetricsHelper metricsHelper,
                                   final SelectionLimitHandler selectionLimitHandler,
                                   final NetworkConnectivity networkConnectivity) {
        this.fragment = fragment;
        this.dpsDao = dpsDao;
        this.logger = PhotosApplication.getAppComponent().getLogger();
        this.device = device;
        this.metricsHelper = metricsHelper;
        this.selectionLimitHandler = selectionLimitHandler;
        this.networkConnectivity = networkConnectivity;

        DisplayMetrics displayMetrics = fragment.getResources().getDisplayMetrics();
        this.deviceWidth = displayMetrics.widthPixels;
        // We load 2 rows of data to show initially.
        this.loadLimit = fragment.getResources().getInteger(R.integer.PERSONALIZED_COLLECTION_GRID_NUM_COLUMNS) * 2;

        final Resources res = fragment.getResources();
        // Turns the pixel width, the column count and the spacing resources into per-position item
        // widths; the same instance serves the span-size callback, the item decoration and the
        // adapter, so layout, spacing and binding use identical sizes.
        sizeCalculator = new FixedSpacingGridItemSizeCalculator(
                res,
                deviceWidth,
                R.integer.PERSONALIZED_COLLECTION_GRID_NUM_COLUMNS,
                R.dimen.personalized_collection_item_margin_between,
                R.dimen.personalized_collection_horizontal_spacing,
                R.dimen.personalized_collection_vertical_spacing,
                R.dimen.personalized_collection_item_image_margin_horizontal);
    }

    /**
     * Attach the view to it's parent view.
     *
     * @param parentView     Parent view, that holds the collection's description and the recycler view
     * @param pickerCollection The collection model, which holds the viewstate and user selection data
     * @param viewStateListener Viewstate listener, which will be called when any viewstate change happens
     */
    public void attach(final View parentView,
                       final DpsCollectionViewState pickerCollection,
                       final CollectionsViewStateListener viewStateListener) {
        this.parentView = parentView;
        this.recyclerView = parentView.findViewById(R.id.recyclerView);
        this.viewMoreCollections = parentView.findViewById(R.id.viewMoreButton);
        this.viewStateListener = viewStateListener;
        this.pickerCollection = pickerCollection;
        // The localized title serves as both the log label and the view-model key prefix, so it
        // has to be set before createViewModel runs on the next line.
        this.collectionKey = fragment.getString(pickerCollection.getCollectionType().collectionTitleId);
        // Starts with the capped model unless this state object was already marked fully loaded,
        // for example by an earlier view-more tap.
        viewModel = createViewModel(!pickerCollection.isFullyLoaded());
        populateHeader(parentView, pickerCollection);
        setupHasMoreDataListener(fragment);
        setupRecyclerView();
        setupViewMore();
    }

    public final void populateHeader(View parentView, DpsCollectionViewState pickerCollection) {
        TextView collectionHeader = parentView.findViewById(R.id.collectionHeader);
        collectionHeader.setText(pickerCollection.getCollectionType().collectionTitleId);
    }

    public final void setupViewMore() {
        if (pickerCollection.isFullyLoaded()) {
            // Remove view more button if the data is fully loaded
            viewMoreCollections.setVisibility(View.GONE);
        }

        viewMoreCollections.setOnClickListener( v -> {
            // When offline the prompt is shown and nothing changes, so the button stays visible
            // and a later tap can retry.
            if (networkConnectivity.promptIfOffline(fragment.requireContext())) {
                return;
            }

            // Track the view more click
            metricsHelper.trackViewMoreCollections(pickerCollection.getCollectionType().collectionType);

            // Observers on the capped model are dropped before the switch, so its shorter list can
            // no longer be submitted to the adapter.
            removeAllObservers();
            // Marking the shared state fully loaded makes any later attach start with the uncapped
            // model and hide the button.
            pickerCollection.setFullyLoaded(true);
            // The "Full_" key yields a separate model built with a null limit, so all collections
            // of this type are requested.
            viewModel = createViewModel(false);
            loadData();
            viewMoreCollections.setVisibility(View.GONE);
        });
    }

    /**
     * Load the dps collections data
     */
    public void loadData() {
        // Needs the adapter created by setupRecyclerView; each emission replaces the adapter's
        // whole list.
        viewModel.getCollectionsLiveData().observe(fragment, collections -> {
            adapter.submitList(collections);
        });
        setupViewState(fragment);
    }

    @Override
    public int getSpanSizeForPosition(ConfigurableGridLayoutManager lm, int position) {
        // A pixel width, which is also a span count here because the span count equals the device
        // width.
        return sizeCalculator.getWidthForPosition(position);
    }

    public final void setupRecyclerView() {
        RecyclerViewHelper.setSupportsChangeAnimations(recyclerView, false);

        // The extra-space lookup returns the view's height, so the layout manager lays out up to
        // one view-height of items beyond the visible area.
        ConfigurableGridLayoutManager layout = (new ConfigurableGridLayoutManager.Builder())
                .setContext(fragment.requireContext())
                .setSpanCount(deviceWidth)
                .setSpanSizeCallback(this)
                .setExtraSpaceLookup(((state, orientation) -> recyclerView.getHeight()))
                .build();
        // The check keeps a repeated attach to the same RecyclerView from stacking a second set of
        // spacing decorations.
        if (recyclerView.getItemDecorationCount() == 0) {
            // add item decoration only once
            recyclerView.addItemDecoration(new DpsCollectionItemDecoration(fragment.requireContext(), sizeCalculator));
        }
        recyclerView.setLayoutManager(layout);
        // A fresh adapter is made on every attach, and it receives the handler that limits how
        // many items may be selected.
        adapter = new DpsCollectionPagedListAdapter(metricsHelper, sizeCalculator, selectionLimitHandler);
        recyclerView.setAdapter(adapter);
        adapter.setSelectionTracker(recyclerView, pickerCollection);
        // Turns off nested scrolling, so the grid does not dispatch nested scroll events to
        // scrolling parents.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
    }

    public final void setupHasMoreDataListener(LifecycleOwner lifecycleOwner) {
        viewModel.getHasMoreCollectionLiveData().observe(lifecycleOwner, hasMore -> {
            // A null value is treated like false and hides the button.
            viewMoreCollections.setVisibility((hasMore == null || !hasMore) ? View.GONE : View.VISIBLE);
        });
    }

    public final void setupViewState(LifecycleOwner lifecycleOwner) {
        viewModel.getViewStateLiveData().observe(lifecycleOwner, viewState-> {
            // Each emission posts its own runnable to the main looper, so states are handled later
            // but in the order they arrived.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (viewState != null) {
                    // Any state not listed here gets no local handling but is still forwarded to
                    // the listener below.
                    switch (viewState) {
                        case FULL_LOADING:
                            onLoadStarted();
                            break;
                        case LOADED:
                            onDataLoaded();
                            break;
                        case EMPTY:
                            onDataEmpty();
                            break;
                        case ERROR:
                            onLoadError();
                            break;
                    }
                    if (viewStateListener != null) {
                        viewStateListener.onViewState(viewState, pickerCollection);
                    }
                }
            });
        });
    }

    /**
     * Removes the observers registered by this view
     */
    public void detach() {
        removeAllObservers();
    }

    public final void removeAllObservers() {
        // Removes every observer held for the fragment on these three LiveData, which covers
        // everything that attach and loadData registered.
        viewModel.getCollectionsLiveData().removeObservers(fragment);
        viewModel.getViewStateLiveData().removeObservers(fragment);
        viewModel.getHasMoreCollectionLiveData().removeObservers(fragment);
    }

    public final void onLoadStarted() {
        logger.i(TAG, "Collections loading - " + collectionKey);
    }

    public final void onDataLoaded() {
        logger.i(TAG, "Collections loaded - " + collectionKey);
    }

    public final void onLoadError() {
        // Hides the whole section, header included, rather than showing an error inside it.
        parentView.setVisibility(View.GONE);
        logger.e(TAG, "Error occurred while loading data - " + collectionKey);
    }

    public final void onDataEmpty() {
        // An empty collection type is hidden entirely, just as an error is.
        parentView.setVisibility(View.GONE);
        logger.i(TAG, "Collections empty - " + collectionKey);
    }

    public final DpsCollectionsViewModel createViewModel(boolean initialLoad) {
        CollectionConfig collectionConfig = CollectionConfig.builder()
                .collectionType(pickerCollection.getCollectionType().collectionType)
                .deviceAccount(device.getDeviceAccount())
                .limit(initialLoad ? loadLimit : null)
                .build();

        DpsCollectionViewModelFactory viewModelFactory =
                new DpsCollectionViewModelFactory(fragment, dpsDao, collectionConfig);
        // Key example: a title "Favorites" with initialLoad true and account A gives
        // "FavoritesInitial_A", so capped and full models never collide.
        String key = collectionKey + (initialLoad ? "Initial_" : "Full_") + device.getDeviceAccount();
        // Models are cached in the fragment's ViewModelStore by key, and the factory runs only
        // when the key is new, so a repeated attach reuses the existing model and its data.
        return ViewModelProviders.of(fragment, viewModelFactory).get(key, DpsCollectionsViewModel.class);
    }
}
