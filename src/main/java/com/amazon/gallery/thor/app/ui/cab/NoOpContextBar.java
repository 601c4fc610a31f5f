/*
 * Context bar that does nothing. It never shows, ignores action execution and uses a title updater
 * that returns null. It lets callers hold a context bar where no multi-select actions apply.
 */
package com.amazon.gallery.thor.app.ui.cab;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.model.media.MediaItem;

public class NoOpContextBar extends GalleryContextBar {

    public NoOpContextBar(BeanAwareActivity activity) {
        // Passes menu resource 0, the null-returning title updater and null for the last two
        // arguments.
        super(activity, 0, getNoOpTitleUpdater(), null, null);
    }

    @Override
    public void executeAction(SelectionAction<MediaItem> action) {
        // no-op
    }

    @Override
    public void show() {
        // no-op
    }

    public static NoOpTitleUpdater getNoOpTitleUpdater() {
        return new NoOpTitleUpdater();
    }

    /**
     * Its constructor is private, so instances come only from getNoOpTitleUpdater, which builds a
     * new one on each call.
     */
    public static class NoOpTitleUpdater implements TitleUpdater {
        private NoOpTitleUpdater() {
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public String getTitle(int numItemsSelected) {
            return null;
        }
    }
}
