/*
 * Keeps two LiveData channels for collection updates. One carries a data-free
 * Notification.INSTANCE signal that asks observers to refresh collections. The other carries a
 * boolean flag. Both are created in the constructor and written with postValue, so publishers may
 * call from any thread and observers get the latest value on the main thread.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.amazon.gallery.thor.app.groups.model.Notification;

/**
 * A view-model to publish/listen update events of collection data.
 */
public class CollectionsUpdateViewModel extends AndroidViewModel {
    public MutableLiveData<Notification> collectionsUpdatedLiveData;

    public MutableLiveData<Boolean> collectionsEmptyLiveData;

    public MutableLiveData<Notification> getCollectionsUpdatedLiveData() {
        return collectionsUpdatedLiveData;
    }

    public MutableLiveData<Boolean> getCollectionsEmptyLiveData() {
        return collectionsEmptyLiveData;
    }

    public CollectionsUpdateViewModel(Application application) {
        super(application);
        collectionsUpdatedLiveData = new MutableLiveData<>();
        collectionsEmptyLiveData = new MutableLiveData<>();
    }

    /**
     * The posted value carries no data; observers react to the emission itself, and quick repeated
     * posts may reach them only once.
     */
    public void refreshCollections() {
        collectionsUpdatedLiveData.postValue(Notification.INSTANCE);
    }

    public void notifyHasCollections(boolean hasCollections) {
        collectionsEmptyLiveData.postValue(hasCollections);
    }
}
