/*
 * Dialog that asks whether a collection should replace a device's current collections or be added
 * to them. newInstance stores the device and collection id in the arguments; initDialog reads them
 * back, fills in the title and the message, and wires the two buttons. Both buttons call
 * updateDeviceCollection, one with override true and one with false, and then dismiss.
 * networkConnectivity is injected in onActivityCreated, so a button has to be tapped after that
 * point.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.gallery.actions.AbstractCustomViewDialogFragment;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceUtility;
import com.amazon.gallery.thor.app.fragment.personalization.devices.UpdateSettingsConfig;
import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

/**
 *  Confirmation Dialog for Gallery Personalized Device collection update.
 */
public class UpdateDeviceCollectionConfirmationDialog extends AbstractCustomViewDialogFragment {

    @Inject
    public NetworkConnectivity networkConnectivity;

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.message)
    public TextView message;

    @BindView(R.id.replace_button)
    public View replaceButton;
    @BindView(R.id.add_button)
    public View addButton;

    /**
     * The device is serialized into the arguments by the model helper, and the id goes under the
     * same key the picker fragment uses.
     */
    public static UpdateDeviceCollectionConfirmationDialog newInstance(@NonNull Device device, @NonNull String collectionId) {
        UpdateDeviceCollectionConfirmationDialog fragment = new UpdateDeviceCollectionConfirmationDialog();
        Bundle args = new Bundle();
        DevicePersonalizationModelHelper.populateBundleWithDevice(args, device);
        args.putString("extra_collection_id", collectionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BeanAwareActivity activity = (BeanAwareActivity) requireActivity();
        // This is the only place networkConnectivity is set; updateDeviceCollection passes it on
        // to DeviceUtility.
        activity.getActivityComponent().inject(this);
    }

    @Override
    public void initDialog(View contentView) {
        ButterKnife.bind(this, contentView);
        final Context context = contentView.getContext();
        // Both the arguments and the parsed device are checked with checkNotNull, so a dialog
        // built without newInstance throws here.
        Device device = DevicePersonalizationModelHelper.getDeviceFromExtras(Preconditions.checkNotNull(getArguments()));
        List<Collection> amazonCollections = DeviceUtility.getAmazonCollections(Preconditions.checkNotNull(device));
        title.setText(context.getString(R.string.adrive_gallery_update_device_collection_title, device.getName()));
        // The message is empty when the device has no collections. With exactly one collection its
        // name is shown in quotes, for example "Vacation". With two or more, the lower-cased
        // multiple-collections string is shown.
        message.setText(CollectionUtils.isEmpty(amazonCollections) ? ""
                : context.getString(R.string.adrive_gallery_update_device_collection_body, device.getName(),
                amazonCollections.size() == 1 ? String.format("\"%s\"", amazonCollections.get(0).getCollectionName())
                        : context.getString(R.string.adrive_gallery_personalization_multiple_collections).toLowerCase()));
        // Replace means override true: the selected collection is meant to take the place of the
        // device's current ones.
        replaceButton.setOnClickListener(replaceButtonView -> {
            updateDeviceCollection(device, true);
            dismiss();
        });
        // Add means override false, so the device's existing collections are kept alongside the
        // new one.
        addButton.setOnClickListener(addButtonView -> {
            updateDeviceCollection(device, false);
            dismiss();
        });
    }

    /**
     * The collection id is read again from the arguments on every call, and checkNotNull throws if
     * it is missing. It is sent as a one-element list, with daily memories off and a settings
     * request afterwards.
     */
    public final void updateDeviceCollection(Device device, boolean override) {
        DeviceUtility.updateSettingsWithSelectedCollections(requireActivity(), networkConnectivity, UpdateSettingsConfig.builder()
                .updateType(UpdateSettingsConfig.UpdateType.COLLECTION_IDS)
                .device(device)
                .enableDailyMemories(false)
                .collectionIds(Collections.singletonList(Preconditions.checkNotNull(
                        Preconditions.checkNotNull(getArguments()).getString("extra_collection_id"))))
                .override(override)
                .shouldRequestSettings(true)
                .build());
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.update_device_collection_confirmation_dialog;
    }
}
