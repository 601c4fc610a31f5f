/*
 * Holds one device row's icon, title and subtitle views, which ButterKnife fills in from the
 * constructor. bind shows the device's type icon, its name and a subtitle naming the collection or
 * provider the device displays, as worked out by DeviceUtility.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.gallery.thor.app.model.DeviceType;

import java.util.List;

public class PersonalizedDeviceViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.icon)
    public ImageView icon;

    @BindView(R.id.deviceTitle)
    public TextView titleTextView;

    @BindView(R.id.deviceSubtitle)
    public TextView subtitleTextView;

    public final View rootView;

    public View getRootView() {
        return rootView;
    }

    public PersonalizedDeviceViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        ButterKnife.bind(this, rootView);
    }

    public void bind(Device device) {
        Resources resources = rootView.getContext().getResources();
        // FIRE_TV is passed as the fallback type when choosing the icon.
        icon.setImageDrawable(resources.getDrawable(DeviceType.valueOfOrDefault(
                device.getType(), DeviceType.FIRE_TV).largeIconResId));
        titleTextView.setText(device.getName());
        // The AMAZON_PHOTOS collections are fetched first because getDisplayingCollection needs
        // them to count the selections.
        final List<Collection> amazonCollections = DeviceUtility.getAmazonCollections(device);
        final String displayingCollection = DeviceUtility.getDisplayingCollection(
                rootView.getContext(), device, amazonCollections
        );
        // A null text sets an empty subtitle, which clears any text left from a device this holder
        // showed before.
        subtitleTextView.setText(displayingCollection != null ? rootView.getContext()
                .getString(R.string.adrive_gallery_personalization_device_display_message, displayingCollection) : "");
    }
}
