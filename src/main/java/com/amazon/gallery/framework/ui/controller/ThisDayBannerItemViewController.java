/*
 * Opens the This Day view for a tapped banner, choosing the target by banner type. A single photo
 * opens a single-item view and one year of photos opens a content view. Several years either open
 * a content view or, when already inside a This Day content screen, switch the year in place. The
 * timestamp comes from the banner's media item and the content type from its collection type. Taps
 * are ignored while the gallery context bar is active, and long presses are never handled.
 */
package com.amazon.gallery.framework.ui.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.model.TimelineUtils;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.ThisDayBannerItem;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.thor.app.activity.ThisDayContentActivity;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

public class ThisDayBannerItemViewController implements ViewController<ThisDayBannerItem> {
    public final Activity activity;
    public final Profiler profiler;
    public final GalleryContextBar mediaContextBar;

    public ThisDayBannerItemViewController(final Activity activity,
                                           Profiler profiler,
                                           final GalleryContextBar contextBar) {
        this.activity = activity;
        this.profiler = profiler;
        this.mediaContextBar = contextBar;
    }

    @Override
    public boolean onClick(View view, ThisDayBannerItem thisDayBannerItem, int transactionId, int itemPosition) {
        // Returning false leaves the tap unconsumed while a selection is in progress.
        if(mediaContextBar.isContextBarActive()){
            return false;
        }
        final int timestampToUse = TimelineUtils.getTimelineTimestamp(thisDayBannerItem.getMediaItem());
        final Intent intent;
        switch (thisDayBannerItem.getBannerType()) {
            case SINGLE_PHOTO:
                intent =
                    IntentUtil.getThisDaySingleViewIntent(
                        activity,
                        timestampToUse,
                        getThisDayContentType(thisDayBannerItem.getCollectionType()),
                        false,
                        false);
                // Only the single-photo intent carries the tapped position.
                intent.putExtra("item_position", itemPosition);
                recordOnThisDayBannerOpenMetrics(thisDayBannerItem);
                activity.startActivity(intent);
                break;
            case MULTIPLE_PHOTOS_SINGLE_YEAR:
                intent =
                    IntentUtil.getThisDayContentViewIntent(
                        activity,
                        timestampToUse,
                        false,
                        getThisDayContentType(thisDayBannerItem.getCollectionType()));
                recordOnThisDayBannerOpenMetrics(thisDayBannerItem);
                activity.startActivity(intent);
                break;
            case MULTIPLE_PHOTOS_MULTIPLE_YEARS:
                // A thisDayTimeStamp extra on the incoming intent is taken to mean the current
                // activity is already a This Day content screen. It is switched to the new year,
                // and the method returns early without recording banner metrics or starting an
                // activity.
                if (activity.getIntent().hasExtra("thisDayTimeStamp")) {
                    // We move to the new year inside current frame.
                    ((ThisDayContentActivity) activity).onYearChanged(
                            new Intent().putExtra("thisDayTimeStamp", timestampToUse),
                            itemPosition);
                    return true;
                } else {
                    intent =
                            IntentUtil.getThisDayContentViewIntent(
                                    activity,
                                    timestampToUse,
                                    true,
                                    getThisDayContentType(thisDayBannerItem.getCollectionType()));
                    recordOnThisDayBannerOpenMetrics(thisDayBannerItem);

                }
                // Reached only from the else branch, where the intent has been built and metrics
                // already recorded.
                activity.startActivity(intent);
                break;
            // Unknown banner types open nothing but still report the tap as handled.
            default:
                break;
        }

        return true;
    }

    /**
     * Any value other than 1, for example 0 or 2, falls through to YOURS.
     */
    public final MediaItemGalleryPresenter.ContentType getThisDayContentType(int collectionType) {
        // Collection type 1 is the family collection
        if (collectionType == 1) {
            return MediaItemGalleryPresenter.ContentType.FAMILY;
        } else {
            return MediaItemGalleryPresenter.ContentType.YOURS;
        }
    }

    /**
     * Reports the banner type name, year and media item count, and passes false as the last
     * argument where ThisDayServerSideBannerItemViewController passes true.
     */
    public final void recordOnThisDayBannerOpenMetrics(ThisDayBannerItem itemInfo) {
        new ThisDayMetricsHelper(profiler).onClickThisDayBanner(itemInfo.getBannerType().name(),
                itemInfo.getYear(),
                itemInfo.getNumMediaItems(),
                false);
    }


    @Override
    public boolean onLongClick(View view, ThisDayBannerItem item, int transactionId, int itemPosition) {
        return false;
    }
}
