/*
 * Static setters that assign UploadPhotoNativeModule's four injected fields (media item DAO,
 * upload manager, profiler, global bus helper) without checks. The module's constructor reads the
 * profiler field right after injection, so that field must be filled by then.
 */
package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;

public final class UploadPhotoNativeModule_MembersInjector {
    public static void injectMediaItemDao(UploadPhotoNativeModule instance, MediaItemDao mediaItemDao) {
        instance.mediaItemDao = mediaItemDao;
    }

    public static void injectUploadManager(UploadPhotoNativeModule instance, GalleryUploadManager uploadManager) {
        instance.uploadManager = uploadManager;
    }

    public static void injectProfiler(UploadPhotoNativeModule instance, Profiler profiler) {
        instance.profiler = profiler;
    }

    public static void injectGlobalBusHelper(UploadPhotoNativeModule instance, GlobalBusHelper globalBusHelper) {
        instance.globalBusHelper = globalBusHelper;
    }
}
