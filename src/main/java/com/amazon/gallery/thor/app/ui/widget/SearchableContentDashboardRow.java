/*
 * Shares the behaviour of dashboard rows that show searchable content in one smoothly scrolled
 * line ending in a view-all tile. loadData asks the subclass's presenter for 6 items. Once the
 * content view has shown them, it passes the presenter's full count and 6 to
 * loadAllItemCountWithDelay. onAllItemCountLoaded hands a count to the view's ViewAllAdapter
 * before asking the dashboard to refresh. Subclasses supply the presenter and a content view
 * extending SearchableContentRowContentView, and destroyRow detaches that presenter after the base
 * row is torn down.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;
import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;
import com.amazon.gallery.framework.ui.base.presenter.SearchableContentCollectionPresenter;
import com.amazon.gallery.framework.ui.view.AbstractGridContentView;
import com.amazon.gallery.framework.ui.view.AbstractGridSearchableContentView;
import com.amazon.gallery.framework.ui.view.event.DashboardSearchableContentSlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewAllSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;

import java.util.List;

public abstract class SearchableContentDashboardRow<D extends SearchableContent> extends GridContentViewRow<D, List<D>> {

    public SearchableContentDashboardRow(Context context,
                                         DashboardInfo dashboardInfo,
                                         String title) {
        super(context, dashboardInfo, title);
    }

    @Override
    public void loadData() {
        // This 6 must stay equal to the limit given to ViewAllAdapter by subclasses and to
        // loadAllItemCountWithDelay in onDataLoaded.
        getPresenter().loadLimitedContent(6);
    }

    @Override
    public void destroyRow() {
        super.destroyRow();
        // The presenter is detached so it no longer drives the content view of a destroyed row.
        getPresenter().detach();
    }

    @Override
    public void onAllItemCountLoaded(int allItemCount) {
        ((SearchableContentRowContentView)getContentView()).setAllItemCount(allItemCount);
        // The dashboard refresh follows the adapter update, so it sees the new count.
        getDashboardRowStateListener().notifyDashboardRowRefresh();
    }

    @Override
    public RowViewType getRowViewType() {
        return RowViewType.SingleRow;
    }

    public abstract SearchableContentCollectionPresenter<D> getPresenter();

    public abstract class SearchableContentRowContentView extends AbstractGridSearchableContentView<D> {

        public SearchableContentRowContentView(Context context) {
            super(context, fullySmoothScrolledGridConfig());
        }

        @Override
        public void onDataLoaded(List<D> items) {
            super.onDataLoaded(items);
            // The count passed on is the presenter's full count, while 6 is the number of items
            // the row itself loaded.
            loadAllItemCountWithDelay(getPresenter().getAllItemCount(), 6);
        }

        @Override
        public int getGridItemWidth(Context context, int position) {
            // The cast holds only when the subclass's createGridAdapter returns a ViewAllAdapter,
            // as PlacesDashboardRow does; any other adapter makes this throw ClassCastException.
            ViewAllAdapter adapter = (ViewAllAdapter)this.adapter;

            // The view-all tile has its own width, and every other position uses the searchable
            // content item width.
            if ( adapter.isViewAllPosition(position) ) {
                return context.getResources().getDimensionPixelSize(R.dimen.dashboard_view_all_width);
            } else {
                return context.getResources().getDimensionPixelSize(R.dimen.tv_searchable_content_item_width);
            }
        }

        @Override
        public void notifyViewSelected(View view, int position) {

            ViewAllAdapter adapter = (ViewAllAdapter)this.adapter;

            // Selecting the view-all tile logs a home-screen page view under this row type's name
            // and sends ViewAllSelectedEvent instead of the parent's item selection.
            if ( adapter.isViewAllPosition(position) ) {
                navigationMetricsHelper.onPageViewSelectedFromHomeScreen(getRowType().name());
                ViewEventListener eventListener = getEventListener();
                if (eventListener != null) {
                    eventListener.onViewEvent(new ViewAllSelectedEvent(getRowType()));
                }
            } else {
                super.notifyViewSelected(view, position);
            }
        }

        /**
         * Focusing an item does nothing in these rows.
         */
        @Override
        public void notifyItemFocused(D item) {}

        @Override
        public void notifySlideshowTriggered(D item, int position) {
            ViewEventListener eventListener = getEventListener();

            // A null item is ignored, just as a missing listener is.
            if (eventListener != null && item != null) {
                eventListener.onViewEvent(new DashboardSearchableContentSlideshowSelectedEvent<>(getRowType(), item));
            }
        }

        public final void setAllItemCount(int allItemCount) {
            ((ViewAllAdapter) adapter).setAllItemCount(allItemCount);
            // Only the first and last positions are redrawn after the count changes; with 7
            // adapter items these are positions 0 and 6.
            adapter.notifyItemChanged(0);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }

        @Override
        public AbstractGridContentView.GridSpacingDecoration createItemDecoration(Context context) {
            return new AbstractGridContentView.GridSpacingDecoration(context);
        }

        public abstract class SearchableContentRowViewHolder extends AbstractGridSearchableContentView<D>.SearchableContentGridViewHolder {

            public SearchableContentRowViewHolder(View view) {
                super(view);
            }
        }
    }

    @Override
    public boolean supportsEmptyRow() {
        return true;
    }

    // Single-row grid that always scrolls fully smoothly.
    private static AbstractGridContentView.GridConfig fullySmoothScrolledGridConfig() {
        AbstractGridContentView.GridConfig config = new AbstractGridContentView.GridConfig(1);
        config.forceFullySmoothScrolled();
        return config;
    }
}
