/*
 * Turns a voice-command URI into an Intent tagged with a VoiceIntentType, picking the target
 * screen from the URI path and its query parameters. getIntent is the entry point. When the caller
 * starts for a result and isForceSearchableUri accepts the path, it sends everything to search
 * results or a search slideshow built by createSearchPhotosRequest. Otherwise it switches on the
 * path and hands off to getShowPhotosIntent and getControlIntent. Each branch reports a metric
 * through the shared componentProfiler, which the constructor builds only after injection.
 */
package com.amazon.gallery.framework.kindle.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.UpsellActivity;
import com.amazon.bueller.photos.metrics.TvUpsellMetricsHelper;
import com.amazon.bueller.photos.search.SearchPhotosRequest;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.MinervaComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFaceClusterId;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocationLight;
import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.framework.search.TvSearchHelper;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

import javax.inject.Inject;

public class VoiceIntentBuilder {
    public static final String TAG = "com.amazon.gallery.framework.kindle.util.VoiceIntentBuilder";

    /**
     * Records which parameter set made getShowPhotosIntent choose a compound search; its name() is
     * sent as the metric extra.
     */
    public enum CompoundSearchQualifier {
        Thing, TimeFrame, ComplexQuery
    }

    /**
     * Reported names come from name(), so renaming a constant changes the event name that is sent,
     * including the fatal event name built in reportFatalMetric.
     */
    public enum MetricsEvent {
        ShowYourPhotos,
        ShowFamilyPhotos,
        ShowPersonDetails,
        ShowPlaceDetails,
        ShowCompoundSearch,
        ShowForcedSearch,
        ShowAlbumDetails,
        ShowAlbumsList,
        ShowNoContent,
        ShowNoAccount,
        ShowSlideshow,
        ShowContextualSlideshow,
        ShowThisDaySlideShow,
        ShowThisDayPhotos,
        GalleryControlNext, GalleryControlPrevious, GalleryControlResume, GalleryControlPause,
        ErrorInvalidControlId,
        ErrorInvalidIntent,
    }

    @Inject public Profiler profiler;
    @Inject public Metrics minervaMetrics;
    @Inject public Logger logger;
    /**
     * Not injected: it is built in the constructor from the three injected fields, and every
     * reportMetric and reportFatalMetric call goes through it.
     */
    public ComponentProfiler componentProfiler;

    /**
     * START_CONTEXTUAL_SLIDESHOW and START_THIS_DAY_SLIDESHOW wrap an empty Intent with no action
     * or extras, so for them this type is all the intent carries.
     */
    public enum VoiceIntentType {
        GALLERY_CONTROL,
        NO_CONTENT,
        NO_ACCOUNT,
        SHOW_PHOTOS,
        START_CONTEXTUAL_SLIDESHOW,
        START_SLIDESHOW,
        START_THIS_DAY_SLIDESHOW,
        SHOW_THIS_DAY_PHOTOS;
    }

    /**
     * Copies the wrapped Intent through Intent's copy constructor and keeps the type as a plain
     * Java field, not as an Intent extra.
     */
    public static class VoiceIntent extends Intent {
        public final VoiceIntentType voiceIntentType;

        public VoiceIntent(Intent intent, VoiceIntentType voiceIntentType) {
            super(intent);
            this.voiceIntentType = voiceIntentType;
        }

        public VoiceIntentType getVoiceIntentType() {
            return voiceIntentType;
        }
    }

    /**
     * inject(this) has to run first, because the profiler is built from profiler, minervaMetrics
     * and logger, which are unset until injection fills them.
     */
    public VoiceIntentBuilder() {
        GalleryApplication.getTvAppComponent().inject(this);
        componentProfiler = new MinervaComponentProfiler(profiler, "VoiceIntentBuilder", minervaMetrics, logger);
    }

    /**
     * Returns null for an unknown path in the normal branch, or for /control with a missing or
     * unknown control-id, so callers must handle null. The uri must have a path, because a switch
     * on a null String throws NullPointerException. Example: /show/album with startForResult true
     * goes to search results, with node-id folded into the request, instead of to album details.
     */
    public VoiceIntent getIntent(Uri uri, boolean startForResult) {
        VoiceIntent intent = null;
        // Both conditions are required, so /control, /show/no-content and every other path outside
        // the four force-searchable ones always take the normal branch.
        boolean forceSearch = startForResult && isForceSearchableUri(uri);

        if (forceSearch) {
            String path = uri.getPath();

            // Everything except a slideshow is shown as plain search results
            switch (path) {
                // There is no contextual or this-day check here, so a bare /show/slideshow or
                // featured-media=this-day still becomes a search-results slideshow when forced.
                case "/show/slideshow":
                    reportMetric(MetricsEvent.ShowSlideshow);
                    intent = new VoiceIntent(
                            FTVIntentUtil.getSearchResultsSlideshowIntent(createSearchPhotosRequest(uri)),
                            VoiceIntentType.START_SLIDESHOW);
                    break;
                default:
                    reportMetric(MetricsEvent.ShowForcedSearch);
                    intent = new VoiceIntent(
                            FTVIntentUtil.getSearchResultsActivityIntent(createSearchPhotosRequest(uri), ""),
                            VoiceIntentType.SHOW_PHOTOS);
                    break;
            }
        } else {
            String path = uri.getPath();
            switch (path) {
                case "/show/album":
                    reportMetric(MetricsEvent.ShowAlbumDetails);
                    intent = new VoiceIntent(
                            FTVIntentUtil.getAlbumDetailsActivityIntent(uri.getQueryParameter("node-id"), ""),
                            VoiceIntentType.SHOW_PHOTOS);
                    break;
                case "/show/albums":
                    reportMetric(MetricsEvent.ShowAlbumsList);
                    intent = new VoiceIntent(
                            FTVIntentUtil.getAlbumsActivityIntent(), VoiceIntentType.SHOW_PHOTOS);
                    break;
                case "/show/no-content":
                    reportMetric(MetricsEvent.ShowNoContent);
                    intent = new VoiceIntent(
                            FTVIntentUtil.getNoContentActivityIntent(), VoiceIntentType.NO_CONTENT);
                    // setFlags replaces any flags the returned intent already had, and NO_HISTORY
                    // is then added on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    break;
                case "/show/no-account":
                    reportMetric(MetricsEvent.ShowNoAccount);
                    Intent upsellIntent = UpsellActivity.makeIntent(GalleryApplication.getTvAppComponent().getAppContext(), TvUpsellMetricsHelper.UpsellSource.Voice);
                    intent = new VoiceIntent(upsellIntent, VoiceIntentType.NO_ACCOUNT);
                    // setFlags overwrites whatever flags makeIntent set, leaving only SINGLE_TOP.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    break;
                case "/show/photos":
                    intent = new VoiceIntent(getShowPhotosIntent(uri), VoiceIntentType.SHOW_PHOTOS);
                    break;
                case "/show/slideshow":
                    // The order of checks matters. A bare /show/slideshow with no query parameters
                    // is contextual, and only after that is featured-media=this-day tested.
                    // Anything else, such as ?thing=dog, becomes a search slideshow.
                    if (isContextSpecificSlideshowRequest(uri)) {
                        reportMetric(MetricsEvent.ShowContextualSlideshow);
                        intent = new VoiceIntent(new Intent(), VoiceIntentType.START_CONTEXTUAL_SLIDESHOW);
                    } else if (isThisDaySlideshowRequest(uri)) {
                        reportMetric(MetricsEvent.ShowThisDaySlideShow);
                        intent = new VoiceIntent(new Intent(), VoiceIntentType.START_THIS_DAY_SLIDESHOW);
                    } else {
                        reportMetric(MetricsEvent.ShowSlideshow);
                        intent = new VoiceIntent(
                                FTVIntentUtil.getSearchResultsSlideshowIntent(createSearchPhotosRequest(uri)),
                                VoiceIntentType.START_SLIDESHOW);
                    }

                    break;
                case "/control":
                    Intent controlIntent = getControlIntent(uri);
                    // On a bad id, getControlIntent has already reported ErrorInvalidControlId and
                    // returned null, which leaves intent null.
                    if (controlIntent != null) {
                        intent = new VoiceIntent(controlIntent, VoiceIntentType.GALLERY_CONTROL);
                    }
                    break;
                case "/show/this-day":
                    reportMetric(MetricsEvent.ShowThisDayPhotos);
                    intent = new VoiceIntent(FTVIntentUtil.getThisDayActivityIntent(-1, ThisDayMetricsHelper.FireTvLaunchSource.THIS_DAY_VOICE), VoiceIntentType.SHOW_THIS_DAY_PHOTOS);
                    break;
                default:
                    // An unknown path is reported twice: as a normal ErrorInvalidIntent event and
                    // as a fatal event named ErrorInvalidIntent_ plus the path, for example
                    // ErrorInvalidIntent_/show/videos.
                    reportMetric(MetricsEvent.ErrorInvalidIntent);
                    reportFatalMetric(MetricsEvent.ErrorInvalidIntent, uri.getPath());
                    break;
            }
        }

        return intent;
    }

    /**
     * Picks the screen in this order of precedence: a compound query, then a person (cluster-id
     * alone), then a place (location-id alone), then Family or Your Photos based on the context.
     * Example: cluster-id=abc with location-id=xyz is a ComplexQuery search, while cluster-id=abc
     * alone opens person details.
     */
    public final Intent getShowPhotosIntent(Uri uri) {
        String contextParam = uri.getQueryParameter("search-context");
        // SearchContext.ALL is passed as the fallback, and any context other than FAMILY ends in
        // the Your Photos branch below.
        SearchContext context = TvSearchHelper.getSearchContext(contextParam, SearchContext.ALL);
        String startInstant = uri.getQueryParameter("start-instant");
        String endInstant = uri.getQueryParameter("end-instant");
        String inputClusterId = uri.getQueryParameter("cluster-id");
        String locationId = uri.getQueryParameter("location-id");
        String thing = uri.getQueryParameter("thing");

        CompoundSearchQualifier compoundSearchQualifier = null;
        // thing takes priority over everything else. A time frame needs both instants, so
        // start-instant alone falls through and, with no ids, ends on the Family or Your Photos
        // screen.
        if (!TextUtils.isEmpty(thing)) {
            compoundSearchQualifier = CompoundSearchQualifier.Thing;
        } else if (!TextUtils.isEmpty(startInstant) && !TextUtils.isEmpty(endInstant)) {
            compoundSearchQualifier = CompoundSearchQualifier.TimeFrame;
        } else if (!TextUtils.isEmpty(inputClusterId) && !TextUtils.isEmpty(locationId)) {
            compoundSearchQualifier = CompoundSearchQualifier.ComplexQuery;
        }

        Intent intent = null;
        if (compoundSearchQualifier != null) {
            reportMetric(MetricsEvent.ShowCompoundSearch, compoundSearchQualifier.name());
            // The full request is rebuilt from the URI, so every parameter reaches the search, not
            // just the ones that chose the qualifier.
            intent = FTVIntentUtil.getSearchResultsActivityIntent(createSearchPhotosRequest(uri), "");
        } else if (!TextUtils.isEmpty(inputClusterId)) {
            reportMetric(MetricsEvent.ShowPersonDetails);
            GalleryFaceClusterId clusterId = new GalleryFaceClusterId(inputClusterId);
            intent = FTVIntentUtil.getPeopleDetailsActivityIntent(clusterId, getDefaultTitleForSearchResults());
        } else if (!TextUtils.isEmpty(locationId)) {
            reportMetric(MetricsEvent.ShowPlaceDetails);
            GalleryLocationLight location = new GalleryLocationLight(locationId);
            intent = FTVIntentUtil.getPlaceDetailsActivityIntent(location, getDefaultTitleForSearchResults());
        } else {
            switch (context) {
                case FAMILY:
                    reportMetric(MetricsEvent.ShowFamilyPhotos);
                    intent = FTVIntentUtil.getFamilyVaultActivityIntent();
                    break;
                default:
                    reportMetric(MetricsEvent.ShowYourPhotos);
                    intent = FTVIntentUtil.getYourPhotosActivityIntent();
                    break;
            }
        }

        return intent;
    }

    /**
     * Constant names must match the control-id value exactly, since valueOf is case-sensitive:
     * NEXT is accepted and next is rejected.
     */
    public enum GalleryControl {
        NEXT,
        PREVIOUS,
        PAUSE,
        RESUME,
    }

    /**
     * A missing id and an unknown id are both logged and reported as ErrorInvalidControlId, and
     * both yield null. A valid id produces a CONTROL_ACTION intent whose CONTROL_ID extra is the
     * enum name.
     */
    public final Intent getControlIntent(Uri uri) {
        GalleryControl control = null;
        String controlId = uri.getQueryParameter("control-id");
        if (!TextUtils.isEmpty(controlId)) {
            try {
                control = GalleryControl.valueOf(controlId);
            } catch (IllegalArgumentException e) {
                GLogger.e(TAG, String.format("Unrecognized gallery control ID in voice URI: %s", uri.toString()));
            }
        } else {
            GLogger.e(TAG, String.format("Missing gallery control ID in voice URI: %s", uri.toString()));
        }

        if (control == null) {
            reportMetric(MetricsEvent.ErrorInvalidControlId);
            return null;
        }

        // This is already a VoiceIntent typed GALLERY_CONTROL even though the return type is
        // Intent, and getIntent copies it into another VoiceIntent.
        Intent intent = new VoiceIntent(new Intent("com.amazon.bueller.photos.CONTROL_ACTION"), VoiceIntentType.GALLERY_CONTROL);
        intent.putExtra("com.amazon.bueller.photos.CONTROL_ID", control.name());
        // The metric is sent only after the intent is built, and each of the four controls has its
        // own event.
        switch (control) {
            case NEXT:
                reportMetric(MetricsEvent.GalleryControlNext);
                break;
            case PREVIOUS:
                reportMetric(MetricsEvent.GalleryControlPrevious);
                break;
            case PAUSE:
                reportMetric(MetricsEvent.GalleryControlPause);
                break;
            case RESUME:
                reportMetric(MetricsEvent.GalleryControlResume);
                break;
        }

        return intent;
    }

    /**
     * Copies each recognized query parameter into the builder as a raw string, and absent ones
     * come through as null from getQueryParameter. Only search-context is resolved to an enum
     * here, with ALL as the fallback.
     */
    public final SearchPhotosRequest createSearchPhotosRequest(Uri uri) {
        String contextParam = uri.getQueryParameter("search-context");
        SearchContext context = TvSearchHelper.getSearchContext(contextParam, SearchContext.ALL);

        SearchPhotosRequest.Builder builder = new SearchPhotosRequest.Builder();
        builder.withSearchContext(context);
        builder.withMediaType(uri.getQueryParameter("media-type"));
        builder.withSortOrder(uri.getQueryParameter("sort-order"));
        builder.withStartInstant(uri.getQueryParameter("start-instant"));
        builder.withEndInstant(uri.getQueryParameter("end-instant"));
        builder.withClusterId(uri.getQueryParameter("cluster-id"));
        builder.withLocationId(uri.getQueryParameter("location-id"));
        builder.withThing(uri.getQueryParameter("thing"));
        builder.withAlbumNodeId(uri.getQueryParameter("node-id"));

        return builder.build();
    }

    /**
     * Resolved from the application context on each call rather than cached.
     */
    public final String getDefaultTitleForSearchResults() {
        return GalleryApplication.getTvAppComponent().getAppContext().getString(R.string.adrive_gallery_firetv_search_results);
    }

    /**
     * Any query parameter at all, even an empty one like ?x=, makes this false.
     */
    public final boolean isContextSpecificSlideshowRequest(Uri uri) {
        return "/show/slideshow".equals(uri.getPath())
                && uri.getQueryParameterNames().size() == 0;
    }

    /**
     * The null check before equals stops a missing featured-media from throwing. The match is
     * exact, so This-Day does not count.
     */
    public final boolean isThisDaySlideshowRequest(Uri uri) {
        return "/show/slideshow".equals(uri.getPath())
                && uri.getQueryParameter("featured-media") != null
                && uri.getQueryParameter("featured-media").equals("this-day");
    }

    public final void reportMetric(MetricsEvent event) {
        reportMetric(event, null);
    }

    /**
     * Joins the event name and the detail with an underscore into a single fatal event name, so a
     * null detail puts the text null into the name.
     */
    public final void reportFatalMetric(MetricsEvent event, String specificFailure) {
        componentProfiler.trackFatalEvent(event.name()+"_"+specificFailure);
    }

    /**
     * Every event reported through this method is tagged with the Voice page name, and the event
     * itself is passed alongside the built extra.
     */
    public final void reportMetric(MetricsEvent event, String extra) {
        componentProfiler.trackEvent(event, MetricsHelper.createMetricsExtra(event.name(), extra, MetricPage.Voice.name()));
    }

    /**
     * Only the album, albums, photos and slideshow paths qualify. A URI with no path throws here
     * before getIntent reaches its own switch.
     */
    public final boolean isForceSearchableUri(Uri input) {
        boolean forceSearchable = false;
        String path = input.getPath();

        switch (path) {
            case "/show/album":
            case "/show/albums":
            case "/show/photos":
            case "/show/slideshow":
                forceSearchable = true;
                break;
        }

        return forceSearchable;
    }
}
