/*
 * Lets a screen supply a grid's extra layout space, span sizes, post-layout work, smooth scrolling
 * and accessibility row count as callbacks set on a Builder. The constructor copies the builder's
 * choices into final fields once. Each overridden method calls its callback when one was set and
 * falls back to GridLayoutManager otherwise. Every callback receives the manager itself, so it can
 * read the manager's state, such as the span count, while answering. Layout is never reversed.
 */
package com.amazon.gallery.framework.kindle.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid layout manager whose extra layout space, span sizes, smooth scrolling and accessibility
 * row count are supplied by the screen using it. What is not supplied behaves as in
 * {@link GridLayoutManager}.
 */
public class ConfigurableGridLayoutManager extends GridLayoutManager {

    /**
     * When set, replaces the default extra space, measured in pixels along the layout's
     * orientation.
     */
    public interface ExtraSpaceLookup {
        int getExtraLayoutSpace(ConfigurableGridLayoutManager layoutManager, RecyclerView.State state);
    }

    /**
     * Returns how many spans the item at an adapter position takes, which GridLayoutManager
     * expects to lie between 1 and the span count.
     */
    public interface SpanSizeCallback {
        int getSpanSizeForPosition(ConfigurableGridLayoutManager layoutManager, int position);
    }

    /**
     * Runs after the grid has laid out its children, not instead of that layout.
     */
    public interface LayoutChildrenCallback {
        void onLayoutChildren(ConfigurableGridLayoutManager layoutManager, RecyclerView.Recycler recycler,
                              RecyclerView.State state);
    }

    /**
     * Replaces smooth scrolling entirely; the default does not run when this is set.
     */
    public interface SmoothScrollCallback {
        void smoothScrollToPosition(ConfigurableGridLayoutManager layoutManager, RecyclerView recyclerView,
                                    RecyclerView.State state, int position);
    }

    public interface AccessibilityLookup {
        int getRowCountForAccessibility(ConfigurableGridLayoutManager layoutManager, RecyclerView.Recycler recycler,
                                        RecyclerView.State state);
    }

    /**
     * A null in any of these fields means GridLayoutManager's default for that behaviour.
     */
    public final ExtraSpaceLookup extraSpaceLookup;
    public final LayoutChildrenCallback layoutChildrenCallback;
    public final SmoothScrollCallback smoothScrollCallback;
    public final AccessibilityLookup accessibilityLookup;

    public ConfigurableGridLayoutManager(final Builder builder) {
        // The false is reverseLayout, so items always run from the start edge.
        super(builder.context, builder.spanCount, builder.orientation, false);
        this.extraSpaceLookup = builder.extraSpaceLookup;
        this.layoutChildrenCallback = builder.layoutChildrenCallback;
        this.smoothScrollCallback = builder.smoothScrollCallback;
        this.accessibilityLookup = builder.accessibilityLookup;
        // A ready SpanSizeLookup wins when both it and a SpanSizeCallback are set; with neither,
        // the default lookup gives every item one span.
        if (builder.spanSizeLookup != null) {
            setSpanSizeLookup(builder.spanSizeLookup);
        } else if (builder.spanSizeCallback != null) {
            final SpanSizeCallback spanSizeCallback = builder.spanSizeCallback;
            // The wrapper passes this manager along, so the callback can consult the span count on
            // each lookup.
            setSpanSizeLookup(new SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    return spanSizeCallback.getSpanSizeForPosition(ConfigurableGridLayoutManager.this, position);
                }
            });
        }
    }

    @Override
    protected int getExtraLayoutSpace(final RecyclerView.State state) {
        return extraSpaceLookup != null ? extraSpaceLookup.getExtraLayoutSpace(this, state) : super.getExtraLayoutSpace(state);
    }

    @Override
    public void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        // super runs first, so the callback sees the children just placed and the state of this
        // layout pass.
        super.onLayoutChildren(recycler, state);
        if (layoutChildrenCallback != null) {
            layoutChildrenCallback.onLayoutChildren(this, recycler, state);
        }
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {
        if (smoothScrollCallback != null) {
            smoothScrollCallback.smoothScrollToPosition(this, recyclerView, state, position);
        } else {
            super.smoothScrollToPosition(recyclerView, state, position);
        }
    }

    @Override
    public int getRowCountForAccessibility(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        // Changes only the row count reported to accessibility services, not the layout.
        return accessibilityLookup != null
                ? accessibilityLookup.getRowCountForAccessibility(this, recycler, state)
                : super.getRowCountForAccessibility(recycler, state);
    }

    /**
     * Defaults are one span, vertical orientation and no context. A built manager copies these
     * fields, so later changes to the builder don't reach it.
     */
    public static class Builder {
        public Context context;
        public int spanCount = 1;
        public int orientation = RecyclerView.VERTICAL;
        public ExtraSpaceLookup extraSpaceLookup;
        public SpanSizeCallback spanSizeCallback;
        public SpanSizeLookup spanSizeLookup;
        public LayoutChildrenCallback layoutChildrenCallback;
        public SmoothScrollCallback smoothScrollCallback;
        public AccessibilityLookup accessibilityLookup;

        public Builder setContext(final Context context) {
            this.context = context;
            return this;
        }

        public Builder setSpanCount(final int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder setOrientation(final int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setExtraSpaceLookup(final ExtraSpaceLookup extraSpaceLookup) {
            this.extraSpaceLookup = extraSpaceLookup;
            return this;
        }

        public Builder setSpanSizeCallback(final SpanSizeCallback spanSizeCallback) {
            this.spanSizeCallback = spanSizeCallback;
            return this;
        }

        public Builder setSpanSizeLookup(final SpanSizeLookup spanSizeLookup) {
            this.spanSizeLookup = spanSizeLookup;
            return this;
        }

        public Builder setLayoutChildrenCallback(final LayoutChildrenCallback layoutChildrenCallback) {
            this.layoutChildrenCallback = layoutChildrenCallback;
            return this;
        }

        public Builder setSmoothScrollCallback(final SmoothScrollCallback smoothScrollCallback) {
            this.smoothScrollCallback = smoothScrollCallback;
            return this;
        }

        public Builder setAccessibilityLookup(final AccessibilityLookup accessibilityLookup) {
            this.accessibilityLookup = accessibilityLookup;
            return this;
        }

        /**
         * Each call makes a new manager, so one builder can build several.
         */
        public ConfigurableGridLayoutManager build() {
            return new ConfigurableGridLayoutManager(this);
        }
    }
}
