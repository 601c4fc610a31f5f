package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.photos.imgly.launcher.ImgLyLauncher;

import java.util.List;

/**
 * Opens a photo in the photo editor; the edited copy is saved beside the original.
 *
 * Not offered on Fire TV: it never qualifies for a selection, and running it fails as the
 * other entry points that Fire TV does not support do.
 */
public class EditMediaItemAction extends MediaItemAction {
    public static final String EDITED_SUFFIX = "_edited";

    public final ImgLyLauncher imgLyLauncher;

    public EditMediaItemAction(final Activity activity,
                               final NetworkConnectivity networkConnectivity,
                               final ImgLyLauncher imgLyLauncher,
                               final Profiler profiler) {
        super(activity, networkConnectivity, profiler, R.string.adrive_gallery_common_actionbar_edit);
        this.imgLyLauncher = imgLyLauncher;
    }

    /**
     * Name of the edited copy of a file: the original name with a suffix before its extension.
     */
    public static String getEditedName(final String fileName) {
        final int dot = fileName.lastIndexOf('.');
        if (dot <= 0) {
            return fileName + EDITED_SUFFIX;
        }
        return fileName.substring(0, dot) + EDITED_SUFFIX + fileName.substring(dot);
    }

    @Override
    public boolean canExecute(final List<MediaItem> selection) {
        return false;
    }

    @Override
    public void execute(final List<MediaItem> selection) {
        throw new RuntimeException("not supported on fire tv");
    }
}
