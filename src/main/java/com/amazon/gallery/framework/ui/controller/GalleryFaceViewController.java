/*
 * Controls the faces grid. Outside selection mode, a click opens GalleryFaceDetailActivity when
 * the device is online, and a long click shows the context bar and selects the face. In selection
 * mode clicks toggle faces, and the context bar's next button is enabled only while two or more
 * faces are selected. Each toggle publishes an ItemChangeEvent for that position on the global
 * bus.
 */
package com.amazon.gallery.framework.ui.controller;

import android.view.View;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryFaceDetailActivity;
import com.amazon.gallery.thor.app.ui.cab.GalleryFaceContextBar;

public class GalleryFaceViewController implements ViewController<GalleryFace> {
    public final GalleryFaceContextBar contextBar;
    public final NetworkConnectivity networkConnectivity;
    public final SelectionTracker<GalleryFace> selectionTracker;

    public GalleryFaceViewController(GalleryFaceContextBar contextBar,
                                     NetworkConnectivity networkConnectivity,
                                     SelectionTracker<GalleryFace> selectionTracker) {
        this.networkConnectivity = networkConnectivity;
        this.contextBar = contextBar;
        this.selectionTracker = selectionTracker;
    }

    @Override
    public boolean onClick(View view, GalleryFace item, int position, int mediaPosition) {
        if (contextBar.isSelectionActive()) {
            updateSelectionData(item, mediaPosition);
        } else {
            // When the check reports offline, the detail screen is not opened, but the click is
            // still consumed.
            boolean offline = networkConnectivity.promptIfOffline(view.getContext());

            if (!offline) {
                GalleryFaceDetailActivity.start(view.getContext(), item);
            }
        }

        return true;
    }

    @Override
    public boolean onLongClick(View view, GalleryFace item, int position, int mediaPosition) {
        if (!contextBar.isSelectionActive()) {
            contextBar.show();
            updateSelectionData(item, mediaPosition);
            return true;
        }
        // A long click during selection mode is not consumed and changes nothing.
        return false;
    }

    /**
     * This call is used for updating the selection status of the FaceItem
     */
    public void updateSelectionData(GalleryFace faceData, int mediaPosition) {

        selectionTracker.toggleItemSelection(faceData, mediaPosition);

        // For example, one selected face leaves next disabled, selecting a second enables it, and
        // deselecting either one disables it again.
        boolean isAnySelected = selectionTracker.getSelectedItemsCount() >= 2;

        if (isAnySelected) {
            contextBar.enableNextButton(true);
        } else {
            contextBar.enableNextButton(false);
        }

        GlobalBusHelper.getInstance().publish(new ItemChangeEvent(mediaPosition));
    }
}
