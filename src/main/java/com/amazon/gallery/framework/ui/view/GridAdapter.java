/*
 * Cursor-backed RecyclerView adapter for gallery grids, plus a view holder that animates focus.
 * Views come from a subclass's ViewFactory and the holder is read from each view's tag; binding
 * reads the item from the cursor, fills the view, sets its content description, syncs focus with
 * the content view's focused position and reports the holder visible to launch-time metrics.
 * Recycling resets focus, lets the factory release the view and reports it hidden. On a focus
 * change the holder toggles an indicator, scales the item and widens the content frame margin,
 * either at once or with an animator set that replaces any running one.
 */
package com.amazon.gallery.framework.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.model.GalleryItem;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewCursorAdapter;

import java.util.ArrayList;
import java.util.Collection;

public abstract class GridAdapter<D extends GalleryItem> extends RecyclerViewCursorAdapter {

    /**
     * Supplies the currently focused position checked on every bind.
     */
    public AbstractGridContentView<D, ?> contentView;
    public LaunchTimeMetrics launchTimeMetrics;

    public GridAdapter(AbstractGridContentView<D, ?> contentView) {
        this.contentView = contentView;
        this.launchTimeMetrics =
            GalleryApplication.getTvAppComponent().getLaunchTimeMetrics();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent and view type are ignored, so every item is built the same way, and the
        // factory must store the holder as the view's tag.
        View view = getItemViewFactory().createView(null);
        // The cast fails if the tag is not a RecyclerView.ViewHolder.
        return (RecyclerView.ViewHolder) view.getTag();
    }

    @Override
    public void bindViewHolderFromCursor(RecyclerView.ViewHolder holder, Cursor cursor, int position) {
        D item = getItemFromCursor(cursor);
        getItemViewFactory().getView(position, item, holder.itemView);
        setContentDescription(holder.itemView);
        // Holders are reused across positions, so focus is checked again on every bind to drop a
        // stale highlight.
        updateFocusState(holder, position);
        // The cast needs every holder from this adapter to be an ItemViewHolder, which
        // GridViewHolder is.
        launchTimeMetrics.updateViewHolderVisibility((ItemViewHolder<?>)holder, true);
    }

    public void updateFocusState(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        // Example: with focused position 5, binding position 5 passes true and binding position 6
        // passes false.
        gridViewHolder.updateFocusState(contentView.getCurrentlyFocusedPosition() == position);
    }

    public abstract D getItemFromCursor(Cursor cursor);

    public abstract void setContentDescription(View view);

    public abstract ViewFactory<D> getItemViewFactory();

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (null != holder) {
            (((GridViewHolder) holder)).onHolderRecycled();
            getItemViewFactory().onViewDestroy(holder.itemView);
            launchTimeMetrics.updateViewHolderVisibility((ItemViewHolder<?>)holder, false);
        }
    }

    public static class GridViewHolder<D extends GalleryItem> extends ItemViewHolder<D> {

        public GridViewHolder(D item, View view) {
            super(item, view);
            this.launchTimeMetrics =
                GalleryApplication.getTvAppComponent().getLaunchTimeMetrics();
            this.focusedIndicator = itemView.findViewById(R.id.focusedIndicator);
            this.contentFrame = itemView.findViewById(R.id.contentFrame);
        }

        // focusedIndicator is shown only while the item is focused; contentFrame holds the item content,
        // and its margin is widened on focus to reveal the indicator around it as a border.
        public View focusedIndicator;
        public View contentFrame;

        /**
         * Starts false to match the unscaled, unmargined default state.
         */
        public boolean currentlyFocused = false;
        /**
         * The running focus animation, kept so the next focus change can cancel it.
         */
        private AnimatorSet focusAnimatorSet;
        /**
         * Updates the focus state of this holder, animating the change.
         */
        public void updateFocusState(boolean focused) {
            updateFocusState(focused, true);
        }

        /**
         * @param focused          Whether the itemView has focus.
         * @param animateFocusView Whether the change should be animated; if false, the target scale and
         *                         margin are applied directly.
         */
        public void updateFocusState(boolean focused, boolean animateFocusView) {
            // Returning early keeps repeated binds with the same state from restarting animations.
            if (currentlyFocused == focused) {
                return; // nothing to do if the state is unchanged
            } else {
                currentlyFocused = focused;
            }

            // Cancel any animation still running on the item view.
            itemView.animate().cancel();
            if (focusAnimatorSet != null) {
                focusAnimatorSet.cancel();
                focusAnimatorSet = null;
            }

            // Raise the focused item slightly.
            itemView.setElevation(currentlyFocused ? 0.1f : 0.0f);

            if (this.focusedIndicator != null) {
                this.focusedIndicator.setVisibility(currentlyFocused ? View.VISIBLE : View.INVISIBLE);
            }
            // The dimension is read in whole pixels and turned into the content margin by
            // getTargetContentMargin.
            int borderWidth = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.photo_grid_focused_border);

            if (!animateFocusView) {
                // Apply the target scale and margin directly, without animation.
                applyItemScale(itemView, getTargetItemScale(getFocusedScale(), currentlyFocused));
                if (contentFrame != null) {
                    applyContentMargin(contentFrame, getTargetContentMargin(borderWidth, currentlyFocused));
                }
                return;
            }

            runFocusStateAnimations(itemView, contentFrame, borderWidth, currentlyFocused);
        }

        public final void runFocusStateAnimations(final View itemView, final View contentFrame, int borderWidth, boolean focused) {
            // Holds one animator for scale, plus a second for the margin only when contentFrame
            // exists.
            final Collection<Animator> faderOrBuilderAnimators = new ArrayList<>();

            faderOrBuilderAnimators.add(createItemScaleAnimator(focused, getFocusedScale(), itemView));
            if (contentFrame != null) {
                faderOrBuilderAnimators.add(createContentMarginAnimator(focused, contentFrame, borderWidth));
            }

            AnimatorSet faderOrBuilderAnimatorSet = new AnimatorSet();
            faderOrBuilderAnimatorSet.playTogether(faderOrBuilderAnimators);

            // The scale and margin animations run together for 200 ms, starting after a 25 ms
            // delay.
            faderOrBuilderAnimatorSet.setDuration(200);
            faderOrBuilderAnimatorSet.setStartDelay(25);
            // Stored before start so a focus change arriving mid-animation can cancel it.
            focusAnimatorSet = faderOrBuilderAnimatorSet;
            faderOrBuilderAnimatorSet.start();
        }

        public float getFocusedScale() {
            // Subclasses may override this; by default a focused item grows by 15 percent.
            return 1.15f;
        }

        public static Animator createItemScaleAnimator(boolean focused, float focusedContentScale, final View itemView) {
            // Starting from the current scale lets an interrupted change continue smoothly; for
            // example, cancelled at 1.08, unfocusing animates from 1.08 down to 1.0.
            ValueAnimator animator = ValueAnimator.ofFloat(itemView.getScaleX(), getTargetItemScale(focusedContentScale, focused));

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    applyItemScale(itemView, (float)animation.getAnimatedValue());
                }
            });

            return animator;
        }

        public static void applyItemScale(View itemView, float scale) {
            itemView.setScaleX(scale);
            itemView.setScaleY(scale);
        }

        public static float getTargetItemScale(float scale, boolean focused) {
            return focused ? scale : 1.0f;
        }

        public static Animator createContentMarginAnimator(boolean focused, final View contentFrame, int borderWidth) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentFrame.getLayoutParams();
            // The start margin stands for all four sides, since applyContentMargin always sets
            // them equal.
            ValueAnimator animator = ValueAnimator.ofInt(lp.getMarginStart(), getTargetContentMargin(borderWidth, focused));

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    applyContentMargin(contentFrame, (int)animation.getAnimatedValue());
                }
            });

            return animator;
        }

        public static void applyContentMargin(View contentFrame, int margin) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentFrame.getLayoutParams();
            lp.setMargins(margin, margin, margin, margin);
            // Setting the parameters back requests a new layout so the changed margin takes
            // effect.
            contentFrame.setLayoutParams(lp);
        }

        public static int getTargetContentMargin(int borderWidth, boolean focused) {
            int margin = focused ? borderWidth : 0;
            // Example: a border width of 4 gives 3 when focused and 0 when not; a width of 0 gives
            // 0 in both cases.
            return margin > 0 ? margin - 1 : margin;
        }

        /**
         * Resets the focus state when the holder is recycled.
         */
        public void onHolderRecycled() {
            // Animates back to unfocused, and does nothing if the holder is already unfocused.
            updateFocusState(false, true);
        }
    }
}
