/*
 * Supplies the carousel cover for one album stack, identified by a Tag. It provides the title, a
 * banner showing the item count, the mini-details panel with date and buttons, and actions for
 * clicks. The constructor registers this object with the stack adapter. When album metadata
 * changes, the adapter calls onMetadataChanged, which swaps in the new tag and notifies the stack
 * notifier, so every later call reads the new tag. The context must be an Activity, because the
 * click and screensaver paths cast it to set the transition animation.
 */
package com.amazon.bueller.photos.ui.coverproviders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.amazon.bueller.photos.AlbumTitleFactory;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.ActivityManager;
import com.amazon.bueller.photos.activity.AlbumContentActivity;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.fragment.LauncherMiniDetailsLayoutSpecs;
import com.amazon.bueller.photos.screensaver.ScreenSaverPreferences;
import com.amazon.bueller.photos.ui.adpater.StackDataSetNotifier;
import com.amazon.bueller.photos.ui.adpater.StackMediaCarouselAdapter;
import com.amazon.bueller.photos.ui.adpater.StackMetadataChangedListener;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.tv.carousel.decorations.BannerDecoration;
import com.amazon.tv.carousel.minidetails.IMiniDetailsProvider;
import com.amazon.tv.carousel.minidetails.IMiniDetailsView;
import com.amazon.tv.carousel.view.DecoratedCoverView;
import com.amazon.tv.view.DynamicMiniDetailsView;
import com.amazon.tv.view.FontableButton;
import com.amazon.tv.view.FontableTextView;

import java.text.DateFormat;
import java.util.Locale;

public class TagStackCoverProvider implements StackMetadataChangedListener, PhotosCoverItemProvider<Tag, Tag>, IMiniDetailsProvider {
    private static final String TAG = TagStackCoverProvider.class.getName();
    /**
     * Built once per provider with the long style of the locale that is current at construction,
     * so a later locale change does not alter dates shown by this instance.
     */
    private DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());

    /**
     * Not final, because onMetadataChanged replaces it. onItemClick and configureMiniDetails check
     * it for null before use.
     */
    private Tag tag;
    private final Context context;
    private final ScreenSaverPreferences screenSaverPreferences;
    private final StackMediaCarouselAdapter stackAdapter;
    private final Handler handler;
    private final PhotosSortOrderManager sortOrderManager;
    private final RetailDemoIdentifier retailDemoIdentifier;
    private final StackDataSetNotifier stackDataSetNotifier;
    private BannerDecoration bannerDecoration;
    private final ComponentProfiler profiler;

    public TagStackCoverProvider(Context context,
                                         Tag tag,
                                         StackMediaCarouselAdapter stackAdapter,
                                         ScreenSaverPreferences screenSaverPreferences,
                                         Handler handler,
                                         StackDataSetNotifier stackDataSetNotifier,
                                         Profiler profiler,
                                         PhotosSortOrderManager sortOrderManager,
                                         RetailDemoIdentifier retailDemoIdentifier) {
        this.tag = tag;
        this.context = context;
        this.screenSaverPreferences = screenSaverPreferences;
        this.stackAdapter = stackAdapter;
        // Publishes this object to the adapter from the constructor, so adapter metadata changes
        // arrive in onMetadataChanged.
        this.stackAdapter.setStackMetadataChangedListener(this);
        this.handler = handler;
        this.sortOrderManager = sortOrderManager;
        this.retailDemoIdentifier = retailDemoIdentifier;
        this.stackDataSetNotifier = stackDataSetNotifier;
        // Wraps the shared profiler with this class as the component, so the events tracked below
        // are attributed to it.
        this.profiler = new ComponentProfiler(profiler, TagStackCoverProvider.class);
    }

    @Override
    public final String getTitle() {
        return AlbumTitleFactory.getAlbumTitle(tag, context);
    }

    @Override
    public final String getImageUrl() {
        // Always null for album stacks.
        return null;
    }

    /**
     * The Tag itself serves as the identifier, which matches equals and hashCode comparing by tag.
     */
    public final Tag getId() {
        return tag;
    }

    /**
     * Does nothing while the tag is null. Otherwise it opens the album screen keyed by the tag's
     * node id, then casts the context to Activity to apply the flip-and-scale transition.
     */
    public final void onItemClick() {
        if (this.tag != null) {
            Intent intent = new Intent(this.context, AlbumContentActivity.class);
            intent.putExtra("ALBUM_ID", tag.getNodeId());
            this.context.startActivity(intent);
            ((Activity) this.context).overridePendingTransition(R.anim.album_flip_and_scale_enter, R.anim.album_flip_and_scale_exit);
        }
    }

    public final void addAllViewDecorators(DecoratedCoverView coverView) {

        // Clears earlier decorations first, so a cover view that is reused does not keep piling up
        // banners.
        coverView.getDecorator().mDecorations.clear();
        /* lazy initialize the banner decoration */
        if (bannerDecoration == null) {
            // One banner is kept per provider and set up again on every call, so its text follows
            // the latest tag and size.
            bannerDecoration = new BannerDecoration(context);
        }

        final String itemName = AlbumTitleFactory.getAlbumTitle(tag, context);
        // The count comes from the adapter, not the tag. For example, a tagSize of 12 is formatted
        // into the plural string as 12.
        final int tagSize = stackAdapter.getTagSize();
        // Single-item text, nothing for an empty album, otherwise a formatted item count
        final String itemCount = tagSize == 1 ? context.getString(R.string.adrive_gallery_firetv_photos_tombstone_count_singular)
                : tagSize == 0 ? "" : String.format(context.getString(R.string.adrive_gallery_firetv_photos_tombstone_count_template), tagSize);

        bannerDecoration.setupBanner(itemName, itemCount, false);
        coverView.getDecorator().addDecoration(bannerDecoration);
    }

    @Override
    public final ConfigureResult configureMiniDetails(IMiniDetailsView miniDetailsView) {

        // Assumes the carousel passes a DynamicMiniDetailsView; any other implementation throws
        // ClassCastException here.
        DynamicMiniDetailsView phoneMiniDetails = (DynamicMiniDetailsView) miniDetailsView;
        phoneMiniDetails.setVisibility(View.VISIBLE);
        // Hides every child first and then reveals only what this album needs. With a null tag the
        // panel stays visible but empty, and SUCCESS is still returned.
        phoneMiniDetails.hideAll();

        if (tag != null) {
            // Returns NOT_READY before reading any child views while the photo layout is not
            // attached.
            if (!phoneMiniDetails.setActiveLayout(LauncherMiniDetailsLayoutSpecs.getPhotoLayoutSpec()).isAttached()) {
                return IMiniDetailsProvider.ConfigureResult.NOT_READY;
            }

            FontableTextView dateView = (FontableTextView)phoneMiniDetails.getView(R.id.btnDate);
            FontableButton slideshowBtn = (FontableButton)phoneMiniDetails.getView(R.id.btnSlideshow);
            View viewBtn = phoneMiniDetails.getView(R.id.frameViewBtn);
            FontableButton setAsScreenSaverBtn = (FontableButton)phoneMiniDetails.getView(R.id.btnSetAsScreensaver);

            // Setting visibility of the layouts
            DynamicMiniDetailsView.setViewVisibility(viewBtn, true);
            DynamicMiniDetailsView.setViewVisibility(dateView, true);
            DynamicMiniDetailsView.setViewVisibility(setAsScreenSaverBtn, true);
            DynamicMiniDetailsView.setViewVisibility(slideshowBtn, true);

            // Show the album's sort date, or hide the date view if there is none
            long timeDiff = getItemDataSortDate();
            // A sort date of 0 counts as "no date". For example, 1700000000000 ms is formatted by
            // the long-style DateFormat as a full date.
            if (timeDiff != 0) {
                dateView.setText(dateFormat.format(timeDiff));
                DynamicMiniDetailsView.setViewVisibility(dateView, true);
            } else {
                DynamicMiniDetailsView.setViewVisibility(dateView, false);
            }
            // Debug builds also show the tag's node id in a separate view.
            if (DebugAssert.isDebugBuild) {
                FontableTextView txt = (FontableTextView)phoneMiniDetails.getView(R.id.debug_id);
                DynamicMiniDetailsView.setViewVisibility(txt, true);
                txt.setText(tag.getNodeId());
            }
        }
        return IMiniDetailsProvider.ConfigureResult.SUCCESS;
    }

    @Override
    public final void onMetadataChanged(Object metadata) {
        // Assumes the adapter always sends a Tag; anything else throws ClassCastException.
        tag = (Tag) metadata;
        stackDataSetNotifier.notifyStackChanged(tag);
    }

    @Override
    public final boolean isStack() {
        // Always true: this provider always represents a stack, never a single item.
        return true;
    }

    @Override
    public final long getItemDataDate() {
        // Raw timestamp of the tag. The mini-details panel uses the sort date below instead.
        return tag.getTimestampMs();
    }

    @Override
    public final long getItemDataSortDate() {
        return tag.getSortDateMs();
    }

    @Override
    public final String getItemName() {
        return AlbumTitleFactory.getAlbumTitle(tag, context);
    }

    @Override
    public final void onMiniDetailsButtonClick(int btnId) {
        // Only the slideshow and screensaver ids are handled; any other id, including the view
        // button's frame, does nothing here.
        switch (btnId) {
            case R.id.btnSlideshow:
                ActivityManager.startSlideShow(context, tag.getNodeId(), null, false);
                profiler.trackEvent(MetricEvent.SlideshowStartfromAlbum);
                break;
            case R.id.btnSetAsScreensaver:
                // In demo mode only a toast is shown, and no metric is tracked.
                if (retailDemoIdentifier.isInDemoMode()) {
                    Toast.makeText(context, R.string.retail_function_not_available_error, Toast.LENGTH_SHORT).show();
                } else {
                    profiler.trackEvent(MetricEvent.SetScreenSaverAlbumView);
                    Intent intent = new Intent();
                    // Sent as an implicit action with the album's node id, then the context is
                    // cast to Activity for the same transition as onItemClick.
                    intent.setAction("com.amazon.device.settings.action.SET_AS_SCREENSAVER");
                    intent.putExtra("ALBUM_ID", tag.getNodeId());
                    ((Activity)context).startActivity(intent);
                    ((Activity)context).overridePendingTransition(R.anim.album_flip_and_scale_enter, R.anim.album_flip_and_scale_exit);
                }
                break;
        }
    }

    public final StackMediaCarouselAdapter getStackAdapter() {
        return stackAdapter;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the tag, so two providers for the same album are equal even if
        // their adapters differ.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TagStackCoverProvider that = (TagStackCoverProvider) o;

        if (tag != null ? !tag.equals(that.tag) : that.tag != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the tag.
        return tag != null ? tag.hashCode() : 0;
    }

    /**
     * Event names handed to the component profiler when a slideshow starts or an album is set as
     * screensaver.
     */
    private enum MetricEvent {
        SetScreenSaverAlbumView,
        SlideshowStartfromAlbum;
    }


}
