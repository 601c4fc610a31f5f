/*
 * RecyclerView adapter that shows one row per Device, with an icon, a name and a subtitle for the
 * collection the device is showing. A tap sends the selected collection to that device. If the
 * device already has collections from DeviceUtility.getAmazonCollections, a confirmation dialog is
 * opened to choose between replacing and adding. If it has none, the settings are updated at once
 * without override. Either way the registered listener is told afterwards. The selected collection
 * id and the listener are set from outside before rows are tapped.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewListAdapter;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceUtility;
import com.amazon.gallery.thor.app.fragment.personalization.devices.UpdateSettingsConfig;
import com.amazon.gallery.thor.app.model.DeviceType;
import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Adapter for Gallery Personalized Device bottom sheet.
 */
public class PersonalizedDeviceBottomSheetAdapter extends RecyclerViewListAdapter<Device> {
    public static final String TAG = "PersonalizedDeviceBottomSheetAdapter";
    public final AppCompatActivity activity;
    public final Logger logger;
    public final NetworkConnectivity networkConnectivity;

    /**
     * Optional; when it is null, a tap still updates the device but nobody is told.
     */
    public OnUpdateDeviceListener listener;
    /**
     * Must be set before a device that has collections is tapped, because the click handler checks
     * it with checkNotNull.
     */
    public String selectedCollectionId;

    public interface OnUpdateDeviceListener {
        void onUpdate();
    }

    public void setListener(OnUpdateDeviceListener listener) {
        this.listener = listener;
    }

    public void setSelectedCollectionId(String selectedCollectionId) {
        this.selectedCollectionId = selectedCollectionId;
    }

    public PersonalizedDeviceBottomSheetAdapter(@NonNull AppCompatActivity activity,
                                                @NonNull Logger logger,
                                                @NonNull NetworkConnectivity networkConnectivity) {
        super();
        this.activity = activity;
        this.logger = logger;
        this.networkConnectivity = networkConnectivity;
        // Stable ids here are the positions, as returned by getItemId below.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bottom_sheet_device_item, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Device item = getItem(position);

        // A missing item is logged and the row is left as it was last bound.
        if (item == null) {
            logger.wtf(TAG, String.format(Locale.US, "Item not found for position %d.", position));
            return;
        }

        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
        deviceViewHolder.bind(item);
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so an id names a slot in the list and not a particular
        // device.
        return position;
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public ImageView deviceIcon;
        public TextView deviceTitle;
        public TextView deviceSubtitle;
        public Context context;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            deviceIcon = itemView.findViewById(R.id.icon);
            deviceTitle = itemView.findViewById(R.id.deviceTitle);
            deviceSubtitle = itemView.findViewById(R.id.deviceSubtitle);
            context = itemView.getContext();
        }

        public void bind(@NonNull Device device) {
            // The device type is resolved with DeviceType.valueOfOrDefault, with FIRE_TV as the
            // default, and its smallIconResId gives the drawable.
            deviceIcon.setImageDrawable(context.getResources().getDrawable(DeviceType.valueOfOrDefault(device.getType(), DeviceType.FIRE_TV).smallIconResId, null));
            deviceTitle.setText(device.getName());
            List<Collection> amazonCollections = DeviceUtility.getAmazonCollections(device);
            String displayingCollection = DeviceUtility.getDisplayingCollection(context, device, amazonCollections);
            // With no displaying collection the subtitle is set to empty text, which clears any
            // text left over from a recycled row.
            deviceSubtitle.setText(displayingCollection != null ? context.getString(R.string.adrive_gallery_personalization_device_display_message, displayingCollection) : "");
            itemView.setOnClickListener(view -> {
                // A device that already has collections goes to the dialog, where the user picks
                // replace or add. Otherwise the single selected collection is applied directly
                // with override false.
                if (CollectionUtils.isNotEmpty(amazonCollections)) {
                    UpdateDeviceCollectionConfirmationDialog.newInstance(device, Preconditions.checkNotNull(selectedCollectionId)).show(activity.getSupportFragmentManager(), TAG);
                } else {
                    DeviceUtility.updateSettingsWithSelectedCollections(activity, networkConnectivity, UpdateSettingsConfig.builder()
                            .updateType(UpdateSettingsConfig.UpdateType.COLLECTION_IDS)
                            .device(device)
                            .enableDailyMemories(false)
                            .collectionIds(Collections.singletonList(selectedCollectionId))
                            .override(false)
                            .shouldRequestSettings(true)
                            .build());
                }
                // Runs in both branches, right after the dialog is shown or the update is started.
                if (listener != null) {
                    listener.onUpdate();
                }
            });
            // Clears any long-click handler the recycled view may still have.
            itemView.setOnLongClickListener(null);
        }
    }
}
