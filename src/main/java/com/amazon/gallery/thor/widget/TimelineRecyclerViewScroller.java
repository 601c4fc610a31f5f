package com.amazon.gallery.thor.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The timeline's scroll thumb: while the timeline scrolls, a thumb in the screen's scroller view
 * shows where in the timeline the view is, along the track bar the screen gives. Only screens
 * that are a {@link TimelineScrollerProvider} with the timeline enabled get one.
 */
public class TimelineRecyclerViewScroller extends RecyclerView.OnScrollListener {
    private static final int THUMB_WIDTH_DP = 6;
    private static final int THUMB_HEIGHT_DP = 48;

    private RecyclerView recyclerView;
    private TimelineScrollerProvider provider;
    private View thumb;

    public void init(final RecyclerView recyclerView, final RecyclerView.Adapter<?> adapter) {
        detachFromRecyclerView();
        final Context context = recyclerView.getContext();
        if (!(context instanceof TimelineScrollerProvider) || !((TimelineScrollerProvider) context).timelineEnabled()) {
            return;
        }
        this.provider = (TimelineScrollerProvider) context;
        this.recyclerView = recyclerView;
        final float density = context.getResources().getDisplayMetrics().density;
        thumb = new View(context);
        thumb.setBackgroundColor(Color.LTGRAY);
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
        if (thumb != null) {
            provider.getScrollerViewGroup().removeView(thumb);
            thumb = null;
        }
        provider = null;
    }

    @Override
    public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
        final int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        if (thumb == null || range <= 0) {
            return;
        }
        final float fraction = Math.min(1f, recyclerView.computeVerticalScrollOffset() / (float) range);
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
