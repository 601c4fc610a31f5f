/*
 * Binds a paged list of Collection items into grid rows of DpsCollectionPickerViewHolder.
 * Multi-selection runs through a SelectionTracker whose keys are adapter positions. Selected ids
 * live in selectedCollectionIds, the list obtained from the DpsCollectionViewState. The tracker
 * observer adds or removes ids as keys change, subject to an optional SelectionLimitHandler veto,
 * and on each change copies the tracker's keys back into the view state. Binding reads the id list
 * and then re-syncs the tracker on the main thread. setSelectionTracker must run before any bind,
 * because binding posts calls on the tracker.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.ui.selection.SelectionChangedEvent;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.SelectionKeyProvider;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 *  A RecyclerView adapter to holds items from the paged collection list.
 */
public class DpsCollectionPagedListAdapter extends PagedListAdapter<Collection, RecyclerView.ViewHolder> {
    public static final String TAG = "DpsCollectionPagedListAdapter";

    /**
     * Items match by collection id; contents match by full equality, so any changed field rebinds
     * the row.
     */
    public static final DiffUtil.ItemCallback<Collection> DIFF_CALLBACK = new DiffUtil.ItemCallback<Collection>() {
        @Override
        public boolean areItemsTheSame(Collection oldItem, Collection newItem) {
            // use Collection Id as key
            return Objects.equals(oldItem.getCollectionId(), newItem.getCollectionId());
        }

        @Override
        public boolean areContentsTheSame(Collection oldItem, Collection newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };

    /**
     * Null until setSelectionTracker runs. The task posted by onBindViewHolder dereferences it.
     */
    public SelectionTracker<Long> selectionTracker;

    /**
     * Replaced by the list the view state returns; the observer then adds and removes ids on that
     * list in place.
     */
    public List<String> selectedCollectionIds = new ArrayList<>();

    public final FixedSpacingGridItemSizeCalculator sizeCalculator;

    public final SelectionLimitHandler selectionLimitHandler;

    public final DevicePersonalizationMetricsHelper metricsHelper;

    /**
     * Main-looper handler that defers tracker updates out of onBindViewHolder.
     */
    public Handler handler;


    public DpsCollectionPagedListAdapter(DevicePersonalizationMetricsHelper metricsHelper, FixedSpacingGridItemSizeCalculator sizeCalculator){
        this(metricsHelper, sizeCalculator,null);
    }

    /**
     * Constructor for the adapter.
     * @param metricsHelper the metrics helper
     * @param sizeCalculator the size calculator
     * @param selectionLimitHandler the selection limit handler, if null, no selection limit is applied.
     */
    public DpsCollectionPagedListAdapter(DevicePersonalizationMetricsHelper metricsHelper,
                                         FixedSpacingGridItemSizeCalculator sizeCalculator,
                                         SelectionLimitHandler selectionLimitHandler) {
        super(DIFF_CALLBACK);
        this.metricsHelper = metricsHelper;
        this.sizeCalculator = sizeCalculator;
        this.selectionLimitHandler = selectionLimitHandler;
        // Stable ids equal positions (see getItemId), matching the position-based selection keys.
        setHasStableIds(true);
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void setSelectionTracker(RecyclerView recyclerView, DpsCollectionViewState pickerCollection) {
        selectionTracker = getSelectionTracker(recyclerView);
        selectedCollectionIds = pickerCollection.getSelectedCollectionIds();
        // register observer to detect selection change
        selectionTracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onItemStateChanged(@NonNull Long key, boolean selected) {
                super.onItemStateChanged(key, selected);
                // Keys are positions, so the key is narrowed to an int and bounds-checked. The -1
                // sentinel fails isValidPosition.
                int position = key.intValue();
                if (isValidPosition(position)) {
                    Collection collection = getItem(position);

                    // Placeholder slots of a paged list give null items, and these are neither
                    // added nor removed.
                    if (collection == null) {
                        return;
                    }

                    // verify states passed by selection tracker are actually changed
                    if (selectedCollectionIds.contains(collection.getCollectionId()) == selected) {
                        return;
                    }

                    // check if exceeds selection limit
                    if (selected && selectionLimitHandler != null && selectionLimitHandler.showWarningIfExceedSelectionLimit()) {
                        return;
                    }
                    // track metrics
                    metricsHelper.trackDeviceCollectionSelectionChanged(collection.getCollectionType(), selected);
                    // update selectedCollectionIds based on state changed
                    if (selected) {
                        selectedCollectionIds.add(collection.getCollectionId());
                    } else {
                        selectedCollectionIds.remove(collection.getCollectionId());
                    }
                }
            }

            @Override
            public void onSelectionChanged() {
                super.onSelectionChanged();
                // Passes the tracker's current keys, which are positions and not collection ids,
                // as a fresh list.
                pickerCollection.setSelectedIds(Lists.newArrayList(selectionTracker.getSelection()));
                // publish the selection change event
                GlobalBusHelper.getInstance().publish(new SelectionChangedEvent());
            }
        });
    }

    @Override
    public void submitList(@Nullable PagedList<Collection> pagedList) {
        // Submitting null first clears the list, so the new paged list replaces the old one
        // without a diff.
        super.submitList(null);
        super.submitList(pagedList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DpsCollectionPickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(getCollectionLayoutRes(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DpsCollectionPickerViewHolder collectionHolder = (DpsCollectionPickerViewHolder) holder;
        Collection collection = getItem(position);
        // Selection on bind comes from the id list, not from the tracker. A null placeholder item
        // is always unselected.
        boolean isSelected = collection != null && selectedCollectionIds.contains(collection.getCollectionId());
        // the bind will be triggered from different sources
        // the selection state may not align with selectionTracker states, thus sync up again by
        // the selectionTracker
        handler.post( () -> {
            if (isSelected) {
                selectionTracker.select((long) position);
            } else {
                selectionTracker.deselect((long) position);
            }
        });
        // getItem can return null for a placeholder, in which case isSelected is false.
        collectionHolder.bind(getItem(position), isSelected, sizeCalculator.getImageSize());
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the holder's pending thumbnail load when its row is recycled.
        if (holder instanceof DpsCollectionPickerViewHolder) {
            ((DpsCollectionPickerViewHolder) holder).cancelThumbnailLoad();
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as stable id and selection key, so an id follows its slot, not its
        // collection.
        return position;
    }

    public final SelectionTracker<Long> getSelectionTracker(RecyclerView recyclerView) {
        // Keys are stored as Longs so the selection can be saved to and restored from a bundle.
        SelectionTracker.Builder<Long> builder = new SelectionTracker.Builder<>(
                TAG,
                recyclerView,
                new SelectionKeyProvider(recyclerView),
                new DpsCollectionDeviceDetailsLookup(recyclerView),
                StorageStrategy.createLongStorage());

        builder.withSelectionPredicate(new SelectionTracker.SelectionPredicate<Long>() {
            @Override
            public boolean canSetStateForKey(@NonNull Long key, boolean nextState) {
                // we do not allow disabled item (placeholder) to select
                return DpsCollectionDeviceDetailsLookup.isSelectionKeySelectable(key);
            }

            // Rejects positions outside the current item count, including the -1 sentinel.
            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return isValidPosition(position);
            }

            // Multi-select is always allowed; any cap comes from SelectionLimitHandler in the
            // observer.
            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        });

        return builder.build();
    }

    public final boolean isValidPosition(int position) {
        // super.getItemCount is the size of the current paged list, placeholders included; with no
        // list submitted it is 0, so every position is rejected.
        return position >= 0 && position < super.getItemCount();
    }

    /**
     * Row layout inflated for every item; it is not final, so a subclass can supply another.
     */
    public int getCollectionLayoutRes() {
        return R.layout.personalized_collection_item;
    }
}
