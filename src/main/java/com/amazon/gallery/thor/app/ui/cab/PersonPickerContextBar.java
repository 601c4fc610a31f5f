/*
 * Face-selection context bar whose show and hide are empty. Callers can select faces and run the
 * inherited actions, but these calls never display or dismiss the bar.
 */
package com.amazon.gallery.thor.app.ui.cab;

import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

public class PersonPickerContextBar extends GalleryFaceContextBar {

    public PersonPickerContextBar(GalleryActivity activity,
                                     int menuView, TitleUpdater titleUpdater,
                                     SelectionTracker<GalleryFace> selectionTracker) {
        super(activity, menuView, titleUpdater, selectionTracker);
    }

    @Override
    public void hide() {}

    @Override
    public void show() {}
}
