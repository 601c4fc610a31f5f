/*
 * Shows the collections already selected for one device account in a settings grid. The
 * constructor builds an adapter with the settings item layout and gets a fragment-scoped view
 * model filtered to selected items only. attach wires a RecyclerView, loadData observes the list
 * and view state with the given lifecycle owner, and refresh asks the same model to load again.
 * View states are handled on the main thread: an error shows a device-personalization error, and
 * each state reaches the listener with no collection. detach removes the observers and drops the
 * RecyclerView reference.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.recyclerview.ConfigurableGridLayoutManager;
import com.amazon.gallery.framework.kindle.recyclerview.RecyclerViewHelper;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceUtility;
import com.amazon.gallery.thor.app.model.CollectionConfig;
import com.amazon.gallery.thor.app.model.CollectionSelectedFilter;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;

/**
 * Views to handle the settings view for the collections
 */
public class DpsCollectionSettingView implements ConfigurableGridLayoutManager.SpanSizeCallback {
    public static final String TAG = com.amazon.gallery.thor.app.fragment.personalization.collections.DpsCollectionPickerView.class.getSimpleName();

    public final Logger logger;
    public final Fragment fragment;
    /**
     * Screen width in pixels, also used as the span count, so span sizes are pixel widths.
     */
    public final int width;
    public final LifecycleOwner lifecycleOwner;
    public final DpsCollectionPagedListAdapter adapter;
    /**
     * Built from the settings-specific column count and spacing resources rather than the
     * picker's.
     */
    public final FixedSpacingGridItemSizeCalculator sizeCalculator;

    public DpsCollectionsViewModel viewModel;
    public RecyclerView recyclerView;
    public CollectionsViewStateListener viewStateListener;

    public void setViewStateListener(CollectionsViewStateListener viewStateListener) {
        this.viewStateListener = viewStateListener;
    }

    public DpsCollectionSettingView(Fragment fragment,
                                     DevicePersonalizationDao dpsDao,
                                     LifecycleOwner lifecycleOwner,
                                     String deviceAccount,
                                     DevicePersonalizationMetricsHelper metricsHelper) {
        this.fragment = fragment;
        this.logger = PhotosApplication.getAppComponent().getLogger();

        DisplayMetrics displayMetrics = fragment.getResources().getDisplayMetrics();
        this.width = displayMetrics.widthPixels;
        final Resources res = fragment.getResources();
        sizeCalculator = new FixedSpacingGridItemSizeCalculator(
                res,
                width,
                R.integer.PERSONALIZED_COLLECTION_SETTING_GRID_NUM_COLUMNS,
                R.dimen.personalized_collection_setting_item_margin_between,
                R.dimen.personalized_collection_setting_horizontal_margin,
                R.dimen.personalized_collection_setting_vertical_spacing,
                R.dimen.personalized_collection_setting_item_image_margin_horizontal);

        // This adapter gets no selection-limit handler and overrides only the item layout.
        this.adapter = new DpsCollectionPagedListAdapter(metricsHelper, sizeCalculator) {
            @Override
            public int getCollectionLayoutRes() {
                return R.layout.personalized_collection_setting_item;
            }
        };

        this.lifecycleOwner = lifecycleOwner;

        // No collection type and no limit are set, so the request covers every selected collection
        // of the account.
        CollectionConfig collectionConfig = CollectionConfig.builder()
                .deviceAccount(deviceAccount)
                .selectionFilter(CollectionSelectedFilter.SELECTED_ONLY.name()) // to only get selected albums
                .build();
        DpsCollectionViewModelFactory viewModelFactory =
                new DpsCollectionViewModelFactory(fragment, dpsDao, collectionConfig);
        // One model per account: constructing this view again for the same account in the same
        // fragment reuses the model, while different accounts get separate models.
        String vmKey = "Settings-Collection-" + deviceAccount;
        // The factory runs only when no model exists under vmKey, so the config above takes effect
        // only the first time.
        this.viewModel = ViewModelProviders.of(fragment, viewModelFactory).get(vmKey, DpsCollectionsViewModel.class);
    }

    public void attach(final RecyclerView recyclerView,
                       final DpsCollectionViewState pickerCollection) {
        this.recyclerView = recyclerView;
        setupRecyclerView(pickerCollection);
    }

    /**
     * Load the dps collections data
     */
    public void loadData() {
        // This can run before attach, since clearRecyclerView skips a null RecyclerView and the
        // adapter already exists from construction.
        clearRecyclerView();
        viewModel.getCollectionsLiveData().observe(lifecycleOwner, collections -> {
            adapter.submitList(collections);
        });
        setupViewState(lifecycleOwner);
    }

    public void refresh() {
        // Clearing the recycled-view pool discards cached holders, so the reloaded list binds into
        // newly created ones.
        clearRecyclerView();
        // Reloads through the same model; results reach the adapter only while loadData's observer
        // is registered.
        viewModel.loadCollections();
    }

    @Override
    public int getSpanSizeForPosition(ConfigurableGridLayoutManager lm, int position) {
        return sizeCalculator.getWidthForPosition(position);
    }


    public final void setupRecyclerView(final DpsCollectionViewState pickerCollection) {
        RecyclerViewHelper.setSupportsChangeAnimations(recyclerView, false);
        // Clears cached holders before a new layout manager and the adapter are installed.
        clearRecyclerView();
        ConfigurableGridLayoutManager layout = (new ConfigurableGridLayoutManager.Builder())
                .setContext(fragment.requireContext())
                .setSpanSizeCallback(this)
                .setSpanCount(width)
                .setExtraSpaceLookup(((state, orientation) -> recyclerView.getHeight()))
                .build();

        // Adds the decoration only once, so attaching again to the same RecyclerView does not
        // double the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            // add item decoration only once
            recyclerView.addItemDecoration(new DpsCollectionItemDecoration(fragment.requireContext(), sizeCalculator));
        }

        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);
        adapter.setSelectionTracker(recyclerView, pickerCollection);
    }

    public final void setupViewState(LifecycleOwner lifecycleOwner) {
        viewModel.getViewStateLiveData().observe(lifecycleOwner, viewState-> {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (viewState != null) {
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
                        // No collection is passed, since this list spans all selected collections
                        // rather than one collection type.
                        viewStateListener.onViewState(viewState, null);
                    }
                }
            });
        });
    }

    /**
     * Removes the observers and releases the recycler view
     */
    public void detach() {
        removeAllObservers();
        // After this, clearRecyclerView does nothing until attach sets a new RecyclerView.
        recyclerView = null;
    }

    public final void removeAllObservers() {
        // Uses the constructor's lifecycle owner, the same one loadData observes with; no has-more
        // LiveData is observed in this view.
        viewModel.getCollectionsLiveData().removeObservers(lifecycleOwner);
        viewModel.getViewStateLiveData().removeObservers(lifecycleOwner);
    }

    public final void onLoadStarted() {
        logger.i(TAG, "Collections loading - Settings-Collection-");
    }

    public final void onDataLoaded() {
        logger.i(TAG, "Collections loaded - Settings-Collection-");
    }

    public final void onLoadError() {
        logger.e(TAG, "Error occurred while loading data - Settings-Collection-");
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the posted state runs.
        DeviceUtility.showDevicePersonalizationError(fragment.requireContext());
    }

    public final void onDataEmpty() {
        // Unlike the picker, an empty list hides nothing here; the listener receives EMPTY and can
        // react.
        logger.i(TAG, "Collections empty - Settings-Collection-");
    }

    public int getCollectionsCount() {
        // Reads the adapter's count, so it reflects the last list submitted rather than any
        // server-side total.
        return adapter.getItemCount();
    }

    public final void clearRecyclerView(){
        // The RecyclerView is null before attach and after detach, and then nothing is cleared.
        if(recyclerView != null){
            recyclerView.getRecycledViewPool().clear();
        }
    }
}
