/*
 * Builds one page fragment per pager position. Photo items get a TvPhotoFragment, and video items
 * get a TvExoPlayerFragment that shares this adapter's playback listener. The position handed to
 * the fragment is remapped only for position 0.
 */
package com.amazon.gallery.framework.ui.singleview;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.amazon.gallery.framework.gallery.widget.MediaItemCursorAdapter;
import com.amazon.gallery.framework.gallery.widget.PreloadIndexFetcher;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.utils.TransitionUtils;

/**
 * MediaPagerAdapter for the TV
 */
public class TvMediaPagerAdapter extends AbstractMediaPagerAdapter {

    /**
     * Passed unchanged to every video fragment; it may be null.
     */
    public final TvExoPlayerFragment.VideoPlaybackListener listener;

    public TvMediaPagerAdapter(Context context, ImageLoader.ImageType imageType, FragmentManager fragmentManager,
            MediaItemCursorAdapter cursorAdapter, PreloadIndexFetcher preloadIndexFetcher,
            TvExoPlayerFragment.VideoPlaybackListener videoPlaybackListener) {
        super(context, fragmentManager, cursorAdapter, preloadIndexFetcher, imageType);
        this.listener = videoPlaybackListener;
    }

    @Override
    public Fragment getItem(int position) {
        final MediaItem mediaItem = getMediaItem(position);
        // A missing item gives a null fragment, and so does any type other than PHOTO or VIDEO.
        if (mediaItem == null) {
            return null;
        }
        String transitionName = TransitionUtils.getTransitionName(mediaItem);
        // The media item is still looked up by the raw position; only the position stored in the
        // fragment is remapped.
        int actualPosition = getActualPosition(position);
        Fragment fragment = null;
        switch (mediaItem.getType()) {
            case PHOTO:
                fragment = TvPhotoFragment.newInstance(mediaItem, thumbnailImageLoader, imageLoader, argbLoader, actualPosition, transitionName);
                break;
            case VIDEO:
                fragment = TvExoPlayerFragment.newInstance(context, mediaItem, thumbnailImageLoader, actualPosition, transitionName, listener);
                break;
        }
        return fragment;
    }

    public int getActualPosition(int position) {
        // Example: if fetch() returns 7, position 0 gives 7, while position 3 stays 3.
        if (position == 0) {
            return preloadIndexFetcher.fetch();
        }
        return position;
    }
}
