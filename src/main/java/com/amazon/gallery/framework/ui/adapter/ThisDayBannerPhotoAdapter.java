/*
 * RecyclerView adapter for the This Day banner tiles. Each tile draws its item's media item
 * through the view factory. Then its overlay text and tint, and its border, are chosen from its
 * position, its banner type, and two caller-set fields, maxNumItemsToShow and currentYear. Those
 * fields are read only while binding, so tiles that are already bound keep their old overlay or
 * border until they are rebound. Clicks go to the view controller, and long clicks are left
 * unconsumed.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.ThisDayBannerItemViewHolder;
import com.amazon.gallery.framework.model.ThisDayBannerItem;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.ViewController;

public class ThisDayBannerPhotoAdapter extends RecyclerViewListAdapter<ThisDayBannerItem> {
    public final Context context;
    public final ViewFactory<MediaItem> viewFactory;
    public final ViewController<ThisDayBannerItem> viewController;
    /**
     * The tile at position maxNumItemsToShow - 1 gets the "more" overlay. The value
     * Integer.MAX_VALUE also enables the current-year border. The field defaults to 0 until
     * setMaxNumItemsToShow is called, so no position matches before then.
     */
    public int maxNumItemsToShow;
    /**
     * Compared with each item's year in setBlueBorder. It defaults to 0 until updateCurrentYear is
     * called.
     */
    public int currentYear;

    /**
     *
     * @param galleryItemViewFactory a view factory
     */
    public ThisDayBannerPhotoAdapter(final Context context, final ViewFactory<MediaItem> galleryItemViewFactory,
        final ViewController<ThisDayBannerItem>
        albumCollectionViewController) {
        this.context = context;
        this.viewFactory = galleryItemViewFactory;
        this.viewController = albumCollectionViewController;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Every position uses one view type. The factory view's tag must be a
        // ThisDayBannerItemViewHolder, because onBindViewHolder casts the holder to that class.
        final View view = viewFactory.createView(null);
        return (RecyclerView.ViewHolder) view.getTag();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ThisDayBannerItem thisDayBannerItem = getData().get(position);
        // The factory binds the wrapped media item, not the banner item itself.
        viewFactory.getView(position, thisDayBannerItem.getMediaItem(), holder.itemView);
        ThisDayBannerItemViewHolder photoHolder = (ThisDayBannerItemViewHolder) holder;
        setOverlayText(thisDayBannerItem, photoHolder.getOverlayTextView(), photoHolder.getOverlayColorView(), position);
        setBlueBorder(thisDayBannerItem, photoHolder.getOverlayBorderView());
        bindViewControllerForItem(holder, thisDayBannerItem, position);
    }

    /**
     * The last shown slot gets the "more" label whatever its banner type. For example, with
     * maxNumItemsToShow 5, position 4 gets it. Otherwise, multi-year items show their own overlay
     * text and all other items hide the overlay. Both visibility states are set explicitly because
     * holders are recycled between items.
     */
    public final void setOverlayText(final ThisDayBannerItem thisDayBannerItem, final TextView overlayTextView, final View overlayColorView, final int position) {
        // When maxNumItemsToShow is Integer.MAX_VALUE, only position Integer.MAX_VALUE - 1 would
        // match, so every tile falls through to the banner-type check.
        if (position == maxNumItemsToShow - 1){
            overlayColorView.setVisibility(View.VISIBLE);
            overlayTextView.setVisibility(View.VISIBLE);
            overlayTextView.setText(context.getResources().getString(R.string.adrive_gallery_navigation_tab_more));
        } else {
            if (thisDayBannerItem.getBannerType() == ThisDayBannerItem.BannerType.MULTIPLE_PHOTOS_MULTIPLE_YEARS) {
                overlayColorView.setVisibility(View.VISIBLE);
                overlayTextView.setVisibility(View.VISIBLE);
                overlayTextView.setText(thisDayBannerItem.getOverlayText());
            } else {
                overlayColorView.setVisibility(View.GONE);
                overlayTextView.setVisibility(View.GONE);
            }
        }
    }

    public final void setBlueBorder(final ThisDayBannerItem thisDayBannerItem, final View overlayBorderView) {
        // The border shows only when maxNumItemsToShow is Integer.MAX_VALUE and the banner spans
        // multiple years. Otherwise it is hidden.
        if ((maxNumItemsToShow == Integer.MAX_VALUE)
            && (thisDayBannerItem.getBannerType() == ThisDayBannerItem.BannerType.MULTIPLE_PHOTOS_MULTIPLE_YEARS)) {
            // Among the eligible tiles, only the one whose year equals currentYear is outlined.
            if (currentYear == thisDayBannerItem.getYear()) {
                overlayBorderView.setVisibility(View.VISIBLE);
            } else {
                overlayBorderView.setVisibility(View.GONE);
            }
        } else {
            overlayBorderView.setVisibility(View.GONE);
        }
    }

    /**
     * Item and data position are captured at bind time, while the adapter position is read at
     * click time. The long-click listener returns false, so the long press is not consumed.
     */
    public final void bindViewControllerForItem(@NonNull final RecyclerView.ViewHolder holder,
        final ThisDayBannerItem thisDayBannerItem, final int position) {
        final View view = holder.itemView;
        view.setOnClickListener(v -> viewController.onClick(v, thisDayBannerItem, position, holder.getAdapterPosition()));
        view.setOnLongClickListener(v -> false);
    }

    /**
     * Takes effect on the next bind.
     */
    public void setMaxNumItemsToShow(final int maxNumItemsToShow) {
        this.maxNumItemsToShow = maxNumItemsToShow;
    }

    /**
     * Takes effect on the next bind, through setBlueBorder.
     */
    public void updateCurrentYear(final int currentYear) {
        this.currentYear = currentYear;
    }
}
