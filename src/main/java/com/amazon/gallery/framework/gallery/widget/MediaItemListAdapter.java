/*
 * Adapts a list of media items to a list or grid view: counts and item ids come straight from list
 * positions, and each row's layout comes from an injected ViewFactory whose views must carry a
 * MediaItemViewHolder as their tag. For videos the row shows the play overlay and a
 * minutes:seconds duration label; other types hide the overlay.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.gallery.R;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.Video;

import java.util.Collections;
import java.util.List;

public final class MediaItemListAdapter extends BaseAdapter {
    private static final SortOrder MOST_RECENT = new SortOrder("date_created", SortOrder.Order.DESC);

    private MediaItem firstMediaItem;

    private List<MediaItem> mediaItems = Collections.emptyList();

    private ViewFactory viewFactory;

    @Override
    public final int getCount() {
        return this.mediaItems.size();
    }

    /**
     * A position outside the list returns null instead of throwing. The item at position 0 is
     * cached on first access, and that same object is returned on every later call for position 0.
     */
    public final Object getItem(final int position){
        try{
            if (position == 0){
                if(firstMediaItem == null)
                    firstMediaItem = this.mediaItems.get(0);
                return firstMediaItem;
            }else{
                return this.mediaItems.get(position);
            }
        }catch(IndexOutOfBoundsException ex){
        }
        
        return null;
    }

    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        MediaItem item = (MediaItem) getItem(position);
        // The factory supplies every row's layout; convertView is never passed on. The tag must be
        // a MediaItemViewHolder or the cast fails.
        View itemLayout = this.viewFactory.getView();
        MediaItemViewHolder holder = (MediaItemViewHolder) itemLayout.getTag();

        // item is null for an out-of-range position, and getType then throws.
        if (item.getType() == MediaType.VIDEO) {
            holder.videoPlayOverlay.setVisibility(View.VISIBLE);
            TextView duration = (TextView) itemLayout.findViewById(R.id.videoDuration);
            // Duration is in milliseconds. Example: 3725000 ms gives 3725 s, shown as "62:05".
            long diff = ((Video) item).getDuration() / 1000;
            long seconds = diff % 60;
            long minutes = diff / 60;
            duration.setText(String.format("%02d:%02d", minutes, seconds));
        } else {
            // INVISIBLE rather than GONE keeps the overlay's space in the row layout.
            holder.videoPlayOverlay.setVisibility(View.INVISIBLE);
        }

        return itemLayout;
    }

    public interface ViewFactory {
        View getView();
    }
}
