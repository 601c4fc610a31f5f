/*
 * Exposes the items of a GL-drawn gallery to accessibility services as virtual nodes whose ids are
 * item indices. A caller installs a context with set, then reports the visible index range and
 * viewport through setVisibleRange, which announces changes with events. Hit tests and node bounds
 * come from the context's layout, and spoken descriptions are built from each media item's type,
 * creation date and orientation or duration. When an accessibility focus event is sent, the
 * matching drawable's accessibility focus flag is also updated. Every callback reads context, so
 * set must run before the host delivers accessibility or hover events.
 */
package com.amazon.gallery.framework.gallery.app;

import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.amazon.gallery.foundation.ui.layout.HitTestResult;
import com.amazon.gallery.foundation.ui.layout.LayoutItem;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.FocusType;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.gallery.MediaItemDrawableList;
import com.amazon.gallery.framework.gallery.accessibility.utils.ExploreByTouchHelper;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.Video;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class GalleryAccessibilityHelper extends ExploreByTouchHelper {

    public static final String TAG = GalleryAccessibilityHelper.class.getPackage() + ExploreByTouchHelper.class.getSimpleName();

    /**
     * Together with count, defines the visible ids firstVisible through firstVisible + count - 1.
     */
    private int firstVisible = 0;

    private int count = 0;

    /**
     * Records whether the one-time focus event has been sent since the last set.
     */
    private boolean initialised = false;

    private RectF viewPort;

    /**
     * When false, setVisibleRange still stores the viewport but sends nothing, and
     * sendEventForVirtualViewId returns false.
     */
    private volatile boolean isEnabled = true;

    private GalleryAccessibilityContext context;

    /**
     * hh is the 12-hour field, paired with the a marker for AM or PM.
     */
    private static DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd hh:mm a");

    /**
     * Constructs a new helper that can expose a virtual view hierarchy for the
     * specified host view.
     *
     * @param host view whose virtual view hierarchy is exposed by this helper
     */
    public GalleryAccessibilityHelper(View host) {
        super(host);
    }

    @Override
    protected final int getVirtualViewIdAt(float x, float y) {
        HitTestResult result = context.layout.hitTest(x, y);
        // Integer.MIN_VALUE is returned when the layout reports no hit.
        return result != null ? result.index : Integer.MIN_VALUE;
    }

    @Override
    protected final void getVisibleVirtualViewIds(List<Integer> virtualViewIds) {
        if (this.count != 0) {
            // For example, firstVisible 10 and count 3 add ids 10, 11 and 12.
            for (int id = this.firstVisible; id - this.firstVisible < this.count; id++) {
                virtualViewIds.add(id);
            }
        }
    }

    /**
     * Scratch rectangles reused for every node, so building bounds allocates nothing.
     */
    private final RectF rectF = new RectF();

    private final Rect rect = new Rect();

    private CharSequence getDescriptionForIndex(int id) {
        String description;
        LayoutItem item = context.items.getItem(id);
        if(item instanceof MediaItemDrawable) {
            MediaItem mediaItem = ((MediaItemDrawable) item).getMediaItem();
            String typeDesc = "Unknown type";
            String extraDesc = "";
            // Types other than PHOTO and VIDEO keep "Unknown type" and an empty extra description.
            switch (mediaItem.getType()) {
                case PHOTO: {
                    typeDesc = "Photo, ";
                    // Only a strictly wider item counts as Landscape, so a square item is
                    // described as Portrait.
                    extraDesc = mediaItem.getWidth() > mediaItem.getHeight() ? "Landscape" : "Portrait";
                    break;
                }
                case VIDEO: {
                    typeDesc = "Video, ";
                    Video video = (Video) mediaItem;
                    long durationMs = video.getDuration();
                    // Example: 3725000 ms gives 3725 s, 62 min and 1 h, so actualSeconds is 3725 -
                    // 3720 = 5 and actualMinutes is 62 - 60 = 2, producing "1 hours 2 minutes 5
                    // seconds". Zero hours and zero minutes are left out, but seconds always
                    // appear.
                    long durationSeconds = durationMs / 1000;
                    long durationMinutes = durationSeconds / 60;
                    long durationHours = durationMinutes / 60;
                    long actualSeconds = durationSeconds - (durationMinutes * 60);
                    long actualMinutes = durationMinutes - (durationHours * 60);
                    String durationStr =
                            (durationHours > 0 ? durationHours + " hours " : "") +
                            (actualMinutes > 0 ? actualMinutes + " minutes " : "") +
                            actualSeconds + " seconds";
                    extraDesc = "Duration " + durationStr;
                    break;
                }
            }
            description = typeDesc;
            // A creation time of 0 is treated as unknown, and the date is left out.
            if(mediaItem.getDateCreatedMs() != 0) {
                description += DATE_FORMAT.format(mediaItem.getDateCreatedMs()) + ", ";
            }
            description += extraDesc;
            if(context.isSinglePhoto) {
                // In single-photo mode, the 1-based position is prefixed; id 0 of 12 items gives
                // "1 of 12 Photo, ...".
                description = (id + 1) + " of " + context.items.getItemCount() + " " + description;
            }
        } else {
            // Items that are not media drawables are described only by their index.
            description = String.valueOf(id);
        }
        return description;
    }

    @Override
    protected final void populateEventForVirtualViewId(int virtualViewId, AccessibilityEvent event) {
        event.setContentDescription(getDescriptionForIndex(virtualViewId));
    }

    @Override
    protected final boolean performActionForVirtualViewId() {
        return false;
    }

    @Override
    protected final void populateNodeForVirtualViewId(int virtualViewId, AccessibilityNodeInfoCompat node) {
        node.setContentDescription(getDescriptionForIndex(virtualViewId));
        node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
        node.addAction(AccessibilityNodeInfoCompat.ACTION_LONG_CLICK);
        // The layout item's rectangle is shifted from layout coordinates into view coordinates by
        // subtracting the viewport origin. For example, left 500 with a viewport left of 400
        // becomes 100, and fractions are truncated by the int casts. Without an item or a
        // viewport, no bounds are set, and setVirtualNodeBounds then logs a warning.
        LayoutItem item = context.layout.getItem(virtualViewId);
        if (item != null && viewPort != null) {
            item.getRect(rectF);
            rect.set(
                    (int)(rectF.left - viewPort.left),
                    (int)(rectF.top - viewPort.top),
                    (int)(rectF.right - viewPort.left),
                    (int)(rectF.bottom - viewPort.top));
            node.setBoundsInParent(rect);
        }
    }

    @Override
    protected final void setVirtualNodeBounds(AccessibilityNodeInfoCompat node, int virtualViewId) {
        // Reads back the bounds that populateNodeForVirtualViewId stored on the node.
        node.getBoundsInParent(mTempParentRect);
        if (mTempParentRect.isEmpty()) {
            GLogger.w(TAG, "You must set parent bounds in populateNodeForVirtualViewId(%d)", virtualViewId);
        } else {
            // Intersect the bounds with the parent bounds if we try to
            // report them as visible.
            if (intersectVisibleToUser(mTempParentRect)) {
                node.setVisibleToUser(true);
                // A visible node's bounds are collapsed to a 1×1 square at their centre; for
                // example, (100,200,300,400) becomes (200,300,201,301).
                mTempParentRect.set(mTempParentRect.centerX(),
                        mTempParentRect.centerY(),
                        mTempParentRect.centerX() + 1,
                        mTempParentRect.centerY() + 1);
                node.setBoundsInParent(mTempParentRect);
            }

            // Screen bounds are the parent-relative bounds offset by the host view's position on
            // screen. If the node is not visible, the uncollapsed parent rectangle is used.
            mHost.getLocationOnScreen(mTempGlobalRect);
            final int offsetX = mTempGlobalRect[0];
            final int offsetY = mTempGlobalRect[1];
            mTempScreenRect.set(mTempParentRect);
            mTempScreenRect.offset(offsetX, offsetY);
            node.setBoundsInScreen(mTempScreenRect);
        }
    }

    /**
     * The viewport is always replaced, but events go out only when enabled and when the first
     * index or the count has changed. The first non-empty range after set also sends a one-time
     * focus event.
     */
    public synchronized final void setVisibleRange(int firstVisible, int count, RectF visibleRect) {
        this.viewPort = visibleRect;
        if(isEnabled && (firstVisible != this.firstVisible || this.count != count)) {
            this.firstVisible = firstVisible;
            this.count = count;
            // Events below are sent for the id just above Integer.MIN_VALUE
            if(count > 0 && !initialised) {
                initialised = true;
                sendEventForVirtualViewId(Integer.MIN_VALUE + 1, AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
            sendEventForVirtualViewId(Integer.MIN_VALUE + 1, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    public synchronized final void set(GalleryAccessibilityContext context) {
        this.context = context;
        initialised = false;
        // Resetting the range to 0,0 sends a content-changed event only if the range was
        // non-empty. Because initialised is cleared, the next non-empty range sends the focus
        // event again.
        setVisibleRange(0, 0, null);
    }

    /**
     * Sends an accessibility event of the given type for a virtual view and
     * updates the accessibility focus of the matching drawable.
     * @param virtualViewId the id which represents a virtual view.
     * @param eventType the type of the event to send.
     * @return true if the event was sent successfully, false otherwise
     */
    @Override
    public final boolean sendEventForVirtualViewId(int virtualViewId, int eventType) {
        // Focus flags change only after the base class reports the event as sent. The bounds check
        // skips ids outside the item list, such as Integer.MIN_VALUE + 1.
        if(isEnabled && super.sendEventForVirtualViewId(virtualViewId, eventType)) {
            MediaItemDrawableList items = context.items;
            if(virtualViewId >= 0 && virtualViewId < items.getItemCount()) {
                LayoutItem item = items.getItem(virtualViewId);
                if(item instanceof MediaItemDrawable) {
                    MediaItemDrawable drawable = (MediaItemDrawable) item;
                    switch (eventType) {
                        case AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED:
                            drawable.setFocus(true, FocusType.ACCESSIBILITY);
                            break;
                        case AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED:
                            drawable.setFocus(false, FocusType.ACCESSIBILITY);
                            break;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    protected final CharSequence getParentDescription() {
        if(context.isSinglePhoto) {
            // Example: focusIndex 2, 12 items and tag "Trip" give "3 of 12 Trip". In album mode
            // the same values give "Album Trip 12 items".
            return (context.focusIndex + 1) + " of " + context.items.getItemCount() + " " + context.tagName;
        } else {
            return  "Album " + context.tagName + " " + context.items.getItemCount() + " items";
        }
    }
}
