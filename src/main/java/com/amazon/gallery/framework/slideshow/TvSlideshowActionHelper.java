/*
 * Hands TV slideshow requests to StartTvSlideshowAction as Bundle payloads. The payloads come in
 * three kinds: a default "your photos" payload, a "this day" payload, and a search-filtered
 * payload built from a SearchPhotosRequest. The filtered path builds its payload on a background
 * thread because it may look a tag up through the tag DAO. It then returns to the UI thread to run
 * the action. Several entry points also finish the activity that was resumed when they were
 * called, if that activity is a TvSlideshowActivity.
 */
package com.amazon.gallery.framework.slideshow;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.activity.TvActivity;
import com.amazon.bueller.photos.search.SearchPhotosRequest;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.action.TvActionFactory;
import com.amazon.gallery.framework.kindle.activity.TvSlideshowActivity;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.search.TvSearchHelper;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.view.event.SlideshowSelectedEvent;
import com.amazon.gallery.thor.app.actions.StartTvSlideshowAction;

/**
 * Collects the information slideshows from different surfaces need and kicks off the slideshow action.
 */
public class TvSlideshowActionHelper {
    public static String START_SLIDESHOW_ACTION = "start_slideshow_action";

    /**
     * Builds the filtered payload off the UI thread, then starts the slideshow and closes a
     * previous slideshow screen on the UI thread.
     */
    public static void startSlideshow(final TvActivity tvActivity, final SlideshowSelectedEvent event, final SearchPhotosRequest searchPhotosRequest) {
        final TvActionFactory actionFactory = new TvActionFactory(tvActivity);
        // Captured before the background work, so the activity finished later is the one resumed
        // at call time, not whatever is resumed once the payload is ready.
        final Activity resumedActivity = getLastResumedActivity();
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on AsyncTask's default executor because getContentPayload may query the tag
                // DAO.
                final Bundle bundle = getContentPayload(searchPhotosRequest, event);
                tvActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The new slideshow is started before the old slideshow activity is
                        // finished.
                        startSlideshow(actionFactory, bundle);
                        if (resumedActivity instanceof TvSlideshowActivity) {
                            resumedActivity.finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * The action is executed with a null first argument; the bundle carries everything it needs.
     */
    public static void startSlideshow(TvActionFactory actionFactory, Bundle bundle) {
        actionFactory.createAction(StartTvSlideshowAction.class).execute(null, bundle);
    }

    /**
     * Lets the resumed activity run its own contextual slideshow when it implements
     * ContextualSlideshowHandler, and otherwise falls back to the default slideshow. This runs
     * synchronously on the calling thread.
     */
    public static void startSlideshowWithContext(TvActivity tvActivity) {
        Activity resumedActivity = getLastResumedActivity();

        if (resumedActivity != null && resumedActivity instanceof ContextualSlideshowHandler) {
            ((ContextualSlideshowHandler) resumedActivity).startContextualSlideshow();
        } else {
            startDefaultSlideshow(tvActivity);
        }

        // Runs after either branch, so a TvSlideshowActivity that also handles contextual
        // slideshows starts its slideshow and is then finished.
        if (resumedActivity instanceof TvSlideshowActivity) {
            resumedActivity.finish();
        }
    }

    /**
     * A fresh SlideshowSelectedEvent supplies the item position, so the slideshow starts from
     * whatever position that event holds by default.
     */
    public static void startThisDaySlideshow(final TvActivity tvActivity) {
        TvActionFactory actionFactory = new TvActionFactory(tvActivity);
        final Bundle bundle = getContentPayloadForThisDaySlideshow(new SlideshowSelectedEvent());

        startSlideshow(actionFactory, bundle);
    }

    public static Activity getLastResumedActivity() {
        return GalleryApplication.getTvAppComponent().getResumedActivityTracker().getResumedActivity();
    }

    public static void startDefaultSlideshow(final TvActivity tvActivity) {
        TvActionFactory actionFactory = new TvActionFactory(tvActivity);
        final Bundle bundle = getContentPayloadForDefaultSlideshow(new SlideshowSelectedEvent());

        startSlideshow(actionFactory, bundle);
    }

    public static Bundle getContentPayloadForDefaultSlideshow(SlideshowSelectedEvent event) {
        Bundle content = new Bundle();
        content.putInt("item_position", event.getItemPosition());
        content.putSerializable("source_view_context", ViewContext.YOUR_PHOTOS);
        return content;
    }

    /**
     * Same keys as the default payload, plus a newest-first timestamp sort and the flag that asks
     * for all this-day photos.
     */
    public static Bundle getContentPayloadForThisDaySlideshow(SlideshowSelectedEvent event) {
        Bundle content = new Bundle();
        content.putInt("item_position", event.getItemPosition());
        content.putSerializable("source_view_context", ViewContext.THIS_DAY_YOURS);
        content.putSerializable("sort", MediaItemSortType.TIME_STAMP_DESC);
        content.putBoolean("thisDayLoadAllPhotos", true);
        return content;
    }

    /**
     * The "mediaTag" entry is added only when the request has a non-empty album node id and the
     * DAO finds a tag for it; otherwise the key is absent. The DAO call makes this unsuitable for
     * the UI thread.
     */
    public static Bundle getContentPayload(SearchPhotosRequest filterRequest, SlideshowSelectedEvent event) {
        Bundle actionData = new Bundle();
        actionData.putSerializable("item_position", event.getItemPosition());
        actionData.putParcelable("filter", getSearchConfiguration(filterRequest));
        actionData.putSerializable("searchContext", filterRequest.getSearchContext());
        actionData.putSerializable("searchViewType", getViewType());
        actionData.putSerializable("sort", filterRequest.getSortType());

        String albumNodeId = filterRequest.getAlbumNodeId();
        if (!TextUtils.isEmpty(albumNodeId)) {
            final Tag tag = GalleryApplication.getTvAppComponent().getTagDao().getTagByNodeId(albumNodeId);
            if (tag != null) {
                actionData.putSerializable("mediaTag", tag);
            }
        }

        return actionData;
    }

    public static SearchProviderContract.SearchViewType getViewType() {
        return SearchProviderContract.SearchViewType.SLIDESHOW_RESULTS_VIEW;
    }

    public static SearchConfiguration getSearchConfiguration(SearchPhotosRequest filterRequest) {
        return TvSearchHelper.getSearchConfiguration(filterRequest);
    }
}
