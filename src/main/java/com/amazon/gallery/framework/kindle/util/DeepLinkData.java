/*
 * Turns a deep-link Uri into an immutable set of flags and ids, and then into the intents that
 * open the matching screen. createDeepLinkDataFromAmazonUri splits the path with
 * DeepLinkPathSegmentsProvider and picks a branch by the first segment. It fills a Builder,
 * reports the reached page to DeepLinkMetricsHelper, and returns null for links it cannot handle.
 * getIntentList later reads the built fields. If this app cannot show a groups or share link, it
 * hands the Uri to other apps through a chooser; otherwise it stacks the home feed under any
 * detail screens the link names.
 */
package com.amazon.gallery.framework.kindle.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.Toast;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.model.TimelineUtils;
import com.amazon.gallery.framework.kindle.util.deeplink.pathsegment.DeepLinkPathSegmentsProvider;
import com.amazon.gallery.framework.kindle.util.deeplink.pathsegment.UriPathSegmentsWrapper;
import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The result of using {@link DeepLinkPathSegmentsProvider#getPathSegments(Uri)} to process a Uri.
 *
 *      hasXXXX == whether this app supports the feature
 *
 *      showXXXX == what the deep link suggests be shown
 *
 *      The intents to start for the link are built by {@link #getIntentList(Context)}.
 */
public class DeepLinkData {
    /**
     * Log tag used by the parse errors below.
     */
    public static final String TAG = DeepLinkData.class.getName();

    public final boolean showFamilyVault;          // yours or family is default
    public final boolean hasFamilyVault;           // flag to determine if should pass along show family vault
    /**
     * No Builder setter exists for this flag. When it is false, the single-photo intent for a
     * plain node link gets the chosen contentType extra.
     */
    public final boolean showYoursAndFamilyInSinglePhotoView;
    public final String nodeId;                    // specific node to show
    public final Long thisDayYearInMs;             // this day timestamp
    public final boolean showGroups;               // groups or photos is default
    public final boolean hasGroups;                // flag to determine if should pass along show groups
    /**
     * Group to open; for share links it is the part of the share segment before the first dot.
     */
    public final String groupId;
    /**
     * Story to open; it is used only when hasStories is also true.
     */
    public final String storyId;
    /**
     * True for /groups/share/... links, including ones parsed without group support.
     */
    public final boolean isShare;
    /**
     * Holds the whole "<groupId>.<token>" segment, not only the part after the dot.
     */
    public final String shareToken;
    /**
     * Value of the "i" query parameter of a share link.
     */
    public final String inviteTag;
    /**
     * The original link, reused as data for the intents sent to other apps.
     */
    public final Uri uri;
    /**
     * Passed through to the This Day single-view intent.
     */
    public final boolean thisDayServerSideEnabled;
    /**
     * Whether stories are supported; it gates the story detail intent.
     */
    public final boolean hasStories;

    /**
     * Only Builder.build calls this. The parameter order differs from the field declaration order,
     * so build must pass arguments in exactly this order.
     */
    private DeepLinkData(boolean showFamilyVault, boolean hasFamilyVault, boolean showYoursAndFamilyInSinglePhotoView,
                         String nodeId, Long thisDayTimestampInMs, boolean showGroups, boolean hasGroups,
                         String groupId, boolean thisDayServerSideEnabled, boolean hasStories, String storyId,
                         boolean isShare, String shareToken, Uri uri, String inviteTag) {
        this.showFamilyVault = showFamilyVault;
        this.hasFamilyVault = hasFamilyVault;
        this.showYoursAndFamilyInSinglePhotoView = showYoursAndFamilyInSinglePhotoView;
        this.nodeId = nodeId;
        this.thisDayYearInMs = thisDayTimestampInMs;
        this.showGroups = showGroups;
        this.hasGroups = hasGroups;
        this.groupId = groupId;
        this.thisDayServerSideEnabled = thisDayServerSideEnabled;
        this.hasStories = hasStories;
        this.storyId = storyId;
        this.isShare = isShare;
        this.shareToken = shareToken;
        this.uri = uri;
        this.inviteTag = inviteTag;
    }

    /**
     * Returns an ordered array of intents intended for starting an android activity with default task stack
     * placements.  If this app does not support groups and the link is a groups or share link, a chooser
     * of the other apps that can handle the link is returned instead.
     */
    public Intent[] getIntentList(Context context) {
        // Let the user choose another app to open the deep link in if groups are not supported here.
        List<Intent> intents = new ArrayList<>();
        // Groups or share links that this app cannot show are sent elsewhere. A plain "groups"
        // link parsed without group support has showGroups false, so it falls through and opens
        // only the home feed.
        if (!hasGroups && (showGroups || isShare)) {
            PackageManager mgr = PhotosApplication.getAppComponent().getAppContext().getPackageManager();
            Intent baseIntent = new Intent(Intent.ACTION_VIEW, uri);
            // Every activity that can view the Uri is listed, and those in the hard-coded package
            // are skipped, so the chooser offers only other apps.
            List<ResolveInfo> resolved = mgr.queryIntentActivities(baseIntent, 0);
            for (ResolveInfo info : resolved) {
                if (!"com.amazon.bueller.photos".equals(info.activityInfo.packageName)) {
                    Intent intentWithPkg = new Intent()
                            .setPackage(info.activityInfo.packageName)
                            .setClassName(info.activityInfo.packageName, info.activityInfo.name)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .setAction(Intent.ACTION_VIEW)
                            .setData(uri);
                    intents.add(intentWithPkg);
                }
            }
            // With no other handler, the user lands on the home feed instead.
            if (intents.isEmpty()) {
                return new Intent[] { IntentUtil.getHomeIntent() };
            } else {
                // The last handler becomes the chooser's target and the rest are added as initial
                // intents. For handlers A, B and C, C is the target and A and B are extra entries,
                // so each is shown once.
                Intent chooser = Intent.createChooser(intents.remove(intents.size()-1), "");
                Parcelable[] initials = new Parcelable[intents.size()];
                intents.toArray(initials);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, initials);
                return new Intent[] { chooser };
            }
        }

        // The home feed is always the first intent, so every deep-link screen opens on top of it
        // and back navigation returns there.
        Intent photosFeed = IntentUtil.getHomeIntent();
        intents.add(photosFeed);
        // A family link without family-vault support opens only the home feed. This matters for
        // "thisday" links, whose showFamilyVault comes from a query parameter without checking
        // hasFamilyVault.
        if (showFamilyVault && !hasFamilyVault) {
            return intents.toArray(new Intent[intents.size()]);
        }

        // ensure that the current content view matches the link request
        MediaItemGalleryPresenter.ContentType contentType =
                MediaItemGalleryPresenter.ContentType.YOURS;
        // Groups is checked after family, so if both flags were set the content type ends up
        // GROUP.
        if (showFamilyVault) {
            photosFeed.putExtra("showFamily", true);
            contentType = MediaItemGalleryPresenter.ContentType.FAMILY;
        }
        if (showGroups) {
            photosFeed.putExtra("showGroups", true);
            contentType = MediaItemGalleryPresenter.ContentType.GROUP;
        }

        // The story player is added above the home feed; the fixed prefix plus storyId forms the
        // path handed to the stories intent.
        if (storyId != null && hasStories) {
            intents.add(IntentUtil.getStoriesDetailIntent(context,
                    "STORY_NOTIFICATION_TRIP/Player/" + storyId));
        }

        // The stored timestamp is converted back to the formatted value the This Day screens take.
        // The grid comes first, and when there is a node id the single view goes on top of it.
        if (thisDayYearInMs != null && thisDayYearInMs > 0) {
            int formattedTimeFromMs = TimelineUtils.getFormattedTimeFromMs(thisDayYearInMs, Calendar.getInstance());
            Intent gridIntent = IntentUtil.getThisDayContentViewIntent(
                    context, formattedTimeFromMs, true, contentType);
            intents.add(gridIntent);

            if (nodeId != null) {
                Intent singleViewIntent = IntentUtil.getThisDaySingleViewIntent(
                        context, formattedTimeFromMs, contentType, thisDayServerSideEnabled, true)
                            .putExtra("mediaItem", nodeId)
                            .putExtra("noDedupe", true);
                intents.add(singleViewIntent);
            }
        } else if (groupId != null) {
            // With groups supported, a share link reaches this point instead of the chooser, so
            // the join screen is launched in this app.
            if (!isShare) {
                intents.add(GroupsIntentUtil.getGroupIntent(context, groupId));
            } else {
                // we should only be here if we must launch the join group activity internally
                if (shareToken == null) {
                    // Without a token, the user gets an error toast and only the home feed is
                    // returned.
                    CharSequence errMsg = context.getResources().getText(R.string.adrive_gallery_group_generic_error);
                    Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
                } else {
                    // The join screen gets the group id, the full share segment as the token, and
                    // the invite tag, which is null when the link has no "i" parameter.
                    intents.add(new Intent(context, GroupShareLandingActivity.class)
                            .putExtra("com.amazon.bueller.photos.group_id", groupId)
                            .putExtra("com.amazon.bueller.photos.share_token", shareToken)
                            .putExtra("invite_tag", inviteTag));
                }
            }
        } else if (nodeId != null) {
            // show single photo view
            Intent singleViewIntent = IntentUtil.getSingleViewIntent(context)
                    .putExtra("source_view_context", ViewContext.DEEP_LINK)
                    .putExtra("mediaItem", nodeId)
                    .putExtra("noDedupe", true);
            // The content type extra (YOURS, FAMILY or GROUP from the flags above) is added only
            // when the single view should not mix yours and family.
            if (!showYoursAndFamilyInSinglePhotoView) {
                singleViewIntent.putExtra("contentType", contentType);
            }
            intents.add(singleViewIntent);
        }

        // The result always holds at least the home feed, and the array order is the order in
        // which the screens are stacked.
        return intents.toArray(new Intent[intents.size()]);
    }

    /**
     * Returns null when the path cannot be split, the first segment is unknown, or a share segment
     * is malformed. The has-flags from the caller decide whether family and group links are
     * honored. A null metricsHelper skips all tracking.
     */
    public static DeepLinkData createDeepLinkDataFromAmazonUri(DeepLinkMetricsHelper metricsHelper, Uri uri,
                                                               boolean hasFamilyVault, boolean hasGroups,
                                                               boolean thisDayServerSideEnabled, boolean hasStories) {
        UriPathSegmentsWrapper pathSegments = DeepLinkPathSegmentsProvider.getPathSegments(uri);
        if (pathSegments == null) {
            return null;
        }

        Builder builder = new Builder();
        builder.setUri(uri);
        builder.setHasFamilyVault(hasFamilyVault);
        builder.setHasGroups(hasGroups);
        builder.setThisDayServerSideEnabled(thisDayServerSideEnabled);
        builder.setHasStories(hasStories);
        // This is the page reported to metrics. Each branch narrows it as it finds more in the
        // path, and a stories link keeps YourPhotos.
        MetricPage page = MetricPage.YourPhotos;
        String firstSegment = pathSegments.getPathSegment(0);

        // First-segment matching ignores case, while "share" below is matched exactly.
        if ("all".equalsIgnoreCase(firstSegment)) {
            // For "/all/gallery/abc" the node id is "abc"; "/all" alone opens Your Photos.
            String nodeId = getNodeIdFromIndex(pathSegments, 1);

            // if there is an id in link, save it, otherwise there was no node id and show Your Photos view
            if (nodeId != null) {
                builder.setNodeId(nodeId);
                page = MetricPage.YourSingleView;
            }
        }
        else if ("family".equalsIgnoreCase(firstSegment)) {
            //let the home screen handle if Family Vault not available.
            if (hasFamilyVault) {
                // Reached only with family-vault support; otherwise nothing is set and the link
                // opens the plain home feed.
                builder.setShowFamilyVault(true);
                page = MetricPage.FamilyPhotos;

                // if there is an id in link, save it
                String nodeId = getNodeIdFromIndex(pathSegments, 1);
                if (nodeId != null) {
                    builder.setNodeId(nodeId);
                    page = MetricPage.FamilySingleView;
                }
            }
        }
        else if ("thisday".equalsIgnoreCase(firstSegment) && pathSegments.size() > 1) {
            // For "/thisday/2015/gallery/xyz", the year 2015 becomes a timestamp and the node id
            // is "xyz". A non-numeric year leaves the builder untouched, so only the home feed
            // opens.
            Long thisDayYearInMs = convertYearToTimestamp(pathSegments.getPathSegment(1));
            if (thisDayYearInMs != null) {
                builder.setThisDayYearInMs(thisDayYearInMs);
                // The family flag here comes only from the "familyThisDay" query parameter.
                builder.setShowFamilyVault(uri.getBooleanQueryParameter("familyThisDay", false));
                page = MetricPage.ThisDayDetailView;

                // if there is an id in link, save it
                String nodeId = getNodeIdFromIndex(pathSegments, 2);
                if (nodeId != null) {
                    builder.setNodeId(nodeId);
                    page = MetricPage.ThisDaySingleView;
                }
            }
        }
        else if ("groups".equalsIgnoreCase(firstSegment)) {
            if (hasGroups) {
                // by default we want to show the groups list
                builder.setShowGroups(true);
                page = MetricPage.ListGroups;

                // if there is a group id, save it
                if (pathSegments.size() > 1 &&
                        !"share".equals(pathSegments.getPathSegment(1))) {
                    builder.setGroupId(pathSegments.getPathSegment(1));
                    page = MetricPage.GroupDetailView;
                } else if (isShareLink(pathSegments)) {
                    builder.setIsShare(true);
                    String shareToken = pathSegments.getPathSegment(2);
                    // a group id and share token should be in the form: <groupId>.<shareToken>
                    if (!shareToken.contains(".")) {
                        GLogger.e(TAG, "Invalid shareToken.");
                        return null;
                    }
                    int shareStartIndex = pathSegments.getPathSegment(2).indexOf('.');
                    // A dot at the start or end would leave an empty group id or token, so ".tok"
                    // and "g1." are rejected too.
                    if (shareStartIndex <= 0 || shareStartIndex >= pathSegments.getPathSegment(2).length() - 1) {
                        GLogger.e(TAG, "Invalid shareToken.");
                        return null;
                    }
                    builder.setGroupId(pathSegments.getPathSegment(2).substring(0,
                            pathSegments.getPathSegment(2).indexOf('.')));
                    builder.setShareToken(pathSegments.getPathSegment(2));
                    builder.setInviteTag(uri.getQueryParameter("i"));
                    // Share links must not open the groups list, so showGroups is turned back off
                    // and getIntentList launches the join screen instead.
                    builder.setShowGroups(false);
                    page = MetricPage.ShareLanding;
                    if (metricsHelper != null) {
                        metricsHelper.trackJoinGroupScreenReached();
                    }
                }
            } else if (isShareLink(pathSegments)) {
                builder.setIsShare(true);
                builder.setShareToken(pathSegments.getPathSegment(2));
                if (metricsHelper != null) {
                    metricsHelper.trackCrossRegionRedirect();
                }
            }
        }
        else if ("stories".equalsIgnoreCase(firstSegment) &&
                pathSegments.size() > 1) {
            // Stories links need an id segment, and the page reported stays YourPhotos.
            builder.setHasStories(hasStories);
            builder.setStoryId(pathSegments.getPathSegment(1));
        } else {
            // we can't process this link
            return null;
        }

        if (metricsHelper != null) {
            // The "ref" query parameter is reported as the ref marker, or null if it is absent.
            metricsHelper.trackDeepLinkAppLaunch(uri.getQueryParameter("ref"), page.name());
        }
        return builder.build();
    }

    // Verifies this is a shareUrl: i.e. /groups/share/{groupId}.{shareToken}
    public static boolean isShareLink(UriPathSegmentsWrapper pathSegments) {
        // True only with at least three segments and "share" as the second; checking the size
        // first keeps getPathSegment(2) in range for callers.
        return (pathSegments.size() > 2)
                && (pathSegments.getPathSegment(1) != null)
                && "share".equals(pathSegments.getPathSegment(1));
    }

    /**
     * Sets only the year on a calendar for the current moment, so "2015" gives today's month, day
     * and time of day in 2015. A non-numeric or null year throws NumberFormatException and yields
     * null.
     */
    public static Long convertYearToTimestamp(String year) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, Integer.parseInt(year));
            return calendar.getTimeInMillis();
        } catch (NumberFormatException e) {
            GLogger.ex(TAG, "Unable to convert year to timestamp for year: " + year, e);
            return null;
        }
    }

    /**
     * Needs "gallery" at startingIndex and one more segment after it. With startingIndex 1,
     * ["all","gallery","abc"] gives "abc", while ["all","gallery"] gives null.
     */
    public static String getNodeIdFromIndex(UriPathSegmentsWrapper pathSegments, int startingIndex) {
        if (pathSegments.size() >= startingIndex + 2 &&
                "gallery".equalsIgnoreCase(pathSegments.getPathSegment(startingIndex))) {
            return pathSegments.getPathSegment(startingIndex + 1);
        }
        return null;
    }

    /**
     * Mutable holder filled by createDeepLinkDataFromAmazonUri. Each setter returns the builder
     * for chaining, and build copies the values into the final fields.
     */
    public static class Builder {
        public boolean showFamilyVault;
        public boolean hasFamilyVault;
        public String nodeId;
        public Long thisDayYearInMs;
        public boolean showGroups;
        public boolean hasGroups;
        /**
         * Has no setter, so it stays false unless assigned directly.
         */
        public boolean showYoursAndFamilyInSinglePhotoView;
        public String groupId;
        public String storyId;
        public Uri uri;
        public boolean isShare;
        public String shareToken;
        public String inviteTag;
        public boolean thisDayServerSideEnabled;
        public boolean hasStories;

        public Builder setShowFamilyVault(boolean showFamilyVault) {
            this.showFamilyVault = showFamilyVault;
            return this;
        }

        public Builder setHasFamilyVault(boolean hasFamilyVault) {
            this.hasFamilyVault = hasFamilyVault;
            return this;
        }

        public Builder setIsShare(boolean isShare) {
            this.isShare = isShare;
            return this;
        }

        public Builder setShareToken(String shareToken) {
            this.shareToken = shareToken;
            return this;
        }

        public Builder setInviteTag(String inviteTag) {
            this.inviteTag = inviteTag;
            return this;
        }

        public Builder setShowGroups(boolean showGroups) {
            this.showGroups = showGroups;
            return this;
        }

        public Builder setHasGroups(boolean hasGroups) {
            this.hasGroups = hasGroups;
            return this;
        }

        public Builder setThisDayServerSideEnabled(boolean enabled) {
            this.thisDayServerSideEnabled = enabled;
            return this;
        }

        public Builder setHasStories(boolean hasStories) {
            this.hasStories = hasStories;
            return this;
        }

        public Builder setStoryId(String storyId) {
            this.storyId = storyId;
            return this;
        }

        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setNodeId(String nodeId) {
            this.nodeId = nodeId;
            return this;
        }

        public Builder setThisDayYearInMs(Long thisDayTimestampInMs) {
            this.thisDayYearInMs = thisDayTimestampInMs;
            return this;
        }

        public DeepLinkData build() {
            return new DeepLinkData(showFamilyVault, hasFamilyVault, showYoursAndFamilyInSinglePhotoView, nodeId,
                    thisDayYearInMs, showGroups, hasGroups, groupId, thisDayServerSideEnabled, hasStories,
                    storyId, isShare, shareToken, uri, inviteTag);
        }
    }
}
