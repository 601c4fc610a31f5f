/*
 * Builds a DpsCollectionsViewModel from the application, dao and collection config captured at
 * construction, whatever model class is requested.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.amazon.gallery.thor.app.model.CollectionConfig;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;

import java.util.Objects;

public class DpsCollectionViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final DevicePersonalizationDao dpsDao;
    public final CollectionConfig collectionConfig;

    /**
     *
     * @param fragment the fragment whose activity provides the application.
     * @param dpsDao the dao used to load the collections.
     * @param collectionConfig config of the collections to load.
     */
    public DpsCollectionViewModelFactory(@NonNull Fragment fragment, @NonNull DevicePersonalizationDao dpsDao,
                                          @NonNull CollectionConfig collectionConfig) {
        // requireActivity throws if the fragment is not attached, so the factory can only be built
        // after attachment.
        this.application = fragment.requireActivity().getApplication();
        this.dpsDao = dpsDao;
        this.collectionConfig = collectionConfig;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // A fresh model is made on each call; Class.cast throws ClassCastException if modelClass
        // cannot hold a DpsCollectionsViewModel.
        return Objects.requireNonNull(modelClass.cast(new DpsCollectionsViewModel(application, dpsDao,
                collectionConfig)));
    }
}
