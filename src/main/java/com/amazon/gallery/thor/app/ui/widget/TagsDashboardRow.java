/*
 * Shows albums or folders as a dashboard row; the TagType given to the constructor picks which
 * tags LimitedTagPresenter loads and which RowType the row reports. The constructor builds the
 * presenter with a limit of 6 and creates TagRowContentView, then attaches the view to the
 * presenter, and loadData asks for the tags of that type. The content view builds its own
 * ViewAllAdapter around a badge-aware tag view factory and installs it on the RecyclerView itself,
 * so createGridAdapter returns null. Each RowTagViewHolder shows a single cover, the album title
 * and a media count that is fetched off the main thread. After data loads, the full count comes
 * back through onAllItemCountLoaded to the adapter and triggers a dashboard refresh.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazon.bueller.photos.AlbumTitleFactory;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.model.TagGalleryData;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.gallery.widget.AbstractCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.CoverViewInterface;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewDataAdapter;
import com.amazon.gallery.framework.ui.base.presenter.LimitedTagPresenter;
import com.amazon.gallery.framework.ui.base.presenter.TagPresenter;
import com.amazon.gallery.framework.ui.view.AbstractGridContentView;
import com.amazon.gallery.framework.ui.view.GridAdapter;
import com.amazon.gallery.framework.ui.view.TagGridGalleryContentView;
import com.amazon.gallery.framework.ui.view.event.DashboardTagSlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewAllSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.concurrent.Callable;

public abstract class TagsDashboardRow extends GridContentViewRow<Tag, TagGalleryData> {

    public final TagType tagType;
    public final TagPresenter presenter;
    public final TagRowContentView contentView;

    public TagsDashboardRow(Context context, ImageLoader<Tag> imageLoader, DashboardInfo dashboardInfo, String title, TagType tagType) {
        super(context, dashboardInfo, title);
        this.tagType = tagType;

        // The presenter gets the app's data manager and a sort helper from the application
        // component; its limit of 6 keeps it in step with the ViewAllAdapter limit and the delayed
        // count request in TagRowContentView.
        this.presenter = new LimitedTagPresenter(context,
                PhotosApplication.getAppComponent().getDataManager(),
                new CollectionSortHelper(context, PhotosApplication.getAppComponent().getProfiler()),
                6);

        // The content view is created after the presenter is assigned, because its onDataLoaded
        // reads this presenter's count.
        contentView = new TagRowContentView(context, imageLoader);
        contentView.setViewStateListener(this);
        // Attaching last means the presenter only sees a view that already reports its state back
        // to this row.
        presenter.attach(contentView);
    }

    @Override
    public AbstractGridContentView<Tag, TagGalleryData> getContentView() {
        return contentView;
    }

    @Override
    public void loadData() {
        // Loads only tags of the type fixed at construction.
        presenter.loadTagsContent(tagType);
    }

    @Override
    public void destroyRow() {
        super.destroyRow();
        // The presenter is detached so it no longer drives the content view of a destroyed row.
        presenter.detach();
    }

    @Override
    public void onAllItemCountLoaded(int allItemCount) {
        // The count goes to the content view's adapter first, so the dashboard refresh below sees
        // it.
        contentView.onAllItemCountLoaded(allItemCount);
        getDashboardRowStateListener().notifyDashboardRowRefresh();
    }

    @Override
    public RowType getRowType() {
        return tagTypeToRowType();
    }

    @Override
    public RowViewType getRowViewType() {
        return RowViewType.SingleRow;
    }

    /**
     * Only ALBUM and FOLDER map to a row type; any other TagType, including null, throws
     * IllegalStateException. getRowType calls this, so the same holds for the view-all and
     * slideshow handlers that report the row type.
     */
    public final RowType tagTypeToRowType() {
        if ( tagType == TagType.ALBUM ) {
            return RowType.Albums;
        } else if ( tagType == TagType.FOLDER ) {
            return RowType.Folders;
        }

        throw new IllegalStateException("Invalid TagType " + tagType);
    }

    // Single-row grid that always scrolls fully smoothly.
    private static AbstractGridContentView.GridConfig fullySmoothScrolledGridConfig() {
        AbstractGridContentView.GridConfig config = new AbstractGridContentView.GridConfig(1);
        config.forceFullySmoothScrolled();
        return config;
    }

    public class TagRowContentView extends TagGridGalleryContentView {

        public TagRowContentView(Context context, ImageLoader<Tag> imageLoader) {
            // The shared single-line, fully smooth grid config is passed to the parent view.
            super(context, imageLoader, fullySmoothScrolledGridConfig());

            // RowTagViewFactory builds tiles from the tag_row_item layout of
            // RowTagCoverViewFactory; BadgeableItemViewFactory is then built around it with
            // TagGridBadgeChecker to decide badges.
            TagGridViewFactory tagViewFactory =
                    new RowTagViewFactory(context, new RowTagCoverViewFactory(), imageLoader);

            BadgeableItemViewFactory<Tag> badgeableViewFactory =
                    new BadgeableItemViewFactory<>(context, tagViewFactory, new TagGridBadgeChecker());

            // The adapter is assigned here instead of through createGridAdapter, and is then set
            // on the RecyclerView directly; the 6 matches the presenter's limit.
            adapter = new ViewAllAdapter<>(this, new TagGridAdapter(badgeableViewFactory),
                    6, TagsDashboardRow.this.getViewAllThumbnailRes());

            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onDataLoaded(TagGalleryData data) {
            super.onDataLoaded(data);
            // Passes the presenter's full count and the 6 shown items to
            // loadAllItemCountWithDelay.
            loadAllItemCountWithDelay(presenter.getAllItemCount(), 6);
        }

        @Override
        public int getGridItemWidth(Context context, int position) {
            // This cast relies on the ViewAllAdapter assigned in the constructor.
            ViewAllAdapter adapter = (ViewAllAdapter)this.adapter;

            // The view-all tile has its own width, and every tag tile uses the tag row item width.
            if ( adapter.isViewAllPosition(position) ) {
                return context.getResources().getDimensionPixelSize(R.dimen.dashboard_view_all_width);
            } else {
                return context.getResources().getDimensionPixelSize(R.dimen.tag_row_item_width);
            }
        }

        @Override
        public void notifyViewSelected(View view, int position) {

            ViewAllAdapter adapter = (ViewAllAdapter)this.adapter;

            // Selecting the view-all tile logs a home-screen page view and sends
            // ViewAllSelectedEvent for the album or folder row type instead of the parent's item
            // selection.
            if ( adapter.isViewAllPosition(position) ) {
                navigationMetricsHelper.onPageViewSelectedFromHomeScreen(getRowType().name());
                ViewEventListener eventListener = getEventListener();
                if (eventListener != null) {
                    eventListener.onViewEvent(new ViewAllSelectedEvent(TagsDashboardRow.this.getRowType()));
                }
            } else {
                super.notifyViewSelected(view, position);
            }
        }

        @Override
        public void notifySlideshowTriggered(Tag item, int position) {
            ViewEventListener eventListener = getEventListener();

            // A null tag is ignored, just as a missing listener is.
            if (eventListener != null && item != null) {
                eventListener.onViewEvent(new DashboardTagSlideshowSelectedEvent(getRowType(), item));
            }
        }

        /**
         * After the count is stored, only the first and last positions are redrawn; with 7 adapter
         * items these are positions 0 and 6.
         */
        public final void onAllItemCountLoaded(int allItemCount) {
            ((ViewAllAdapter)adapter).setAllItemCount(allItemCount);
            adapter.notifyItemChanged(0);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }

        @Override
        public AbstractGridContentView.GridSpacingDecoration createItemDecoration(Context context) {
            return new AbstractGridContentView.GridSpacingDecoration(context);
        }

        @Override
        public RecyclerViewDataAdapter createGridAdapter(Context context) {
            // Returns null; the adapter this view uses is assigned in its own constructor.
            return null;
        }

        public class RowTagCoverViewFactory extends AbstractCoverViewFactory<Tag> {

            public RowTagCoverViewFactory() {
                // Every cover built by this factory uses the tag_row_item layout, which
                // RowTagViewHolder reads its views from.
                super(R.layout.tag_row_item);
            }

            @Override
            public RowTagViewHolder createViewHolder(Tag item, View rootView) {
                return new RowTagViewHolder(item, rootView);
            }
        }

        public class RowTagViewFactory extends TagGridViewFactory {

            public RowTagViewFactory(Context context, CoverViewInterface<Tag> coverViewFactory, ImageLoader<Tag> imageLoader) {
                super(context, coverViewFactory, imageLoader);
            }

            @Override
            public View getView(int position, Tag item, View convertView) {
                // Each tag is set to a single cover before the parent builds its view; a null item
                // skips this and goes to the parent as is.
                if ( item != null ) {
                    item.setNumCovers(1);
                }

                return super.getView(position, item, convertView);
            }

            @Override
            public void onViewDestroy(View view) {
                // The view's tag must be a RowTagViewHolder; any pending image load for its image
                // view and item is cancelled before the holder's item is reset.
                RowTagViewHolder viewHolder = (RowTagViewHolder)view.getTag();
                tagImageLoader.cancelLoad(viewHolder.getImageView(), viewHolder.getImageViewTarget(), viewHolder.getItem());
                viewHolder.resetItem();
            }
        }

        public class RowTagViewHolder extends GridAdapter.GridViewHolder<Tag> {
            public final View rootView;
            public final ImageView imageView;
            public final TextView detailsTextView;
            public final ProgressBar tagCountProgressBar;
            public final TextView tagCountTextView;
            /**
             * Holds the current count subscription; it is null until the first updateView.
             */
            private Disposable countDisposable;

            public RowTagViewHolder(Tag item, View view) {
                super(item, view);

                this.rootView = view.findViewById(R.id.rootView);
                this.imageView = (ImageView) view.findViewById(R.id.imageView);
                this.detailsTextView = (TextView) view.findViewById(R.id.tagDetailText);
                this.tagCountProgressBar = (ProgressBar) view.findViewById(R.id.tagCountProgressBar);
                this.tagCountTextView = (TextView) view.findViewById(R.id.tagCountText);

                // The image view is registered with the parent holder, which is the view that
                // onViewDestroy later cancels image loads on.
                setImageView(imageView);
            }

            @Override
            public boolean isBoundingSizeCorrect(View view) {
                return true;
            }

            @Override
            public void updateView(Tag tag, Context context) {
                super.updateView(tag, context);
                // A null tag clears the title instead of asking AlbumTitleFactory; the count is
                // requested on every bind regardless.
                detailsTextView.setText( (tag != null) ? AlbumTitleFactory.getAlbumTitle(tag, context) : "");
                retrieveAlbumCount(context);
            }

            /**
             * Hides the count behind a spinner, counts the tag's media on the io scheduler, then
             * shows the number on the main thread. The number is formatted with the default
             * locale's grouping. If the count fails it shows "0", so the spinner never stays up.
             * The previous subscription is disposed first, so a recycled holder drops a late result.
             */
            public final void retrieveAlbumCount(final Context context) {
                if (countDisposable != null) {
                    countDisposable.dispose();
                }
                setCountLoading(true);

                countDisposable = Observable.fromCallable(new Callable<Integer>() {

                    @Override
                    public Integer call() throws Exception {
                        // getItem() is read when the callable runs on the io scheduler, not when
                        // it was built; the count returned by the DAO is narrowed to int by the
                        // cast.
                        return (int)tagDao.getNumMediaItemInTag(getItem());
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {

                            @Override
                            public void accept(Integer numResults) throws Exception {
                                // The count is shown with grouping from the default locale; for
                                // example, 12345 shows as 12,345 in an English locale.
                                tagCountTextView.setText(NumberFormat.getInstance().format(numResults));
                                setCountLoading(false);
                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable t) throws Exception {
                                // A failed count shows "0" and still clears the spinner.
                                tagCountTextView.setText("0");
                                setCountLoading(false);
                            }
                        });
            }

            public final void setCountLoading(boolean isLoading) {
                // Exactly one of the spinner and the count text is visible at a time; GONE also
                // removes the hidden one from layout.
                tagCountProgressBar.setVisibility( (isLoading) ? View.VISIBLE : View.GONE );
                tagCountTextView.setVisibility( (isLoading) ? View.GONE : View.VISIBLE );
            }
        }
    }
}
