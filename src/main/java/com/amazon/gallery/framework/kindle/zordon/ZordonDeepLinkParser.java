/*
 * Turns VIEW intents whose URI has scheme "app" and host "com.amazon.photos" into DeepLinkCommand
 * objects. parseZordonVoiceIntent first checks the intent, then dispatches on the exact URI path
 * to one parse method per path. Each parse method reads query parameters and returns a command, or
 * null when a required value is missing or invalid. Filter parameters are collected by
 * parseSearchConfigurationParams into a SearchConfiguration, which the photos and slideshow paths
 * share. The ZordonParserInfo flags choose among the slideshow fallbacks. Invalid intents, unknown
 * paths and bad control ids are logged and counted through DeepLinkMetrics, while missing album or
 * wallpaper node ids are only logged.
 */
package com.amazon.gallery.framework.kindle.zordon;

import android.content.Intent;
import android.net.Uri;

import com.amazon.gallery.framework.kindle.util.VoiceIntentBuilder.GalleryControl;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.deeplink.ControlCommand;
import com.amazon.gallery.framework.kindle.deeplink.DeepLinkCommand;
import com.amazon.gallery.framework.kindle.deeplink.DeepLinkMetrics;
import com.amazon.gallery.framework.kindle.deeplink.SearchCommand;
import com.amazon.gallery.framework.kindle.deeplink.SetWallpaperCommand;
import com.amazon.gallery.framework.kindle.deeplink.ShowAlbumCommand;
import com.amazon.gallery.framework.kindle.deeplink.ShowCollectionCommand;
import com.amazon.gallery.framework.kindle.deeplink.ShowLocationCommand;
import com.amazon.gallery.framework.kindle.deeplink.ShowNoAccountCommand;
import com.amazon.gallery.framework.kindle.deeplink.ShowNoContentCommand;
import com.amazon.gallery.framework.kindle.deeplink.ShowPersonCommand;
import com.amazon.gallery.framework.kindle.deeplink.StartAlbumSlideshowCommand;
import com.amazon.gallery.framework.kindle.deeplink.StartCollectionSlideshowCommand;
import com.amazon.gallery.framework.kindle.deeplink.StartContextualSlideshowCommand;
import com.amazon.gallery.framework.kindle.deeplink.StartSearchSlideshowCommand;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.google.common.base.Strings;

import org.apache.commons.lang3.StringUtils;

import java.util.Locale;

public class ZordonDeepLinkParser {

    public static final String TAG = ZordonDeepLinkParser.class.getName();

    public final ZordonParserInfo zordonParserInfo;

    public final DeepLinkMetrics deepLinkMetrics;

    public ZordonDeepLinkParser(ZordonParserInfo zordonParserInfo, DeepLinkMetrics deepLinkMetrics) {
        this.zordonParserInfo = zordonParserInfo;
        this.deepLinkMetrics = deepLinkMetrics;
    }

    public boolean isZordonVoiceIntent(Intent intent) {
        if (intent == null) {
            return false;
        } else if (!Intent.ACTION_VIEW.equals(intent.getAction())) {
            return false;
        }

        Uri data = intent.getData();
        if (data == null || !"app".equals(data.getScheme()) || !"com.amazon.photos".equals(data.getHost())) {
            return false;
        }

        return true;
    }

    /**
     * A null or unrecognised intent returns null after a warning and records no metric; only the
     * failures further down count as invalid intents.
     */
    public DeepLinkCommand parseZordonVoiceIntent(Intent intent) {
        if (intent == null) {
            GLogger.w(TAG, "Intent is null");
            return null;
        } else if (!isZordonVoiceIntent(intent)) {
            GLogger.w(TAG, "Asked to parse an unrecognized intent");
            return null;
        }

        Uri data = intent.getData();
        if (data == null) {
            GLogger.e(TAG, "Intent to parse has no Uri data");
            deepLinkMetrics.recordErrorInvalidIntent();
            return null;
        }

        DeepLinkCommand commandToReturn = null;
        // Paths must match exactly, including the leading slash, so "/show/photos/" with a
        // trailing slash falls to the default branch.
        switch (data.getPath()) {
            case "/show/photos":
                commandToReturn = parseShowPhotosCommand(data);
                break;
            case "/show/albums":
                commandToReturn = parseShowAlbumsCommand(data);
                break;
            case "/show/album":
                commandToReturn = parseShowAlbumCommand(data);
                break;
            case "/show/this-day":
                commandToReturn = parseShowThisDayCommand(data);
                break;
            case "/show/slideshow":
                commandToReturn = parseShowSlideShowCommand(data);
                break;
            case "/show/no-account":
                commandToReturn = parseShowNoAccountCommand(data);
                break;
            case "/show/no-content":
                commandToReturn = parseShowNoContentCommand(data);
                break;
            case "/control":
                commandToReturn = parseControlCommand(data);
                break;
            case "/wallpaper/photo":
                commandToReturn = parseSetWallpaperCommand(data);
                break;
            // Unknown paths are counted as invalid intents, and commandToReturn stays null.
            default:
                GLogger.e(TAG, "Unrecognized command path: " + data.getPath());
                deepLinkMetrics.recordErrorInvalidIntent();
                break;
        }

        return commandToReturn;
    }

    /**
     * search-context defaults to ALL when missing or unparseable. A person or location id wins
     * only in the ALL context and only when the configuration reports exactly one non-empty
     * category. Because parseSearchConfigurationParams also reads cluster-id and location-id, the
     * id itself adds to that count. For example, "cluster-id=abc" alone gives
     * ShowPersonCommand("abc"), while "cluster-id=abc&thing=dog" or
     * "cluster-id=abc&search-context=family" gives a SearchCommand.
     */
    public final DeepLinkCommand parseShowPhotosCommand(Uri uri) {
        SearchContext searchContext = getSearchContext(uri.getQueryParameter("search-context"), SearchContext.ALL);

        String clusterId = uri.getQueryParameter("cluster-id");
        String locationId = uri.getQueryParameter("location-id");
        SearchConfiguration config = parseSearchConfigurationParams(uri);
        // Computed once and reused by both the person and the location branches.
        boolean configAppliesToSingleFilter = config.getNumberNotEmptyCategories() == 1;

        // When both cluster-id and location-id are present they form at least two categories, so
        // neither branch matches and a SearchCommand is built.
        if (!Strings.isNullOrEmpty(clusterId) && configAppliesToSingleFilter && searchContext == SearchContext.ALL) {
            return new ShowPersonCommand(clusterId);
        } else if (!Strings.isNullOrEmpty(locationId) && configAppliesToSingleFilter && searchContext == SearchContext.ALL) {
            return new ShowLocationCommand(locationId);
        } else {
            if (!config.isEmpty()) {
                return new SearchCommand(searchContext, config);
            } else {
                // With no filters, only FAMILY maps to the Family collection; ALL and CUSTOMER
                // both show Yours.
                switch (searchContext) {
                    case FAMILY:
                        return new ShowCollectionCommand(ShowCollectionCommand.CollectionType.Family);
                    default:
                        return new ShowCollectionCommand(ShowCollectionCommand.CollectionType.Yours);
                }
            }
        }
    }

    public final DeepLinkCommand parseShowAlbumsCommand(Uri uri) {
        return new ShowCollectionCommand(ShowCollectionCommand.CollectionType.Albums);
    }

    /**
     * Only a missing node-id is rejected. An empty "node-id=" still builds a ShowAlbumCommand with
     * an empty id, and the failure is not counted in the metrics.
     */
    public final DeepLinkCommand parseShowAlbumCommand(Uri uri) {
        String albumId = uri.getQueryParameter("node-id");
        if (albumId == null) {
            GLogger.e(TAG, "Received command to show album, but without an album id");
            return null;
        }
        return new ShowAlbumCommand(albumId);
    }

    public final DeepLinkCommand parseShowThisDayCommand(Uri uri) {
        SearchContext searchContext = getSearchContext(uri.getQueryParameter("search-context"), SearchContext.ALL);

        // FAMILY gives ThisDayFamily; ALL, CUSTOMER and any unparseable value give ThisDayYours.
        ShowCollectionCommand.CollectionType collectionType = searchContext == SearchContext.FAMILY ?
            ShowCollectionCommand.CollectionType.ThisDayFamily : ShowCollectionCommand.CollectionType.ThisDayYours;
        return new ShowCollectionCommand(collectionType);
    }

    /**
     * Checks in a fixed order: featured-media "this-day", then an album node-id, then any search
     * filters, and only then the contextual and collection fallbacks. An earlier match ignores the
     * later parameters, so a URI with both featured-media=this-day and node-id plays This Day.
     */
    public final DeepLinkCommand parseShowSlideShowCommand(Uri uri) {
        SearchContext searchContext = getSearchContext(uri.getQueryParameter("search-context"), SearchContext.ALL);

        String featuredParam = uri.getQueryParameter("featured-media");
        String sortOrderParam = uri.getQueryParameter("sort-order");
        String albumId = uri.getQueryParameter("node-id");

        // The comparison is case-sensitive; "This-Day" or any other value falls through to the
        // next checks.
        if (!Strings.isNullOrEmpty(featuredParam) && featuredParam.equals("this-day")) {
            return new StartCollectionSlideshowCommand(StartCollectionSlideshowCommand.CollectionType.ThisDay);
        } else if (!Strings.isNullOrEmpty(albumId)) {
            return new StartAlbumSlideshowCommand(albumId);
        } else {
            SearchConfiguration config = parseSearchConfigurationParams(uri);
            if (!config.isEmpty()) {
                MediaItemSortType sortType;
                // An explicit sort-order that is neither "asc" nor "desc" (any case) still ends up
                // as the default descending sort inside zordonSortToMediaItemSort.
                if (sortOrderParam != null) {
                    sortType = zordonSortToMediaItemSort(sortOrderParam);
                } else {
                    sortType = getDefaultSortType();
                }
                return new StartSearchSlideshowCommand(searchContext, config, sortType);
            } else {
                // Any query parameter, even a lone "search-context=family" that adds no filter,
                // makes this false and blocks the contextual slideshow.
                boolean noParams = uri.getQueryParameterNames().isEmpty();
                if (zordonParserInfo.resumedActivitySupportsContextualSlideshow() && noParams) {
                    return new StartContextualSlideshowCommand();
                }

                // Here the configuration is empty, so enhanced search starts an unfiltered search
                // slideshow; a null sortOrderParam maps to TIME_STAMP_DESC.
                if (zordonParserInfo.enhancedSearchEnabled()) {
                    return new StartSearchSlideshowCommand(searchContext, config, zordonSortToMediaItemSort(sortOrderParam));
                } else {
                    // Unlike the photos path, ALL maps to the combined YoursAndFamily collection
                    // and CUSTOMER to Yours.
                    switch (searchContext) {
                        case FAMILY:
                            return new StartCollectionSlideshowCommand(StartCollectionSlideshowCommand.CollectionType.Family);
                        case CUSTOMER:
                            return new StartCollectionSlideshowCommand(StartCollectionSlideshowCommand.CollectionType.Yours);
                        case ALL:
                            return new StartCollectionSlideshowCommand(StartCollectionSlideshowCommand.CollectionType.YoursAndFamily);
                        default:
                            return new StartCollectionSlideshowCommand(StartCollectionSlideshowCommand.CollectionType.Yours);
                    }
                }
            }
        }
    }

    /**
     * control-id must be the exact constant name of the voice GalleryControl enum, for example
     * "NEXT". Enum valueOf is case-sensitive, so "next" throws and is reported as an invalid
     * control id.
     */
    public final DeepLinkCommand parseControlCommand(Uri uri) {
        String rawControlId = uri.getQueryParameter("control-id");
        if (Strings.isNullOrEmpty(rawControlId)) {
            GLogger.e(TAG, "Control command didn't include a command id");
            deepLinkMetrics.recordErrorInvalidControlId();
            return null;
        }

        GalleryControl control = null;
        // Every failure in this method, whether missing, unknown or unhandled, records the same
        // invalid-control-id metric and returns null.
        try {
            control = GalleryControl.valueOf(rawControlId);
        } catch (Exception e) {
            GLogger.ex(TAG, "Control id was not recognized: " + rawControlId, e);
            deepLinkMetrics.recordErrorInvalidControlId();
            return null;
        }

        // Maps the control id enum onto the deep link GalleryControl type, which shares the simple
        // name and so must be fully qualified.
        com.amazon.gallery.framework.kindle.deeplink.GalleryControl.Type controlType = null;
        switch(control) {
            case NEXT:
                controlType = com.amazon.gallery.framework.kindle.deeplink.GalleryControl.Type.Next;
                break;
            case PREVIOUS:
                controlType = com.amazon.gallery.framework.kindle.deeplink.GalleryControl.Type.Previous;
                break;
            case PAUSE:
                controlType = com.amazon.gallery.framework.kindle.deeplink.GalleryControl.Type.Pause;
                break;
            case RESUME:
                controlType = com.amazon.gallery.framework.kindle.deeplink.GalleryControl.Type.Resume;
                break;
            // Values other than the four playback controls are counted as invalid control
            // ids.
            default:
                GLogger.e(TAG, "Control type is not handled: " + control);
                deepLinkMetrics.recordErrorInvalidControlId();
                return null;
        }

        return new ControlCommand(new com.amazon.gallery.framework.kindle.deeplink.GalleryControl(controlType));
    }

    public final DeepLinkCommand parseShowNoAccountCommand(Uri uri) {
        return new ShowNoAccountCommand();
    }

    public final DeepLinkCommand parseShowNoContentCommand(Uri uri) {
        return new ShowNoContentCommand();
    }

    /**
     * Like the album path, only a null node-id is rejected and it is only logged; an empty value
     * still builds a SetWallpaperCommand.
     */
    public final DeepLinkCommand parseSetWallpaperCommand(Uri uri) {
        String nodeId = uri.getQueryParameter("node-id");
        if (nodeId == null) {
            GLogger.e(TAG, "No node specified for set wallpaper command");
            return null;
        }
        return new SetWallpaperCommand(nodeId);
    }

    /**
     * Upper-cases with Locale.US so that "family" becomes FAMILY regardless of the device locale's
     * case rules. A null or empty string returns the default silently. A name with no matching
     * constant makes valueOf throw, and that is caught, logged as a warning and replaced by the
     * default.
     */
    public static SearchContext getSearchContext(final String searchContextStr, final SearchContext defaultSearchContext) {
        try {
            if (StringUtils.isNotEmpty(searchContextStr)) {
                return SearchContext.valueOf(searchContextStr.toUpperCase(Locale.US));
            }
        } catch (final Throwable e) {
            GLogger.w(TAG, "Not able to parse SearchContext from input string: " + searchContextStr);
        }
        return defaultSearchContext;
    }

    public static MediaItemSortType getDefaultSortType() {
        return MediaItemSortType.TIME_STAMP_DESC;
    }

    /**
     * Matching ignores case, so "Asc" gives TIME_STAMP_ASC. Null or any other string gives
     * TIME_STAMP_DESC.
     */
    public static MediaItemSortType zordonSortToMediaItemSort(final String zordonSort) {
        if (zordonSort == null) {
            return getDefaultSortType();
        }
        if (zordonSort.equalsIgnoreCase("ASC")) {
            return MediaItemSortType.TIME_STAMP_ASC;
        } else if (zordonSort.equalsIgnoreCase("DESC")) {
            return MediaItemSortType.TIME_STAMP_DESC;
        } else {
            return getDefaultSortType();
        }
    }

    /**
     * Each filter is added only when its value is non-null and non-empty, so an absent or blank
     * parameter leaves that category unset. The start and end instants are normalised first; a
     * value ZordonUtil cannot parse becomes null and is dropped silently rather than failing the
     * parse.
     */
    public static SearchConfiguration parseSearchConfigurationParams(final Uri uri) {
        final String mediaType = uri.getQueryParameter("media-type");
        final String sooDemPersonId = uri.getQueryParameter("cluster-id");
        final String locationid = uri.getQueryParameter("location-id");
        final String thingName = uri.getQueryParameter("thing");
        final String startDate = ZordonUtil.zordonTimestampToISO8601(uri.getQueryParameter("start-instant"));
        final String endDate = ZordonUtil.zordonTimestampToISO8601(uri.getQueryParameter("end-instant"));

        SearchConfiguration.Builder configBuilder = new SearchConfiguration.Builder();

        if (!Strings.isNullOrEmpty(sooDemPersonId)) {
            configBuilder.withFaceClusterIds(sooDemPersonId);
        }
        if (!Strings.isNullOrEmpty(locationid)) {
            configBuilder.withLocationIds(locationid);
        }
        if (!Strings.isNullOrEmpty(thingName)) {
            configBuilder.withThingNames(thingName);
        }
        if (!Strings.isNullOrEmpty(mediaType)) {
            configBuilder.withTypeTags(mediaType);
        }
        if (!Strings.isNullOrEmpty(startDate)) {
            configBuilder.withStartInstant(startDate);
        }
        if (!Strings.isNullOrEmpty(endDate)) {
            configBuilder.withEndInstant(endDate);
        }
        return configBuilder.build();
    }
}
