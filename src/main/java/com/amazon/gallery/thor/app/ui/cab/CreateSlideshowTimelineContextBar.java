package com.amazon.gallery.thor.app.ui.cab;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.slideshow.CreateSlideshowAction;

/**
 * Timeline bar for picking slideshow photos; done hands the selection to the slideshow being created.
 */
public class CreateSlideshowTimelineContextBar extends SingleActionTimelineContextBar {

    public CreateSlideshowTimelineContextBar(GalleryActivity activity, int menuView, TitleUpdater titleUpdater,
            MediaItemDao mediaItemDao, TimelineSelectionTracker<MediaItem> selectionTracker) {
        super(activity, menuView, titleUpdater, mediaItemDao, selectionTracker);
    }

    @Override
    public Class getActionClass() {
        return CreateSlideshowAction.class;
    }

    @Override
    public int getActionId() {
        return R.id.action_done;
    }

    /**
     * Moving on to the title step hides the bar while the screen stays open, so hiding only ends
     * the action mode; the screen itself decides whether that ends the flow.
     */
    @Override
    public void hide() {
        if (galleryActionMode != null) {
            galleryActionMode.finish();
        }
    }
}
