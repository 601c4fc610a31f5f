package com.amazon.gallery.framework.data.dao.sqlite.mediastore;

import android.content.Context;

import com.amazon.gallery.framework.model.media.MediaType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The media store helper over a list of per-type helpers, in the list's order: each one handles
 * the media type it is made for.
 */
public class MediaStoreHelperImpl extends CompositeMediaStoreHelper {

    public MediaStoreHelperImpl(List<? extends MediaStoreHelper> helpers) {
        super(byMediaType(helpers));
    }

    private static Map<MediaType, MediaStoreHelper> byMediaType(List<? extends MediaStoreHelper> helpers) {
        final Map<MediaType, MediaStoreHelper> byType = new LinkedHashMap<MediaType, MediaStoreHelper>();
        for (MediaStoreHelper helper : helpers) {
            byType.put(((AbstractMediaStoreHelper) helper).getMediaType(), helper);
        }
        return byType;
    }

    @Override
    public MediaStoreHelperImpl setContext(Context context) {
        super.setContext(context);
        return this;
    }
}
