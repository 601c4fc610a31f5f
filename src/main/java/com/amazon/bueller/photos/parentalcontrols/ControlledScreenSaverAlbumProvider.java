/*
 * A screen saver album provider that forces the default album while Photos is blocked by parental
 * controls or FreeTimeUtil reports free-time mode, and otherwise follows the base provider's rule.
 */
package com.amazon.bueller.photos.parentalcontrols;

import android.content.Context;

import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.data.StockMediaItemDao;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbumProvider;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.tv.util.FreeTimeUtil;

/**
 * A screen saver album provider wrapper class that incorporates parental controls to prevent Photos access while parental controls are on
 */
public final class ControlledScreenSaverAlbumProvider extends ScreenSaverAlbumProvider {
    private final Context context;

    public ControlledScreenSaverAlbumProvider(final Context context, final StockMediaItemDao stockMediaItemDao, final ContentCursorFactory contentCursorFactory, final PhotosSortOrderManager photosSortOrderManager, final RetailDemoIdentifier demoIdentifier) {
        super(context, stockMediaItemDao, contentCursorFactory, photosSortOrderManager, demoIdentifier);
        // Kept so both policy checks run fresh on every call rather than once at construction.
        this.context = context;
    }

    @Override
    public final boolean shouldUseDefaultAlbum(final String albumId) {
        // The checks short-circuit in order, so the base rule is consulted only when neither
        // restriction applies. For example, with Photos blocked, every albumId yields true.
        return ElizaParentalControls.isPhotosBlocked(this.context) || FreeTimeUtil.isInFreeTime(this.context) || super.shouldUseDefaultAlbum(albumId);
    }
}
