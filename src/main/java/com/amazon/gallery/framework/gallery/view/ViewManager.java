package com.amazon.gallery.framework.gallery.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.touch.TouchStateMachine;
import com.amazon.gallery.foundation.ui.controller.Controller;
import com.amazon.gallery.foundation.ui.controller.NavDirection;
import com.amazon.gallery.foundation.ui.controller.ScrollListener;
import com.amazon.gallery.foundation.ui.layout.HitTestResult;
import com.amazon.gallery.foundation.ui.layout.Layout;
import com.amazon.gallery.foundation.ui.layout.LayoutThread;
import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.foundation.ui.layout.ScrollDirection;
import com.amazon.gallery.foundation.ui.layout.single.SingleLayout;
import com.amazon.gallery.foundation.ui.layout.zoom.ZoomLayout;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.persist.Reader;
import com.amazon.gallery.foundation.utils.persist.Writer;
import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.filter.DataSource;
import com.amazon.gallery.framework.data.dao.filter.DataSourceFilter;
import com.amazon.gallery.framework.data.dao.filter.MediaFilter;
import com.amazon.gallery.framework.data.dao.mediaitem.AllMediaItemsObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaPropertyObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaTagObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaTypeObserver;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.dao.tag.TagTagObserver;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.gallery.MediaItemDrawableFactory;
import com.amazon.gallery.framework.gallery.MediaItemDrawableList;
import com.amazon.gallery.framework.gallery.R;
import com.amazon.gallery.framework.gallery.app.GalleryAccessibilityContext;
import com.amazon.gallery.framework.gallery.app.GalleryAccessibilityHelper;
import com.amazon.gallery.framework.gallery.app.gfx.GalleryRenderer;
import com.amazon.gallery.framework.gallery.config.GalleryConfiguration;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor.CollectionType;
import com.amazon.gallery.framework.gallery.view.multiselect.MultiSelectEnforcement;
import com.amazon.gallery.framework.gallery.view.multiselect.NoOpMultiSelectStrategy;
import com.amazon.gallery.framework.gallery.view.multiselect.ShareMultiSelectStrategy;
import com.amazon.gallery.framework.gallery.view.transitions.NavigationTransition;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemCollection;
import com.amazon.gallery.framework.model.media.MediaProperty;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * {@link ViewManager} maintains the {@link ViewContent} of the current view and switches between the collection and
 * single views.
 * <ul>
 * <li>Most public APIs are queued onto the background thread of the {@link ViewManagerLooper}.</li>
 * <li>A {@link ViewStateListener} can be added to track {@link ViewDescriptor} and {@link StateMode} change.</li>
 * </ul>
 */
public abstract class ViewManager implements ViewNavigator
{

    /**
     * Class-wide log tag.
     */
    private static final String TAG = ViewManager.class.getName();
    /**
     * One layout thread shared by every ViewManager instance; onDestroy resets it for all of them.
     */
    private static LayoutThread layoutThread = new LayoutThread();

    /*
     * Controllable fields.
     */

    /** Control gesture-related events. */
    private final TouchStateMachine touchMachine;
    /** Handle loading and unloading data from the DAO. */
    private ViewManagerLooper looper;
    /** Convert gestures into rendered behavior. */
    final private ViewGestureManager gestureManager;
    /** Notify all the listeners of ViewState changes. */
    ViewNotificationManager notificationManager;
    /** Record info about the current demo. */
    private PhotosDemoManager photosDemoManager = null;

    /**
     * Responsible for creating the Layout, MediaItemList, Controller, NavTransition, and OverlayFactory based on the
     * current ViewMode.
     */
    private ViewManagerConfig config;

    /** The current {@link ViewDescriptor}. */
    private volatile ViewDescriptor viewDescriptor;

    /** The config of the current {@link Gallery}. */
    private GalleryConfiguration galleryConfiguration;
    /** The {@link Gallery} DAO. */
    private MediaItemDao mediaItemDao;
    /** The meta DAO. */
    private TagDao tagDao;
    /** The {@link GalleryRenderer} currently responsible for rendering. */
    private GalleryRenderer galleryRenderer;
    /** The bridge between the {@link Activity} and {@link ViewManager}. */
    protected final Activity activity;
    /** The current focal {@link Layout} and {@link MediaItemDrawableList} for the view. */
    private ViewContent viewContent;
    /** The current client area of the class. Access to this must be synchronized on the ViewManagerLooper. */
    public RectF clientArea = new RectF();
    /**
     * Turns the current ViewDescriptor into a media item query; see queryMediaItems.
     */
    private ViewDescriptorQuery viewDescriptorQuery;


    /*
     * Controlled fields.
     */

    private ViewContent savedViewContent;

    /**
     * Pending layout snapshot. restore and saveLayoutState fill it and refreshLayout consumes it,
     * resetting it to null.
     */
    private LayoutState layoutState;

    /** Layout state of the collection captured before navigating into a single item. */
    private LayoutState prevTransitionedLayoutState;

    /** The {@link ComponentProfiler} for the {@link ViewManager}. */
    private ComponentProfiler profiler;
    /** Event types recorded by the metrics subsystem */
    private enum MetricEvent {
        QueryMediaItems
    }

    /** Flag to watch current selecting mode. */
    private boolean selectionModeActive = false;

    /** Selected media items. */
    private final Set<MediaItem> selectedItems = new HashSet<MediaItem>();
    /**
     * Drawables for the items in selectedItems, rebuilt by refreshSelectedItemDrawables whenever
     * the drawable list is replaced.
     */
    private final Set<MediaItemDrawable> selectedItemDrawables = new HashSet<MediaItemDrawable>();
    /**
     * Ids read back by restore; save writes selectedItems, not this set.
     */
    private final Set<ObjectID> selectedIds = new HashSet<ObjectID>();

    /** Flag to watch current WhisperPlay mode. Volatile makes it safe to check the flag from the UI thread. */
    private volatile boolean whisperPlayModeEnabled = false;

    public final boolean isWhisperPlayModeEnabled() {
        return whisperPlayModeEnabled;
    }

    /**
     * Whether multi-select mode is in share selection mode or in other selection mode.
     */
    public enum StateMode {
        SHARE_SELECTION,
        OTHER_SELECTION,
        NONE
    }

    /**
     * A mode change is applied on the looper by rebuilding the content with the same items, layout
     * and controller, so only the mode differs.
     */
    public final void setStateMode(final StateMode stateMode) {
        if (viewContent == null) {
            Log.d(TAG, "Tried to set the stateMode, but viewContent is null!");
        } else {
            if (viewContent.stateMode != stateMode) {
                queueUpdateViewContent(viewContent.mediaItems,
                        viewContent.mediaItemDrawables,
                        viewContent.layout,
                        viewContent.controller,
                        stateMode);
                // This runs on the caller's thread against the old content, before the queued
                // update has run; updateViewContent calls updateStateMode again once the new mode
                // is in place.
                updateStateMode(false);
            }
        }
    }

    /**
     * Returns null when no content is shown, so callers comparing against a mode get false.
     */
    private StateMode getStateMode() {
        if (viewContent == null) {
            Log.d(TAG, "Tried to get the stateMode, but viewContent is null!");
            return null;
        } else {
            return viewContent.stateMode;
        }
    }

    private final MultiSelectEnforcement multiSelectEnforcement = new MultiSelectEnforcement();
    private GalleryAccessibilityHelper galleryAccessibilityHelper;
    private MediaItemDrawableFactory mediaItemDrawableFactory;

    /**
     * Media item filters which will be applied to image query.
     */
    private MediaFilter mediaFilter = new MediaFilter();

    public final void setConfig(final ViewManagerConfig config) {
        this.config = config;
    }

    public final void setGalleryConfiguration(final GalleryConfiguration galleryConfiguration) {
        this.galleryConfiguration = galleryConfiguration;
    }

    public final void setMediaItemDao(final MediaItemDao mediaItemDao) {
        this.mediaItemDao = mediaItemDao;
    }

    public final void setTagDao(final TagDao tagDao) {
        this.tagDao = tagDao;
    }

    public final void setGalleryRenderer(final GalleryRenderer renderer) {
        this.galleryRenderer = renderer;
        renderer.setGalleryAccessibilityHelper(galleryAccessibilityHelper);
    }

    public final void setViewDescriptorQuery(final ViewDescriptorQuery viewDescriptorQuery) {
        this.viewDescriptorQuery = viewDescriptorQuery;
    }

    public final void setProfiler(final Profiler profiler) {
        this.profiler = new ComponentProfiler(profiler, ViewManager.class);
    }

    public final void setMediaItemDrawableFactory(MediaItemDrawableFactory mediaItemDrawableFactory) {
        this.mediaItemDrawableFactory = mediaItemDrawableFactory;
    }

    public final void setGalleryAccessibilityHelper(GalleryAccessibilityHelper galleryAccessibilityHelper) {
        this.galleryAccessibilityHelper = galleryAccessibilityHelper;
    }

    /**
     * Set media filters which will be applied to media items.
     *
     * @param filter
     * The filter.
     */
    public final void setMediaFilter(final MediaFilter filter) {
        mediaFilter = filter;
    }

    /**
     * Construct a new instance of {@link ViewManager}.
     *
     * @param activity
     * The {@link Activity} in which the {@link Layout} will be rendered.
     */
    public ViewManager(final Activity activity) {
        this.touchMachine = new TouchStateMachine();
        this.looper = new ViewManagerLooper();
        this.gestureManager = new ViewGestureManager(this);

        this.activity = activity;
        this.notificationManager = new ViewNotificationManager();

        touchMachine.registerGestureListener(gestureManager);
    }

    /**
     * Initialize the class.
     */
    public final void init() {
        looper.start();
    }

    /**
     * Restore all the data managed by the {@link ViewManager} from the specified input stream.
     *
     * @param reader
     * The reader which contains the serialized data.
     */
    public final void restore(final Reader reader) {
        GLogger.i(TAG, "#restore(reader = %s) invoked", reader);

        // Restoring a selected item needs a descriptor, so the initial one from the gallery
        // configuration is used when none is set yet.
        if (viewDescriptor == null) {
            viewDescriptor = galleryConfiguration.getInitialViewDescriptor();
        }

        reader.beginObject("view-descriptor");

        int version = reader.getInt("version");
        // Only version 1 is understood; on a mismatch the descriptor's media item is left
        // untouched and the rest of the state is still read.
        if (version != 1) {
            GLogger.i(TAG, "version mismatch while restoring view descriptor: expected = %d, actual = %s", 1, version);
        } else {
            // A missing media-item entry means a collection was shown, so the media item is
            // cleared.
            String mediaItemId = reader.getString("media-item", null);
            if (mediaItemId != null) {
                viewDescriptor.mediaItem = mediaItemId;
            } else {
                viewDescriptor.mediaItem = null;
            }
        }

        reader.endObject("view-descriptor");

        reader.beginObject("selected-items");

        int numSelected = reader.getInt("count");

        this.selectedIds.clear();
        for (int i = 0; i < numSelected; i++) {

            // Empty ids are skipped, so a count larger than the number of stored entries is
            // tolerated.
            String selectedId = reader.getString("media-item-" + i, "");
            if (!selectedId.isEmpty()) {
                ObjectID objectID = ObjectID.parseString(selectedId);
                this.selectedIds.add(objectID);
            }
        }
        reader.endObject("selected-items");

        // The layout snapshot is read last, matching the order save writes it.
        layoutState = LayoutState.deserialize(reader);
    }

    /**
     * Serialize the current data model managed by {@link ViewManager} to the specified output stream.
     *
     * @param writer
     * The writer that is used to write the serialized data.
     */
    public final synchronized void save(final Writer writer) {
        GLogger.i(TAG, "#save(writer = %s) invoked", writer);

        // Writes version 1, the only version restore accepts.
        writer.beginObject("view-descriptor").putInt("version", 1);
        if (viewDescriptor.mediaItem != null) {
            writer.putString("media-item", viewDescriptor.mediaItem.toString());
        }
        writer.endObject("view-descriptor");

        writer.beginObject("selected-items");
        // The count is written first so restore knows how many media-item-N keys to read;
        // numbering starts at 0.
        writer.putInt("count", selectedItems.size());
        int i = 0;
        for (MediaItem item : selectedItems) {
            writer.putString("media-item-" + i, item.getObjectId().toString());
            i++;
        }
        writer.endObject("selected-items");

        // Takes a fresh snapshot only if none is pending; when none exists, no layout block is
        // written.
        saveLayoutState();
        if (layoutState != null) {
            LayoutState.serialize(writer, layoutState);
        }
    }

    public final void reuseSavedViewContent() {
        // Drops any pending snapshot so the reused content keeps its own position rather than
        // being repositioned.
        this.layoutState = null;
        this.viewContent = savedViewContent;
    }

    /**
     * Pause all the resources managed by {@link ViewManager}.
     */
    public final void onPause() {
        GLogger.i(TAG, "#onPause() invoked");

        // The looper is paused before the snapshot so no queued event changes viewContent while it
        // is taken.
        looper.pause();

        saveLayoutState();
        // The content is kept for reuseSavedViewContent and then cleared, so UI calls made while
        // paused find no content.
        savedViewContent = viewContent;
        viewContent = null;

        if (mediaItemDrawableFactory != null) {
            mediaItemDrawableFactory.setActivityContext(null);
        }

        // An empty client area makes refreshLayout return early until onSizeChanged sets a real
        // size.
        clientArea.setEmpty();
    }

    /**
     * Resume all the paused resources managed by the {@link ViewManager}.
     */
    public void onResume() {
        GLogger.i(TAG, "#onResume() invoked");

        if (mediaItemDrawableFactory != null) {
            mediaItemDrawableFactory.setActivityContext(activity);
        }

        looper.unpause();
    }

    /**
     * Destroy all the resources managed by {@link ViewManager}.
     */
    public final void onDestroy() {
        GLogger.i(TAG, "#onDestroy() invoked");

        // The looper is stopped first so no queued event can touch the DAOs or config released
        // below.
        looper.terminate();

        layoutThread.reset();

        config.onDestroy();

        unregisterObservers();
        // The all-items observer is unregistered again explicitly, since unregisterObservers only
        // removes it for an EVERYTHING view.
        mediaItemDao.unregisterObserver(allMediaItemsObserver);
    }

    /**
     * Invoked when the client area's size has been changed.
     *
     * @param width
     * The new width.
     * @param height
     * The new height.
     */
    public final void onSizeChanged(final int width, final int height) {
        // Comparing floats with ints works because clientArea is only ever set from int sizes; a
        // repeated size is dropped to avoid a needless relayout.
        if (clientArea.height() == height && clientArea.width() == width) {
            GLogger.i(TAG, "Discard duplicated onSizeChanged");
        } else {
            looper.queueEvent(new Runnable() {
                @Override
                public void run() {
                    // The area is written on the looper thread, where, as the field notes, access
                    // must be synchronized.
                    clientArea.set(0, 0, width, height);
                    refreshLayout(true);
                }
            });
        }
    }

    /**
     * Invoked when a key is pressed or released.
     *
     * @param code
     * The key code
     * @param event
     * The key event; its action is one of {@link KeyEvent#ACTION_DOWN} or {@link KeyEvent#ACTION_UP}.
     * @return true if the event was handled, false otherwise.
     */
    public boolean onKey(final int code, final KeyEvent event) {
        boolean handled = false;
        Controller controller = gestureManager.getController();

        if (controller == null) {
            return false;
        }

        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                handled = controller.onKeyDown(code);
                break;

            case KeyEvent.ACTION_UP:
                // The controller gets the key-up first; only an unhandled key is turned into a
                // navigation direction.
                if (controller.onKeyUp(code)) {
                    handled = true;
                    break;
                }

                final NavDirection direction = NavDirection.getDirectionForKey(code);
                if (direction != null) {
                    handled = navigateTo(direction);
                }
        }
        return handled;
    }

    /**
     * Invoked when the user has requested navigation using a keyboard, etc.
     *
     * @param navigation
     * The type of navigation requested.
     * @return Whether the navigation request was honored.
     */
    public final boolean navigateTo(final NavDirection navigation) {
        Controller controller = gestureManager.getController();
        if (controller != null) {
            // A negative index from the controller means the move was refused; the descriptor
            // keeps its focus.
            int focusedIndex = controller.navigateTo(viewDescriptor.focusedIndex, navigation);
            if (focusedIndex >= 0) {
                viewDescriptor.focusedIndex = focusedIndex;
                galleryAccessibilityHelper.sendEventForVirtualViewId(focusedIndex, AccessibilityEvent.TYPE_VIEW_FOCUSED);
                return true;
            }
        }
        return false;
    }

    public final void onFocusChange(boolean gainFocus) {
        Controller controller = gestureManager.getController();
        if (controller != null) {
            // Gaining focus navigates IN and losing it OUT; the resulting index is announced but
            // not stored in the descriptor.
            int i = controller.navigateTo(viewDescriptor.focusedIndex, gainFocus ? NavDirection.IN : NavDirection.OUT);
            if (i >= 0) {
                galleryAccessibilityHelper.sendEventForVirtualViewId(i, AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }

    /**
     * Invoked when the user has invoked a gesture with the touch screen.
     *
     * @param motionEvent
     * The motion
     */
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        return touchMachine.onTouchEvent(motionEvent);
    }

    /**
     * Determine if the specified {@link ViewStateListener} has been registered with this {@link ViewManager}.
     *
     * @param viewStateListener
     * The listener to query.
     * @return Whether the listener has been registered.
     */
    public final boolean hasViewStateListener(final ViewStateListener viewStateListener) {
        return notificationManager.hasViewStateListener(viewStateListener);
    }

    /**
     * Register a {@link ViewStateListener} with this {@link ViewManager}. The listener will start receiving events from
     * this point on.
     *
     * @param viewStateListener
     * The listener to register.
     */
    public final void addViewStateListener(final ViewStateListener viewStateListener) {
        notificationManager.addListener(viewStateListener);
    }

    /**
     * Remove a previously registered {@link ViewStateListener} from this {@link ViewManager}.
     *
     * @param viewStateListener
     * The listener to be removed.
     */
    public final void removeViewStateListener(final ViewStateListener viewStateListener) {
        notificationManager.removeListener(viewStateListener);
    }

    /**
     * Enter full screen mode.
     */
    public final void enterFullScreen() {
        // Returns without notifying when there is no content or full screen is already on, so
        // listeners see no duplicate events.
        if (viewContent == null || viewContent.fullScreenEnabled) {
            return;
        }

        /// Enter full screen
        viewContent.fullScreenEnabled = true;
        galleryRenderer.onEnterFullScreen();

        /// Send notification
        notificationManager.notifyEnterFullScreen(viewContent.layout.getType());
    }

    /**
     * Exit full screen mode.
     */
    public final void exitFullScreen() {
        if (viewContent == null || !viewContent.fullScreenEnabled) {
            return;
        }

        viewContent.fullScreenEnabled = false;
        galleryRenderer.onExitFullScreen();

        /// Send notification
        notificationManager.notifyExitFullScreen(viewContent.layout.getType());
    }

    /**
     * Toggle full screen mode.
     */
    public final void toggleFullScreen() {
        // Unlike enter/exit, this dereferences viewContent without a null check, so it must only
        // be called while content is shown.
        if (viewContent.fullScreenEnabled) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }

    /**
     * @return true if in selection mode
     */
    public final boolean isSelectionModeEnabled() {
        return selectionModeActive;
    }

    /**
     * Get the current {@link ViewDescriptor}.
     *
     * @return The current ViewDescriptor
     */
    public final ViewDescriptor getViewDescriptor() {
        return viewDescriptor;
    }

    /**
     * @return True if item is found in selection set; False otherwise
     */
    public final boolean isItemSelected(final MediaItem item) {
        return selectedItems.contains(item);
    }

    /**
     * Get the item which is currently centered in the view.
     * @return HitTestResult
     */
    public final HitTestResult getCenterItem() {
        if (viewContent != null && viewContent.layout != null) {
            // Hit-tests the center of the client area; this may be null if nothing sits there.
            HitTestResult result = viewContent.layout.hitTest(clientArea.centerX(), clientArea.centerY());
            return result;
        }

        return null;
    }

    private synchronized void clearSelection() {
        selectedItems.clear();

        // Redraw the overlays of the previously selected items
        for (MediaItemDrawable itemDrawable : selectedItemDrawables) {
            itemDrawable.invalidateOverlayDrawable();
        }
        selectedItemDrawables.clear();
    }

    /**
     * Toggle selection on the item at the specified position.
     *
     * @param index The position of the item to (un)select.
     */
    public final synchronized void toggleItemSelected(int index) {
        // Must run on the looper thread, where viewContent is replaced.
        DebugAssert.assertTrue(ViewManagerLooper.inLooperThread());
        ViewContent viewContent = this.viewContent;

        if (selectionModeActive && viewContent != null) {
            List<MediaItem> items = viewContent.mediaItems.getMediaItems();
            // Selection is by position, so the index must be inside the current list.
            if (index < 0 || index >= items.size()) {
                throw new ArrayIndexOutOfBoundsException();
            }
            MediaItemDrawable layoutItem = (MediaItemDrawable)viewContent.mediaItemDrawables.getItem(index);

            if (!isItemSelected(items.get(index))) {
                selectedItems.add(items.get(index));
                selectedItemDrawables.add(layoutItem);
            } else {
                selectedItems.remove(items.get(index));
                selectedItemDrawables.remove(layoutItem);
            }

            // Lets the current multi-select strategy react to the new selection across all
            // drawables.
            multiSelectEnforcement.onSelectionChanged(selectedItemDrawables, viewContent.mediaItemDrawables.getDrawables());

            viewContent.mediaItemDrawables.invalidateOverlayDrawable(index);

            notificationManager.notifySelectionSetChanged(selectedItems.size());
        }

    }

    private synchronized void refreshSelectedItemDrawables() {

        // When nothing is selected the set stays empty and no scan is needed.
        if (!selectedItemDrawables.isEmpty()) {

            List<MediaItem> mediaItems = viewContent.mediaItems.getMediaItems();
            int itemCount = viewContent.mediaItemDrawables.getItemCount();
            int sizeBefore = selectedItemDrawables.size();
            selectedItemDrawables.clear();
            int findCount = 0;
            // The scan stops once as many matches as the old set held have been found. Example:
            // with 3 items selected out of 500, it stops at the third match.
            for (int i = 0; (i < itemCount) && (findCount < sizeBefore); i++) {
                if (isItemSelected(mediaItems.get(i))) {
                    MediaItemDrawable drawable = (MediaItemDrawable)viewContent.mediaItemDrawables.getItem(i);
                    selectedItemDrawables.add(drawable);
                    findCount++;
                }
            }
        }
    }

    public final void navigateTo(final ViewDescriptor nextViewDescriptor) {
        looper.queueEvent(new Runnable() {
            @Override
            public void run() {
                // Observers are removed while viewDescriptor still names the old collection; the
                // query in refreshLayout registers them for the new one.
                unregisterObservers();

                viewDescriptor = nextViewDescriptor;
                // A pending snapshot belongs to the previous view, so it is dropped before laying
                // out the next one.
                layoutState = null;
                refreshLayout(false);
            }
        });
    }

    /**
     * Navigate the view to the specified hit test result assuming that a collection view is current.
     *
     * @param hitTestResult The hit test result to which to navigate.
     */
    public final void navigateTo(final HitTestResult hitTestResult) {
        looper.queueEvent(new Runnable() {
            @Override
            public void run() {

                final ViewContent oldViewContent = viewContent;
                if (oldViewContent == null) {
                    return;
                }
                // Polling stays paused through the transition until updateViewContent resumes it.
                looper.pausePolling();

                unregisterObservers();

                final MediaItemCollection mediaItems = oldViewContent.mediaItems;
                final MediaItem mediaItem = mediaItems.getMediaItems().get(hitTestResult.index);
                MediaItemDrawable oldMediaItemDrawable = (MediaItemDrawable)hitTestResult.layoutItem;

                viewDescriptor.mediaItem = mediaItem.getNodeId();
                viewDescriptor.focusedIndex = hitTestResult.index;
                viewDescriptor.collectionSize = mediaItems.getMediaItems().size();

                // The collection's position is remembered so navigateUpToCollection can return to
                // it.
                if (viewContent.layout.getType().isCollection()) {
                    prevTransitionedLayoutState = createSaveLayoutState();
                }

                final MediaItemDrawableList oldMediaItemDrawables = oldViewContent.mediaItemDrawables;
                final MediaItemDrawableList mediaItemDrawables = createMediaItemDrawableList(mediaItems);
                // Passes the hit result so a zoom layout can be centered on the tapped point.
                final Layout layout = createLayout(mediaItemDrawables, hitTestResult, false);
                // The destination is laid out at the tapped index first, so its drawable exists
                // for the transition.
                layout.layout(hitTestResult.index);
                MediaItemDrawable newMediaItemDrawable = (MediaItemDrawable)layout.getItem(hitTestResult.index);
                DebugAssert.assertTrue(newMediaItemDrawable != null);
                final Controller controller = createController(layout);

                // Observers are registered for the updated descriptor before the transition
                // begins.
                registerObservers(viewDescriptor);

                doTransition(oldMediaItemDrawable, newMediaItemDrawable,
                        oldViewContent.layout, oldMediaItemDrawables,
                        layout, mediaItems,
                        mediaItemDrawables,
                        controller,
                        oldViewContent.stateMode);
            }
        });
    }

    /**
     * Do the transition between the current and destination state.
     *
     * @param oldItemDrawable
     * The item that should be used as a reference in the current state.
     * @param newItemDrawable
     * The item that should be used as a reference in the destination state.
     * @param fromLayout
     * The current layout
     * @param fromLayoutItems
     * The current layout items
     * @param toLayout
     * The destination layout
     * @param toMediaItems
     * The destination media items
     * @param toLayoutItems
     * The destination layout items.
     * @param toController
     * The destination controller.
     * @param stateMode
     * The state mode of the destination view.
     */
    private void doTransition(final MediaItemDrawable oldItemDrawable, final MediaItemDrawable newItemDrawable,
                              final Layout fromLayout, final MediaItemDrawableList fromLayoutItems,
                              final Layout toLayout, final MediaItemCollection toMediaItems,
                              final MediaItemDrawableList toLayoutItems, final Controller toController,
                              final StateMode stateMode) {
        // The transition runs from the old layout to the new one; its completion runnable installs
        // the new content.
        final NavigationTransition navTransition = config.getNavTransition(galleryRenderer, fromLayout, toLayout);
        navTransition.setData(galleryRenderer,
                oldItemDrawable, newItemDrawable,
                fromLayoutItems, toLayoutItems);

        navTransition.beginTransition(
                new TransitionCompleteRunnable(this, toMediaItems, toLayoutItems, toLayout, toController, stateMode));
    }

    final void queueUpdateViewContent(final MediaItemCollection mediaItems,
                                      final MediaItemDrawableList mediaItemDrawables,
                                      final Layout layout, final Controller controller,
                                      final StateMode stateMode) {

        // Priority events run ahead of queued ones, so the new content is installed before pending
        // refreshes.
        looper.queuePriorityEvent(new Runnable() {
            @Override
            public void run() {
                updateViewContent(mediaItems, mediaItemDrawables, layout, controller, stateMode);
            }
        });
    }

    /**
     * Abstract navigation upward.
     */
    public final void navigateUp() {
        looper.queueEvent(new Runnable() {
            @Override
            public void run() {

                // With no item shown, the view moves up to the enclosing collection, which
                // subclasses provide.
                if (viewDescriptor.mediaItem == null) {
                    if (viewDescriptor.collectionType == CollectionType.TAG) {
                        viewDescriptor.getTag().getType();
                    } else {
                        TagType type = TagType.ALBUM;
                    }
                    navigateToCollection();
                    return;
                }

                // Clears the item so the collection layout is chosen, then animates back from the
                // focused item.
                viewDescriptor.mediaItem = null;
                navigateUpToCollection(viewDescriptor.focusedIndex);
            }
        });

    }

    @Override
    public final boolean navigateBack() {
        boolean handled = true;

        final ViewDescriptor viewDescriptor = this.viewDescriptor;
        // Nothing to do if already showing an album
        if (viewDescriptor.mediaItem == null){
            handled = false;
        } else {
            final ViewContent oldViewContent = viewContent;
            final Layout fromLayout = oldViewContent == null ? null : oldViewContent.layout;

            // if we are switching from SingleLayout to the collection layout
            if (fromLayout != null && fromLayout.getType() == LayoutType.SINGLE) {
                // A custom data set with fewer than two items has no collection worth returning
                // to, so back is left unhandled.
                if (viewDescriptor.collectionType == CollectionType.CUSTOM_DATA_SET &&
                        viewDescriptor.customDataSet.getMediaItems().size() < 2) {
                    return false;
                }

                looper.queuePriorityEvent(new Runnable() {
                    @Override
                    public void run() {
                        // The descriptor is checked again on the looper, because another event may
                        // already have left the item.
                        if (viewDescriptor.mediaItem != null) {
                            viewDescriptor.mediaItem = null;
                            navigateUpToCollection(viewDescriptor.focusedIndex);
                        }
                    }
                });

            } else {
                // if we are switching from ZoomLayout to another layout
                if (fromLayout != null && fromLayout.getType() == LayoutType.ZOOM) {

                    // Polling is paused on the calling thread, before the event is queued, so no
                    // refresh can slip in first.
                    looper.pausePolling();
                    looper.queuePriorityEvent(new Runnable() {
                        @Override
                        public void run() {
                            if (viewDescriptor.mediaItem != null) {
                                // Leaving zoom keeps the media item, so the destination is the
                                // single layout rather than the collection.
                                navigateUpToCollection(viewDescriptor.focusedIndex);
                            }
                        }
                    });
                }
            }
        }

        return handled;
    }

    /**
     * Transition from the current view back to the collection layout.
     *
     * @param index
     * The index of the item used as a reference for the transition.
     */
    private void navigateUpToCollection(int index) {
        final ViewContent oldViewContent = viewContent;
        if (oldViewContent == null) {
            GLogger.w(TAG, "#navigateUp(): can't nav up; viewContent is null");
            return;
        }

        unregisterObservers();

        final MediaItemCollection mediaItems = oldViewContent.mediaItems;
        final MediaItemDrawableList oldMediaItemDrawables = oldViewContent.mediaItemDrawables;
        final MediaItemDrawableList mediaItemDrawables = createMediaItemDrawableList(mediaItems);
        final Layout layout = createLayout(mediaItemDrawables, null, false);

        // Restore the collection's previous position if the focused item is still within it
        LayoutType layoutType = layout.getType();
        // The saved collection position is reused only when the new layout is the same collection
        // type as when it was saved.
        if (layoutType.isCollection()
                && prevTransitionedLayoutState != null
                && layoutType.toString().equals(prevTransitionedLayoutState.type)) {
            LayoutState ls = prevTransitionedLayoutState;
            int focusedIndex = viewDescriptor.focusedIndex;
            // The saved position is restored only if the focused item was visible in it; otherwise
            // the layout centers on the focused item.
            if(ls.firstVisibleIndex <= focusedIndex && ls.lastVisibleIndex >= focusedIndex) {
                restoreLayoutState(layout, mediaItems, ls);
            } else {
                layout.layout(focusedIndex);
            }
            // The snapshot is used at most once.
            prevTransitionedLayoutState = null;
        } else {
            layout.layout(viewDescriptor.focusedIndex);
        }

        // The index is clamped to the old layout, whose item count may be smaller than the focused
        // index.
        if (index >= oldViewContent.layout.getItemCount()) {
            index = oldViewContent.layout.getItemCount() - 1;
        }

        MediaItemDrawable oldItemDrawable = (MediaItemDrawable)oldViewContent.layout.getItem(index);
        if (oldItemDrawable == null) {
            DebugAssert.assertMsg("Navigate back to collection from missing media item");
            return;
        }

        MediaItemDrawable newItemDrawable = (MediaItemDrawable)layout.getItem(index);
        if (newItemDrawable == null) {
            DebugAssert.assertMsg("Navigate back to collection from media item which doesn't exist");
            return;
        }

        final Controller controller = createController(layout);
        registerObservers(viewDescriptor);

        doTransition(oldItemDrawable, newItemDrawable,
                oldViewContent.layout, oldMediaItemDrawables,
                layout, mediaItems, mediaItemDrawables,
                controller,
                oldViewContent.stateMode);
    }

    final void queueEvent(Runnable runnable) {
        looper.queueEvent(runnable);
    }

    final ViewContent getViewContent() {
        return viewContent;
    }

    final void refreshLayout(boolean reuseItems) {
        DebugAssert.assertTrue(ViewManagerLooper.inLooperThread());

        // Nothing is laid out until the view has a size; onSizeChanged triggers the first layout.
        final boolean viewAvailable = clientArea.isEmpty() == false;
        if (viewAvailable == false) {
            return;
        }

        final ViewDescriptor initialViewDescriptor = viewDescriptor;
        notificationManager.notifyViewStateChange(initialViewDescriptor, false);

        // Reuse keeps the current items, as on a resize; otherwise the DAO is queried again, which
        // also registers observers.
        final MediaItemCollection mediaItems = (reuseItems && viewContent != null) ?
                viewContent.mediaItems : queryMediaItems();

        final MediaItemDrawableList mediaItemDrawables = createMediaItemDrawableList(mediaItems);
        final List<MediaItem> items = mediaItems.getMediaItems();

        /// An empty camera collection can't show a single item, so go back to the collection.
        if (items.isEmpty() && initialViewDescriptor.mediaProperty == CommonMediaProperty.CAMERA && initialViewDescriptor.mediaItem != null) {
            viewDescriptor.mediaItem = null;
            navigateTo(viewDescriptor);
            return;
        }

        final Layout layout = createLayout(mediaItemDrawables, null, true);

        // the state mode we'll eventually use to update viewcontent
        StateMode updateStateMode = StateMode.NONE;
        if (items.isEmpty() == false) {
            // A pending snapshot wins over the descriptor's media item, and restoring it also
            // restores the saved mode.
            if (layoutState != null) {
                restoreLayoutState(layout, mediaItems, layoutState);
                viewDescriptor.focusedIndex = layoutState.focusedIndex;
                updateStateMode = layoutState.stateMode;
                layoutState = null;
            } else if (initialViewDescriptor.mediaItem != null) {

                // Position the layout at the specified media item
                int index = 0;
                boolean itemIdFound = false;
                for (MediaItem item : items) {
                    //update focusedIndex according to item found
                    if (item.getNodeId().equals(initialViewDescriptor.mediaItem)) {
                        layout.layout(index);
                        viewDescriptor.focusedIndex = index;
                        itemIdFound = true;
                        break;
                    }
                    index++;
                }

                // If no item matching initialViewDescriptor.mediaItem is found,
                // update focusedIndex in case the index is out of range
                if (!itemIdFound) {
                    int itemSize = items.size();
                    if (itemSize > 0) {
                        // When the item is gone, the old focus index is clamped to the list.
                        // Example: focus 9 in a list of 4 becomes 3.
                        if (viewDescriptor.focusedIndex > (itemSize - 1)) {
                            viewDescriptor.focusedIndex = itemSize - 1;
                        }
                        layout.layout(viewDescriptor.focusedIndex);
                    }
                }
            } else {
                layout.layout();
            }
        } else {
            layout.layout();
        }

        // collectionSize bounds the index checks made by the scroll listener.
        viewDescriptor.collectionSize = mediaItems.getMediaItems().size();

        updateViewContent(mediaItems, mediaItemDrawables, layout, createController(layout), updateStateMode);
    }

    /**
     * Layout the specified {@link Layout} such that the item currently in the focus of the user remains relatively
     * stable.
     *
     * @param layout
     * The layout to layout.
     * @param mediaItems
     * The media items shown by the layout.
     * @param previousLayoutState
     * The previous layout state.
     */
    private void restoreLayoutState(Layout layout, MediaItemCollection mediaItems,  LayoutState previousLayoutState) {

        List<MediaItem> items = mediaItems.getMediaItems();

        // The saved index is checked first; the id search only runs if that position now holds a
        // different item.
        int index = previousLayoutState.focusedIndex;

        // The previously focused item might not be at the same position in this collection.
        boolean focusedItemMatches = index >= 0 && index <  items.size()
                && items.get(index).getNodeId().equals(previousLayoutState.focusedId);
        if (!focusedItemMatches){
            try {
                Iterator<MediaItem> iterator = items.iterator();
                index = 0;
                // Walks the list for the first item whose id matches the saved focused id; when
                // none matches, index ends equal to items.size(), which the range check below
                // treats as "not in this collection".
                while (iterator.hasNext() && !iterator.next().getNodeId().equals(previousLayoutState.focusedId)) {
                    index++;
                }
            } catch (NoSuchElementException e) {
                // Iterator.next() is only reached after hasNext() returns true, so this handler
                // treats an iterator that runs dry mid-walk the same as a missing item.
                index = items.size();
            }

            // in case the focused item is not in this collection
            if (index >= items.size()){
                // Fallback when the saved id is gone: keep the old position if it still fits,
                // otherwise clamp to the last item. Example: a saved index of 7 with 5 items gives
                // 4; a saved index of 2 with 5 items stays 2. With an empty list this yields -1,
                // so callers are expected to pass a non-empty collection.
                if (previousLayoutState.focusedIndex < items.size()){
                    index = previousLayoutState.focusedIndex;
                } else {
                    index = items.size() -1;
                }
            }
        }

        // Pixel-exact restore is attempted only when the same item sits at the same index and the
        // client area has the same size; otherwise the saved offsets would refer to a different
        // geometry.
        if (focusedItemMatches && previousLayoutState.clientAreaWidth == clientArea.width() &&
                previousLayoutState.clientAreaHeight == clientArea.height()) {
            layout.layout(previousLayoutState.firstVisibleIndex, 0f);
            List<HitTestResult> visibleItems = layout.getVisibleLayoutItems();
            // Zoom layouts skip the offset correction because their translation encodes pan and
            // zoom rather than a scroll position.
            if (!visibleItems.isEmpty() && !previousLayoutState.type.equals(LayoutType.ZOOM.toString())) {
                HitTestResult hit = visibleItems.get(0);
                // The correction applies only when the layout still begins at the saved first
                // item, because the saved offsets describe that item alone.
                if(hit.index == previousLayoutState.firstVisibleIndex) {
                    RectF rect = new RectF();
                    hit.layoutItem.getRect(rect);
                    PointF translation = new PointF();
                    layout.getTranslation(translation);
                    // x and y are how far the first item now sits from where it was saved.
                    // Example: rect.left 100, translation.x -40 and a saved offset of 50 give x =
                    // 10, so the translation is moved 10 further left to put the item back at 50.
                    float x = rect.left + translation.x - previousLayoutState.firstVisibleXOffset;
                    float y = rect.top + translation.y - previousLayoutState.firstVisibleYOffset;

                    layout.setTranslation(translation.x - x, translation.y - y);
                }
            }
        } else {
            // The focused item or the client area has changed
            if(layout.getType() == LayoutType.GRID || layout.getType() == LayoutType.MOSAIC) {
                // Grid and mosaic layouts are anchored on the first visible item so the rows stay
                // put; other layouts center on the focused item instead.
                layout.layout(previousLayoutState.firstVisibleIndex, 0f);
            } else {
                layout.layout(index);
            }
        }
    }

    /**
    * Snapshot the current view state in layoutState so that it can be serialized, unless a snapshot is already
    * pending.
    */
    final void saveLayoutState() {
        LayoutState snapshot = createSaveLayoutState();
        // An existing snapshot is never overwritten, so one taken before a data change survives
        // until refreshLayout consumes it and resets the field to null.
        if (layoutState == null && snapshot != null) {
            this.layoutState = snapshot;
        }
    }

    /** Capture the current layout state, or null if nothing is visible. */
    private LayoutState createSaveLayoutState() {
        final ViewContent viewContent = this.viewContent;
        if (viewContent != null) {
            // make sure layout animations are finished
            viewContent.controller.waitUntilReady();
            List<HitTestResult> visibleItems = viewContent.layout.getVisibleLayoutItems();
            if (!visibleItems.isEmpty()) {
                LayoutState ls = new LayoutState();
                HitTestResult first = visibleItems.get(0);
                HitTestResult last = visibleItems.get(visibleItems.size()-1);
                // The middle visible item becomes the focus. Example: 9 visible items give index 4
                // (the fifth); 2 visible items give index 1.
                HitTestResult middle = visibleItems.get(visibleItems.size() / 2);

                ls.firstVisibleIndex = first.index;
                ls.lastVisibleIndex = last.index;
                ls.focusedIndex = middle.index;
                // Stores the id as well as the index so restoreLayoutState can find the item again
                // after inserts or deletes shift its position.
                ls.focusedId = viewContent.mediaItems.getMediaItems().get(middle.index).getNodeId();
                ls.stateMode = viewContent.stateMode;

                RectF rect = new RectF();
                first.layoutItem.getRect(rect);
                PointF translation = new PointF();
                viewContent.layout.getTranslation(translation);
                // The offset is in screen space, layout rect plus translation, which is the same
                // form restoreLayoutState compares against.
                ls.firstVisibleXOffset =  rect.left+translation.x;
                ls.firstVisibleYOffset = rect.top+translation.y;

                ls.type =  viewContent.layout.getType().toString();
                ls.clientAreaHeight = this.clientArea.height();
                ls.clientAreaWidth = this.clientArea.width();
                return ls;
            }
        }
        return null;
    }

    /**
     * Update StateMode according to current selection flag.
     *
     * @param stateModeChanged
     * The flag indicates whether state mode has changed
     */
    private void updateStateMode(final boolean stateModeChanged) {
        final ViewContent viewContent = this.viewContent;
        if (viewContent == null) {
            return;
        }

        // Enters selection mode when a new content has a non-NONE mode, or when mode is non-NONE
        // but selection is not yet active. The stateModeChanged flag forces this branch on each
        // content update even if already active, so strategies are re-applied to the new
        // drawables.
        if ((stateModeChanged || !selectionModeActive) && viewContent.stateMode != StateMode.NONE) {
            selectionModeActive = true;

            // Shrinking only happens in landscape, where the action bar would otherwise cover the
            // content. Example: a 720 px tall area with a 72 px bar gives scale (720-72)/720 =
            // 0.9.
            if (clientArea.width() > clientArea.height()) {
                // shrink upward by the height of the select-mode-on action bar at the top
                float height = config.getActionBarHeight();
                float scale = (clientArea.height() - height) / clientArea.height();
                viewContent.mediaItemDrawables.shrinkAnim(height, scale, scale);
            }

            if (getStateMode() == StateMode.SHARE_SELECTION) {
                multiSelectEnforcement.startMultiSelection(new ShareMultiSelectStrategy(), viewContent.mediaItemDrawables.getDrawables());
            } else {
                multiSelectEnforcement.startMultiSelection(new NoOpMultiSelectStrategy(), viewContent.mediaItemDrawables.getDrawables());
            }
            multiSelectEnforcement.onSelectionChanged(selectedItemDrawables, viewContent.mediaItemDrawables.getDrawables());
            boolean isLocalTag = viewDescriptor != null &&
                    viewDescriptor.collectionType == CollectionType.TAG &&
                    viewDescriptor.getTag().hasProperty(TagProperty.LOCAL);
            notificationManager.notifySelectionModeChange(viewContent.stateMode, isLocalTag);

        } else if ((stateModeChanged || selectionModeActive) && !whisperPlayModeEnabled && viewContent.stateMode == StateMode.NONE) {

            // endMultiSelection is only called if selection had been active, so it is never paired
            // with a missing startMultiSelection.
            if (selectionModeActive) {
                multiSelectEnforcement.endMultiSelection(viewContent.mediaItemDrawables.getDrawables());
            }
            selectionModeActive = false;
            clearSelection();

            viewContent.mediaItemDrawables.shrinkAnim(0, 1, 1);

            boolean isLocalTag = viewDescriptor != null &&
                    viewDescriptor.collectionType == CollectionType.TAG &&
                    viewDescriptor.getTag().hasProperty(TagProperty.LOCAL);
            notificationManager.notifySelectionModeChange(viewContent.stateMode, isLocalTag);

        }

        // Listeners are told the selection count on every call, including when neither branch
        // above ran.
        notificationManager.notifySelectionSetChanged(selectedItems.size());
    }

    /**
     * Update the {@link ViewContent} with a new view.
     *
     * @param mediaItems
     * The new {@link MediaItemCollection}.
     * @param mediaItemDrawables
     * The new {@link MediaItemDrawableList}.
     * @param layout
     * The new {@link Layout}.
     * @param controller
     * The new Controller.
     * @param stateMode
     * The new state mode.
     */
    private void updateViewContent(final MediaItemCollection mediaItems,
                                   final MediaItemDrawableList mediaItemDrawables,
                                   final Layout layout,
                                   final Controller controller,
                                   final StateMode stateMode) {
        DebugAssert.assertTrue(ViewManagerLooper.inLooperThread());

        // Full-screen state is carried over from the previous content because a new ViewContent
        // starts with it unset.
        final boolean fullScreenEnabled = viewContent != null && viewContent.fullScreenEnabled;

        /// Discard the old MediaItemDrawableList before the new ViewContent replaces it.
        if (viewContent != null && this.viewContent.mediaItemDrawables != mediaItemDrawables) {
            MediaItemDrawableList oldMediaItemDrawables = viewContent.mediaItemDrawables;
            if (oldMediaItemDrawables != null) {
                int count = oldMediaItemDrawables.getItemCount();
                for (int i = 0; i < count; i++) {
                    oldMediaItemDrawables.discardItem(i);
                }
            }
        }

        viewContent = new ViewContent(mediaItems, mediaItemDrawables, layout, controller, stateMode);
        viewContent.fullScreenEnabled = fullScreenEnabled;

        // Rebuilds the selected drawable set against the new list, since selectedItemDrawables
        // still refers to drawables of the old one.
        refreshSelectedItemDrawables();

        // The network indicator is hidden only for tags that lack the cloud property; every
        // non-tag collection shows it.
        boolean showNetworkIndicator = viewDescriptor.collectionType != CollectionType.TAG ||
                (viewDescriptor.collectionType == CollectionType.TAG &&
                        viewDescriptor.getTag().hasProperty(TagProperty.CLOUD));

        if (galleryAccessibilityHelper != null) {
            GalleryAccessibilityContext galleryAccessibilityContext = new GalleryAccessibilityContext();
            ViewDescriptor viewDescriptor = this.viewDescriptor;
            Resources resources = this.activity.getResources();

            String tagName;

            switch (viewDescriptor.collectionType) {
                case CUSTOM_DATA_SET:
                    tagName = "";
                    break;
                case EVERYTHING:
                    tagName = resources.getString(R.string.adrive_gallery_common_breadcrumb_all_photos);
                    break;
                case TAG:
                    if (viewDescriptor.getTag().hasProperty(TagProperty.YOUR_CLOUD_DRIVE)) {
                        tagName = resources.getString(R.string.adrive_gallery_common_dir_your_cloud_drive);
                    } else if (viewDescriptor.getTag().hasProperty(TagProperty.CAMERA)) {
                        tagName = resources.getString(R.string.adrive_gallery_common_dir_camera);
                    } else {
                        tagName = viewDescriptor.getTag().getLabel();
                    }
                    break;
                case MEDIA_TYPE:
                    MediaType mediaType = viewDescriptor.mediaType;
                    tagName = (mediaType == MediaType.PHOTO) ?
                            (viewDescriptor.localOnly ?
                                    resources.getString(R.string.adrive_gallery_common_breadcrumb_device_photos) :
                                    resources.getString(R.string.adrive_gallery_common_breadcrumb_all_photos)) :
                            (viewDescriptor.localOnly ?
                                    resources.getString(R.string.adrive_gallery_common_breadcrumb_device_videos) :
                                    resources.getString(R.string.adrive_gallery_common_breadcrumb_videos));
                    break;
                case MEDIA_PROPERTY:
                    final MediaProperty mediaProperty = viewDescriptor.mediaProperty;
                    if (mediaProperty == CommonMediaProperty.CAMERA) {
                        tagName = resources.getString(R.string.adrive_gallery_common_dir_camera);
                    } else if (mediaProperty == CommonMediaProperty.FAVORITE) {
                        tagName = resources.getString(R.string.adrive_gallery_common_breadcrumb_favorites);
                    } else if (mediaProperty == CommonMediaProperty.LOCAL) {
                        tagName = resources.getString(R.string.adrive_gallery_common_breadcrumb_device_photos);
                    } else {
                        DebugAssert.assertTrue(true, "Unexpected property: " + mediaProperty);
                        tagName = "";
                    }
                    break;
                default:
                    tagName = "";
            }

            galleryAccessibilityContext.tagName = tagName;
            galleryAccessibilityContext.layout = layout;
            galleryAccessibilityContext.items = mediaItemDrawables;
            galleryAccessibilityContext.focusIndex = this.viewDescriptor.focusedIndex;
            // Both single and zoom layouts show one photo, so accessibility treats them alike.
            galleryAccessibilityContext.isSinglePhoto = (layout instanceof SingleLayout) || (layout instanceof ZoomLayout);
            galleryAccessibilityHelper.set(galleryAccessibilityContext);
        }

        galleryRenderer.setDrawableList(viewContent.mediaItemDrawables);
        galleryRenderer.enableNetworkIndicator(showNetworkIndicator);


        notificationManager.notifyViewStateChange(viewDescriptor, true);
        if (viewDescriptor.mediaItem != null) {
            notificationManager.notifyFocusGained(viewDescriptor);
        }

        updateStateMode(true);


        // WhisperPlay mode reserves room for its panel. In landscape the content is scaled down as
        // well as offset; in portrait it is only offset at full scale.
        if (whisperPlayModeEnabled) {
            if (viewContent != null) {
                if (clientArea.width() > clientArea.height()) {
                    float scale;
                    float height = config.getWhisperPlayPanelHeight();
                    // Example: a 720 px tall area with a 144 px panel gives scale (720-144)/720 =
                    // 0.8.
                    scale = (clientArea.height() - 1f * height) / clientArea.height();
                    viewContent.mediaItemDrawables.shrink(
                            0, height,
                            scale, scale);
                    viewContent.mediaItemDrawables.shrinkAnim(height, scale, scale);
                } else {
                    float height = config.getWhisperPlayPanelHeight();
                    viewContent.mediaItemDrawables.shrink(
                            0, height,
                            1, 1);
                }
            }
        } else {
            // Outside selection the filter goes back to a fresh MediaFilter, so a filter set for a
            // selection mode does not leak into later queries.
            if (getStateMode() == StateMode.NONE) {
                mediaFilter = new MediaFilter();  // reset filter
                viewContent.mediaItemDrawables.shrink(0, 0, 1, 1);
            }
        }

        // Resumes polling paused by navigateTo(HitTestResult) or navigateBack; every content
        // update ends here, so a pause lasts only until the next one.
        looper.resumePolling();
    }


    /**
     * Observers are chosen by collection type; CUSTOM_DATA_SET registers none. unregisterObservers
     * must mirror this switch, so it has to run while viewDescriptor still names the old
     * collection.
     */
    private void registerObservers(ViewDescriptor newViewDescriptor) {

        // Register observers
        switch (newViewDescriptor.collectionType) {
            case MEDIA_PROPERTY:
                mediaItemDao.registerObserverByProperty(propertyMediaItemsObserver, newViewDescriptor.mediaProperty);
                break;
            case MEDIA_TYPE:
                mediaItemDao.registerObserverByMediaType(mediaTypeMediaItemsObserver, newViewDescriptor.mediaType);
                break;
            case TAG:
                mediaItemDao.registerObserverByTag(tagMediaItemsObserver, newViewDescriptor.getTag());
                tagDao.registerObserver(tagTagObserver, newViewDescriptor.getTag());
                break;
            case EVERYTHING:
                mediaItemDao.registerAllItemsObserver(allMediaItemsObserver);
                break;
        }
    }

    /**
     * Query all the {@link MediaItem} that the current {@link ViewDescriptor} specifies.
     *
     * @return A {@link MediaItemCollection} that contains all the {@link MediaItem} under the current
     * {@link ViewDescriptor}.
     */
    private MediaItemCollection queryMediaItems() {
        DebugAssert.assertTrue(ViewManagerLooper.inLooperThread());

        MediaItemCollection result;
        Timer timer = profiler.newTimer(MetricEvent.QueryMediaItems);
        try {
            timer.start();

            MediaFilter localMediaFilter = mediaFilter;

            // A local-only view keeps the current media-type filter but replaces the data-source
            // filter with LOCAL, leaving mediaFilter itself unchanged.
            if (viewDescriptor.localOnly) {
                localMediaFilter = new MediaFilter();
                localMediaFilter.setMediaTypeFilter(mediaFilter.getMediaTypeFilter());
                localMediaFilter.setDataSourceFilter(new DataSourceFilter(DataSource.LOCAL));
            }

            result = viewDescriptorQuery.queryMediaItems(
                    mediaItemDao,
                    viewDescriptor,
                    localMediaFilter,
                    photosDemoManager);

            timer.stop();
        }

        finally {
            // The timer is removed even when the query throws; it is only stopped on success.
            timer.remove();
        }

        // Registration follows each query so change notifications match the descriptor that was
        // just queried.
        registerObservers(viewDescriptor);

        return result;
    }

    /**
     * Create a new {@link MediaItemDrawableList} that represents the specified {@link MediaItemCollection}.
     *
     * @param mediaItems
     * The collection of media items for which to construct a {@link MediaItemDrawableList}
     * @return
     * A new {@link MediaItemDrawableList} that represents the specified {@link MediaItemCollection}
     */
    private MediaItemDrawableList createMediaItemDrawableList(final MediaItemCollection mediaItems) {
        DebugAssert.assertTrue(ViewManagerLooper.inLooperThread());
        final MediaItemDrawableList mediaItemDrawables = new MediaItemDrawableList();
        mediaItemDrawables.setMediaItemCollection(mediaItems);
        mediaItemDrawables.setOverlayFactory(config.getOverlayFactory(viewDescriptor));
        mediaItemDrawables.setMediaItemDrawableFactory(mediaItemDrawableFactory);
        mediaItemDrawables.init();
        return mediaItemDrawables;
    }

    private Layout createLayout(MediaItemDrawableList mediaItemDrawableList,  HitTestResult hitTest, boolean useExactLayout) {
        DebugAssert.assertTrue(ViewManagerLooper.inLooperThread());
        Layout layout;
        // A descriptor with a media item gets a single layout. Moving from an existing single
        // layout without an exact layout gives a zoom layout instead, so a second tap on one item
        // zooms in.
        if (viewDescriptor.mediaItem != null) {
            if (useExactLayout) {
                layout = config.getSingleLayout();
            } else {
                LayoutType layoutType = null;
                if (viewContent != null && viewContent.layout != null) {
                    layoutType = viewContent.layout.getType();
                }
                if (layoutType == LayoutType.SINGLE) {
                    layout = config.getZoomLayout((SingleLayout)viewContent.layout, hitTest);
                } else {
                    layout = config.getSingleLayout();
                }
            }
        } else {
            layout = config.getLayout();
        }
        layout.setLayoutItems(mediaItemDrawableList);
        // The view rect is the whole client area, and the client rect is the same area minus the
        // configured top offset. Example: a 0..1280 area with a 100 px offset gives a client rect
        // from 100 to 1280.
        RectF viewRect = new RectF(clientArea);
        layout.setViewRect(viewRect);
        float top = viewRect.top;
        top +=  config.getTopOffset();
        viewRect.top = top;
        layout.setClientRect(viewRect);
        layout.setLayoutThread(layoutThread);
        layout.init();
        return layout;
    }

    private Controller createController(Layout layout) {
        final Controller controller = config.getController(layout,
                viewDescriptor.collectionType !=  CollectionType.CUSTOM_DATA_SET);
        controller.setScrollListener(scrollListener);
        controller.setLayout(layout);
        return controller;
    }

    /** Unregister all potentially active observers. */
    private void unregisterObservers() {
        // Unregister observers
        switch (viewDescriptor.collectionType) {
            case MEDIA_PROPERTY:
                mediaItemDao.unregisterObserver(propertyMediaItemsObserver, viewDescriptor.mediaProperty);
                break;
            case MEDIA_TYPE:
                mediaItemDao.unregisterObserver(mediaTypeMediaItemsObserver, viewDescriptor.mediaType);
                break;
            case TAG:
                mediaItemDao.unregisterObserver(tagMediaItemsObserver, viewDescriptor.getTag());
                tagDao.unregisterObserver(tagTagObserver, viewDescriptor.getTag());
                break;
            case EVERYTHING:
                mediaItemDao.unregisterObserver(allMediaItemsObserver);
                break;
        }
    }

    /**
     * The {@link ScrollListener} which will be invoked when the user attempts to scroll the collection view.
     */
    private final ScrollListener scrollListener = new ScrollListener() {
        private boolean inRange(int index) {
            // Indexes are checked against the collectionSize recorded at the last layout, so stale
            // callbacks from an old controller cannot index past the current list.
            return index >= 0 && index < viewDescriptor.collectionSize;
        }
        /**
         * Invoked when the collection is scrolled and/or zoomed; forwards the event to all the listeners.
         */
        @Override
        public void onScrollEvent(final ScrollDirection scrollDirection, float focusX, float focusY,
                                  float scrollX, float scrollY, float scaleX, float scaleY) {

            // Iterates a copy so listeners can add or remove themselves while being notified.
            for (ViewStateListener listener : notificationManager.copyListeners()) {
                listener.onScroll(scrollDirection, focusX, focusY, scrollX, scrollY, scaleX, scaleY);
            }
        }

        @Override
        public void onFocusLost(int itemIndex) {
            if (!inRange(itemIndex)) {
                return;
            }
            ViewDescriptor initialViewDescriptor = viewDescriptor;
            // Focus changes only update the descriptor in single-item views; in a collection
            // (mediaItem null) they are ignored.
            if (initialViewDescriptor.mediaItem == null) {
                return;
            }
            initialViewDescriptor.focusedIndex = itemIndex;
            initialViewDescriptor.mediaItem = viewContent.mediaItems.getMediaItems().get(itemIndex).getNodeId();
            notificationManager.notifyFocusLost(initialViewDescriptor);
        }

        @Override
        public void onFocusGained(int itemIndex) {
            if (!inRange(itemIndex)) {
                return;
            }

            ViewDescriptor initialViewDescriptor = viewDescriptor;
            if (initialViewDescriptor.mediaItem == null) {
                return;
            }

            initialViewDescriptor.focusedIndex = itemIndex;
            initialViewDescriptor.mediaItem = viewContent.mediaItems.getMediaItems().get(itemIndex).getNodeId();
            notificationManager.notifyFocusGained(initialViewDescriptor);
        }


    };

    /**
     * Implementation of {@link MediaPropertyObserver} to update the view when the data model is changed for a media
     * property.
     */
    private final MediaPropertyObserver propertyMediaItemsObserver = new MediaPropertyObserver() {
        @Override
        public void onMediaItemCollectionChanged(final MediaProperty property) {
            looper.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (viewDescriptor.mediaProperty == property) {
                        saveLayoutState();
                        refreshLayout(false);
                    }
                }
            });
        }
    };

    /**
     * Implementation of {@link MediaTypeObserver} to update the view when the data model is changed for a media type.
     */
    private final MediaTypeObserver mediaTypeMediaItemsObserver = new MediaTypeObserver() {
        @Override
        public void onMediaItemCollectionChanged(final MediaType mediaType) {
            looper.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (viewDescriptor.mediaType == mediaType) {
                        saveLayoutState();
                        refreshLayout(false);
                    }
                }
            });
        }
    };

    /**
     * Implementation of {@link MediaTagObserver} to update the view when the data model is changed for a tag.
     */
    private final MediaTagObserver tagMediaItemsObserver = new MediaTagObserver() {
        @Override
        public void onMediaItemCollectionChanged(final Tag tag) {
            looper.queueEvent(new Runnable() {
                @Override
                public void run() {
                    final ViewDescriptor initialViewDescriptor = viewDescriptor;
                    final Tag t = initialViewDescriptor.getTag();
                    // Refreshes only for the tag currently shown, compared by id.
                    if (t == null || !t.getObjectId().equals(tag.getObjectId())) {
                        return;
                    }

                    saveLayoutState();
                    refreshLayout(false);
                }
            });
        }
    };

    /**
     * Updates the view when any {@link com.amazon.gallery.framework.model.media.MediaItem} changes while all items
     * or a single item are shown.
     */
    private final AllMediaItemsObserver allMediaItemsObserver = new AllMediaItemsObserver() {
        @Override
        public void onMediaItemCollectionChanged(ChangeList<MediaItem> changes) {
            looper.queueEvent(new Runnable() {

                @Override
                public void run() {
                    final ViewDescriptor initialViewDescriptor = viewDescriptor;

                    // Any item change refreshes the all-items view and any single-item view, since
                    // the shown item may have changed whatever collection it came from.
                    boolean refreshNeeded = initialViewDescriptor.collectionType == CollectionType.EVERYTHING ||
                            initialViewDescriptor.mediaItem != null;

                    if (refreshNeeded) {
                        saveLayoutState();
                        refreshLayout(false);
                    }
                }

            });
        }
    };

    /**
     * Implementation of {@link TagTagObserver} to navigate to the collection when the viewed tag no longer exists.
     */
    private final TagTagObserver tagTagObserver = new TagTagObserver() {
        @Override
        public void onTagChanged(final Tag tag) {
            looper.queueEvent(new Runnable() {
                @Override
                public void run() {
                    final ViewDescriptor initialViewDescriptor = viewDescriptor;
                    final Tag t = initialViewDescriptor.getTag();
                    if (initialViewDescriptor.collectionType != CollectionType.TAG || t == null || !t.getObjectId().equals(tag.getObjectId())) {
                        // Not a change to the tag we care about
                        return;
                    }

                    t.getType();
                    // A tag that can no longer be looked up by id is treated as deleted, and the
                    // view falls back to its collection.
                    if (tagDao.getTagById(t.getObjectId()) == null) {
                        initialViewDescriptor.mediaItem = null;
                        navigateToCollection();
                    }
                }
            });
        }
    };

    public abstract void navigateToCollection();

}
