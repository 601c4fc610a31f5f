/*
 * Parameter object for one device settings update; Lombok generates its getters, equality,
 * toString, constructors and builder. updateType says which change is meant. The two methods
 * derive from the fields the success message to show and the full list of selected ids, with the
 * daily-memory id placed first.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.clouddrive.extended.model.ProviderCollectionId;
import com.amazon.gallery.thor.app.model.DeviceType;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.ToString;

import org.apache.commons.collections4.CollectionUtils;

/**
 * {@link UpdateSettingsConfig} is a parameter object which contains all the data relating to different device setting updates
 * */
@Getter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class UpdateSettingsConfig {
    public enum UpdateType {
        DAILY_MEMORIES,
        COLLECTION_IDS
    }

    /**
     * Lombok makes the all-args constructor and the builder throw NullPointerException for a null
     * updateType or device; the no-args constructor leaves both fields null.
     */
    @NonNull
    public UpdateType updateType;
    @NonNull
    public Device device;
    public boolean enableDailyMemories;
    public List<String> collectionIds;
    public List<ProviderCollectionId> providerCollectionIds;
    public boolean shouldRequestSettings;
    public boolean override;

    /**
     * For DAILY_MEMORIES this picks the on or off wording. For COLLECTION_IDS it picks the
     * screensaver wording for FIRE_TV and the background wording otherwise. -1 is returned only
     * through the default branch.
     */
    public int resolveUpdateSettingsSuccessMessageId() {
        switch (updateType) {
            case DAILY_MEMORIES:
                return enableDailyMemories ? R.string.adrive_gallery_personalization_daily_memories_is_turned_on
                        : R.string.adrive_gallery_personalization_daily_memories_is_turned_off;
            case COLLECTION_IDS:
                return DeviceType.FIRE_TV.name().equals(device.getType())
                        ? R.string.adrive_gallery_update_device_collection_screensaver_success
                        : R.string.adrive_gallery_update_device_collection_background_success;
            default:
                break;
        }
        // invalid resource id
        return -1;
    }

    /**
     * Example: with the flag on and collectionIds ["c1"] this gives ["dailyMemory-default", "c1"];
     * a null collectionIds adds nothing.
     */
    public List<String> resolveSelectedCollections() {
        List<String> selectedCollectionIds = new ArrayList<>();
        // add the daily memories
        if (enableDailyMemories) {
            selectedCollectionIds.add("dailyMemory-default");
        }
        // add other collection ids
        selectedCollectionIds.addAll(CollectionUtils.emptyIfNull(getCollectionIds()));
        return selectedCollectionIds;
    }
}
