/*
 * Opens the This Day view for a tapped server-provided banner, choosing the target by banner type
 * as ThisDayBannerItemViewController does. Every path also carries the banner's collection id
 * under thisDayCollectionId. The timestamp is derived from the banner's year through ThisDayUtils
 * rather than from a media item, and the content type is always YOURS. Taps return false while the
 * gallery context bar is active, and long presses are never handled.
 */
package com.amazon.gallery.framework.ui.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.ThisDayServerSideBannerItem;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.thor.app.activity.ThisDayContentActivity;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;
import com.amazon.gallery.thor.thisday.ThisDayUtils;

/**
 * Controller class for server side This Day banner items.
 */
public class ThisDayServerSideBannerItemViewController implements ViewController<ThisDayServerSideBannerItem> {
    public final Activity activity;
    public final Profiler profiler;
    public final GalleryContextBar mediaContextBar;

    public ThisDayServerSideBannerItemViewController(final Activity activity,
                                           Profiler profiler,
                                           final GalleryContextBar contextBar) {
        this.activity = activity;
        this.profiler = profiler;
        this.mediaContextBar = contextBar;
    }

    @Override
    public boolean onClick(View view, ThisDayServerSideBannerItem thisDayBannerItem, int transactionId, int itemPosition) {
        if (mediaContextBar.isContextBarActive()) {
            return false;
        }

        // Both values are computed once, before the switch, and reused by whichever branch runs.
        // So a banner must carry a collection item even when its type opens nothing.
        final int timestampToUse = ThisDayUtils.getTimestampToUse(activity, thisDayBannerItem.getYear());
        final String collectionId = thisDayBannerItem.getCollectionItem().getCollectionId();
        final Intent intent;
        switch (thisDayBannerItem.getBannerType()) {
            case SINGLE_PHOTO:
                // Passes true for both trailing flags, where ThisDayBannerItemViewController
                // passes false.
                intent =
                        IntentUtil.getThisDaySingleViewIntent(
                                activity,
                                timestampToUse,
                                MediaItemGalleryPresenter.ContentType.YOURS,
                                true,
                                true);
                recordOnThisDayBannerOpenMetrics(thisDayBannerItem);
                intent.putExtra("thisDayCollectionId", collectionId);
                // As in the other banner controller, only the single-photo intent carries the
                // tapped position.
                intent.putExtra("item_position", itemPosition);
                activity.startActivity(intent);
                break;

            case MULTIPLE_PHOTOS_SINGLE_YEAR:
                intent =
                        IntentUtil.getThisDayContentViewIntent(
                                activity,
                                timestampToUse,
                                false,
                                MediaItemGalleryPresenter.ContentType.YOURS);
                intent.putExtra("thisDayCollectionId", collectionId);
                recordOnThisDayBannerOpenMetrics(thisDayBannerItem);
                activity.startActivity(intent);
                break;

            case MULTIPLE_PHOTOS_MULTIPLE_YEARS:
                // ThisDayBannerItemViewController checks for a thisDayTimeStamp extra, but this
                // branch tests the activity's type directly. On a content screen, the year and
                // collection id are handed to onYearChanged and the method returns without metrics
                // or a new activity.
                if (activity instanceof ThisDayContentActivity) {
                    // We move to the new year inside current frame.
                    ((ThisDayContentActivity) activity).onYearChanged(
                            new Intent().putExtra("thisDayTimeStamp", timestampToUse)
                                    .putExtra("thisDayCollectionId", collectionId),
                            itemPosition);
                    return true;
                } else {
                    intent =
                            IntentUtil.getThisDayContentViewIntent(
                                    activity,
                                    timestampToUse,
                                    true,
                                    MediaItemGalleryPresenter.ContentType.YOURS);
                    intent.putExtra("thisDayCollectionId", collectionId);
                    recordOnThisDayBannerOpenMetrics(thisDayBannerItem);
                    activity.startActivity(intent);
                }
                break;

            // Unmatched banner types start nothing yet still count as handled.
            default:
                break;
        }

        return true;
    }


    /**
     * The item count comes from the collection's total count, and the final true is passed as
     * false by the other banner controller.
     */
    public final void recordOnThisDayBannerOpenMetrics(ThisDayServerSideBannerItem itemInfo) {
        new ThisDayMetricsHelper(profiler).onClickThisDayBanner(itemInfo.getBannerType().name(),
                itemInfo.getYear(),
                itemInfo.getCollectionItem().getTotalCount(),
                true);
    }


    @Override
    public boolean onLongClick(View view, ThisDayServerSideBannerItem item, int transactionId, int itemPosition) {
        return false;
    }
}
