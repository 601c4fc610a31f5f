/*
 * Drives the cloud folder grid. While the context bar's selection mode is active, clicks toggle a
 * folder's selection; otherwise a click opens the folder in AlbumViewActivity and a long click
 * starts selection. Each selection change refreshes the create button and publishes an
 * ItemChangeEvent for that media position on the global bus.
 */
package com.amazon.gallery.framework.ui.controller;

import android.content.Intent;
import android.view.View;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.activity.AlbumViewActivity;
import com.amazon.gallery.thor.app.ui.cab.CloudFolderContextBar;

public class CloudFolderViewController implements ViewController<Tag> {

    public final CloudFolderContextBar contextBar;

    public final SelectionTracker<Tag> selectionTracker;

    public CloudFolderViewController(final CloudFolderContextBar contextBar, SelectionTracker<Tag> selectionTracker) {
        this.contextBar = contextBar;
        this.selectionTracker = selectionTracker;
    }

    @Override
    public boolean onClick(View view, Tag item, int position, int mediaPosition) {

        if (contextBar.isSelectionActive()) {
            updateSelection(item, mediaPosition);
        } else {
            // The folder tag travels as the "mediaTag" extra, together with boolean extras marking
            // the launch as coming from the folders view.
            Intent folderContentActivityIntent = new Intent(view.getContext(), AlbumViewActivity.class);
            folderContentActivityIntent.putExtra("com.amazon.photos.FROM_CLA", true);
            folderContentActivityIntent.putExtra("mediaTag", item);
            folderContentActivityIntent.putExtra("navigationFromFolders", true);
            view.getContext().startActivity(folderContentActivityIntent);
        }
        return true;
    }

    @Override
    public boolean onLongClick(View view, Tag item, int position, int mediaPosition) {
        // A long click during selection mode is not consumed and changes nothing.
        if (contextBar.isSelectionActive())
            return false;

        contextBar.show();
        updateSelection(item, mediaPosition);
        return true;
    }

    /**
     * The selection icon always acts on selection: during selection mode it toggles the folder
     * like a click, otherwise it opens selection like a long click.
     */
    public boolean onClickFromSelectionIcon(View view, Tag item, int position, int mediaPosition) {
        if (contextBar.isSelectionActive()) {
            return onClick(view, item, position, mediaPosition);
        } else {
            return onLongClick(view, item, position, mediaPosition);
        }
    }

    /**
     * The create button is enabled only while at least one folder remains selected after the
     * toggle.
     */
    public final void updateSelection(Tag item, int mediaPosition) {
        selectionTracker.toggleItemSelection(item, mediaPosition);
        contextBar.enableCreateButton(selectionTracker.isAnySelected());
        GlobalBusHelper.getInstance().publish(new ItemChangeEvent(mediaPosition));
    }
}
