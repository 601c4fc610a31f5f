/*
 * Builds the banner cell in code as four stacked layers in a frame: photo, dimming layer, centred
 * text and border. Each layer has its own resource id so the holders can find it. The static
 * builder is shared with the server-side banner factory, so both banners get identical cells and a
 * change here reaches both. Each cell gets a holder made with the launch-time metrics.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.gallery.widget.holder.ThisDayBannerItemViewHolder;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Builds the cells of the "This Day" banner: the photo, a dimming overlay with a text over it (for
 * "more" and multi-year cells) and a border that marks the current year. Overlay and border start
 * hidden; the banner adapter shows them.
 */
public class ThisDayBannerCoverViewFactory implements CoverViewInterface<MediaItem> {

    /**
     * Given at construction and passed to every holder.
     */
    public final LaunchTimeMetrics launchTimeMetrics;

    public ThisDayBannerCoverViewFactory(LaunchTimeMetrics launchTimeMetrics) {
        this.launchTimeMetrics = launchTimeMetrics;
    }

    @Override
    public ItemViewHolder<MediaItem> createViewHolder(MediaItem item, View itemView) {
        return new ThisDayBannerItemViewHolder(item, launchTimeMetrics, itemView);
    }

    @Override
    public View createCoverView(Context context, MediaItem mediaItem) {
        // The item plays no part in building the cell; content arrives at bind time through the
        // holder.
        return createBannerCell(context);
    }

    /**
     * The cell shared by the device and the server-side "This Day" banners.
     */
    public static View createBannerCell(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.banner_item_image_view);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        View colorOverlay = new View(context);
        colorOverlay.setId(R.id.banner_item_color_overlay_view);
        // Black at alpha 0x99, which is 153 of 255 or about 60 percent opaque, so the photo shows
        // through, dimmed, under the text.
        colorOverlay.setBackgroundColor(Color.argb(0x99, 0x00, 0x00, 0x00));
        colorOverlay.setVisibility(View.GONE);
        frame.addView(colorOverlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        TextView overlayText = new TextView(context);
        overlayText.setId(R.id.banner_item_text_view);
        // White text stays readable on the dimmed layer beneath it.
        overlayText.setTextColor(Color.WHITE);
        overlayText.setGravity(Gravity.CENTER);
        overlayText.setVisibility(View.GONE);
        frame.addView(overlayText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        View border = new View(context);
        border.setId(R.id.banner_item_border_view);
        GradientDrawable borderDrawable = new GradientDrawable();
        // A transparent fill means only the outline draws over the photo.
        borderDrawable.setColor(Color.TRANSPARENT);
        // 3 dp converted to pixels. At density 2.0 the stroke is 6 pixels; at 1.5 the product is
        // 4.5, which the cast truncates to 4.
        borderDrawable.setStroke((int) (3 * context.getResources().getDisplayMetrics().density), Color.rgb(0x00, 0x99, 0xE5));
        border.setBackground(borderDrawable);
        border.setVisibility(View.GONE);
        // Added last so it draws on top of every other layer.
        frame.addView(border, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return frame;
    }
}
