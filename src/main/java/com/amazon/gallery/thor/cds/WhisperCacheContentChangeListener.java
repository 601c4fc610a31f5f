package com.amazon.gallery.thor.cds;

import android.content.Context;
import android.content.Intent;

import com.amazon.gallery.framework.glide.cache.MediaWhisperCacheService;
import com.amazon.gallery.framework.glide.cache.TagWhisperCacheService;

/**
 * Told by the metadata processing when the account's items have changed: the media and tag whisper
 * caches are loaded again, so the cached images and album covers follow the new items.
 */
public class WhisperCacheContentChangeListener {
    private final Context context;

    public WhisperCacheContentChangeListener(final Context context) {
        this.context = context;
    }

    public void onContentChanged() {
        MediaWhisperCacheService.enqueueWork(context, new Intent());
        TagWhisperCacheService.enqueueWork(context, new Intent());
    }
}
