/*
 * Static setters that assign each injected dependency of BaseMediaWhisperCacheService directly to
 * its public field. There are no checks, so a null argument leaves that field null.
 */
package com.amazon.gallery.framework.glide.cache;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

public final class BaseMediaWhisperCacheService_MembersInjector {

    /**
     * The instance must already exist; each setter only writes its own field and leaves the others
     * alone.
     */
    public static void injectMediaItemDao(BaseMediaWhisperCacheService instance,
            MediaItemDao mediaItemDao) {
        instance.mediaItemDao = mediaItemDao;
    }

    public static void injectAccountStateManager(BaseMediaWhisperCacheService instance,
            AccountStateManager accountStateManager) {
        instance.accountStateManager = accountStateManager;
    }

    public static void injectDataManager(BaseMediaWhisperCacheService instance,
            DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
