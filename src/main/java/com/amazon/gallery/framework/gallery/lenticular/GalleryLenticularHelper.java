package com.amazon.gallery.framework.gallery.lenticular;

import android.content.Context;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.store.LenticularHelper;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.glide.MediaImageLoader;
import com.amazon.gallery.framework.model.media.Frame;
import com.amazon.gallery.framework.model.media.GroupType;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.OrderedGroupPhoto;

import java.io.File;
import java.util.List;

/**
 * Lenticular helper that gets a group photo's frames, downloading and splitting the source image
 * when none are stored yet.
 */
public class GalleryLenticularHelper extends LenticularHelper {
    public static final String TAG = GalleryLenticularHelper.class.getName();

    public final MediaItemDao mediaItemDao;
    public final ImageLoader<MediaItem> imageLoader;
    public final Context context;

    public GalleryLenticularHelper(File lenticularCacheDirectory, MediaItemDao mediaItemDao, Context context) {
        super(lenticularCacheDirectory);
        this.imageLoader = new MediaImageLoader();
        this.mediaItemDao = mediaItemDao;
        this.context = context;
    }

    /**
     * Loads and splits frames from the source image into individual frames
     *
     * @return The loaded frames, or null if there was an error
     */
    public List<Frame> loadFrames(OrderedGroupPhoto ogp) {
        // Frames already stored on the group are returned as they are, with no download and no
        // database write.
        List<Frame> frames = ogp.getFrames();

        // check if we need to download the original frames
        if (frames == null || frames.size() == 0) {
            File sourceFile;

            // A local copy is preferred, so the download happens only for groups with no local
            // path.
            if (ogp.getLocalPath() != null) {
                sourceFile = new File(ogp.getLocalPath());
            } else {
                sourceFile = imageLoader.downloadImage(context, ogp, null);
                if (sourceFile == null) {
                    GLogger.e(TAG, "Failed to download original file");
                    return null;
                }
            }

            frames = splitFrames(sourceFile, ogp.getObjectId());

            // if there has been an error with the Frames, cancels the conversion and update the Group Photos and Video database table.
            if (frames == null || frames.isEmpty()) {
                ogp.setGroupType(GroupType.NONE);
                mediaItemDao.saveMergedFields(ogp, false);
            } else {
                ogp.setFrames(frames);
                mediaItemDao.saveMergedFields(ogp, false);
            }
        }
        return frames;
    }
}
