/*
 * Provides the carousel cover for a video item. It adds a banner that shows the clip length as
 * minutes and seconds, plus a favorite marker when the item is a favorite. A click starts playback
 * through the injected launcher. The shared item, image URL and other behavior come from
 * MediaCoverProvider.
 */
package com.amazon.bueller.photos.ui.coverproviders;

import android.content.Context;

import com.amazon.bueller.photos.cds.MetadataModificationManager;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.SortOrderManager;
import com.amazon.bueller.photos.fragment.CarouselType;
import com.amazon.bueller.photos.video.VideoLauncher;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.tv.carousel.decorations.BannerDecoration;
import com.amazon.tv.carousel.view.DecoratedCoverView;

public class VideoCoverProvider extends MediaCoverProvider {

    private static final String TAG = VideoCoverProvider.class.getName();
    /**
     * Length in milliseconds, fixed at construction; the banner text is derived from it only once.
     */
    private final long durationMS;
    private final VideoLauncher videoLauncher;
    private String duration;
    private Context context;
    private BannerDecoration videoViewDecoration;

    public VideoCoverProvider(Context context, MediaItem mediaItem, String imageUrl, long durationMS, CarouselType status,
                              String title, VideoLauncher vidLauncher, Profiler profiler,
                              SortOrderManager sortOrderManager, FilterManager filterManager,
                              MetadataModificationManager metadataModificationManager, boolean inTag) {
        super(context, mediaItem, imageUrl, status, title, profiler, sortOrderManager, filterManager, metadataModificationManager, inTag);
        this.durationMS = durationMS;
        this.context = context;
        this.videoLauncher = vidLauncher;

    }

    @Override
    public final void addAllViewDecorators(DecoratedCoverView coverView) {
        /* lazy initialize the banner decoration */
        if (videoViewDecoration == null) {
            videoViewDecoration = new BannerDecoration(coverView.getContext());
            // Example: 125000 ms gives 125 s, so minutes = 125 / 60 = 2 and seconds = 125 %
            // 60 = 5, formatted "02:05".
            long seconds = durationMS / 1000;
            long minutes = seconds / 60;
            seconds = seconds % 60;

            duration = String.format("%02d:%02d", minutes, seconds);
        }

        // Clears earlier decorations before adding them again, so a reused cover view does not
        // stack duplicate banners or favorite markers.
        coverView.getDecorator().mDecorations.clear();

        coverView.getDecorator().addDecoration(videoViewDecoration);
        // No title is passed; the banner text is only the cached duration.
        videoViewDecoration.setupBanner(null, duration, true);

        // The favorite decoration is added after the banner, so it follows the banner in the
        // decorator's list.
        if (mItem.isFavorite()) {
            addFavoriteDecoration(coverView);
        }
    }

    @Override
    protected final void clickItem(int miniDetailsButtonId) {
        // Ignores the button id; any click plays the video, and nothing happens when the item is
        // null.
        if (this.mItem != null) {
            String imageUrl = this.imageUrl;
            videoLauncher.launchVideo(mItem, imageUrl);
        }
    }
}
