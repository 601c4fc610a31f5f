/*
 * Shows a paged list of media items in a RecyclerView, with a full-row indicator at adapter
 * position 0 and another after the last item. Adapter positions therefore run one ahead of
 * paged-list indices. getItem subtracts one, and every registered observer is wrapped so the paged
 * list's change notices arrive one position later. Tile sizes come from a size calculator that
 * uses this adapter as its delegate and calls back into aspectRatioForIndex. The same sizes set
 * each media row's span in the grid and its image layout params. A forced refresh resets the
 * calculator before resubmitting the list, so sizes are recomputed from the new items.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.kindle.recyclerview.ConfigurableGridLayoutManager;
import com.amazon.gallery.framework.kindle.recyclerview.greedo.GreedoLayoutSizeCalculator;
import com.amazon.gallery.framework.kindle.recyclerview.greedo.GreedoSpacingItemDecoration;
import com.amazon.gallery.framework.kindle.recyclerview.greedo.Size;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.ViewController;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers span sizes for the grid layout manager and aspect ratios for the size calculator, both
 * chosen by the view type of each position.
 */
public class PagedGalleryMediaItemAdapter extends PagedListAdapter<MediaItem, RecyclerView.ViewHolder>
        implements ConfigurableGridLayoutManager.SpanSizeCallback,
        GreedoLayoutSizeCalculator.SizeCalculatorDelegate {

    public final Context context;
    public final ViewFactory<MediaItem> viewFactory;
    public final PagedAdapterDelegate pagedAdapterDelegate;
    public final ViewController<MediaItem> viewController;
    /**
     * Built with this adapter as its delegate and reset on every forced refresh, so stale sizes
     * are not reused for a new list.
     */
    public final GalleryMediaItemAdapter.GalleryGreedoLayoutSizeCalculator sizeCalculator;
    // Observers as registered, each with the observer that shifts the paged list's change notices.
    public final Map<RecyclerView.AdapterDataObserver, RecyclerView.AdapterDataObserver> shiftedObservers = new HashMap<>();

    public PagedGalleryMediaItemAdapter(final Context context, final ViewFactory<MediaItem> viewFactory,
                                        final MediaItemDao mediaItemDao, final ViewController<MediaItem> viewController,
                                        DiffUtil.ItemCallback<MediaItem> diffCallback, final int appropriateGridHeight) {
        super(diffCallback);
        // The screen width in pixels and the caller's grid height are the two limits handed to the
        // size calculator.
        final int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.context = context;
        this.viewFactory = viewFactory;
        this.pagedAdapterDelegate = new PagedAdapterDelegate();
        this.sizeCalculator = new GalleryMediaItemAdapter.GalleryGreedoLayoutSizeCalculator(this, displayWidth, appropriateGridHeight);
        this.viewController = viewController;
    }

    /**
     * The paged list reports changes by list index, so each notice is passed on one position later,
     * past the page start indicator.
     */
    @Override
    public void registerAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
        // A paged-list insert of 10 items at index 0 reaches the observer as an insert at position
        // 1 with count 10, so the start indicator at 0 keeps its place; onChanged carries no
        // positions and is passed on as is.
        final RecyclerView.AdapterDataObserver shifted = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                observer.onChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                observer.onItemRangeChanged(positionStart + 1, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                observer.onItemRangeInserted(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                observer.onItemRangeRemoved(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                observer.onItemRangeMoved(fromPosition + 1, toPosition + 1, itemCount);
            }
        };
        // The wrapper is stored under the caller's observer because only the wrapper is registered
        // with the superclass, and unregistering needs it back.
        shiftedObservers.put(observer, shifted);
        super.registerAdapterDataObserver(shifted);
    }

    @Override
    public void unregisterAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
        // Callers pass the observer they registered; the map lookup turns it into the wrapper that
        // was actually registered.
        super.unregisterAdapterDataObserver(shiftedObservers.remove(observer));
    }

    /**
     * On forceRefresh the calculator is reset and null is submitted first, so the new list
     * replaces the old one instead of being diffed against it. notifyDataSetChanged then rebinds
     * every row, indicators included, with freshly computed sizes.
     */
    public void submitList(PagedList<MediaItem> pagedList, boolean forceRefresh) {
        if (forceRefresh) {
            sizeCalculator.reset();
            submitList(null);
            submitList(pagedList);
            notifyDataSetChanged();
        } else {
            submitList(pagedList);
        }
    }

    /**
     * The decoration shares this adapter's size calculator and takes the grid spacing and edge
     * spacing from dimension resources.
     */
    public GreedoSpacingItemDecoration newItemDecoration() {
        return new PagedAdapterDelegate.PageBoundaryAwareSpacingDecoration(
                sizeCalculator,
                context.getResources().getDimensionPixelSize(R.dimen.aspect_ratio_grid_spacing),
                context.getResources()
                        .getDimensionPixelSize(R.dimen.aspect_ratio_grid_edge_spacing));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Both indicator types use the delegate's one boundary holder; every other type, including
        // -1, gets a media view from the factory, whose tag must hold its view holder.
        if (viewType == 200 || viewType == 100) {
            return pagedAdapterDelegate.createPageBoundaryIndicatorViewHolder(parent.getContext());
        } else {
            final View view = viewFactory.createView(null);
            return (RecyclerView.ViewHolder) view.getTag();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only media rows are bound here; indicator holders get no data.
        if (getItemViewType(position) == 300) {
            final MediaItem item = getItem(position);
            // The size is looked up by the holder's current adapter position, the same index the
            // calculator receives from aspectRatioForIndex.
            final Size size = sizeCalculator.sizeForChildAtPosition(holder.getAdapterPosition());
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final ImageView imageView = itemViewHolder.getImageView();

            // The image's layout params are rewritten only when its present width or height
            // differs from the computed tile size.
            if (imageView.getWidth() != size.getWidth() || imageView.getHeight() != size.getHeight()) {
                final ViewGroup.LayoutParams lp = itemViewHolder.getImageView().getLayoutParams();
                lp.width = size.getWidth();
                lp.height = size.getHeight();
            }

            // A null item is an entry of the paged list that is not loaded yet; the view keeps its
            // new size but gets no content or click handlers until the item arrives.
            if (item != null) {
                viewFactory.getView(position, item, holder.itemView);
                bindViewControllerForItem(holder, item, position);
            }
        }
    }

    // 100: page start indicator, 300: loaded media item, 200: page end indicator, -1: unknown
    @Override
    public int getItemViewType(final int position) {
        // With 3 media items the count is 5: position 0 gives 100, 1 to 3 give 300, 4 gives 200,
        // and 5 or more give -1.
        if (position == 0) {
            return 100;
        } else if (position <= getMediaItemCount()) {
            return 300;
        } else if (position < getItemCount()) {
            return 200;
        } else {
            return -1;
        }
    }

    @Override
    public int getSpanSizeForPosition(final ConfigurableGridLayoutManager lm, final int position) {
        int viewType = getItemViewType(position);

        // Indicators fill every span, while a media row's span equals its calculated width, so
        // spans and calculator widths share one unit.
        if (viewType == 100 || viewType == 200) {
            return lm.getSpanCount();
        }

        if (viewType == 300) {
            return sizeCalculator.sizeForChildAtPosition(position).getWidth();
        }

        // Positions outside the adapter take no span.
        return 0;
    }

    @Override
    public double aspectRatioForIndex(int position) {
        int viewType = getItemViewType(position);

        // Indicators use a very wide ratio so that they take a full row
        if (viewType == 100 || viewType == 200) {
            return 999.0;
        }

        if (viewType == 300) {
            final MediaItem item = getItem(position);
            // A 4000 by 3000 item gives a ratio of about 1.33; an unloaded item or one missing
            // either dimension falls back to 0.6.
            final int width = item == null ? 0 : item.getWidth();
            final int height = item == null ? 0 : item.getHeight();

            if (width > 0 && height > 0) {
                return (float) width / (float) height;
            } else {
                return 0.6f;
            }
        }

        // Positions past the end indicator report -1.0.
        return -1.0;
    }

    public void bindViewControllerForItem(RecyclerView.ViewHolder holder, MediaItem item, int position) {
        // dataPos removes the start indicator, so adapter position 1 is data index 0; the adapter
        // position is read again at click time, so it follows moves made after binding.
        final int dataPos = position - 1;
        final View view = holder.itemView;
        view.setOnClickListener(v -> viewController.onClick(view, item, dataPos, holder.getAdapterPosition()));
        view.setOnLongClickListener(v -> viewController.onLongClick(view, item, dataPos, holder.getAdapterPosition()));
    }

    /**
     * The paged list starts at adapter position 1; position 0 holds the page start indicator.
     */
    @Override
    public MediaItem getItem(int position) {
        // Within this adapter it is called only for media positions 1 through getMediaItemCount(),
        // which map to paged-list indices 0 upward.
        return super.getItem(position - 1);
    }

    /**
     * Media items plus the page start and page end indicators.
     */
    @Override
    public int getItemCount() {
        // An empty paged list still yields 2 rows, the two indicators.
        return getMediaItemCount() + 2;
    }

    /**
     * This is the paged list's own size, placeholders for unloaded pages included.
     */
    public int getMediaItemCount() {
        return super.getItemCount();
    }

    public void setPageBoundaryReachedListener(final PagedAdapterDelegate.PageBoundaryReachedListener pageBoundaryReachedListener) {
    }
}
