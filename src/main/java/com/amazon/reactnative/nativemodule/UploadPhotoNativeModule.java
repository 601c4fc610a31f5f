/*
 * Lets JavaScript pick a photo and get back the node id of the uploaded file through a promise.
 * selectAndUploadPhoto stores the promise and opens the picker activity. Two handlers then share
 * the promise and pathBeingUploaded fields to settle the request. A media item change with a
 * matching local path and a node id resolves with that id. An over-quota final status rejects with
 * overQuota, and a cancelled or unlisted status rejects with uploadsDisabled. Every settling path
 * clears both fields and stops observing, so later notifications find them null and only
 * unregister.
 */
package com.amazon.reactnative.nativemodule;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.mediaitem.AllMediaItemsObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.network.uploadservice.UploadStatusEventUtils;
import com.amazon.gallery.thor.app.activity.PickPhotoActivity;
import com.amazon.gallery.thor.rx.RxHelper;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

/**
 * {@link UploadPhotoNativeModule} uploads a photos file to cloud drive
 */
public class UploadPhotoNativeModule extends ReactContextBaseJavaModule implements AllMediaItemsObserver {
    /**
     * Rejection codes JavaScript can match on to tell failure causes apart.
     */
    public static final String REJECT_UPLOADS_DISABLED = "uploadsDisabled";
    public static final String REJECT_OVER_QUOTA = "overQuota";
    public static final String REJECT_PICKER_CANCELLED = "photoPickerCancelled";
    public static final String REJECT_NO_DATA_FROM_PICKER = "noDataFromPhotoPicker";
    public static final String REJECT_NO_ACTIVITY = "noActivity";
    /**
     * Request code sent with the picker intent so its result can be told apart from other activity
     * results.
     */
    public static final int PICK_PHOTO_CODE = 3719;
    @Inject
    public MediaItemDao mediaItemDao;
    @Inject
    public GalleryUploadManager uploadManager;
    @Inject
    public Profiler profiler;
    @Inject
    public GlobalBusHelper globalBusHelper;

    /**
     * Only one pending request is held; a second selectAndUploadPhoto call replaces this
     * reference.
     */
    public Promise promise;

    public Disposable queryAndUploadDisposable;

    /**
     * Local path that a changed media item must match for the upload to count as done; null means
     * no upload is awaited.
     */
    public String pathBeingUploaded;

    public PausableDisposableObserver<FinalUploadStatus> finalUploadStatusObserver;

    public ComponentProfiler componentProfiler;

    public UploadPhotoNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Injection must come first, because the component profiler is built from the injected
        // profiler field.
        PhotosApplication.getAppComponent().inject(this);
        componentProfiler = new ComponentProfiler(profiler, UploadPhotoNativeModule.class);
        // Registered once per module instance for the life of the react context.
        reactContext.addActivityEventListener(new ActivityListener());
    }

    @Override
    public String getName() {
        return UploadPhotoNativeModule.class.getSimpleName();
    }

    @ReactMethod
    public void selectAndUploadPhoto(String path, Promise promise) {
        componentProfiler.trackEvent("RNPhotoSelectStart");
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            // Rejects at once with noActivity; no state is stored, so the module stays idle.
            promise.reject(REJECT_NO_ACTIVITY, "Current activity is null");
            componentProfiler.trackEvent("RNPhotoSelectNoActivity");
            return;
        }
        // Stored before the picker starts so that the later handlers can settle it.
        this.promise = promise;
        // A null path goes to the picker as an empty string; the boolean flags are the same on
        // every call.
        activity.startActivityForResult(PickPhotoActivity.createIntent(activity, path != null ? path : "", true, true, false, false), PICK_PHOTO_CODE);
    }

    @Override
    public void onMediaItemCollectionChanged(ChangeList<MediaItem> changeList) {
        // Check if the upload has completed / failed before continuing
        if (pathBeingUploaded == null || promise == null) {
            // A notification that arrives when no upload is awaited only stops observing.
            unregisterObservers();
            return;
        }
        for (MediaItem mediaItem : changeList.getAllChangeLists()) {
            String localPath = mediaItem.getLocalPath();
            String nodeId = mediaItem.getNodeId();
            // All three conditions must hold. With a pathBeingUploaded of /sdcard/a.jpg, an item
            // with that local path but no node id yet is skipped, and a later change carrying its
            // node id resolves the promise.
            if (nodeId != null && localPath != null && localPath.equals(pathBeingUploaded)) {
                unregisterObservers();
                // Both fields are cleared so that any later notification takes the early exit
                // above.
                pathBeingUploaded = null;
                promise.resolve(nodeId);
                promise = null;
                componentProfiler.trackEvent("RNPhotoSelectSuccessWithUpload");
                return; // Already unregistered
            }
        }
    }

    private void onFinalUploadStatusEvent(FinalUploadStatus finalUploadStatus) {
        // Check if the upload has completed / failed before continuing
        if (pathBeingUploaded == null || promise == null) {
            unregisterObservers();
            return;
        }

        // The local copy lets the reject calls below use the same promise even though the field is
        // cleared.
        final Promise promise = this.promise;
        switch (finalUploadStatus.getUploadsCompletedType()) {
            case UploadStatusEventUtils.UPLOAD_TYPE_SUCCESS:

                // Success leaves the promise pending and the observers registered;
                // onMediaItemCollectionChanged resolves it once the node id appears.
                return; // Already unregistered
            case UploadStatusEventUtils.UPLOAD_TYPE_OVER_QUOTA:
                unregisterObservers();
                pathBeingUploaded = null;
                // Over quota rejects with its own code rather than uploadsDisabled.
                promise.reject(REJECT_OVER_QUOTA, new Throwable("Upload failed: over quota"));
                this.promise = null;
                return;
            case UploadStatusEventUtils.UPLOAD_TYPE_CANCELLED:

                // Cancelled leaves the switch and is handled by the generic rejection below.
                break;
        }
        unregisterObservers();
        pathBeingUploaded = null;
        // Cancelled and any unlisted status reject with the same code.
        promise.reject(REJECT_UPLOADS_DISABLED, new Throwable("Upload failed.ack cancelled"));
        this.promise = null;
    }

    private void unregisterObservers() {
        // Disposes the status observer quietly and detaches this module from the media item DAO,
        // which ends both notification paths.
        RxHelper.disposeQuietly(finalUploadStatusObserver);
        mediaItemDao.unregisterObserver(this);
    }

    /**
     * Activity listener registered by the module's constructor; its constructor is private, so
     * only the module creates it.
     */
    public class ActivityListener extends BaseActivityEventListener {
        private ActivityListener() {
        }
    }
}
