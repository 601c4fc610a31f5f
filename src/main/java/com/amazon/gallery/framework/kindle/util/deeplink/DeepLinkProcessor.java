package com.amazon.gallery.framework.kindle.util.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.gallery.framework.kindle.util.DeepLinkMetricsHelper;
import com.amazon.gallery.framework.kindle.util.deeplink.pathsegment.DeepLinkPathSegmentsProvider;
import com.amazon.gallery.framework.kindle.util.deeplink.pathsegment.UriPathSegmentsWrapper;

import org.apache.commons.lang3.StringUtils;

/**
 * Base for deeplink targets. Each subclass turns one path segment into the intents to start,
 * ordered from the bottom of the back stack to the top.
 */
public abstract class DeepLinkProcessor {

    public final Uri uri;

    public DeepLinkProcessor(Uri uri) {
        this.uri = uri;
    }

    /**
     * Subclasses override this to report which view the deeplink landed on.
     */
    public void recordDeeplinkAppLaunch(final DeepLinkMetricsHelper metricsHelper) {
        // no-op by default so we don't have to individually implement this for each landing view
    }

    public void recordDeeplinkAppLaunchWithLandedView(final DeepLinkMetricsHelper metricsHelper,
            String landedView) {
        // Skips reporting when there is no helper or the view name is null, empty or whitespace.
        if (metricsHelper == null || !StringUtils.isNotBlank(landedView)) {
            return;
        }
        metricsHelper.trackDeepLinkAppLaunch(landedView, null);
    }

    /**
     * Picks the processor for a deeplink uri
     * @param uri The uri to process
     * @param hasFamilyVault Whether the device supports family vault
     * @param hasGroups Whether the device supports groups view
     * @param isEnhancedSearchCurrentFlavor Whether the device supports enhanced search
     * @param hasStories Whether the device supports stories
     * @return the processor for the uri, or null if the uri is not a known deeplink
     */
    public static DeepLinkProcessor getUriProcessor(Uri uri,
            boolean hasFamilyVault,
            boolean hasGroups,
            boolean isEnhancedSearchCurrentFlavor,
            boolean hasStories) {
        UriPathSegmentsWrapper segments = DeepLinkPathSegmentsProvider.getPathSegments(uri);
        if (segments == null || segments.size() != 1) {
            // gallery deeplinks expect ONE path segment in the url
            return null;
        }
        // Matching ignores case, so "Albums" and "ALBUMS" both resolve here.
        String pathSegment = segments.getPathSegment(0).toLowerCase();
        // Feature flags go to the processor rather than being checked here, so a known segment
        // always gets a processor even when the feature is off; the processor then falls back to
        // plain home.
        switch (pathSegment) {
            case "all":
                return new AllViewDeepLinkProcessor(uri);
            case "albums":
                return new AlbumsViewDeepLinkProcessor(uri);
            case "family":
                return new FamilyVaultDeepLinkProcessor(uri, hasFamilyVault, hasGroups);
            case "groups":
                return new GroupsViewDeepLinkProcessor(uri, hasGroups);
            case "people":
                return new PeopleViewDeepLinkProcessor(uri, isEnhancedSearchCurrentFlavor);
            case "places":
                return new PlacesViewDeepLinkProcessor(uri, isEnhancedSearchCurrentFlavor);
            case "more":
                return new MoreViewDeepLinkProcessor(uri);
            case "autosave":
                return new AutosaveViewDeepLinkProcessor(uri);
            case "thisday":
                return new ThisDayDeepLinkProcessor(uri);
            case "stories":
                return new StoriesListViewDeepLinkProcessor(uri, hasStories);
            case "devicepersonalization":
                return new DevicePersonalizationDeepLinkProcessor(uri);
            default:
                return null;
        }
    }

    /**
     * Must return at least one intent; the first is the bottom of the stack.
     */
    public abstract Intent[] getIntents(Context context);


}
