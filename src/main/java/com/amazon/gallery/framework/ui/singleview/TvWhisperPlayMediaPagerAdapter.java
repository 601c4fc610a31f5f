/*
 * A TV pager adapter that can switch into a single-item mode. Once a WhisperPlayPhoto is set, the
 * count becomes 1, position 0 returns that photo and a matching node id maps to position 0.
 * getItem builds a photo fragment or a WhisperPlay video fragment for the item, preferring the
 * photo's network URL when it is non-empty, and hands each video fragment it builds to the
 * playback controller. getItemPosition always reports POSITION_NONE, so notifyDataSetChanged
 * rebuilds every page after the photo changes.
 */
package com.amazon.gallery.framework.ui.singleview;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.amazon.bueller.photos.whisperPlay.WhisperPlayPhoto;
import com.amazon.bueller.photos.whisperPlay.WhisperPlayVideoPlaybackController;
import com.amazon.gallery.framework.gallery.widget.MediaItemCursorAdapter;
import com.amazon.gallery.framework.gallery.widget.PreloadIndexFetcher;
import com.amazon.gallery.framework.glide.UriImageLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.utils.TransitionUtils;

import org.apache.commons.lang3.StringUtils;

public class TvWhisperPlayMediaPagerAdapter extends TvMediaPagerAdapter {

    public WhisperPlayPhoto whisperPlayPhoto;

    public WhisperPlayVideoPlaybackController whisperPlayVideoPlaybackController;

    public TvWhisperPlayMediaPagerAdapter(Context context, FragmentManager fm, MediaItemCursorAdapter adapter,
                                          PreloadIndexFetcher preloadIndexFetcher, WhisperPlayVideoPlaybackController whisperPlayVideoPlaybackController) {
        super(context, null, fm, adapter, preloadIndexFetcher, null);
        this.whisperPlayVideoPlaybackController = whisperPlayVideoPlaybackController;
    }

    @Override
    public Fragment getItem(int position) {

        final MediaItem item = getMediaItem(position);
        if (item == null) {
            // A missing item yields no fragment for this page.
            return null;
        }

        final String transitionName = TransitionUtils.getTransitionName(item);
        TvWhisperPlayExoPlayerFragment tvWhisperPlayPhotoFragment = null;
        switch (item.getType()) {
            case PHOTO:

                // In single-item mode with a non-empty network URL, the photo is shown from that
                // URL with a fresh UriImageLoader instead of the gallery loaders.
                if (whisperPlayPhoto != null && StringUtils.isNotEmpty(whisperPlayPhoto.getNetworkUrl())) {
                    return TvPhotoFragment.newInstance(Uri.parse(whisperPlayPhoto.getNetworkUrl()),
                            new UriImageLoader(), false);
                }

                // Position 0 is replaced by the preload index. For example, position 0 with a
                // fetched index of 5 passes 5, while position 3 passes 3.
                int finalPosition = (position == 0) ? preloadIndexFetcher.fetch() : position;
                return TvPhotoFragment.newInstance(item, thumbnailImageLoader, imageLoader, argbLoader, finalPosition, transitionName);
            case VIDEO:


            // A video follows the same rule: it uses the network URL when one is present, and
            // otherwise uses the item with the thumbnail loader. An empty thumbnail URL becomes a
            // null thumbnail.
            if (whisperPlayPhoto != null && StringUtils.isNotEmpty(whisperPlayPhoto.getNetworkUrl())) {
                tvWhisperPlayPhotoFragment = TvWhisperPlayExoPlayerFragment.newInstance(Uri.parse(whisperPlayPhoto.getNetworkUrl()),
                        StringUtils.isNotEmpty(whisperPlayPhoto.getThumbnailUrl()) ? Uri.parse(whisperPlayPhoto.getThumbnailUrl()) : null,
                        new UriImageLoader());
            } else {
                tvWhisperPlayPhotoFragment = TvWhisperPlayExoPlayerFragment.newInstance(context, item, thumbnailImageLoader, transitionName);
            }

            if (tvWhisperPlayPhotoFragment != null) {
                // The controller keeps whichever video fragment getItem built most recently.
                whisperPlayVideoPlaybackController.setTvWhisperPlayExoPlayerFragment(tvWhisperPlayPhotoFragment);
            }
        }

        // Returns the video fragment for VIDEO, and null for any type other than PHOTO or VIDEO,
        // since the switch has no default.
        return tvWhisperPlayPhotoFragment;
    }

    public void setWhisperPlayPhoto(WhisperPlayPhoto whisperPlayPhoto) {
        this.whisperPlayPhoto = whisperPlayPhoto;
    }

    @Override
    public MediaItem getMediaItem(int position) {
        // In single-item mode, position 0 is the WhisperPlay photo rather than a cursor row.
        if (whisperPlayPhoto != null && position == 0) {
            return whisperPlayPhoto;
        }
        return super.getMediaItem(position);
    }

    @Override
    public int getMediaItemPosition(String mediaId, Cursor cursor) {
        // A non-empty id that equals the photo's node id maps to page 0, without querying the
        // cursor.
        if (whisperPlayPhoto != null
                && StringUtils.isNotEmpty(mediaId)
                && mediaId.equals(whisperPlayPhoto.getNodeId())) {
            return 0;
        }
        return super.getMediaItemPosition(mediaId, cursor);
    }

    @Override
    public int getCount() {
        if (whisperPlayPhoto != null) {
            // Any photo, even one without a network URL, limits the pager to one page.
            return 1;
        }
        return super.getCount();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so the pager recreates its fragments whenever the data is
        // reported changed.
        return POSITION_NONE;
    }
}
