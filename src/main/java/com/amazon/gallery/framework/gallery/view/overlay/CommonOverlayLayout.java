/*
 * Turns an inflated overlay view into a list of texture resources for one media item. layout sizes
 * the view exactly to the given bounds. It reuses a view from a shared cache keyed by size and
 * layout type when isCacheView allows. It then calls the subclass hook addComponentsToResultSet,
 * which appends child views to the list.
 */
package com.amazon.gallery.framework.gallery.view.overlay;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.amazon.gallery.foundation.gfx.ViewTextTextureResource;
import com.amazon.gallery.foundation.gfx.ViewTextureResource;
import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.framework.gallery.R;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.Video;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public abstract class CommonOverlayLayout {

    protected static final String NO_CACHE = new String();

    protected final Context context;
    protected final MediaItem mediaItem;
    protected final LayoutType layoutType;
    /**
     * layout appends to this list and returns this same instance.
     */
    protected final Collection<ViewTextureResource> list;

    /**
     * Shared with the caller, so a view inflated for one item is reused by any item with the same
     * truncated size and layout type.
     */
    private final Map<String, View> inflatedViewCache;

    public CommonOverlayLayout(Context context,
                               MediaItem mediaItem,
                               Map<String, View> inflatedViewCache,
                               LayoutType layoutType) {
        this.context = context;
        this.mediaItem = mediaItem;
        this.inflatedViewCache = inflatedViewCache;
        this.layoutType = layoutType;
        list = new ArrayList<ViewTextureResource>();
    }

    public final synchronized Collection<ViewTextureResource> layout(final RectF bounds) {
        String cacheKey = null;

        // Don't cache View for video
        if (isCacheView(mediaItem)) {
            // Example: bounds of 200.7 by 150.2 in GRID give the key 200_150_GRID, because the int
            // casts truncate.
            cacheKey = Integer.toString((int) bounds.width()) + "_" + Integer.toString((int) bounds.height()) + "_" + layoutType.toString();
        }

        // A hit skips inflation and measuring, since the cached view was already laid out at this
        // size.
        View v = inflatedViewCache.get(cacheKey);
        // Create only if the cache is not hit.
        if (v == null) {
            int viewId = getOverlayViewId();
            v = View.inflate(context, viewId, null); //TODO: Measure performance change create new view vs flush older one.
            if (v != null) {
                // EXACTLY specs force the view to the bounds size, and laying it out at the origin
                // positions its children before they are looked up.
                int w = View.MeasureSpec.makeMeasureSpec((int) bounds.width(), View.MeasureSpec.EXACTLY);
                int h = View.MeasureSpec.makeMeasureSpec((int) bounds.height(), View.MeasureSpec.EXACTLY);
                v.measure(w, h);
                v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            }
            if (isCacheView(mediaItem)) {
                // Only cache the View for media item except for video
                inflatedViewCache.put(cacheKey, v);
            }
        }

        // Runs on cache hits too, so a shared view still yields a fresh set of appended resources.
        addComponentsToResultSet(v);
        return list;
    }

    protected final void addComponentToResultSet(int id, boolean show, View parent) {
        // The default key is "view" plus the resource id, so the same child gets the same key on
        // every item.
        this.addComponentToResultSet(id, show, parent, "view" + id); // CHECKSTYLE IGNORE THIS LINE
    }

    private void addComponentToResultSet(int id, boolean show, View parent, String key) {
        if (show) {
            View v = parent.findViewById(id);
            ViewTextureResource resource = new ViewTextureResource(v, key);
            list.add(resource);
        }
    }

    /**
     * Subclasses return false to get a freshly inflated view each time.
     */
    protected boolean isCacheView(MediaItem item) {
        return true;
    }

    protected void addVideoDurationOverlay(View view) {
        // The duration is in milliseconds, and dividing by 1000 drops the fraction. Example:
        // 3725000 ms is 3725 s, which is at least an hour, so it formats as 01:02:05. By contrast,
        // 125000 ms is 125 s and formats as 02:05.
        long durationSeconds = ((Video) mediaItem).getDuration() / 1000;
        long hours = ((durationSeconds % (60 * 60 * 24)) / (60 * 60));

        String formattedDuration;
        if (durationSeconds >= 60 * 60) {
            long minutes = ((durationSeconds % (60 * 60)) / 60);
            long seconds = (durationSeconds % 60);
            formattedDuration = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            long minutes = ((durationSeconds % (60 * 60)) / 60);
            long seconds = durationSeconds % 60;
            formattedDuration = String.format("%02d:%02d", minutes, seconds);
        }

        TextView durationTextView = (TextView) view.findViewById(R.id.videoDuration);
        durationTextView.setText("00:00");
        // The key combines the formatted text and the layout type, so items with equal duration
        // and layout share a key.
        ViewTextTextureResource videoDurationResource
                = new ViewTextTextureResource((TextView) view.findViewById(R.id.videoDuration),
                "dur:" + formattedDuration + layoutType.toString(), formattedDuration);
        list.add(videoDurationResource);

        // Always add Play button for video layouts
        addComponentToResultSet(R.id.playButton, true, view, "playB" + R.id.playButton + layoutType.toString());
    }

    /**
     * Called by layout with the sized view.
     */
    protected abstract void addComponentsToResultSet(View v);

    protected abstract int getOverlayViewId();
}
