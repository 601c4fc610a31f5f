/*
 * Listens to a RecyclerView's scrolling and moves a small light-grey thumb view along the
 * provider's track bar in proportion to the scroll offset. The thumb is added to the provider's
 * scroller view group. init first detaches from any earlier list. Only when the list's context is
 * a GalleryActivity with an enabled scroller provider does it create the hidden thumb, add it and
 * register itself as a scroll listener. onScrolled places and shows the thumb, and
 * onScrollStateChanged hides it once scrolling stops. recyclerView, provider and thumb are set
 * together in init and cleared together in detachFromRecyclerView.
 */
package com.amazon.gallery.thor.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.mixtape.utils.Lazy;

/**
 * The timeline's scroll thumb: while the timeline scrolls, a thumb in the screen's scroller view
 * shows where in the timeline the view is, along the track bar the screen gives. Only gallery
 * screens whose scroller provider has the timeline enabled get one.
 */
public class TimelineRecyclerViewScroller extends RecyclerView.OnScrollListener {
    /**
     * Turned into pixels in init with the screen density, e.g. 48 dp at density 2.0 gives a 96 px
     * tall thumb.
     */
    private static final int THUMB_WIDTH_DP = 6;
    private static final int THUMB_HEIGHT_DP = 48;

    /**
     * All three stay null until init succeeds and again after detachFromRecyclerView; the listener
     * methods treat a null thumb as nothing attached.
     */
    private RecyclerView recyclerView;
    private TimelineScrollerProvider provider;
    private View thumb;

    public void init(final RecyclerView recyclerView, final RecyclerView.Adapter<?> adapter) {
        // Detaching first lets init run again, e.g. for a new list, without leaving the old
        // listener registered or a second thumb in the scroller view.
        detachFromRecyclerView();
        final Context context = recyclerView.getContext();
        final Lazy<TimelineScrollerProvider> scrollerProvider =
                context instanceof GalleryActivity ? ((GalleryActivity) context).getScrollerProvider() : null;
        // Returning here leaves every field null, as the detach above cleared them, so the
        // scroller stays off.
        if (scrollerProvider == null || !scrollerProvider.get().timelineEnabled()) {
            return;
        }
        this.provider = scrollerProvider.get();
        this.recyclerView = recyclerView;
        final float density = context.getResources().getDisplayMetrics().density;
        thumb = new View(context);
        thumb.setBackgroundColor(Color.LTGRAY);
        // Hidden until the first onScrolled has placed it.
        thumb.setVisibility(View.INVISIBLE);
        provider.getScrollerViewGroup().addView(thumb,
                new ViewGroup.LayoutParams((int) (THUMB_WIDTH_DP * density), (int) (THUMB_HEIGHT_DP * density)));
        recyclerView.addOnScrollListener(this);
    }

    public void detachFromRecyclerView() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(this);
            recyclerView = null;
        }
        // provider is assigned before the thumb is created, so it is set whenever thumb is and the
        // thumb is removed through the provider it was added through.
        if (thumb != null) {
            provider.getScrollerViewGroup().removeView(thumb);
            thumb = null;
        }
        provider = null;
    }

    @Override
    public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
        // Scrollable distance is the content height minus the visible part; zero or less means the
        // list fits and no thumb is shown.
        final int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        if (thumb == null || range <= 0) {
            return;
        }
        // E.g. offset 500 px with range 2000 px gives 0.25; min keeps an overscrolled offset from
        // pushing the thumb past the track.
        final float fraction = Math.min(1f, recyclerView.computeVerticalScrollOffset() / (float) range);
        // E.g. an 800 px bar and a 96 px thumb leave 704 px, so fraction 0.25 puts the thumb 176
        // px below the bar's top; max keeps a bar shorter than the thumb from giving a negative
        // track.
        final int track = Math.max(0, provider.getTrackBarHeight() - thumb.getLayoutParams().height);
        thumb.setTranslationY(provider.getTrackBarTopOffset() + fraction * track);
        thumb.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
        if (thumb != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
            thumb.setVisibility(View.INVISIBLE);
        }
    }
}
