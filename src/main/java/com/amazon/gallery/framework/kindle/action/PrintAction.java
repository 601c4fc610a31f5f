/*
 * Kindle print action that is shown for every item, with a label formatted from the print string
 * and the item name. execute returns at once for an empty list. When the first item is not flagged
 * LOCAL, it also returns after an offline prompt. Only the first item's LOCAL flag is looked at.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.gallery.R;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.print.GalleryPrintContext;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.List;

/**
 * Specialization of the {@link com.amazon.gallery.framework.gallery.actions.PrintAction} for Kindle
 */
public class PrintAction extends MediaItemAction {
    public final static String TAG = PrintAction.class.getName();

    private final GalleryPrintContext printContext;
    private final ShareStore shareStore;

    public PrintAction(Activity context, ViewManager viewManager,
                                NetworkConnectivity networkConnectivity,
                                PhotosDemoManager photosDemoManager,
                                GalleryPrintContext printContext,
                                ShareStore shareStore) {
        super(context, viewManager, networkConnectivity, photosDemoManager, R.string.adrive_gallery_common_actionbar_print);
        this.shareStore = shareStore;
        this.printContext = printContext;
    }

    @Override
    protected final boolean isValid(MediaItemDrawable mediaItemDrawable) {
        // Shown for any item, with no media type or marketplace condition.
        return true;
    }

    @Override
    protected final String getMenuItemLabel(MediaItemDrawable mediaItemDrawable) {
        // Formats the print string with the item's name as its argument.
        return context.getString(R.string.adrive_gallery_common_actionbar_print, mediaItemDrawable.getMediaItem().getName());
    }

    @Override
    public final void execute(List<MediaItem> mediaItems) {
        // This guard must stay ahead of get(0), which would throw on an empty list.
        if(mediaItems.isEmpty()) {
            return;
        }

        // Only the first item decides, so a list led by a local item skips the connectivity prompt
        // even if later items are remote.
        if(mediaItems.get(0).hasProperty(CommonMediaProperty.LOCAL)) {
            // Local action is always allowed
        }
        else if(networkConnectivity.promptIfOffline(context, false)) {
            // network offline prompt
            return;
        }
    }
}
