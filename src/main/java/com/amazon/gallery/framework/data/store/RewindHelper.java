package com.amazon.gallery.framework.data.store;

import com.amazon.gallery.framework.model.media.GroupType;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;

import java.util.Locale;

/**
 * Rewind photos: a burst kept as one photo whose shown shot can change, recognised by the
 * "_REWIND" marker at the end of the file's base name.
 */
public class RewindHelper {
    private static final String REWIND_MARKER = "_rewind";

    private static final RewindHelper INSTANCE = new RewindHelper();

    public static RewindHelper getInstance() {
        return INSTANCE;
    }

    public boolean isRewindPhoto(String name) {
        if (name == null) {
            return false;
        }
        final int dot = name.lastIndexOf('.');
        final String baseName = (dot < 0 ? name : name.substring(0, dot)).toLowerCase(Locale.US);
        return baseName.endsWith(REWIND_MARKER);
    }

    /**
     * A rewind photo's shown shot changes without its id changing, so its cached image is keyed
     * by its modification time as well.
     */
    public void insertSignature(MediaItem mediaItem, RequestBuilder<?> request) {
        if (mediaItem.getGroupType() == GroupType.REWIND) {
            request.signature(new ObjectKey(mediaItem.getObjectId() + ":" + mediaItem.getDateModifiedMs()));
        }
    }
}
