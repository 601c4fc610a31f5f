package com.amazon.gallery.framework.slideshow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.amazon.gallery.foundation.image.Dimension;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for the slideshow view pager.
 */
public abstract class AbstractSlideshowPagerAdapter extends PagerAdapter {

    /**
     * {@link androidx.viewpager.widget.ViewPager} may destroy the first or last {@link android.view.View}
     * before the slideshow has rendered the next picture. This queue is used to defer that action.
     * Once the next loop of the slideshow starts the queue should be cleared.
     */
    public final List<Runnable> queuedDestroys = new ArrayList<Runnable>();

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        /* Always queue up view destruction if it's either the first or the last item, as those are the ones that
         * disappear on a loop.
         */
        if (position == 0 || position == getCount() - 1) {
            // The Runnable captures container, position and object, so the view stays attached
            // until performDestruction runs.
            queuedDestroys.add(new Runnable() {
                @Override
                public void run() {
                    performDestroyItem(container, position, object);
                }
            });
        } else {
            // Middle items never take part in the loop wrap, so they are destroyed immediately.
            performDestroyItem(container, position, object);
        }
    }

    /**
     * Bypasses the queueing in destroyItem; the queued Runnables call this so they do not re-queue
     * themselves.
     */
    public void performDestroyItem(final ViewGroup container, final int position, final Object object) {
        super.destroyItem(container, position, object);
    }

    public abstract View bindView(final int position, final View convertView);

    public abstract int getIndex(final View view);

    public abstract ImageView getImageView(final View view);

    public abstract Dimension getDimension(final View view);

    public abstract boolean isImageLoading(View view);

    public abstract void addContentDescriptionForAutomation(final View contentView);

    /**
     * Runs all queued view destructions and clears the queue.
     */
    public void performDestruction() {
        // Runs in insertion order; a Runnable that adds to queuedDestroys during this loop would
        // throw ConcurrentModificationException.
        for (Runnable runnable : queuedDestroys) {
            runnable.run();
        }

        // Cleared only after every Runnable has run, so each destruction happens once per loop.
        queuedDestroys.clear();
    }
}
