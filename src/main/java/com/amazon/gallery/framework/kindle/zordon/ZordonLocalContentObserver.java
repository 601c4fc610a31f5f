package com.amazon.gallery.framework.kindle.zordon;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Recomputes whether the device has local media after each media-store sync and publishes the
 * result to GalleryDeviceContextManager.
 */
public class ZordonLocalContentObserver implements MediaStoreSyncProvider.SyncCompletedListener {
    public MediaItemDao mediaItemDao;

    public GalleryDeviceContextManager galleryDeviceContextManager;

    public ZordonLocalContentObserver(){
        // Fields are filled by the app component. They must be set before onSyncCompleted runs.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public void onSyncCompleted() {
        Observable<Integer> localCountObservable =
                Observable.fromCallable(() -> mediaItemDao.getItemsOnDeviceCount());

          // The count query runs on the IO scheduler so the database is not read on the main
          // thread. The manager update is then delivered on the main thread. A failed query is
          // logged and the flag is left as it was.
          localCountObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    boolean deviceHasLocalItems = count > 0;
                    galleryDeviceContextManager.updateDeviceHasLocalItems(deviceHasLocalItems);
                }, error -> Log.e("ZordonLocalContentObserver", "Failed to count local items", error));
    }

}
