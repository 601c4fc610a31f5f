/*
 * Shows a fixed three-row list for personalizing one device: a daily memories switch, an embedded
 * collections list, and a row for selecting more collections. Each row's position equals its
 * ViewHolderType ordinal, and that ordinal is also its view type. Callers push state through
 * setDailyMemories and setActiveProvider, which store a flag and rebind every row. The collections
 * row attaches the shared DpsCollectionSettingView to its inner RecyclerView only for the Amazon
 * provider and detaches it when recycled. The adapter listens to that view's state so the
 * select-more row can rebind once collections have loaded, and user actions go out through
 * PersonalizeDeviceListener after an offline check.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewState;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.model.DeviceType;
import com.amazon.gallery.thor.onboarding.DailyMemoriesBottomSheetFragment;

/**
 * PersonalizeDeviceAdapter for the Personalization fragment.
 * Contains logic for displaying multiple options that the user can interact with
 * via view holders.
 */
public class PersonalizeDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CollectionsViewStateListener {

    /**
     * Callbacks raised by row clicks: onDailyMemoriesToggled only after the offline,
     * selection-limit and auto-save checks all pass, and onSelectMoreCollections only when online.
     */
    public interface PersonalizeDeviceListener {
        void onDailyMemoriesToggled(boolean isChecked);
        void onSelectMoreCollections();
    }

    /**
     * Ordinals serve as both row positions and view types, and getItemCount returns
     * values().length, so reordering constants reorders the rows and adding one adds a row.
     */
    public enum ViewHolderType {
        DAILY_MEMORIES,
        COLLECTIONS_LIST,
        SELECT_MORE_COLLECTIONS,
    }

    public final FragmentActivity activity;
    public final DpsCollectionSettingView collectionsView;
    public final NetworkConnectivity networkConnectivity;
    public final PersonalizeDeviceListener personalizeDeviceListener;
    public final AutoSaveManager autoSaveManager;
    public final DevicePersonalizationMetricsHelper metricsHelper;
    public final DpsCollectionViewState selectionState;
    public final Device device;
    public final SelectionLimitHandler selectionLimitHandler;

    /**
     * Written both by setDailyMemories and by the switch handler when a change is accepted;
     * DailyMemoriesViewHolder.bind reads it to set the switch.
     */
    public boolean isDailyMemoriesOn;
    /**
     * Controls whether the collections row is visible and whether the select-more row may use
     * small padding.
     */
    public boolean isAmazonProvider;

    public PersonalizeDeviceAdapter(final FragmentActivity activity,
                                    final PersonalizeDeviceListener personalizeDeviceListener,
                                    final DpsCollectionSettingView collectionsView,
                                    final NetworkConnectivity networkConnectivity,
                                    final AutoSaveManager autoSaveManager,
                                    final DevicePersonalizationMetricsHelper metricsHelper,
                                    final DpsCollectionViewState collectionViewState,
                                    final Device device,
                                    final SelectionLimitHandler selectionLimitHandler) {
        this.activity = activity;
        this.personalizeDeviceListener = personalizeDeviceListener;
        this.collectionsView = collectionsView;
        this.networkConnectivity = networkConnectivity;
        this.autoSaveManager = autoSaveManager;
        this.metricsHelper = metricsHelper;
        this.selectionState = collectionViewState;
        this.device = device;
        this.selectionLimitHandler = selectionLimitHandler;

        // Registered in the constructor so onViewState receives state changes from the collections
        // view, including those from the first load.
        this.collectionsView.setViewStateListener(this);
    }

    public void setDailyMemories(boolean isDailyMemoriesOn) {
        this.isDailyMemoriesOn = isDailyMemoriesOn;
        // A full rebind also re-runs CollectionListViewHolder.bind, which reattaches and reloads
        // collections when the Amazon provider is active.
        notifyDataSetChanged();
    }

    public void refreshCollections() {
        // The adapter learns the outcome through onViewState, not from this call.
        collectionsView.refresh();
    }

    public void setActiveProvider(boolean isAmazonProvider) {
        this.isAmazonProvider = isAmazonProvider;
        // The provider flag affects both the collections row's visibility and the select-more
        // padding, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With three items, every valid position maps to itself, for example 2 % 3 = 2, which is
        // SELECT_MORE_COLLECTIONS.
        return position % getItemCount();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than DAILY_MEMORIES and SELECT_MORE_COLLECTIONS falls to the else
        // branch and gets a collections list holder.
        if (viewType == ViewHolderType.DAILY_MEMORIES.ordinal()) {
            return new DailyMemoriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_memories_view, parent, false));
        } else if (viewType == ViewHolderType.SELECT_MORE_COLLECTIONS.ordinal()) {
            return new SelectCollectionsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_collections_view, parent, false));
        } else {
            return new CollectionListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.collections_list_view, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is derived from the position rather than read from the holder; the result is
        // the same because the mapping is the identity.
        final int type = getItemViewType(position);
        if (type == ViewHolderType.DAILY_MEMORIES.ordinal()) {
            DailyMemoriesViewHolder vh = (DailyMemoriesViewHolder) holder;
            vh.bind(isDailyMemoriesOn, device);
        } else if (type == ViewHolderType.SELECT_MORE_COLLECTIONS.ordinal()) {
            SelectCollectionsViewHolder vh = (SelectCollectionsViewHolder) holder;
            // The count is read at bind time and may still be 0 before collections load, which is
            // why onViewState rebinds this row after LOADED or EMPTY.
            boolean hasCollections = collectionsView.getCollectionsCount() > 0;
            vh.bind(device, hasCollections);
        } else if (type == ViewHolderType.COLLECTIONS_LIST.ordinal()) {
            CollectionListViewHolder vh = (CollectionListViewHolder) holder;
            vh.bind();
        }
    }

    @Override
    public int getItemCount() {
        return ViewHolderType.values().length;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Detaching releases the shared collections view from a recycled holder; the next bind of
        // a collections row attaches it again.
        super.onViewRecycled(holder);
        if (holder instanceof CollectionListViewHolder) {
            CollectionListViewHolder vh = (CollectionListViewHolder) holder;
            vh.unbind();
        }
    }

    public class DailyMemoriesViewHolder extends RecyclerView.ViewHolder {
        public Switch dailyMemoriesToggle;
        public TextView title;
        public TextView dailyMemoriesSubtitle;

        public DailyMemoriesViewHolder(@NonNull View itemView) {
            super(itemView);
            this.dailyMemoriesToggle = itemView.findViewById(R.id.daily_memories_toggle);
            // The switch has already flipped when this listener runs, so isChecked is the
            // requested state, and each rejection calls toggle() to restore the previous state.
            this.dailyMemoriesToggle.setOnClickListener(v -> {
                // A true result from promptIfOffline means the device is offline and the click is
                // undone.
                if (networkConnectivity.promptIfOffline(activity)) {
                    dailyMemoriesToggle.toggle();
                    return;
                }

                if (dailyMemoriesToggle.isChecked()) {
                    metricsHelper.trackAttemptEnableDailyMemories(device.getType());
                    // Only enabling is checked against the selection limit; turning the switch off
                    // skips this check.
                    if (selectionLimitHandler.showWarningIfExceedSelectionLimit()) {
                        dailyMemoriesToggle.toggle();
                        return;
                    }
                }

                // Enabling while photo auto-save is off is refused. For example, isChecked true
                // with auto-save false reverts the switch, tracks the prompt metric and shows the
                // bottom sheet for the device type, and the listener is not called.
                if (dailyMemoriesToggle.isChecked() && !autoSaveManager.isAutoSaveEnabled(MediaType.PHOTO)) {
                    dailyMemoriesToggle.toggle();
                    metricsHelper.trackDailyMemoriesAutoSavePrompt(device.getType());
                    DailyMemoriesBottomSheetFragment.newInstance(device.getType()).show(activity.getSupportFragmentManager(), null);
                } else {
                    // Only this branch updates the stored flag and notifies the listener, so any
                    // rejected click leaves isDailyMemoriesOn unchanged.
                    isDailyMemoriesOn = dailyMemoriesToggle.isChecked();
                    personalizeDeviceListener.onDailyMemoriesToggled(isDailyMemoriesOn);
                }
            });

            this.title = itemView.findViewById(R.id.select_screensaver_title);
            this.dailyMemoriesSubtitle = itemView.findViewById(R.id.dailyMemoriesSubtitle);
        }

        public void bind(boolean isDailyMemoriesOn, Device device) {
            dailyMemoriesToggle.setChecked(isDailyMemoriesOn);
            // Fire TV gets the screensaver title; any other type string, including one that
            // matches no DeviceType, gets the background title.
            int titleResId = DeviceType.FIRE_TV.name().equals(device.getType()) ?
                    R.string.adrive_personalization_screensaver_selection_title :
                    R.string.adrive_personalization_background_selection_title;
            title.setText(titleResId);
            dailyMemoriesSubtitle.setText(getDailyMemoriesSubtitleResId(device.getType()));
        }

        @StringRes
        public final int getDailyMemoriesSubtitleResId(String deviceType) {
            // FIRE_TV is passed as the fallback, and the switch default also returns the Fire TV
            // message, so unrecognised types show that text.
            final DeviceType device = DeviceType.valueOfOrDefault(deviceType, DeviceType.FIRE_TV);
            switch (device) {
                case ECHO_SHOW:
                    return R.string.adrive_gallery_personalization_ftue_daily_memo_message_echo_show;
                case ECHO_SPOT:
                    return R.string.adrive_gallery_personalization_ftue_daily_memo_message_echo_spot;
                case FIRE_TV:
                default:
                    return R.string.adrive_gallery_personalization_ftue_daily_memo_message_firetv;
            }
        }
    }

    public class CollectionListViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView collectionsRecyclerView;

        public CollectionListViewHolder(@NonNull View itemView) {
            super(itemView);
            this.collectionsRecyclerView = itemView.findViewById(R.id.collections_view);
        }

        public void bind() {
            // For other providers the list is set to GONE, and the shared view is neither attached
            // nor loaded.
            collectionsRecyclerView.setVisibility(isAmazonProvider ? View.VISIBLE : View.GONE);
            if (isAmazonProvider) {
                // Attaching first ties the shared collections view to this row's RecyclerView and
                // the current selection state before any data is requested.
                collectionsView.attach(collectionsRecyclerView, selectionState);
                collectionsView.loadData();
            }
        }

        public void unbind() {
            // Called on every recycle of this holder type, including when bind skipped attaching
            // because the provider was not Amazon.
            collectionsView.detach();
        }
    }

    public class SelectCollectionsViewHolder extends RecyclerView.ViewHolder {
        public View selectCollectionsContainer;

        public SelectCollectionsViewHolder(@NonNull View itemView) {
            super(itemView);
            this.selectCollectionsContainer = itemView.findViewById(R.id.select_collections_container);

            View selectAddMoreCollections = itemView.findViewById(R.id.add_more_collections);
            // Only the offline check applies here; nothing needs reverting because this is a plain
            // click, not a switch.
            selectAddMoreCollections.setOnClickListener(l -> {
                if (networkConnectivity.promptIfOffline(activity)) {
                    return;
                }
                personalizeDeviceListener.onSelectMoreCollections();
            });
        }

        public void bind(Device device, boolean hasCollections) {
            // When using the Amazon provider with existing collections, use small padding.
            boolean hideSelectMore = isAmazonProvider && hasCollections;
            // Example: Amazon provider with three collections gives small padding, while Amazon
            // with zero collections or any other provider gives large padding.
            @DimenRes int paddingDimenResId = hideSelectMore ?
                    R.dimen.personalization_view_select_more_padding_small :
                    R.dimen.personalization_view_select_more_padding_large;
            int paddingSize = activity.getResources().getDimensionPixelSize(paddingDimenResId);
            // Only top and bottom padding are set; left and right are forced to 0.
            selectCollectionsContainer.setPadding(0, paddingSize, 0, paddingSize);

            TextView selectMoreCollectionsSubtitle = selectCollectionsContainer.findViewById(R.id.add_more_collections_subtitle);
            // Fire TV gets one subtitle and every other device type gets the multimodal subtitle.
            @StringRes int resId = DeviceType.FIRE_TV.name().equals(device.getType()) ?
                    R.string.personalization_view_select_more_subtitle :
                    R.string.personalization_view_select_more_subtitle_multimodal;
            selectMoreCollectionsSubtitle.setText(resId);
        }
    }

    @Override
    public void onViewState(ViewState viewState, DpsCollectionViewState selectionState) {
        // Other states are ignored. After LOADED or EMPTY, the select-more row is rebound so it
        // rereads getCollectionsCount, and the enum ordinal is passed because it equals that row's
        // position.
        if (viewState == ViewState.LOADED || viewState == ViewState.EMPTY) {
            notifyItemChanged(ViewHolderType.SELECT_MORE_COLLECTIONS.ordinal());
        }
    }
}
