/*
 * Wraps one media item as a carousel cover and supplies its mini details panel, reacting to the
 * panel's buttons and to item clicks. configureMiniDetails shows or hides panel views based on the
 * item type, the carousel type, the favorites feature flag and the recents flag.
 * onMiniDetailsButtonClick routes each button id to navigation, a favorite toggle through the
 * metadata modification manager, or a slideshow. The shown date comes from getDate, which picks
 * date added or date taken from the owning carousel's current sort order. Equality covers the
 * item, image URL, tag id and four timestamps, so a provider whose item dates changed no longer
 * equals its old copy.
 */
package com.amazon.bueller.photos.ui.coverproviders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.ActivityManager;
import com.amazon.bueller.photos.activity.PlayAllVideosActivity;
import com.amazon.bueller.photos.activity.SingleViewFragActivity;
import com.amazon.bueller.photos.cds.MetadataModificationManager;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.SortOrderManager;
import com.amazon.bueller.photos.fragment.CarouselType;
import com.amazon.bueller.photos.fragment.LauncherMiniDetailsLayoutSpecs;
import com.amazon.bueller.photos.ui.ViewDecorationBadgeFactory;
import com.amazon.bueller.photos.ui.view.LoadingSpinnerButton;
import com.amazon.bueller.photos.util.ElizaFeatureName;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.tv.carousel.decorations.ViewDecoration;
import com.amazon.tv.carousel.minidetails.IMiniDetailsProvider;
import com.amazon.tv.carousel.minidetails.IMiniDetailsView;
import com.amazon.tv.carousel.view.DecoratedCoverView;
import com.amazon.tv.launcher.Navigator;
import com.amazon.tv.view.DynamicMiniDetailsView;
import com.amazon.tv.view.FontableButton;
import com.amazon.tv.view.FontableTextView;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Locale;

/***
 * Provides cover data and mini details for a single media item in a carousel,
 * and decorates its cover view for favorites.
 */
public class MediaCoverProvider implements PhotosCoverItemProvider<MediaItem, MediaItem>, IMiniDetailsProvider {

    private static final String TAG = MediaCoverProvider.class.getName();

    /**
     * When non-null, visible and activated, item clicks are forwarded to this view instead of
     * opening the item.
     */
    protected View currentView;

    /**
     * The enum names double as the event names sent to the component profiler.
     */
    private enum MetricEvent {
        SlideshowStartfromAll,
        VideoSlideshowStart,
        GoToPhotosFromRecents
    }

    private final Context context;

    protected MediaItem mItem;

    /**
     * Mutable through setImageUrl and part of equals and hashCode, so changing it while the
     * provider sits in a hashed collection breaks lookups there.
     */
    String imageUrl;

    private final CarouselType carouselType;

    /**
     * Album or tag id, forwarded to the slideshow and, when non-empty, to the single view as
     * ALBUM_ID.
     */
    private String tagId;

    private SortOrderManager sortOrderManager;
    private FilterManager filterManager;
    private MetadataModificationManager metadataModificationManager;
    /**
     * When true the panel also shows the recents button, which leads to the app's menu.
     */
    private boolean isInRecents;

    /**
     * Uses the long date style in the locale current at construction; this instance does not
     * follow later locale changes.
     */
    protected DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());

    private final ComponentProfiler componentProfiler;

    /**
     * Item count passed to the single view as LIST_SIZE; it stays 0 until setListSize is called.
     */
    private int listSize;

    /**
     * Created lazily once per provider and reused on every decoration pass.
     */
    protected ViewDecoration favoriteHeartDecoration;

    @Override
    public ConfigureResult configureMiniDetails(final IMiniDetailsView miniDetailsView) {
        DynamicMiniDetailsView miniDetails = (DynamicMiniDetailsView) miniDetailsView;
        miniDetails.setVisibility(View.VISIBLE);
        // Everything is hidden first so views shown for a previous item do not carry over; each
        // section below turns on only what applies.
        miniDetails.hideAll();

        // If the photo layout cannot attach yet, NOT_READY is returned before any child view is
        // looked up.
        if (!miniDetails.setActiveLayout(LauncherMiniDetailsLayoutSpecs.getPhotoLayoutSpec()).isAttached()) {
            return ConfigureResult.NOT_READY;
        }

        FontableTextView detailsDate = (FontableTextView) miniDetails.getView(R.id.detailsDate);
        FontableTextView detailsRecents = (FontableTextView) miniDetails.getView(R.id.detailsRecents);
        View detailsDivider = miniDetails.getView(R.id.detailsDivider);
        View detailTypeText = miniDetails.getView(R.id.detailsType);

        // Changing all the default invisible to visible
        DynamicMiniDetailsView.setViewVisibility(detailsDate, true);
        DynamicMiniDetailsView.setViewVisibility(detailTypeText, true);
        DynamicMiniDetailsView.setViewVisibility(detailsDivider, true);

        // add Favorite and Recents
        if (FeatureManager.isFeatureEnabled(ElizaFeatureName.FAVORITES)) {
            LoadingSpinnerButton detailsFavoriteButton2Vals =
                    (LoadingSpinnerButton) miniDetails.getView(R.id.detailsFavoriteButton);
            DynamicMiniDetailsView.setViewVisibility(detailsFavoriteButton2Vals, true);
            // While a favorite change for this node is in flight the button shows a spinner
            // instead of a label. Otherwise the label offers the opposite of the current state,
            // for example the remove text for an item that is already a favorite.
            if (metadataModificationManager.isRunning(mItem.getNodeId())) {
                detailsFavoriteButton2Vals.setSpinning();
            } else {
                if (mItem.isFavorite()) {
                    detailsFavoriteButton2Vals.setText(context.getString(R.string.button_remove_from_favorite));
                } else {
                    detailsFavoriteButton2Vals.setText(context.getString(R.string.button_add_to_favorite));
                }
            }
        }
        if (isInRecents) {
            DynamicMiniDetailsView.setViewVisibility(detailsRecents, true);
        }

        if (mItem != null) {
            // Photos in any carousel, and every item in the VIDEO carousel, get a slideshow
            // button: the video slideshow in VIDEO and the photo slideshow elsewhere. A video
            // outside the VIDEO carousel gets no slideshow and hides the type text.
            if (mItem.getType() == MediaType.PHOTO || carouselType == CarouselType.VIDEO) {
                FontableButton detailsSlideShowButton = (FontableButton) miniDetails.getView(R.id.detailsSlideshow);
                FontableButton detailsVideoSlideShowButton = (FontableButton) miniDetails.getView(R.id.detailsVideoSlideshow);
                if (carouselType == CarouselType.VIDEO) {
                    DynamicMiniDetailsView.setViewVisibility(detailTypeText, true);
                    DynamicMiniDetailsView.setViewVisibility(detailsVideoSlideShowButton, true);
                } else {
                    DynamicMiniDetailsView.setViewVisibility(detailsSlideShowButton, true);
                }
            } else if (mItem.getType() == MediaType.VIDEO) {
                DynamicMiniDetailsView.setViewVisibility(detailTypeText, false);
            }
            long creationDate = getDate();
            // A zero date counts as unknown and hides the date row instead of formatting the
            // epoch.
            if (creationDate != 0) {
                detailsDate.setText(dateFormat.format(creationDate));
                DynamicMiniDetailsView.setViewVisibility(detailsDate, true);
            } else {
                DynamicMiniDetailsView.setViewVisibility(detailsDate, false);
            }

            // Debug builds also show the item's node id.
            if (DebugAssert.isDebugBuild) {
                FontableTextView detailsNodeId = (FontableTextView) miniDetails.getView(R.id.detailsNodeId);
                DynamicMiniDetailsView.setViewVisibility(detailsNodeId, true);
                detailsNodeId.setText(mItem.getNodeId());
            }
        }
        return ConfigureResult.SUCCESS;
    }

    @Override
    public void onMiniDetailsButtonClick(final int vid) {
        // Ids not handled here fall to the default branch and are ignored.
        switch (vid) {
            case R.id.detailsRecents:
                HashMap<String, String> metrics = new HashMap<String, String>(2);
                metrics.put("pageName", MetricEvent.GoToPhotosFromRecents.name());
                metrics.put("tag", MetricEvent.GoToPhotosFromRecents.name());
                componentProfiler.trackEvent(MetricEvent.GoToPhotosFromRecents, metrics);

                Navigator.gotoMenu(context, context.getString(R.string.app_name));

                break;
            case R.id.detailsFavoriteButton:
                MetadataModificationManager.InvokerType invokerType;

                // Maps the carousel to the invoker type reported with the change; any carousel not
                // listed counts as All. The new value is the negation of the current favorite
                // flag, so each click toggles it.
                switch (carouselType) {
                    case VIDEO:
                        invokerType = MetadataModificationManager.InvokerType.Videos;
                        break;
                    case FAVORITES:
                        invokerType = MetadataModificationManager.InvokerType.Favourites;
                        break;
                    case INSIDE_ALBUM:
                        invokerType = MetadataModificationManager.InvokerType.WithinAlbum;
                        break;
                    default:
                        invokerType = MetadataModificationManager.InvokerType.All;
                }
                metadataModificationManager.performFavorite(mItem, !mItem.isFavorite(), invokerType);
                break;
            case R.id.detailsSlideshow:
                // the slideshow button is not allowed in the videos carousel
                if (carouselType == CarouselType.VIDEO) {
                    break;
                }
                // Only the ALL carousel records the slideshow start metric, and only a FAVORITES
                // carousel passes true as the last argument.
                if (carouselType == CarouselType.ALL) {
                    componentProfiler.trackEvent(MetricEvent.SlideshowStartfromAll);
                }
                boolean isInFavoritesCarousel = carouselType == CarouselType.FAVORITES;
                ActivityManager.startSlideShow(context, tagId, mItem.getNodeId(), isInFavoritesCarousel);
                break;
            case R.id.detailsVideoSlideshow:
                componentProfiler.trackEvent(MetricEvent.VideoSlideshowStart);
                // An implicit intent resolved by its action; the extra names the video to start
                // from.
                Intent intent = new Intent();
                intent.setAction("com.amazon.bueller.photos.VIDEO_SLIDESHOW");
                intent.putExtra(PlayAllVideosActivity.START_VIDEO_OBJECT_ID, mItem.getNodeId());
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    public MediaCoverProvider(
            final Context context,
            final MediaItem item,
            final String itemUrl,
            final CarouselType carouselType,
            final String tagId,
            final Profiler profiler,
            final SortOrderManager sortOrderManager,
            final FilterManager filterManager,
            final MetadataModificationManager metadataModificationManager,
            final boolean inRecentViewCarousel) {
        // The item is expected to be non-null, which is checked by a debug assertion.
        DebugAssert.assertTrue(item != null);

        this.context = context;
        mItem = item;
        imageUrl = itemUrl;
        this.carouselType = carouselType;
        this.tagId = tagId;
        this.sortOrderManager = sortOrderManager;
        this.filterManager = filterManager;
        this.metadataModificationManager = metadataModificationManager;
        isInRecents = inRecentViewCarousel;

        // Events from this provider, including subclasses, are tracked under the
        // MediaCoverProvider class.
        componentProfiler = new ComponentProfiler(profiler, MediaCoverProvider.class);
    }

    public MediaItem getItemData() {
        return mItem;
    }

    @Override
    public long getItemDataDate() {
        // Both date getters return the same value, so display and sorting follow one sort-order
        // choice.
        return getDate();
    }

    @Override
    public long getItemDataSortDate() {
        return getDate();
    }

    @Override
    public String getItemName() {
        return mItem.getName();
    }

    private long getDate() {
        final SortOrderManager.MediaSortOrder sortOrder;
        // Example: in the VIDEO carousel with currentVideosSortOrder set to DATE_UPLOADED_DESC,
        // the date added is returned. Any other sort order, and any carousel other than ALL, VIDEO
        // or FAVORITES, yields date taken.
        switch (carouselType) {
            case ALL:
                sortOrder = sortOrderManager.currentAllSortOrder;
                break;
            case VIDEO:
                sortOrder = sortOrderManager.currentVideosSortOrder;
                break;
            case FAVORITES:
                sortOrder = sortOrderManager.currentFavoritesSortOrder;
                break;
            default:
                sortOrder = SortOrderManager.MediaSortOrder.DATE_TAKEN_DESC;
        }
        switch (sortOrder) {
            case DATE_UPLOADED_DESC:
                return mItem.getDateAddedMs();
            default:
                return mItem.getDateTakenMs();
        }
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getTitle() {
        return mItem.getName();
    }

    @Override
    public boolean isStack() {
        return false;
    }

    public void setImageUrl(final String itemUrl) {
        imageUrl = itemUrl;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final MediaCoverProvider that = (MediaCoverProvider) o;

        // Besides item, URL and tag id, the four timestamps are compared below; carouselType,
        // listSize and the recents flag are not part of equality.
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
            return false;
        }
        if (mItem != null ? !mItem.equals(that.mItem) : that.mItem != null) {
            return false;
        }
        if (tagId != null ? !tagId.equals(that.tagId) : that.tagId != null) {
            return false;
        }
        if ((that.mItem != null) && (mItem.getDateAddedMs() != that.mItem.getDateAddedMs())) {
            return false;
        }
        if ((that.mItem != null) && (mItem.getDateTakenMs() != that.mItem.getDateTakenMs())) {
            return false;
        }
        if ((that.mItem != null) && (mItem.getTimestampMs() != that.mItem.getTimestampMs())) {
            return false;
        }
        if ((that.mItem != null) && (mItem.getDateCreatedMs() != that.mItem.getDateCreatedMs())) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals with the usual multiply-by-31 scheme; the int cast keeps
        // only the low 32 bits of each long timestamp.
        int result = mItem != null ? mItem.hashCode() : 0;
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (tagId != null ? tagId.hashCode() : 0);
        result = 31 * result + (int) mItem.getDateAddedMs();
        result = 31 * result + (int) mItem.getDateTakenMs();
        result = 31 * result + (int) mItem.getTimestampMs();
        result = 31 * result + (int) mItem.getDateCreatedMs();
        return result;
    }

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }

    /**
     * This will be called when an item is clicked. If the current view is shown and activated, the click is
     * passed on to it; otherwise the item itself is opened.
     *
     * @param position position of clicked cover view
     *
     */
    public void onItemClick(final int position) {
        if (currentView != null && currentView.getVisibility() == View.VISIBLE && currentView.isActivated()) {
            currentView.performClick();
            return;
        }

        clickItem(position);
    }

    /**
     * Opens the item in the single view.
     *
     * @param position position of item in cover view
     */
    protected void clickItem(final int position) {
        if (mItem != null) {
            String itemId = mItem.getNodeId();
            CarouselType type = carouselType;
            String albumId = tagId;
            Intent intent = new Intent(context, SingleViewFragActivity.class);
            intent.putExtra("MEDIA_ITEM_ID", itemId);
            intent.putExtra("INDEX_POSITION", position);
            intent.putExtra("LIST_SIZE", listSize);

            // ALBUM_ID is added only for a non-empty tag id, so its absence means the item has no
            // album context.
            if (albumId != null && !albumId.isEmpty()) {
                intent.putExtra("ALBUM_ID", albumId);
            }

            // The carousel type travels as its enum name. The context must be an Activity, since
            // the casts below throw ClassCastException otherwise.
            intent.putExtra("MEDIA_TYPE", type.name());
            ((Activity) context).startActivityForResult(intent, 42);
            // play animation to indicate a screen transition to the user
            ((Activity) context).overridePendingTransition(R.anim.intent_open_enter, R.anim.intent_open_exit);
        }
    }

    public void addAllViewDecorators(DecoratedCoverView decoratedCoverView) {

        // clear all existing decorations from this cover view first
        decoratedCoverView.getDecorator().mDecorations.clear();

        if (mItem.isFavorite()) {
            addFavoriteDecoration(decoratedCoverView);
        }

    }

    protected final void addFavoriteDecoration(DecoratedCoverView decoratedCoverView) {
        // add favorite decoration
        if (FeatureManager.isFeatureEnabled(ElizaFeatureName.FAVORITES)) {
            if (favoriteHeartDecoration == null) {
                favoriteHeartDecoration = ViewDecorationBadgeFactory.createFavoriteDecoration(context);
            }
            decoratedCoverView.getDecorator().addDecoration(favoriteHeartDecoration);
        }
    }

    public void updateItem(final MediaItem item) {
        // Only the item is replaced; imageUrl is left as it was.
        DebugAssert.assertTrue(item != null);
        mItem = item;
    }
}
