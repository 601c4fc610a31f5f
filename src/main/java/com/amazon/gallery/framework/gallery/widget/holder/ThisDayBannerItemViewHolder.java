/*
 * Holds one banner item's view: its image, plus a text view, a colour view and a border view laid
 * over it. Each is looked up by id once, when the holder is built, and the getters return them.
 * The metrics object goes to the base holder, which reports to it when the image load ends.
 */
package com.amazon.gallery.framework.gallery.widget.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.model.media.MediaItem;

public class ThisDayBannerItemViewHolder extends ItemViewHolder<MediaItem> {

    public final TextView overlayTextView;
    public final View overlayColorView;
    public final View overlayBorderView;

    /**
     * Takes the metrics before the view, unlike the base constructor. An id missing from the
     * layout leaves its field null.
     */
    public ThisDayBannerItemViewHolder(MediaItem item, LaunchTimeMetrics metrics, View itemView) {
        super(item, itemView, metrics);
        setImageView((ImageView)itemView.findViewById(R.id.banner_item_image_view));
        overlayTextView = (TextView)itemView.findViewById(R.id.banner_item_text_view);
        overlayColorView =  itemView.findViewById(R.id.banner_item_color_overlay_view);
        overlayBorderView = itemView.findViewById(R.id.banner_item_border_view);
    }

    public TextView getOverlayTextView(){
        return overlayTextView;
    }

    public View getOverlayColorView(){
        return overlayColorView;
    }

    public View getOverlayBorderView(){
        return overlayBorderView;
    }

}
