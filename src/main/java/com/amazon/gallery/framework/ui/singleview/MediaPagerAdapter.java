/*
 * The adapter turns pager positions into pages, using the loaders and preload index fetcher held
 * by AbstractMediaPagerAdapter. The shorter constructor defaults the image type to SingleView.
 * getItem chooses a photo or video fragment from the media item's type. setPrimaryItem records the
 * page the pager makes current, which getCurrentFragment returns.
 */
package com.amazon.gallery.framework.ui.singleview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.amazon.gallery.framework.gallery.widget.MediaItemCursorAdapter;
import com.amazon.gallery.framework.gallery.widget.PreloadIndexFetcher;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.utils.TransitionUtils;

/**
 * Pager adapter of the single view: a photo page or a video page per media item, each told of
 * swipes through the given listener.
 */
public class MediaPagerAdapter extends AbstractMediaPagerAdapter {

    public final TouchSwipeDetector.OnSwipeListener onSwipeListener;
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private Fragment currentFragment;

    public MediaPagerAdapter(Context context, FragmentManager fragmentManager, MediaItemCursorAdapter cursorAdapter,
                             PreloadIndexFetcher preloadIndexFetcher,
                             TouchSwipeDetector.OnSwipeListener onSwipeListener) {
        this(context, fragmentManager, cursorAdapter, preloadIndexFetcher, onSwipeListener,
                ImageLoader.ImageType.SingleView);
    }

    public MediaPagerAdapter(Context context, FragmentManager fragmentManager, MediaItemCursorAdapter cursorAdapter,
                             PreloadIndexFetcher preloadIndexFetcher,
                             TouchSwipeDetector.OnSwipeListener onSwipeListener, ImageLoader.ImageType imageType) {
        super(context, fragmentManager, cursorAdapter, preloadIndexFetcher, imageType);
        this.onSwipeListener = onSwipeListener;
    }

    @Override
    public Fragment getItem(int position) {
        final MediaItem mediaItem = getMediaItem(position);
        // A position with no media item gives the pager a null page.
        if (mediaItem == null) {
            return null;
        }
        final String transitionName = TransitionUtils.getTransitionName(mediaItem);
        // Only position 0 is replaced, by the preload fetcher's index. Any other position is
        // passed as is, and only photo pages receive it.
        final int actualPosition = position == 0 ? preloadIndexFetcher.fetch() : position;
        switch (mediaItem.getType()) {
            case PHOTO:
                // Photo pages get all three loaders. Video pages below get only the thumbnail
                // loader plus the context.
                return PhotoFragment.newInstance(mediaItem, thumbnailImageLoader, imageLoader, argbLoader,
                        onSwipeListener, actualPosition, transitionName);
            case VIDEO:
                return ExoPlayerFragment.newInstance(context, mediaItem, thumbnailImageLoader, onSwipeListener,
                        transitionName);
            // Media types other than photo and video get no page.
            default:
                return null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager's own bookkeeping runs first. The object is the page this adapter created, so
        // the cast to Fragment holds.
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
    }

    /**
     * Holds the last page made current, so it can be null before the first page is shown.
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
