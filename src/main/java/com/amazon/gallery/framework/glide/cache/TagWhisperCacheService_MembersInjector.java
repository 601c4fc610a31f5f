/*
 * Static setters that each store one dependency in the matching public field of a
 * TagWhisperCacheService. Those fields stay null until these run, and onCreate needs
 * galleryProfiler set before it builds the sort helper.
 */
package com.amazon.gallery.framework.glide.cache;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

public final class TagWhisperCacheService_MembersInjector {
    public static void injectTagDao(final TagWhisperCacheService whisperCacheService, final TagDao tagDao) {
        whisperCacheService.tagDao = tagDao;
    }

    public static void injectAccountStateManager(TagWhisperCacheService whisperCacheService,
                                                 AccountStateManager accountStateManager) {
        whisperCacheService.accountStateManager = accountStateManager;
    }

    public static void injectDataManager(TagWhisperCacheService whisperCacheService, DataManager dataManager) {
        whisperCacheService.dataManager = dataManager;
    }

    public static void injectGalleryProfiler(TagWhisperCacheService whisperCacheService, Profiler profiler) {
        whisperCacheService.galleryProfiler = profiler;
    }
}
