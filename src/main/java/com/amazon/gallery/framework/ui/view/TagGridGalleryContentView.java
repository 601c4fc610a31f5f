/*
 * Shows tags as a grid built on a GridConfig of one column that is forced to scroll fully
 * smoothly. Each cell shows a cover image, a title, a creation date, an item count and a
 * dynamic-album marker. TagGridAdapter turns each cursor row from TagGalleryData into a Tag
 * through tagDao. A badge-wrapping TagGridViewFactory then binds the row through a
 * TagGridViewHolder. Binding starts an image load and two RxJava background queries whose results
 * are applied on the main thread, and onViewDestroy cancels all three. Selection, slideshow and
 * focus are forwarded to the view's event listener.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.AlbumTitleFactory;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.model.TagGalleryData;
import com.amazon.gallery.framework.gallery.accessibility.utils.ContentDescriptionHelper;
import com.amazon.gallery.framework.gallery.widget.AbstractCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.CoverViewInterface;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.glide.ExtendedRequestListener;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.BadgeChecker;
import com.amazon.gallery.framework.model.tags.MediaGroup;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewDataAdapter;
import com.amazon.gallery.framework.ui.view.event.TagFocusedEvent;
import com.amazon.gallery.framework.ui.view.event.TagSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.TagSlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.thor.albums.AlbumsHelper;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.dagger.TvAppComponent;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;

public class TagGridGalleryContentView extends AbstractGridGalleryContentView<Tag, TagGalleryData> {

    /**
     * Used as the log tag when a tag's cover image fails to load.
     */
    static final String TAG = TagGridGalleryContentView.class.getName();

    /**
     * Adds nothing, so tag cells get BadgeChecker's default badge behaviour.
     */
    public static class TagGridBadgeChecker extends BadgeChecker<Tag> {}

    /**
     * Inflates R.layout.tag_grid_item cover views and pairs each one with a TagGridViewHolder.
     */
    public class TagGridCoverViewFactory extends AbstractCoverViewFactory<Tag> {
        TagGridCoverViewFactory() {
            super(R.layout.tag_grid_item);
        }

        @Override
        public TagGridViewHolder createViewHolder(Tag item, View rootView) {
            return new TagGridViewHolder(item, rootView);
        }
    }

    /**
     * Binds tags to cover views. Bounding sizes and the equality check are ignored, and getView
     * decides whether to rebind by comparing items with equals.
     */
    public class TagGridViewFactory implements ViewFactory<Tag> {
        private final Context context;
        private final CoverViewInterface<Tag> coverViewInterface;
        public final ImageLoader<Tag> tagImageLoader;

        public TagGridViewFactory(Context context, CoverViewInterface<Tag> coverViewInterface, ImageLoader<Tag> tagImageLoader) {
            this.context = context;
            this.coverViewInterface = coverViewInterface;
            this.tagImageLoader = tagImageLoader;
        }

        /**
         * Size hints are dropped here, and TagGridViewHolder also reports every bounding size as
         * correct.
         */
        @Override
        public void setBoundingSize(int sizePx) {}

        @Override
        public void setBoundingSize(int widthPx, int heightPx) {}

        @Override
        public void setEqualityCheck(VisibleEqualityCheck<Tag> equalityCheck) {}

        @Override
        public View createView(Tag item) {
            return coverViewInterface.createCoverView(context, item);
        }

        @Override
        public View getView(final int position, final Tag item, View view) {
            // Expects the view's tag to hold its GridViewHolder; a tag of any other type fails
            // this cast.
            final GridAdapter.GridViewHolder<Tag> holder  = (GridAdapter.GridViewHolder<Tag>)view.getTag();

            // Set before the early return so that reused cells also get a description. A null item
            // gets an empty string, otherwise the tag type's enum name.
            view.setContentDescription(item != null ? item.getType().name() : "");
            // If the cell already shows an equal tag, the image load and both count queries are
            // skipped.
            if (item != null && item.equals(holder.getItem())) {
                return holder.itemView;
            }

            // updateView fills in the texts and starts the async count and dynamic-album queries.
            // The centred scale and placeholder background stay until an image arrives.
            holder.updateView(item, context);
            holder.getImageView().setScaleType(ImageView.ScaleType.CENTER);
            holder.getImageView().setBackgroundResource(R.color.tag_placeholder_background);
            // The loading priority comes from the grid position, and the loading and empty-album
            // drawables are shown while loading and for a missing image.
            tagImageLoader.loadImage(item, new ExtendedRequestListener<Tag, Bitmap>() {
                @Override
                public void onLoadStarted(Tag loadItem) {
                    holder.onLoadStarted(loadItem);
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object loadItem, Target<Bitmap> target, boolean isFirstResource) {
                    GLogger.ex(TAG, "Error loading image for tag", e);
                    holder.onLoadFailed(e, loadItem, target, isFirstResource);
                    // Returning false lets Glide go on with its normal failure handling on the
                    // target after the holder has been notified.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object loadItem, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // The holder is notified first. The scale and background are then switched
                    // from placeholder styling to a cropped image on a transparent background.
                    holder.onResourceReady(resource, loadItem, target, dataSource, isFirstResource);

                    // override scale type
                    holder.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // override background
                    holder.getImageView().setBackgroundResource(R.color.transparent);
                    // Returning false lets Glide set the bitmap on the target itself.
                    return false;
                }
            }, holder.getImageView(), position, R.drawable.ic_img_loading, R.drawable.ic_empty_album, null,
                    TagGridGalleryContentView.this.calculateImageLoadingPriority(position));

            return holder.itemView;
        }

        @Override
        public void onViewDestroy(View view) {
            TagGridViewHolder holder = (TagGridViewHolder) view.getTag();

            // The load is cancelled while the holder still has its item, because cancelLoad takes
            // holder.getItem(); resetItem must come after it. Disposing the subscriptions stops
            // late query results from writing into a recycled cell.
            tagImageLoader.cancelLoad(holder.getImageView(), holder.getImageViewTarget(), holder.getItem());
            holder.resetItem();
            holder.cancelSubscriptions();
        }

        @Override
        public void reset() {
            // Intentionally do nothing
        }
    }

    /**
     * Injected through TagGridGalleryContentView_MembersInjector. It must be set before rows are
     * converted or counted, since both TagGridAdapter and the count query use it.
     */
    public TagDao tagDao;

    CloudDriveServiceClientManager cloudDriveServiceClientManager;

    public TagGridGalleryContentView(Context context, ImageLoader<Tag> items) {
        // Uses the single-column, fully smooth-scrolled config from createConfig.
        this(context, items, createConfig());
    }

    /**
     * Lets subclasses supply their own GridConfig. The adapter is built here because
     * createGridAdapter returns null.
     */
    protected TagGridGalleryContentView(Context context, ImageLoader<Tag> items, GridConfig config) {
        super(context, config);

        // The tag view factory is wrapped so BadgeableItemViewFactory can add badges chosen by
        // TagGridBadgeChecker.
        BadgeableItemViewFactory<Tag> contentViewFactory = new BadgeableItemViewFactory<>(context,
                new TagGridViewFactory(context, new TagGridCoverViewFactory(), items),
                new TagGridBadgeChecker());
        adapter = new TagGridAdapter(contentViewFactory);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void injectThis(TvAppComponent component) {
        component.inject(this);
    }

    @Override
    public RecyclerViewDataAdapter createGridAdapter(Context context) {
        return null;
    }

    @Override
    public int maxOffscreenSmoothScrollDistance() {
        return 5;
    }

    @Override
    public int furthestAllowableOffscreenFocusDistance() {
        return 1;
    }

    /**
     * A grid of one column with smooth scrolling forced for every move.
     */
    private static GridConfig createConfig() {
        GridConfig config = new GridConfig(1);
        config.forceFullySmoothScrolled();
        return config;
    }

    public class TagGridAdapter extends GridAdapter<Tag> {
        private final ViewFactory<Tag> viewFactory;

        public TagGridAdapter(ViewFactory<Tag> viewFactory) {
            super(TagGridGalleryContentView.this);
            this.viewFactory = viewFactory;
        }

        @Override
        public ViewFactory<Tag> getItemViewFactory() {
            return viewFactory;
        }

        @Override
        public Tag getItemFromCursor(Cursor cursor) {
            // Builds a Tag from the current cursor row through tagDao, so injection must already
            // have happened.
            return SQLiteDaoUtil.itemFromCursor(cursor, tagDao);
        }

        @Override
        public void setContentDescription(View view) {
            // Views without a tag keep whatever description they already have.
            MediaGroup tag = ContentDescriptionHelper.getTagFromView(view);
            if (tag == null) {
                return;
            }
            view.setContentDescription(tag.getLabel());
        }
    }

    /**
     * Holds the cell's subviews plus one Disposable for each background query started by
     * updateView. cancelSubscriptions ends both queries.
     */
    public class TagGridViewHolder extends GridAdapter.GridViewHolder<Tag> {
        private final ImageView imageView;
        private final TextView detailsTextView;
        private final TextView subDetailsTextView;
        private final TextView tagCountTextView;
        private final ProgressBar tagCountProgressBar;
        private final ImageView dynamicAlbumImageView;
        private final View detailsLayoutView;
        private final View rootView;
        private Disposable albumInfoDisposable;
        private Disposable dynamicInfoDisposable;

        private TagGridViewHolder(Tag item, View itemView) {
            super(item, itemView);

            // Grid item view
            this.rootView = itemView.findViewById(R.id.rootView);

            // Grid tag details layout
            this.detailsLayoutView = itemView.findViewById(R.id.tagDetailsLayout);

            // Grid image view
            this.imageView = (ImageView) itemView.findViewById(R.id.imageView);

            // Grid image details view
            this.detailsTextView = (TextView) itemView.findViewById(R.id.tagDetailText);

            // Grid image sub details view
            this.subDetailsTextView = (TextView) itemView.findViewById(R.id.tagDetailSubText);

            // Grid image count progress view
            this.tagCountProgressBar = (ProgressBar) itemView.findViewById(R.id.tagCountProgressBar);

            // Grid image count view
            this.tagCountTextView = (TextView) itemView.findViewById(R.id.tagCountText);

            // Grid dynamic album image view
            this.dynamicAlbumImageView = (ImageView) itemView.findViewById(R.id.dynamicAlbumImageView);

            // Registers the cover ImageView with the base holder so the image loader and its
            // target use it.
            setImageView(this.imageView);
        }

        @Override
        protected boolean isBoundingSizeCorrect(View view) {
            // Always true, so the base holder never treats a cell's bounds as out of date.
            return true;
        }

        @Override
        public void updateView(Tag item, Context context) {
            // The base class updates first, and then the title, date, count and dynamic marker are
            // filled in for the new tag.
            super.updateView(item, context);

            // Item details
            detailsTextView.setText(AlbumTitleFactory.getAlbumTitle(item, context));

            // Item creation date
            subDetailsTextView.setText(getTagDateLabel(item));

            // Retrieves the image count information for the album. It may take some time
            // so do it asynchronously.
            retrieveAlbumCount(context, item);

            // Retrieve if the album is dynamic
            retrieveIsDynamicAlbum(context, item);
        }

        @Override
        public float getFocusedScale() {
            // A focused cell is drawn 7% larger.
            return 1.07f;
        }

        @Override
        public void updateFocusState(boolean hasFocus) {
            super.updateFocusState(hasFocus);

            // Focus also swaps the root view's background between the focused and unfocused
            // colours.
            int backgroundId = hasFocus ?
                    R.color.tag_focused_background :
                    R.color.tag_unfocused_background;

            rootView.setBackgroundResource(backgroundId);
        }

        private String getTagDateLabel(Tag item) {
            // Formats the creation time in the LONG date style of the default locale, which spells
            // out the month name rather than using a numeric date.
            DateFormat format = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
            Calendar creationDate = Calendar.getInstance();
            creationDate.setTimeInMillis(item.getDateCreatedMs());
            return format.format(creationDate.getTime());
        }

        /**
         * Disposes only subscriptions that are still live and then clears them, so a second call
         * does nothing.
         */
        public void cancelSubscriptions() {
            if (albumInfoDisposable != null && !albumInfoDisposable.isDisposed()) {
                albumInfoDisposable.dispose();
                albumInfoDisposable = null;
            }

            if (dynamicInfoDisposable != null && !dynamicInfoDisposable.isDisposed()) {
                dynamicInfoDisposable.dispose();
                dynamicInfoDisposable = null;
            }
        }

        private void retrieveAlbumCount(final Context context, final Tag tag) {
            // Display progress bar while loading the data
            setCountLoading(true);

            // The count query runs on the io scheduler, and its result or error is handled on the
            // main thread.
            albumInfoDisposable = Observable
                    .fromCallable(new Callable<Integer>() {
                        @Override
                        public Integer call() throws Exception {
                            return (int) tagDao.getNumMediaItemInTag(tag);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer totalImageCount) {
                            // Display the image count and hide the progress bar
                            tagCountTextView.setText(context.getResources().getQuantityString(R.plurals.firetv_num_items, totalImageCount, NumberFormat.getInstance().format(totalImageCount)));
                            setCountLoading(false);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Clear the image count and hide the progress bar
                            tagCountTextView.setText("");
                            setCountLoading(false);
                        }
                    });
        }

        private void setCountLoading(boolean loading) {
            // If the image count is loading, show the progress bar and hide the image count text view.
            // Else, do the opposite
            tagCountProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            tagCountTextView.setVisibility(loading ? View.GONE : View.VISIBLE);
        }

        private void retrieveIsDynamicAlbum(final Context context, final Tag tag) {

            // AlbumsHelper.isDynamicAlbum runs on the io scheduler and emits one value followed by
            // completion.
            dynamicInfoDisposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        emitter.onNext(AlbumsHelper.isDynamicAlbum(context, tag));
                        emitter.onComplete();
                }})
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isDynamicAlbum) {
                            // A null result counts as not dynamic.
                            dynamicAlbumImageView.setVisibility(isDynamicAlbum != null && isDynamicAlbum
                                    ? View.VISIBLE : View.GONE);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // If the lookup fails, the dynamic marker is hidden.
                            dynamicAlbumImageView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Adds the tag_grid_spacing_decoration dimension to the right and bottom of every cell and
     * none on the left. It reports the same value as the horizontal spacing.
     */
    public static class TagGridDecoration extends GridSpacingDecoration {
        private final int spacing;

        TagGridDecoration(Context context) {
            super(context);
            this.spacing = context.getResources().getDimensionPixelSize(R.dimen.tag_grid_spacing_decoration);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The top offset is not set and keeps whatever outRect already holds.
            outRect.left = 0;
            outRect.right = outRect.bottom = spacing;
        }

        @Override
        public int getHorizontalSpacingDecoration() {
            return spacing;
        }
    }

    @Override
    public GridSpacingDecoration createItemDecoration(Context context) {
        return new TagGridDecoration(context);
    }

    @Override
    public Cursor getCursor(TagGalleryData tagGalleryData) {
        // Tag rows come from the cursor carried by TagGalleryData.
        return tagGalleryData.getCursor();
    }

    @Override
    public void notifyItemSelected(Tag tag, int position) {
        ViewEventListener viewEventListener = getEventListener();
        if (viewEventListener != null) {
            TagSelectedEvent event = new TagSelectedEvent(tag);
            viewEventListener.onViewEvent(event);
        }
    }

    @Override
    public void notifySlideshowTriggered(Tag item, int index) {
        ViewEventListener viewEventListener = getEventListener();
        // Unlike select and focus, a slideshow event also needs a non-null item.
        if (viewEventListener != null && item != null) {
            viewEventListener.onViewEvent(new TagSlideshowSelectedEvent(item));
        }
    }

    @Override
    public void notifyItemFocused(Tag tag) {
        ViewEventListener viewEventListener = getEventListener();
        if (viewEventListener != null) {
            TagFocusedEvent event = new TagFocusedEvent(tag);
            viewEventListener.onViewEvent(event);
        }
    }

    @Override
    public int getGridItemWidth(Context context, int position) {
        // The width is the item width plus a border on each side; for example, 200 px with a 4 px
        // border gives 208 px, the same for every position.
        final int viewWidth = context.getResources().getDimensionPixelSize(R.dimen.tag_grid_item_width);

        return viewWidth + context.getResources().getDimensionPixelSize(R.dimen.tag_grid_item_border) * 2;
    }
}
