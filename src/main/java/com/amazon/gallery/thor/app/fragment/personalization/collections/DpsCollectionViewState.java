/*
 * Per-collection-type selection state: the selected numeric ids, the selected collection id
 * strings, and whether that type's list is fully loaded. The numeric ids and the loaded flag are
 * saved to a Bundle under keys suffixed with the enum name, for example "collection_id_ALBUMS" and
 * "is_fully_loaded_ALBUMS". This suffix keeps several types' state apart in one bundle. The string
 * ids are not saved; they are always taken from the constructor.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.DevicePersonalizationModelHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the selection state of collections of one type.
 */
public class DpsCollectionViewState {

    /**
     * Granular mapping type whether is for album/group/person/place.
     */
    public enum DpsCollectionViewType {
        /**
         * Each constant pairs a title string with a backend collection type and an account
         * feature; ALBUMS carries null, so any reader of accountFeatures must handle null.
         */
        ALBUMS(R.string.adrive_gallery_personalization_collections_title_albums, Collection.CollectionType.ALBUM, null),
        GROUPS(R.string.adrive_gallery_personalization_collections_title_groups, Collection.CollectionType.GROUP,
                AccountFeatures.GROUPS),
        PEOPLE(R.string.adrive_gallery_personalization_collections_title_people, Collection.CollectionType.PERSON,
                AccountFeatures.ENHANCED_SEARCH),
        PLACE(R.string.adrive_gallery_personalization_collections_title_places, Collection.CollectionType.LOCATION,
                AccountFeatures.ENHANCED_SEARCH);

        public final int collectionTitleId;
        public final Collection.CollectionType collectionType;
        public final AccountFeatures accountFeatures;

        DpsCollectionViewType(final int collectionTitleId,
                final Collection.CollectionType collectionType,
                final AccountFeatures accountFeatures) {
            this.collectionTitleId = collectionTitleId;
            this.collectionType = collectionType;
            this.accountFeatures = accountFeatures;
        }
    }

    public final DpsCollectionViewType collectionType;

    /**
     * Starts as an empty list and is replaced wholesale by the restored list or by setSelectedIds.
     */
    public List<Long> selectedIds;

    public List<String> selectedCollectionIds;

    public DpsCollectionViewType getCollectionType() {
        return collectionType;
    }

    public List<String> getSelectedCollectionIds() {
        return selectedCollectionIds;
    }

    public void setSelectedCollectionIds(List<String> selectedCollectionIds) {
        this.selectedCollectionIds = selectedCollectionIds;
    }

    public void setSelectedIds(List<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public boolean isFullyLoaded() {
        return isFullyLoaded;
    }

    public void setFullyLoaded(boolean fullyLoaded) {
        isFullyLoaded = fullyLoaded;
    }

    /**
     * False unless a saved bundle carried true for this type.
     */
    public boolean isFullyLoaded;

    public DpsCollectionViewState(@NonNull final DpsCollectionViewType collectionType, @Nullable final Bundle savedInstanceState,
                           @NonNull final List<String> selectedCollectionIds) {
        this.collectionType = collectionType;
        // The empty list is set first so selectedIds is non-null when there is no saved state;
        // populateSelection then replaces it with whatever getLongListFromExtra returns.
        selectedIds = new ArrayList<>();
        if (savedInstanceState != null) {
            populateSelection(savedInstanceState);
        }

        // Set after any restore and regardless of saved state, so the caller's list always wins
        // for the string ids.
        setSelectedCollectionIds(selectedCollectionIds);
    }

    public final void populateSelection(Bundle savedInstanceState)  {
        selectedIds = DevicePersonalizationModelHelper.getLongListFromExtra(savedInstanceState,
                "collection_id_" + collectionType.name());
        // Bundle.getBoolean yields false when the key is missing.
        isFullyLoaded = savedInstanceState.getBoolean("is_fully_loaded_" +
                collectionType.name());
    }

    public void saveSelection(Bundle outState) {
        // These keys must match populateSelection exactly, or a restore finds nothing and falls
        // back to false for the loaded flag.
        DevicePersonalizationModelHelper.populateBundleWithSerializedList(outState,
                selectedIds, "collection_id_" + collectionType.name());
        outState.putBoolean("is_fully_loaded_" +
                collectionType.name(), isFullyLoaded);
    }
}
