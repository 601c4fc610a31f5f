package com.amazon.gallery.framework.kindle.activity;

import android.app.Activity;
import android.content.Intent;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.view.ViewContext;

/**
 * The item a single view shows. Each change is handed back to the calling screen as the
 * activity result, so the grid can move its focus to the last item seen.
 */
public class SingleViewCurrentItem {
    public static final String ITEM_POSITION = "item_position";

    private final Activity activity;
    private MediaItem item;
    private int position = -1;

    public SingleViewCurrentItem(Activity activity, Profiler profiler, ViewContext viewContext) {
        this.activity = activity;
    }

    public static Intent createResultIntent(int position) {
        return new Intent().putExtra(ITEM_POSITION, position);
    }

    public void set(MediaItem item, int position) {
        this.item = item;
        this.position = position;
        activity.setResult(Activity.RESULT_OK, createResultIntent(position));
    }

    public boolean isSet() {
        return item != null;
    }

    public MediaItem getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }
}
