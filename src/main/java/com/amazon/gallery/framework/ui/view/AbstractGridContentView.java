/*
 * Shows gallery items in a horizontally scrolling grid for D-pad navigation, built on a
 * RecyclerView whose grid layout manager uses one span per row. The constructor runs injection and
 * then initView, which builds the adapter, the layout manager, the focus strategy and a
 * FocusManagement object. Key events drive FocusManagement, and its focus-change stream is
 * observed on the main thread by onGridFocusChanged. That handler records the last valid position,
 * rebinds the affected items and scrolls the focused column to a fixed offset from the start edge.
 * Each layout pass calls notifyItemFocusedIfNeeded, which reports the focused item once its view
 * exists; subclasses supply the adapter, the item callbacks and the scroll distance limits.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.glide.ImageLoadingPriorityProvider;
import com.amazon.gallery.framework.kindle.recyclerview.ConfigurableGridLayoutManager;
import com.amazon.gallery.framework.model.GalleryItem;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.view.event.GridViewScrolledEvent;
import com.amazon.gallery.framework.ui.view.event.TimelineItemFocusedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.framework.ui.widget.AccessibilityManagerHelper;
import com.amazon.gallery.framework.ui.widget.FocusManagement;
import com.amazon.gallery.framework.ui.widget.FocusStrategy;
import com.amazon.gallery.framework.ui.widget.GridRecyclerViewFocusStrategy;
import com.amazon.gallery.thor.dagger.TvAppComponent;
import com.amazon.gallery.thor.util.DeviceInfo;
import com.bumptech.glide.Priority;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractGridContentView<D extends GalleryItem, T>
        extends AbstractTvBaseView<T>
        implements ImageLoadingPriorityProvider {
    /**
     * Host group found by attach; isAttached guards attach and detach against repeats and makes
     * handleKeyEvent ignore keys while detached.
     */
    public ViewGroup attachedViewGroup;
    public boolean isAttached = false;
    public Context context;

    /**
     * Builds a fresh list holding only the inflated content view; attach adds each returned view
     * to the host group in list order.
     */
    public List<View> getChildViews() {
        final ArrayList<View> views = new ArrayList<View>();
        views.add(contentView);
        return views;
    }

    // these members are created in initView()
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public View contentView;
    public GridLayoutManager layoutManager;
    public Disposable focusChangeDisposable;
    public FocusManagement focusManagement;
    public FocusStrategy focusStrategy;

    public GridConfig gridConfig;
    public GridSpacingDecoration spacingDecoration;

    /**
     * Focused position last reported through notifyViewFocused, with -1 meaning none;
     * notifyItemFocusedIfNeeded compares against it to report each change once.
     */
    public int lastNotifiedFocusedItemPosition = -1;
    // This stored state is preserved even if the adapter scrolls off the screen.
    public int lastValidFocusedItemPosition = -1;
    /**
     * Written only by onTimelineItemFocused, alongside lastValidFocusedItemPosition.
     */
    public int lastTimelineValidFocusedItemPosition = -1;

    public final MediaItemGalleryPresenter.ContentType contentType;

    public boolean isGridFocused = false;
    public DeviceInfo.DeviceType currentDeviceType = DeviceInfo.DeviceType.UNKNOWN;

    public AccessibilityManager accessibilityManager;

    public LaunchTimeMetrics launchTimeMetrics;

    /**
     * Milliseconds per inch of scroll; calculateSpeedPerPixel divides it by densityDpi, so at 320
     * dpi a pixel takes 0.125 ms and 800 px take about 100 ms.
     */
    private final static float PARTLY_SMOOTH_SCROLL_MS_PER_INCH = 40;

    /**
     * numRows becomes both the layout span count and the focus strategy's row count; scrollMode
     * feeds scrollGridToFocusOnPosition, and forceFullySmoothScrolled returns this so it can be
     * chained after the constructor.
     */
    public static class GridConfig {
        public enum ScrollMode {
            PARTLY_SMOOTH,
            FORCED_FULLY_SMOOTH
        }

        public ScrollMode scrollMode = ScrollMode.PARTLY_SMOOTH;

        public final int numRows;

        public GridConfig(int numRows) {
            this.numRows = numRows;
        }

        public GridConfig forceFullySmoothScrolled() {
            scrollMode = ScrollMode.FORCED_FULLY_SMOOTH;
            return this;
        }
    }

    /**
     * Delegates with a null content type.
     */
    public AbstractGridContentView(Context context, GridConfig gridConfig) {
        this(context, gridConfig, null);
    }

    /**
     * context and gridConfig are assigned before initView because initView reads both. injectThis
     * runs before initView so injected subclass members exist when createGridAdapter is called.
     * Both calls happen inside this superclass constructor, so subclass field initializers have
     * not run yet.
     */
    public AbstractGridContentView(Context context,
                                   GridConfig gridConfig,
                                   MediaItemGalleryPresenter.ContentType contentType) {
        this.context = context;
        this.gridConfig = gridConfig;
        this.accessibilityManager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        launchTimeMetrics = GalleryApplication.getTvAppComponent().getLaunchTimeMetrics();
        this.contentType = contentType;

        injectThis(GalleryApplication.getTvAppComponent());
        initView();
    }

    public abstract void injectThis(TvAppComponent component);

    /**
     * Expects to run once per instance: every field it assigns is overwritten, and each call adds
     * another focus subscription and another scroll listener.
     */
    public void initView() {
        adapter = createGridAdapter(context);

        ConfigurableGridLayoutManager.Builder builder = new ConfigurableGridLayoutManager.Builder();
        builder.setContext(context);
        builder.setSpanCount(gridConfig.numRows);
        builder.setOrientation(GridLayoutManager.HORIZONTAL);
        // Lay out one extra view width of items beyond the visible area.
        builder.setExtraSpaceLookup((manager, state) -> recyclerView.getWidth());
        // Hooking focus notification into child layout lets it wait until the focused position has
        // a laid-out view.
        builder.setLayoutChildrenCallback((recyclerView, recycler, state) -> {
            notifyItemFocusedIfNeeded();
        });
        // smoothScrollToPosition calls on the recycler view end up here, so every smooth scroll
        // uses GridSmoothScroller and its fixed-column alignment.
        builder.setSmoothScrollCallback((manager, view, state, position) -> {
            RecyclerView.SmoothScroller smoothScroller = new GridSmoothScroller(context);
            smoothScroller.setTargetPosition(position);
            manager.startSmoothScroll(smoothScroller);
            return;
        });

        layoutManager = builder.build();

        contentView = LayoutInflater.from(context).inflate(R.layout.grid_content_view_layout, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);

        // No extra prefetch on either side is requested from the focus strategy.
        int extraSidePrefetch = 0;
        GridRecyclerViewFocusStrategy strategy = new GridRecyclerViewFocusStrategy(layoutManager,
                gridConfig.numRows, extraSidePrefetch);
        focusStrategy = strategy;
        focusManagement = new FocusManagement(strategy);

        // Read once here; scrollGridToFocusOnPosition uses it to allow smooth scrolling for single
        // navigation steps.
        currentDeviceType = DeviceInfo.getInstance().getDeviceType(context);

        // Observed on the main thread because the handler rebinds adapter items and scrolls views.
        focusChangeDisposable = focusManagement.getFocusChangeSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FocusManagement.FocusChangeEvent>() {
                    @Override
                    public void accept(FocusManagement.FocusChangeEvent focusChangeEvent) {
                        onGridFocusChanged(focusChangeEvent);
                    }
                });

        recyclerView.setLayoutManager(layoutManager);
        spacingDecoration = createItemDecoration(context);
        recyclerView.addItemDecoration(spacingDecoration);
        // With no item animator, the notifyItemChanged calls made on every focus move rebind items
        // without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setWillNotDraw(true);
        recyclerView.setHasFixedSize(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        recyclerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return handleKeyEvent(v, keyCode, event);
            }
        });

        recyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onViewFocusChanged(hasFocus);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // A single event object built over the layout manager is reused for every scroll
            // callback.
            private GridViewScrolledEvent gridScrollEvent = new GridViewScrolledEvent(layoutManager);

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onRecyclerViewScrolled(gridScrollEvent);
            }
        });
    }

    /**
     * Forwards the scroll, then drops the launch-time measurement once item 0 is no longer the
     * first fully visible item, but only while a grid status is recorded.
     */
    public void onRecyclerViewScrolled(GridViewScrolledEvent gridScrollEvent) {
        notifyGridScrolled(gridScrollEvent);
        // Scrolling away from the start of the grid invalidates the launch time measurement.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0 && launchTimeMetrics.getGridStatus() != null) {
            launchTimeMetrics.invalidateSceneLoading();
        }
    }

    public GridSpacingDecoration createItemDecoration(Context context) {
        return new GridSpacingDecoration(context);
    }

    public abstract RecyclerView.Adapter createGridAdapter(Context context);

    /**
     * Default width ignores the position and returns one dimension for every item;
     * fixedFocusColumnPixelOffset uses it to place the focused column.
     */
    public int getGridItemWidth(Context context, int position) {
        return context.getResources().getDimensionPixelSize(R.dimen.photo_grid_item_size);
    }

    /**
     * Nothing is reported when the view's holder carries no item.
     */
    public void notifyViewSelected(View view, int position) {
        D galleryItem = getItemByView(view);
        if (galleryItem != null) {
            notifyItemSelected(galleryItem, position);
        }
    }

    /**
     * A null view is allowed and reports a null item with the given position; handleEvent uses
     * this path with lastValidFocusedItemPosition.
     */
    public void notifySlideshowSelected(View view, int position) {
        D galleryItem = view != null ? getItemByView(view) : null;
        notifySlideshowTriggered(galleryItem, position);
    }

    /**
     * A null view reports a null item, meaning focus is cleared. When VoiceView is on, a
     * TYPE_VIEW_FOCUSED event initialised from the view is sent through the recycler view.
     */
    public void notifyViewFocused(View view) {
        D galleryItem = view != null ? getItemByView(view) : null;
        notifyItemFocused(galleryItem);
        if (view != null && AccessibilityManagerHelper.isVoiceViewEnabled(accessibilityManager)) {
            // notify tracker about focus
            AccessibilityEvent focusEvent = AccessibilityEvent.obtain();
            view.onInitializeAccessibilityEvent(focusEvent);
            focusEvent.setEventType(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            recyclerView.requestSendAccessibilityEvent(view, focusEvent);
        }
    }

    public void notifyGridScrolled(GridViewScrolledEvent gridScrollEvent) {
        ViewEventListener listener = getEventListener();
        if (listener != null) {
            listener.onViewEvent(gridScrollEvent);
        }
    }

    public abstract void notifyItemFocused(D galleryItem);

    public abstract void notifyItemSelected(D galleryItem, int position);

    public abstract void notifySlideshowTriggered(D galleryItem, int position);

    /**
     * Precondition: the view's tag is the GridAdapter.GridViewHolder set by the adapter; the item
     * is cast unchecked to D.
     */
    public final D getItemByView(View v) {
        GridAdapter.GridViewHolder holder = (GridAdapter.GridViewHolder)v.getTag();
        return (D)holder.getItem();
    }


    /**
     * Clears the host's gridContentView before adding the child views, so a repeat call after
     * detach leaves exactly one copy of the content.
     */
    @Override
    public void attach(View viewRoot) {
        if (isAttached) {
            return;
        }
        attachedViewGroup = (ViewGroup) viewRoot.findViewById(R.id.gridContentView);
        attachedViewGroup.removeAllViews();

        for (View view : getChildViews()){
            attachedViewGroup.addView(view);
        }
        isAttached = true;
    }

    /**
     * Disposes the focus subscription and clears the field, so repeated calls do nothing.
     */
    @Override
    public void destroy() {
        if(focusChangeDisposable != null && !focusChangeDisposable.isDisposed() ){
            focusChangeDisposable.dispose();
            focusChangeDisposable = null;
        }
    }

    /**
     * Empties the host group but keeps the attachedViewGroup reference and the focus subscription;
     * only destroy ends the subscription.
     */
    @Override
    public void detach() {
        if (!isAttached) {
            return;
        }
        attachedViewGroup.removeAllViews();
        isAttached = false;
    }

    /**
     * Seeds the fallback position that onDataLoaded and onViewFocusChanged use when
     * FocusManagement has no current focus.
     */
    public void setDefaultFocusPosition(int position) {
        lastValidFocusedItemPosition = position;
    }

    @Override
    public void onDataLoaded(T data) {
        super.onDataLoaded(data);
        // The focus manager is resized before the fallback below, so the position it sets is
        // checked against the new item count.
        focusManagement.onCollectionSizeChanged(adapter.getItemCount());

        // Wipe out the memory of last time as a new collection with different layouts has loaded.
        lastNotifiedFocusedItemPosition = -1;

        // If nothing has focus yet, fall back to the last valid or the default focus position.
        if (isGridFocused && !focusManagement.hasCurrentlyFocusedPosition()) {
            // For example, with lastValidFocusedItemPosition at -1 on a first load, focus goes to
            // the strategy's default position; a general request means scrolling there jumps
            // instead of animating.
            int focusPosition = lastValidFocusedItemPosition != -1 ? lastValidFocusedItemPosition :
                    focusStrategy.getDefaultFocusPosition();
            focusManagement.setCurrentFocus(focusPosition,
                    FocusManagement.FocusChangeSource.GeneralPositionRequest);
        }
    }

    @Override
    public void onLoadError(Throwable e) {
        super.onLoadError(e);
        // The adapter has already been updated by the subclass, so the focus manager gets the
        // post-error item count.
        focusManagement.onCollectionSizeChanged(adapter.getItemCount());
    }

    @Override
    public void onDataEmpty(T data){
        super.onDataEmpty(data);
        // Keeps the focus manager's collection size in step with the emptied adapter.
        focusManagement.onCollectionSizeChanged(adapter.getItemCount());
    }

    @Override
    public void handleEvent(ViewEvent event) {
        // Event names not listed here are ignored.
        switch (event.getName()){
            case TIMELINE_ITEM_FOCUSED:{
                onTimelineItemFocused(((TimelineItemFocusedEvent)event).getPosition());
                break;
            }
            case TIMELINE_ITEM_CLICKED:{
                requestFocus();
                break;
            }
            case CONTEXTUAL_SLIDESHOW_TRIGGERED:{
                // Uses the remembered position, since the slideshow trigger arrives without a
                // view.
                notifySlideshowSelected(null, lastValidFocusedItemPosition);
            }
        }
    }

    /**
     * Call when the recyclerview changes focus to another view
     *
     * @param hasFocus True if the recyclerview is receiving focus
     */
    public void onViewFocusChanged(boolean hasFocus) {
        // Drive the focus system with the *real* (not necessarily last valid) focused position.
        // If there is no current focus, use the last valid position.
        isGridFocused = hasFocus;
        // If neither a current focus nor a remembered position exists, -1 is passed.
        int focusKeyEventPosition = focusManagement.hasCurrentlyFocusedPosition() ?
                focusManagement.getCurrentlyFocusedPosition() : lastValidFocusedItemPosition;

        focusManagement.handleViewFocusEvent(hasFocus, focusKeyEventPosition);
    }

    /**
     * A general request never smooth scrolls, so the grid jumps straight to the position once the
     * change event arrives.
     */
    public void focusOnPosition(int position) {
        focusManagement.setCurrentFocus(position,
                FocusManagement.FocusChangeSource.GeneralPositionRequest);
    }

    public final void onTimelineItemFocused(int position) {
        // The timeline view isn't wired into the focus manager. So when the gridview isn't focused on
        // a tile and the user scrubs the timeline we have to spoof our internal model:
        focusManagement.setCurrentFocus(-1,
                FocusManagement.FocusChangeSource.GeneralPositionRequest);
        // Both stored positions take the timeline position, and scrolling uses a general request,
        // so the grid jumps to it without animation.
        lastValidFocusedItemPosition = position;
        lastTimelineValidFocusedItemPosition = position;
        scrollGridToFocusOnPosition(position,
                FocusManagement.FocusChangeSource.GeneralPositionRequest);
    }

    @Override
    public void requestFocus() {
        recyclerView.requestFocus();
    }

    @Override
    public boolean hasFocus() {
        // Guards against being called before recyclerView is created.
        return recyclerView != null && recyclerView.hasFocus();
    }

    public final void onGridFocusChanged(FocusManagement.FocusChangeEvent focusChangeEvent) {
        // -1 means focus was cleared; the last valid position is kept so later fallbacks can
        // return to it.
        if (focusChangeEvent.currentlyFocusedPosition != -1) {
            lastValidFocusedItemPosition = focusChangeEvent.currentlyFocusedPosition;
        }

        // Force the internal adapter to update item state (specifically focus).
        if (focusChangeEvent.hasValidPreviouslyFocused()) {
            // Rebinding the old and new positions lets the adapter redraw their focus state;
            // invalid positions are skipped.
            adapter.notifyItemChanged(focusChangeEvent.previouslyFocusedPosition);
        }
        if (focusChangeEvent.hasValidCurrentlyFocused()) {
            adapter.notifyItemChanged(focusChangeEvent.currentlyFocusedPosition);
        }

        // Scrolls only for a real position, so clearing focus leaves the grid where it is.
        if(focusChangeEvent.currentlyFocusedPosition  != -1){
            scrollGridToFocusOnPosition(focusChangeEvent.currentlyFocusedPosition, focusChangeEvent.source);
        }
    }

    /**
     * Picks between an animated and an instant scroll. For example, SingleNavigation in
     * PARTLY_SMOOTH mode on a device that supports smooth scrolling animates, while
     * ContinuedNavigation in the same mode jumps. Any animated scroll is downgraded to a jump when
     * the target is too far off screen.
     */
    public final void scrollGridToFocusOnPosition(int position, FocusManagement.FocusChangeSource source) {
        boolean smoothScroll;

        switch (source) {
            case ContinuedNavigation:
                // Repeated navigation only scrolls smoothly when fully smooth scrolling is forced.
                smoothScroll = gridConfig.scrollMode == GridConfig.ScrollMode.FORCED_FULLY_SMOOTH;
                break;
            case SingleNavigation:
                // A single navigation scrolls smoothly if forced or if the device supports it.
                smoothScroll = gridConfig.scrollMode == GridConfig.ScrollMode.FORCED_FULLY_SMOOTH ||
                        currentDeviceType.supportsSmoothScrolling();
                break;
            case GeneralPositionRequest:
            default:
                smoothScroll = false;
        }


        // Don't smooth scroll over a very large distance, it will stutter and prevent the user
        // from controlling which tile comes into view in a predictable way.
        if(smoothScroll && scrollIsTooFarForSmoothScroll(position)){
            smoothScroll = false;
        }

        if (smoothScroll) {
            // Posted to the next animation frame; the smooth scroll then runs through the layout
            // manager's callback into GridSmoothScroller.
            recyclerView.postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(position);
                }
            });
        } else {
            // The jump places the target at the same one-column offset that GridSmoothScroller
            // aligns to, so both paths land the same way.
            layoutManager.scrollToPositionWithOffset(position, fixedFocusColumnPixelOffset(position));
        }
    }

    /**
     * Returns false when nothing is laid out or the target is visible. For example, with positions
     * 10 to 25 visible, a target of 40 is 15 positions past the end and counts as too far when the
     * limit is below 15.
     */
    public final boolean scrollIsTooFarForSmoothScroll(int position) {
        int firstVisibleTile = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleTile = layoutManager.findLastVisibleItemPosition();
        if (firstVisibleTile != RecyclerView.NO_POSITION && lastVisibleTile != RecyclerView.NO_POSITION) {
            if (position < firstVisibleTile || position > lastVisibleTile) {

                int offscreenDistance = 0; // Ignore it by default

                if (position < firstVisibleTile) {
                    offscreenDistance = Math.abs(position - firstVisibleTile);
                } else if (position > lastVisibleTile) {
                    offscreenDistance = Math.abs(position - lastVisibleTile);
                }

                int allowSmoothScrollDistance = maxOffscreenSmoothScrollDistance();
                if (offscreenDistance > allowSmoothScrollDistance) {
                    // Give up on the scroll if it's very far
                    return true;
                }
            }
        }
        return false;
    }

    public abstract int maxOffscreenSmoothScrollDistance();

    public abstract int furthestAllowableOffscreenFocusDistance();

    /**
     * Steps run in order: ignore keys while detached, swallow throttled navigation, hand
     * ACTION_DOWN navigation keys to FocusManagement with a flag for key repeats, then handle
     * select keys on ACTION_UP.
     */
    public boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {
        if (!isAttached) {
            // in case we received event after stop, ignore completely
            return false;
        }
        if (throttleNavigationKeyPress(keyCode, event)) {
            return true;
        }
        FocusManagement.FocusKeyEvent focusKeyEvent = null;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            focusKeyEvent = FocusManagement.keyCodeToFocusKeyEvent(keyCode);
        }
        if (focusKeyEvent != null) {
            // The repeat flag is true for auto-repeated presses of a held key.
            return focusManagement.handleFocusKeyEvent(focusKeyEvent, event.getRepeatCount() > 0);
        }

        // Simple selectors always apply

        if (event.getAction() == KeyEvent.ACTION_UP) {
            View focused = getFocusedView();
            switch (keyCode) {
                // Enter or center with no laid-out focused view is not consumed and falls through
                // to return false.
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (focused != null) {
                        notifyViewSelected(focused, focusManagement.getCurrentlyFocusedPosition());
                        return true;
                    }
                    break;

                // Play/pause is always consumed, even with no focused view, which reports a null
                // item.
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                    notifySlideshowSelected(focused, focusManagement.getCurrentlyFocusedPosition());
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Swallows a navigation key-down when the focused position has drifted too far off screen. For
     * example, with focus at 50 and positions 10 to 25 visible, the distance is 25 and the key is
     * dropped when the allowed distance is below 25. Key-ups, non-navigation keys, no focus, no
     * laid-out items and a visible focus all let the key through.
     */
    public final boolean throttleNavigationKeyPress(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (FocusManagement.keyCodeToFocusKeyEvent(keyCode) == null) {
            // Uninteresting
            return false;
        }
        int currentlyFocusedPosition = getCurrentlyFocusedPosition();
        // Swallow navigation while the focused position is too far offscreen.

        int firstVisibleTile = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleTile = layoutManager.findLastVisibleItemPosition();

        if (currentlyFocusedPosition == -1) {
            // If there is no focused view, default navigation will start from the default focus position.
            return false;
        }
        if (firstVisibleTile == RecyclerView.NO_POSITION || lastVisibleTile == RecyclerView.NO_POSITION) {
            return false;
        }

        if (currentlyFocusedPosition >= firstVisibleTile && currentlyFocusedPosition <= lastVisibleTile) {
            // The focused position is visible, so navigation is allowed.
            return false;
        }

        int offscreenDistance = 0; // Ignore it if trivial

        if (currentlyFocusedPosition < firstVisibleTile) {
            offscreenDistance = Math.abs(currentlyFocusedPosition - firstVisibleTile);
        } else if (currentlyFocusedPosition > lastVisibleTile) {
            offscreenDistance = Math.abs(currentlyFocusedPosition - lastVisibleTile);
        }

        int allowOffscreenDistance = furthestAllowableOffscreenFocusDistance();
        if (offscreenDistance > allowOffscreenDistance) {
            // Give up on the key press if it's very far
            return true;
        }

        return false;
    }

    /**
     * Runs on every child layout pass. A new focused position is reported once its view is laid
     * out; a change to -1 is reported once with a null view.
     */
    public final void notifyItemFocusedIfNeeded() {
        int currentlyFocusedItemPosition = focusManagement.getCurrentlyFocusedPosition();
        if (currentlyFocusedItemPosition == lastNotifiedFocusedItemPosition) {
            return;
        }
        View currentlyFocusedView = getFocusedView();
        if (currentlyFocusedItemPosition != -1 &&
                currentlyFocusedView == null){
            // The focused position has no laid out view yet; wait for a later layout pass.
            return;
        }

        lastNotifiedFocusedItemPosition = currentlyFocusedItemPosition;

        notifyViewFocused(currentlyFocusedView);
    }

    /**
     * Returns null both when nothing is focused and when the focused position has no laid-out
     * view.
     */
    public final View getFocusedView() {
        int position = focusManagement.getCurrentlyFocusedPosition();
        if (position == -1) {
            return null;
        }
        return layoutManager.findViewByPosition(position);
    }

    public int getCurrentlyFocusedPosition() {
        return focusManagement.getCurrentlyFocusedPosition();
    }

    /**
     * Every item gets the spacing on its right and bottom only, so adjacent columns are one item
     * width plus one spacing apart.
     */
    static public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public GridSpacingDecoration(Context context) {
            spacing = context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing_decoration);
        }

        public int getHorizontalSpacingDecoration() {
            return spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                state) {
            // Left and top stay zero, so the first column and row sit flush against the start
            // edges.
            outRect.right = spacing;
            outRect.bottom = spacing;
        }
    }

    /**
     * Offset from the start edge at which the focused column is placed, leaving room for one
     * column before it.
     *
     * @return the width of one grid item plus its spacing, in pixels.
     */
    public final int fixedFocusColumnPixelOffset(int specificGridElementPosition) {
        // For example, a 200 px item with 10 px spacing gives 210 px, which leaves exactly one
        // column visible before the focused one.
        int gridItemWidth = getGridItemWidth(context, specificGridElementPosition);
        return (gridItemWidth + spacingDecoration.getHorizontalSpacingDecoration()) * 1;
    }

    /**
     * Inner class that uses the enclosing view's layout manager, recycler view and column offset.
     */
    public class GridSmoothScroller extends LinearSmoothScroller {
        // Set while the scroller has not found its target yet; a stop in that state triggers
        // one retry of the smooth scroll.
        public boolean searching = false;
        public boolean searchRetried = false;

        public GridSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates the scroll direction to the grid layout manager, which knows the
            // horizontal orientation.
            return layoutManager.computeScrollVectorForPosition(targetPosition);
        }

        /**
         * The result ignores snapPreference and boxEnd. With boxStart 0, viewStart 500 and an
         * offset of 210, it returns -290, which moves the view's start to 210 px.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Align the target to the same fixed column offset used for instant scrolling.
            return boxStart - viewStart + fixedFocusColumnPixelOffset(getTargetPosition());
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The per-pixel time shrinks on denser screens, so a scroll of one physical inch
            // always takes about 40 ms.
            return PARTLY_SMOOTH_SCROLL_MS_PER_INCH / displayMetrics.densityDpi;
        }

        @Override
        public void onStart() {
            // Marks the scroller as still searching, so a stop before onTargetFound triggers the
            // retry in onStop.
            searching = true;
            super.onStart();
        }

        /**
         * Retries at most once per scroller, since searchRetried is only reset when the target is
         * found. The retry scroller starts already marked as retried, and the retry is skipped
         * when another smooth scroll is already running.
         */
        @Override
        public void onStop() {
            super.onStop();
            if (searching) {
                if (!searchRetried) {
                    searchRetried = true;
                    // The target was not reached; retry the smooth scroll once.
                    final int targetPosition = getTargetPosition();
                    recyclerView.postOnAnimation(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the retry when another smooth scroll has started since this
                            // one stopped.
                            if (layoutManager.isSmoothScrolling()) {
                                return;
                            }
                            GridSmoothScroller retryScroller = new GridSmoothScroller(context);
                            // Marked as already retried so a second miss does not start yet
                            // another retry.
                            retryScroller.searchRetried = true;
                            retryScroller.setTargetPosition(targetPosition);
                            layoutManager.startSmoothScroll(retryScroller);
                        }
                    });
                }
            }
        }

        @Override
        public void onTargetFound(View targetView, RecyclerView.State state, Action action) {
            // Clears both flags, so a stop after the target is found starts no retry.
            searching = false;
            searchRetried = false;
            super.onTargetFound(targetView, state, action);
        }
    }

    /**
     * Ranks image loads by nearness to the visible range. With 3 rows and positions 12 to 29
     * visible, positions 9 to 32 are near. Near positions at or before the focused position, or
     * the last valid one when nothing is focused, get IMMEDIATE. Other near positions get HIGH,
     * and the rest get NORMAL.
     */
    @Override
    public Priority calculateImageLoadingPriority(int position) {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        boolean haveVisibleItems = firstVisible != RecyclerView.NO_POSITION && lastVisible != RecyclerView.NO_POSITION;

        if (!haveVisibleItems) {
            // Before the first layout nothing is visible, so every request gets HIGH.
            return Priority.HIGH;
        }
        // Widens the visible range by numRows positions on each side, about one column in a
        // horizontal grid.
        if (gridConfig.numRows + lastVisible >= position &&
                position >= firstVisible - gridConfig.numRows) {
            if (focusManagement.hasCurrentlyFocusedPosition()) {
                if (position <= getCurrentlyFocusedPosition()) {
                    return Priority.IMMEDIATE;
                }
                return Priority.HIGH;

            } else if (lastValidFocusedItemPosition != -1) {
                if (position <= lastValidFocusedItemPosition) {
                    return Priority.IMMEDIATE;
                }
                return Priority.HIGH;
            }
            return Priority.HIGH;
        }
        return Priority.NORMAL;
    }

}
