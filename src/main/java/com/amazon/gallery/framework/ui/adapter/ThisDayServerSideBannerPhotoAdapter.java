package com.amazon.gallery.framework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.ThisDayServerSideBannerItemViewHolder;
import com.amazon.gallery.framework.model.GalleryCollectionItem;
import com.amazon.gallery.framework.model.ThisDayServerSideBannerItem;
import com.amazon.gallery.framework.ui.controller.ViewController;

/**
 * Banner like ThisDayBannerPhotoAdapter, but built from server-side collection items.
 */
public class ThisDayServerSideBannerPhotoAdapter extends RecyclerViewListAdapter<ThisDayServerSideBannerItem> {
    public final Context context;
    public final ViewFactory<GalleryCollectionItem> viewFactory;
    public final ViewController<ThisDayServerSideBannerItem> viewController;
    public int maxNumItemsToShow;
    public int currentYear;

    public ThisDayServerSideBannerPhotoAdapter(final Context context, final ViewFactory<GalleryCollectionItem> galleryItemViewFactory,
                                               final ViewController<ThisDayServerSideBannerItem> albumCollectionViewController) {
        this.context = context;
        this.viewFactory = galleryItemViewFactory;
        this.viewController = albumCollectionViewController;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = viewFactory.createView(null);
        return (RecyclerView.ViewHolder) view.getTag();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Binding with no list yet leaves the holder untouched instead of throwing.
        if (getData() == null) {
            return;
        }
        final ThisDayServerSideBannerItem thisDayBannerItem = getData().get(position);
        viewFactory.getView(position, thisDayBannerItem.getCollectionItem(), holder.itemView);
        // The cast requires the factory's tagged holder to be a
        // ThisDayServerSideBannerItemViewHolder.
        ThisDayServerSideBannerItemViewHolder photoHolder = (ThisDayServerSideBannerItemViewHolder) holder;
        setOverlayText(thisDayBannerItem, photoHolder.getOverlayTextView(), photoHolder.getOverlayColorView(), position);
        setBlueBorder(thisDayBannerItem, photoHolder.getOverlayBorderView());
        bindViewControllerForItem(holder, thisDayBannerItem, position);
    }

    public final void setOverlayText(final ThisDayServerSideBannerItem thisDayBannerItem, final TextView overlayTextView, final View overlayColorView, final int position) {
        // maxNumItemsToShow defaults to 0, so no item shows "more" until it is set. With 5, index
        // 4 shows it.
        if (position == maxNumItemsToShow - 1){
            overlayColorView.setVisibility(View.VISIBLE);
            overlayTextView.setVisibility(View.VISIBLE);
            overlayTextView.setText(context.getResources().getString(R.string.adrive_gallery_navigation_tab_more));
        } else {
            if (thisDayBannerItem.getBannerType() == ThisDayServerSideBannerItem.BannerType.MULTIPLE_PHOTOS_MULTIPLE_YEARS) {
                overlayColorView.setVisibility(View.VISIBLE);
                overlayTextView.setVisibility(View.VISIBLE);
                overlayTextView.setText(thisDayBannerItem.getOverlayText());
            } else {
                overlayColorView.setVisibility(View.GONE);
                overlayTextView.setVisibility(View.GONE);
            }
        }
    }

    public final void setBlueBorder(final ThisDayServerSideBannerItem thisDayBannerItem, final View overlayBorderView) {
        // The border shows only in the Integer.MAX_VALUE, multiple-years case. Otherwise it is
        // hidden.
        if ((maxNumItemsToShow == Integer.MAX_VALUE)
                && (thisDayBannerItem.getBannerType() == ThisDayServerSideBannerItem.BannerType.MULTIPLE_PHOTOS_MULTIPLE_YEARS)) {
            if (currentYear == thisDayBannerItem.getYear()) {
                overlayBorderView.setVisibility(View.VISIBLE);
            } else {
                overlayBorderView.setVisibility(View.GONE);
            }
        } else {
            overlayBorderView.setVisibility(View.GONE);
        }
    }

    public final void bindViewControllerForItem(@NonNull final RecyclerView.ViewHolder holder,
                                           final ThisDayServerSideBannerItem thisDayBannerItem, final int position) {
        final View view = holder.itemView;
        view.setOnClickListener(v -> viewController.onClick(v, thisDayBannerItem, position, holder.getAdapterPosition()));
        // Long presses are not consumed, so nothing handles them.
        view.setOnLongClickListener(v -> false);
    }

    public void setMaxNumItemsToShow(final int maxNumItemsToShow) {
        this.maxNumItemsToShow = maxNumItemsToShow;
    }

    public void updateCurrentYear(final int currentYear) {
        this.currentYear = currentYear;
    }
}
