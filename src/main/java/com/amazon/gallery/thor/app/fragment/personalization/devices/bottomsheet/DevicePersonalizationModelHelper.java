/*
 * Moves personalization models between Activities and Fragments by storing each one as a String in
 * a Bundle. Each model type has its own static ModelStringConverter that turns it into a string
 * and back, and every converter shares one logger. Each populate method writes under a fixed key,
 * or under a key the caller passes, and the matching get method reads the string back from that
 * key and parses it. A null model is skipped, so the Bundle is left as it was.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.clouddrive.extended.model.ProviderCollectionId;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.model.ModelStringConverter;
import com.amazon.gallery.thor.app.fragment.personalization.devices.UpdateSettingsConfig;

import java.util.List;

/**
 * Defines model helper for passing models to Activity/Fragments using Bundle.
 */
public class DevicePersonalizationModelHelper {
    /**
     * Fetched from the application component when the class is loaded, so the app component has to
     * be ready before any member of this class is first used.
     */
    public static final Logger logger = PhotosApplication.getAppComponent().getLogger();
    private static final String KEY_DEVICE = "key_device";
    public static ModelStringConverter<Device> deviceConverter = new ModelStringConverter<>(Device.class, logger);

    /**
     * Serializes lists of any element type; reading a list back uses the element converter's
     * parseList instead, such as providerCollectionIdConverter or longConverter.
     */
    public static ModelStringConverter<List> listConverter =
            new ModelStringConverter<>(List.class, logger);

    public static ModelStringConverter<Long> longConverter = new ModelStringConverter<>(Long.class, logger);
    private static final String KEY_PROVIDER_COLLECTIONS = "key_provider_collections";

    public static ModelStringConverter<ProviderCollectionId> providerCollectionIdConverter =
            new ModelStringConverter<>(ProviderCollectionId.class, logger);

    private static final String KEY_UPDATE_SETTING_CONFIG = "key_update_settings_config";
    public static ModelStringConverter<UpdateSettingsConfig> updateSettingsConfigConverter =
            new ModelStringConverter<>(UpdateSettingsConfig.class, logger);


    /**
     * Bundle.getString returns null when the key is absent, and that null is handed on to the
     * converter's parse.
     */
    public static Device getDeviceFromExtras(@NonNull Bundle extras) {
        return deviceConverter.parse(extras.getString(KEY_DEVICE));
    }

    /**
     * A null device leaves the Bundle untouched, so any device already stored under the key stays
     * there.
     */
    public static void populateBundleWithDevice(@NonNull Bundle extras, @Nullable Device device) {
        if (device != null) {
            extras.putString(KEY_DEVICE, deviceConverter.serialize(device));
        }
    }

    /**
     * Reads what populateBundleWithProviderCollectionIds wrote: listConverter wrote it, and the
     * element-typed converter parses it back.
     */
    public static List<ProviderCollectionId> getProviderCollectionIdsFromExtras(@NonNull Bundle extras) {
        return providerCollectionIdConverter.parseList(extras.getString(KEY_PROVIDER_COLLECTIONS));
    }

    public static void populateBundleWithProviderCollectionIds(@NonNull Bundle extras,
            @Nullable List<ProviderCollectionId> providerCollectionIds) {
        populateBundleWithSerializedList(extras, providerCollectionIds, KEY_PROVIDER_COLLECTIONS);
    }

    /**
     * Shared list writer: the key is chosen by the caller, and a null list writes nothing.
     */
    public static void populateBundleWithSerializedList(@NonNull Bundle extras,
                                           @Nullable List<?> list,
                                           @NonNull String key) {
        if (list != null) {
            extras.putString(key, listConverter.serialize(list));
        }
    }

    /**
     * Pairs with populateBundleWithSerializedList under the same key, for lists of Long values.
     */
    public static List<Long> getLongListFromExtra(@NonNull Bundle extras, @NonNull String key) {
        return longConverter.parseList(extras.getString(key));
    }

    public static UpdateSettingsConfig getUpdateSettingsConfigFromExtras(@NonNull Bundle extras) {
        return updateSettingsConfigConverter.parse(extras.getString(KEY_UPDATE_SETTING_CONFIG));
    }

    /**
     * As with the device, a null config adds nothing to the Bundle.
     */
    public static void populateBundleWithUpdateSettingsConfig(@NonNull Bundle extras, @Nullable UpdateSettingsConfig config) {
        if (config != null) {
            extras.putString(KEY_UPDATE_SETTING_CONFIG, updateSettingsConfigConverter.serialize(config));
        }
    }
}
