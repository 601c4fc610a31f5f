/*
 * Supplies the objects and decisions that a push-notification library asks for through
 * NotificationConfig: channels, builders, display rules, per-notification data, intents, account,
 * cache, client and metric recorders. Each notification URL is parsed and run through the shared
 * static UriMatcher, and the integer code it returns drives the routing choices: the channel, the
 * bus events to publish, whether to suppress display, the intent opened on tap and whether a reply
 * action is attached. getNotificationData is the main path: it sets the rich-push flag, then calls
 * setIntents, which reads that flag, then fetches images, picks a style and adds a reply action
 * that needs the pending intent setIntents stored. Dependencies are field-injected in the
 * constructor, and a reply request code is kept in shared preferences and advanced each time a
 * reply intent is made.
 */
package com.amazon.gallery.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.Action;
import androidx.core.app.NotificationCompat.BigPictureStyle;
import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat.Style;
import androidx.core.app.RemoteInput;
import androidx.preference.PreferenceManager;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtended;
import com.amazon.clouddrive.extended.configuration.SourceInfoExtendedCache;
import com.amazon.clouddrive.utils.Optional;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.Api;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.messaging.CurrentGroupContextFetcher;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.navigation.PageManager;
import com.amazon.gallery.thor.GalleryWebViewHelper;
import com.amazon.gallery.thor.app.activity.DeepLinkClusterIdDetailActivity;
import com.amazon.gallery.thor.app.activity.DeepLinkLocationIdDetailActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.messaging.UpdateUnseenGroupCountEvent;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.thor.app.service.ThisDayNotificationService;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.SharedPreferenceSourceInfoCache;
import com.amazon.gallery.thor.cds.ThorMixtapeMetricRecorder;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.mixtape.account.AccountIdProvider;
import com.amazon.mixtape.configuration.NotificationConfig;
import com.amazon.mixtape.configuration.NotificationHandler;
import com.amazon.mixtape.metrics.MixtapeMetricRecorder;
import com.amazon.mixtape.notification.NotificationData;
import com.amazon.mixtape.notification.NotificationIntents;
import com.amazon.mixtape.notification.NotificationMetricHelper;
import com.amazon.mixtape.notification.NotificationMetricRecorder;
import com.amazon.mixtape.notification.model.CloudDriveNotification;
import com.amazon.mixtape.notification.model.CloudDriveNotification.NodeInfo;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Class for getting the required objects needed by mixtape for push/ receive notification.
 */
public abstract class GalleryNotificationConfig implements NotificationConfig {
    /**
     * Shared by every switch in this class and also handed to the image fetcher, so the integer
     * codes added in the static block act as a contract: renumbering a route means updating each
     * switch and the fetcher together. The constructor argument 1 is the root node's code, and no
     * switch lists it, so it falls to each default branch like an unmatched URI.
     */
    public static final UriMatcher sNotificationUriMatcher = new UriMatcher(1);

    public static final String TAG = "GalleryNotificationConfig";

    private static final String REPLY_GROUP_DETAIL_COMMENT_PAGE = "NotificationReplyGroupDetail";
    private static final String REPLY_GROUP_ALBUM_COMMENT_PAGE = "NotificationReplyGroupAlbum";
    private static final String REPLY_NODE_COMMENT_PAGE = "NotificationReplySinglePhoto";


    @Inject
    public CloudDriveServiceClientManager mCloudDriveServiceClientManager;

    @Inject
    public AuthenticationManager mAuthenticationManager;

    @Inject
    public Profiler mProfiler;

    @Inject
    public BffClient bffClient;

    @Inject
    public WeblabManager weblabManager;

    @Inject
    public AccountStateManager accountStateManager;

    @Inject
    public ThisDayMetricsHelper thisDayMetricsHelper;

    @Inject
    public PrintsLaunchHelper printsLaunchHelper;

    @Inject
    public GlobalBusHelper globalBusHelper;

    @Inject
    public SharedPreferences sharedPreferences;

    @Inject
    public AssetLoader assetLoader;

    /**
     * Assigned before initNotificationChannel runs in the constructor, because channel creation
     * reads it through getApplicationContext.
     */
    public final Context mApplicationContext;
    /**
     * Built as an anonymous class that reads the account id on each call rather than once, so it
     * follows sign-in changes made after construction.
     */
    public final AccountIdProvider mAccountIdProvider;
    public final MixtapeMetricRecorder mMixtapeMetricRecorder;
    public final GalleryNotificationMetricRecorder mNotificationMetricRecorder;
    public final NotificationImageFetcher mNotificationImageFetcher;
    /**
     * Not final, unlike the other derived fields; it tags metrics with the concrete subclass,
     * because the constructor passes getClass() and not this abstract type.
     */
    public ComponentProfiler componentProfiler;

    static {
        // Every route shares one authority, and "*" matches exactly one path segment. Codes 10
        // (get_apps) and 14 (getapps) differ only by an underscore, yet they open different
        // screens in getIntentToHandleNotification.
        sNotificationUriMatcher.addURI("com.amazon.clouddrive", "family_archive", 2);
        sNotificationUriMatcher.addURI("com.amazon.clouddrive", "amazonprints/*/*", 3);
        sNotificationUriMatcher.addURI("com.amazon.clouddrive", "amazonprints/*/*/*", 17);

        sNotificationUriMatcher.addURI("com.amazon.clouddrive", "groups", 4);
        sNotificationUriMatcher.addURI("com.amazon.clouddrive", "groups/*/", 5);
        sNotificationUriMatcher.addURI("com.amazon.clouddrive", "groups/*/reactions/*/", 6);
        // The collection-reaction pattern has 6 segments, while code 7's pattern has 7, so a path
        // like groups/g/collections/c/reactions/r can only match code 13, never 7.
        sNotificationUriMatcher.addURI("com.amazon.clouddrive", "groups/*/collections/*/reactions/*", 13);
        sNotificationUriMatcher.addURI("com.amazon.clouddrive", "groups/*/*/*/*/reactions/*/", 7);

        sNotificationUriMatcher.addURI("com.amazon.clouddrive", "this_day", 8);

        sNotificationUriMatcher.addURI("com.amazon.clouddrive", "stories/*/*/*", 9);
        sNotificationUriMatcher.addURI("com.amazon.clouddrive", "stories/*", 15);

        sNotificationUriMatcher.addURI("com.amazon.clouddrive", "get_apps", 10);

        sNotificationUriMatcher.addURI("com.amazon.clouddrive", "people/*", 11);
        sNotificationUriMatcher.addURI("com.amazon.clouddrive", "places/*", 12);

        sNotificationUriMatcher.addURI("com.amazon.clouddrive", "getapps", 14);

        sNotificationUriMatcher.addURI("com.amazon.clouddrive", "storageplans", 16);

        sNotificationUriMatcher.addURI("com.amazon.clouddrive", "devicepersonalization", 18);
    }

    /**
     * Constructor.
     * @param context android app context
     * @param notificationImageFetcher notification image fetcher
     */
    public GalleryNotificationConfig(Context context, NotificationImageFetcher notificationImageFetcher) {
        // Injection must come first: mProfiler is read just below to build both recorders, and the
        // account provider reads mAuthenticationManager whenever it is queried.
        PhotosApplication.getAppComponent().inject(this);

        mAccountIdProvider = new AccountIdProvider() {
            @Override
            public Optional<String> getCurrentAccountId() {
                return Optional.fromNullable(mAuthenticationManager.getAccountId());
            }
        };
        mApplicationContext = context;
        mMixtapeMetricRecorder = new ThorMixtapeMetricRecorder(mProfiler);
        mNotificationMetricRecorder = new GalleryNotificationMetricRecorder(mProfiler);
        mNotificationImageFetcher = notificationImageFetcher;

        //Initialize a ComponentProfiler to clarify each metric's origin
        componentProfiler = new ComponentProfiler(mProfiler, getClass());
        // Runs on every construction, and each channel creation reads mApplicationContext, which
        // is why that field is assigned before this call.
        initNotificationChannel();
    }

    /**
     * Does nothing below Android O, where channels do not exist, or when the notification service
     * is unavailable. The platform treats re-creating an existing channel id as an update, and
     * that update does not change the importance or behaviour settings the channel already has.
     */
    public final void createChannel(String channelId, String channelName, int importance) {
        if (Api.isAtLeastO()) {
            final NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    channelName, importance);
                // Configure the notification channel.
                notificationChannel.enableLights(true);
                notificationChannel.setShowBadge(true);
                // With private visibility the lock screen shows that a notification exists but
                // hides its contents.
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Registers the four channels that getNotificationCompatBuilder routes to. Share and for-you
     * use high importance, so they can alert the user; general and upload use low importance.
     */
    public final void initNotificationChannel() {
        final Resources resources = getApplicationContext().getResources();
        createChannel(resources.getString(R.string.adrive_gallery_notification_channel_id_general),
            resources.getString(R.string.adrive_gallery_notification_channel_name_general),
            NotificationManager.IMPORTANCE_LOW);
        createChannel(resources.getString(R.string.adrive_gallery_notification_channel_id_upload),
            resources.getString(R.string.adrive_gallery_notification_channel_name_upload),
            NotificationManager.IMPORTANCE_LOW);
        createChannel(resources.getString(R.string.adrive_gallery_notification_channel_id_share),
            resources.getString(R.string.adrive_gallery_notification_channel_name_share),
            NotificationManager.IMPORTANCE_HIGH);
        createChannel(resources.getString(R.string.adrive_gallery_notification_channel_id_foryou),
            resources.getString(R.string.adrive_gallery_notification_channel_name_foryou),
            NotificationManager.IMPORTANCE_HIGH);
    }

    @Override
    public NotificationCompat.Builder getNotificationCompatBuilder(CloudDriveNotification cloudDriveNotification) {
        final Resources resources = getApplicationContext().getResources();
        final String url = cloudDriveNotification.getNotificationUrl();
        if (url == null) {
            return new NotificationCompat.Builder(getApplicationContext(),
                resources.getString(R.string.adrive_gallery_notification_channel_id_general));
        }
        final Uri uri = Uri.parse(url);
        String notificationChannelId;
        switch (sNotificationUriMatcher.match(uri)) {
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 13: {
                notificationChannelId = resources.getString(R.string.adrive_gallery_notification_channel_id_share);
                break;
            }
            case 3:
            case 8:
            case 9:
            case 11:
            case 12:
            case 15:
            case 17: {
                notificationChannelId = resources.getString(R.string.adrive_gallery_notification_channel_id_foryou);
                break;
            }
            default: {
                notificationChannelId = resources.getString(R.string.adrive_gallery_notification_channel_id_general);
                break;
            }
        }
        return new NotificationCompat.Builder(getApplicationContext(), notificationChannelId);
    }

    @Override
    public NotificationHandler getNotificationHandler() {
        // A new handler object is made on each call. It keeps no state of its own and reads the
        // shared matcher, the bus helper and the current view context.
        return new NotificationHandler() {
            @Override
            public void handleNotification(CloudDriveNotification cloudDriveNotification) {
                final String url = cloudDriveNotification.getNotificationUrl();
                if (url == null) {
                    return;
                }

                final Uri uri = Uri.parse(url);
                // Comment reaction codes 6, 7 and 13 publish a CommentAddedToGroupEvent for the
                // extracted group id and then fall through, so they also publish the unseen-count
                // update that codes 4 and 5 publish alone. Any other code publishes nothing.
                switch (sNotificationUriMatcher.match(uri)) {
                    case 6:
                    case 7:
                    case 13: {
                        globalBusHelper.publish(new CommentAddedToGroupEvent(extractGroupIdFromReactionUri(uri)));
                        // Fall through to also update the unseen group count
                    }
                    case 4:
                    case 5: {
                        // Update CommentCountView and display the number of unseen groups on ForYouView
                        globalBusHelper.publish(new UpdateUnseenGroupCountEvent(true));
                        break;
                    }
                }
            }

            @Override
            public boolean shouldDisplayNotification(CloudDriveNotification cloudDriveNotification) {
                final String url = cloudDriveNotification.getNotificationUrl();
                if (url == null) {
                    return true;
                }

                final Uri uri = Uri.parse(url);
                switch (sNotificationUriMatcher.match(uri)) {
                    case 6:
                    case 7:
                    case 13: {
                        break;
                    }
                    default: {
                        // Continue notification display for non-comment uris
                        return true;
                    }
                }

                if (ViewContext.get() != ViewContext.GROUP_VIEW_COMMENTS) {
                    // Continue notification display if group detail screen isn't active
                    return true;
                }

                final String groupId = extractGroupIdFromReactionUri(uri);
                CurrentGroupContextFetcher currentGroupContextFetcher =
                    PhotosApplication.getAppComponent().getCurrentGroupContextFetcher();
                // Don't display notification if active group detail screen matches group where a comment has been added
                return groupId == null || !groupId.equals(currentGroupContextFetcher.getCurrentGroupId());
            }
        };
    }

    /**
     * Takes the second path segment for every group route. For groups/g1/reactions/r9 the segments
     * are [groups, g1, reactions, r9], giving g1. A path with fewer than two segments is logged
     * and yields null, which callers treat as "no group".
     */
    public final String extractGroupIdFromReactionUri(Uri uri) {
        // Expected paths: groups/[groupId]/ or groups/[groupId]/reactions/[reactionId]/
        final List<String> segments = uri.getPathSegments();
        if (segments == null || segments.size() < 2) {
            GLogger.e(TAG, "Unknown uri format: " + uri.toString());
            return null;
        }

        final String groupId = segments.get(1);
        if (groupId == null) {
            GLogger.e(TAG, "Couldn't find groupId from uri: " + uri.toString());
            return null;
        }
        return groupId;
    }

    @Override
    public NotificationData getNotificationData(Context context, CloudDriveNotification cloudDriveNotification) {
        final NotificationData data = new NotificationData();
        // Replaces the injected preferences with the default preferences for the given context;
        // setIntents and incrementRequestCode read the request code from this instance.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        data.setContext(context);

        // Plain expandable text is the default style; the rich branch below replaces it with
        // getNotificationStyle's choice.
        final BigTextStyle style = new BigTextStyle();
        style.bigText(cloudDriveNotification.getBody());
        data.setStyle(style);
        data.setImage(null);
        data.setRichPushNotification(false);
        data.setNotificationIcon(R.drawable.ic_photos_notification);
        data.setAction(null);
        data.setRichPushNotification(shouldGetRichPushNotification(cloudDriveNotification));
        setIntents(data, cloudDriveNotification);
        if (data.isRichPushNotification()) {
            Bitmap images = getNotificationImages(data, cloudDriveNotification);
            Style notificationStyle = getNotificationStyle(cloudDriveNotification, images);
            data.setStyle(notificationStyle);
            final NotificationActionData actionData = getNotificationAction(data, cloudDriveNotification);
            final Action compatAction = actionData.getNotificationCompatAction();
            data.setAction(compatAction);

            if (images != null) {
                data.setImage(images);
            } else if (compatAction == null) {
                data.setRichPushNotification(false);
            }
        }

        return data;
    }

    /**
     * Rich treatment is chosen by a non-empty media URL, a cover that has a node id, or the
     * rich-push experiment. The || short-circuits, so the experiment check runs only when the
     * first two tests fail.
     */
    public final boolean shouldGetRichPushNotification(CloudDriveNotification cloudDriveNotification) {
        return !Strings.isNullOrEmpty(cloudDriveNotification.getMediaUrl())
            || isNotificationCoverValid(cloudDriveNotification.getCover())
            || RichPushWebLabHelper.isInRichPushTreatment(weblabManager, componentProfiler);
    }

    /**
     * @return
     *      True if notification should display an image, false otherwise.
     */
    public static boolean isNotificationCoverValid(NodeInfo nodeInfo) {
        return (nodeInfo != null && nodeInfo.getNodeId() != null);
    }

    /**
     * Delegates to the fetcher, passing the shared matcher and the notification recorder so that
     * the fetcher can apply the same route codes. A null result means no image, which
     * getNotificationData uses to pick the text style.
     */
    public final Bitmap getNotificationImages(NotificationData data, CloudDriveNotification cloudDriveNotification) {
        return mNotificationImageFetcher.getNotificationImages(
            data, cloudDriveNotification, sNotificationUriMatcher, mNotificationMetricRecorder);
    }

    /**
     * Builds up to two pending intents. A content intent is always made. A broadcast reply intent
     * is made only when getActionIntentToHandleNotification returns one, and only in that case
     * does the stored request code advance.
     */
    public final void setIntents(NotificationData data, CloudDriveNotification cloudDriveNotification) {
        final NotificationIntents intents = new NotificationIntents();
        final Context context = data.getContext();

        final Intent notificationIntent = getIntentToHandleNotification(cloudDriveNotification, context);
        final Intent notificationActionIntent = getActionIntentToHandleNotification(cloudDriveNotification, context);
        notificationIntent.putExtra("NOTIFICATION_KEY", true);

        if (data.isRichPushNotification()) {
            notificationIntent.putExtra("RICH_PUSH_NOTIFICATION_KEY", true);
        }

        // The first use reads -1; that value is used as the request code and 0 is stored. Distinct
        // request codes keep successive reply PendingIntents from being treated as the same one,
        // so FLAG_CANCEL_CURRENT on a new notification does not cancel an older notification's
        // reply intent.
        int requestCode = sharedPreferences.getInt(
            "PREF_REMINDER_REQUEST_CODE", -1);

        if (notificationActionIntent != null) {
            notificationActionIntent.putExtra("EVENT_TYPE_KEY", cloudDriveNotification.getEventType());
            // The event type is stored under two keys, and the content intent is marked as a reply
            // notification, so whatever handles either intent can tell that a reply action was
            // offered.
            notificationActionIntent.putExtra("REPLY_EVENT_KEY", cloudDriveNotification.getEventType());
            notificationActionIntent.putExtra("RICH_PUSH_NOTIFICATION_KEY", true);
            notificationActionIntent.putExtra(NotificationMetricHelper.NOTIFICATION_ID_KEY, cloudDriveNotification.getId());
            notificationIntent.putExtra("REPLY_NOTIFICATION_KEY", true);
            final PendingIntent actionIntent = PendingIntent.getBroadcast(
                context, requestCode, notificationActionIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            intents.setActionPendingIntent(actionIntent);
            incrementRequestCode(requestCode);
        }
        notificationIntent.putExtra(NotificationMetricHelper.NOTIFICATION_TYPE_KEY, cloudDriveNotification.getNotificationType())
            .putExtra(NotificationMetricHelper.NOTIFICATION_TOPIC_KEY, cloudDriveNotification.getNotificationTopic())
            .putExtra(NotificationMetricHelper.NOTIFICATION_ID_KEY, cloudDriveNotification.getId());

        final PendingIntent contentIntent;
        // The extra is read from whichever intent getIntentToHandleNotification returned; when it
        // is true, the tap opens the target with its declared parent activities beneath it in the
        // back stack.
        if (notificationIntent.getBooleanExtra("shouldIntentUseParentStack", false)) {
            final TaskStackBuilder builder = TaskStackBuilder.create(context);
            builder.addNextIntentWithParentStack(notificationIntent);
            // The request code 757 is fixed, so the platform treats two content intents as the
            // same PendingIntent when they are filter-equal, and FLAG_UPDATE_CURRENT then
            // overwrites the extras with the latest notification's. The distinct data URIs set in
            // the group builders keep each group's tap intent from being shared.
            contentIntent = builder.getPendingIntent(757,
                PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            contentIntent = PendingIntent.getActivity(
                context, 757, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        intents.setContentIntent(contentIntent);

        data.setNotificationIntents(intents);
    }

    /**
     * Returns a broadcast intent only for reply-capable routes: group reaction (6) and item
     * reaction (7). Other routes, and a null or empty URL, return null, which makes setIntents
     * skip the action pending intent. Matching uses the sanitized URI, while the builders read ids
     * from the raw one.
     */
    public final Intent getActionIntentToHandleNotification(CloudDriveNotification cloudDriveNotification, Context context) {
        final String url = cloudDriveNotification.getNotificationUrl();
        final Intent contentIntent;
        if (Strings.isNullOrEmpty(url)) {
            return null;
        }

        final Pair<Uri, Uri> noSanitizedAndSanitizedUris = getUris(url);
        final Uri noSanitizedUri = noSanitizedAndSanitizedUris.first;
        final Uri sanitizedUri = noSanitizedAndSanitizedUris.second;

        switch (sNotificationUriMatcher.match(sanitizedUri)) {
            case 6: {
                contentIntent = getReplyGroupReactionGroupIntent(context, noSanitizedUri, cloudDriveNotification);
                break;
            }
            case 7: {
                contentIntent = getReplyGroupReactionItemIntent(context, noSanitizedUri, cloudDriveNotification);
                break;
            }
            default: {
                contentIntent = null;
            }
        }
        return contentIntent;
    }

    /**
     * Removes all '*' and '#' characters from the given URL.
     *
     * @param url Untrusted external URL.
     */
    public String sanitizeUrl(String url) {
        // Null and empty input are returned unchanged. For example, groups/g1#x becomes
        // groups/g1x, so text after '#' is kept in the path instead of being split off as a URI
        // fragment.
        return Strings.isNullOrEmpty(url) ? url : url.replaceAll("[\\*\\#]", "");
    }

    /**
     * Maps the sanitized URI's code to a target screen, reading ids from the raw URI or URL
     * string. Builders gated on an account feature return null when that feature is not in the
     * required state, and a null from any case, an unmatched code or an empty URL all end at the
     * home intent, so this method never returns null.
     */
    public final Intent getIntentToHandleNotification(CloudDriveNotification cloudDriveNotification, Context context) {
        final String url = cloudDriveNotification.getNotificationUrl();
        Intent contentIntent = null;
        if (!Strings.isNullOrEmpty(url)) {
            final Pair<Uri, Uri> noSanitizedAndSanitizedUris = getUris(url);
            final Uri noSanitizedUri = noSanitizedAndSanitizedUris.first;
            final Uri sanitizedUri = noSanitizedAndSanitizedUris.second;
            switch (sNotificationUriMatcher.match(sanitizedUri)) {
                case 2: {
                    contentIntent = getFamilyArchiveContentIntent(context);
                    break;
                }
                case 3:
                case 17: {
                    contentIntent = printsLaunchHelper.getNotificationIntent(cloudDriveNotification.getTitle(), url);
                    break;
                }
                case 4: {
                    contentIntent = getGroupsIntent(context);
                    break;
                }
                case 5: {
                    final String groupId = noSanitizedUri.getLastPathSegment();
                    contentIntent = getGroupsContentIntent(context, groupId);
                    break;
                }
                case 6: {
                    contentIntent = getGroupReactionGroupIntent(noSanitizedUri, context);
                    break;
                }
                case 7: {
                    contentIntent = getGroupReactionItemIntent(noSanitizedUri, context);
                    break;
                }
                case 8: {
                    contentIntent = getThisDayIntent(context);
                    break;
                }
                case 9:
                case 15: {
                    contentIntent = getStoryNotificationIntent(noSanitizedUri, context);
                    break;
                }
                case 10: {
                    contentIntent = getGetAppsNotificationIntent(context);
                    break;
                }
                case 11: {
                    contentIntent = getPeopleClusterIdNotificationIntent(url, context);
                    break;
                }
                case 12: {
                    contentIntent = getLocationIdNotificationIntent(url, context);
                    break;
                }
                case 13: {
                    contentIntent = getGroupReactionCollectionIntent(noSanitizedUri, context);
                    break;
                }
                case 14: {
                    contentIntent = getDesktopAwarenessNotificationIntent(context);
                    break;
                }
                case 16: {
                    contentIntent = getManageStorageNotificationIntent(context);
                    break;
                }
                case 18: {
                    contentIntent = getDevicePersonalizationListViewNotificationIntent();
                    break;
                }
            }
        }

        // Return a Photos Home screen intent if we don't have a valid content URL or there is path
        // information missing in the URL.
        return contentIntent != null ? contentIntent : getDefaultNotificationContentIntent();
    }

    /**
     * Returns (raw, sanitized) as first and second. When sanitizing changes nothing, the same Uri
     * object fills both slots, so the URL is parsed only once.
     */
    public final Pair<Uri, Uri> getUris(String url) {
        final String sanitizedUrl = sanitizeUrl(url);
        boolean usedSanitizedUrl = !Objects.equal(sanitizedUrl, url);
        final Uri noSanitizedUri = Uri.parse(url);
        final Uri sanitizedUri = usedSanitizedUrl
                ? Uri.parse(sanitizedUrl) : noSanitizedUri;
        return new Pair<>(noSanitizedUri, sanitizedUri);
    }

    /**
     * apply updates the in-memory preference value at once and writes to disk in the background,
     * so the next read sees the new code. Incrementing Integer.MAX_VALUE wraps around to
     * Integer.MIN_VALUE.
     */
    public final void incrementRequestCode(int previousCode) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("PREF_REMINDER_REQUEST_CODE", previousCode + 1);
        editor.apply();
    }

    /**
     * Needs exactly 7 segments. For groups/g1/albums/o2/n3/reactions/r4 it takes group g1 (index
     * 1), node type albums (2), owner o2 (3), node n3 (4) and reaction r4 (6). Any shape error
     * returns the logged home intent rather than null, while a feature-gated null from the builder
     * is turned into the home intent by the caller.
     */
    public final Intent getGroupReactionItemIntent(Uri uri, Context context) {
        final List<String> segments = uri.getPathSegments();
        // Expected path: groups/[groupId]/[nodeType]/[ownerId]/[nodeId]/reactions/[reactionId]/
        if (segments == null) {
            return getFallbackIntent("Uri is non-hierarchical");
        } else if (segments.size() != 7) {
            return getFallbackIntent("Unknown Uri format with " + segments.size() + " segments");
        }

        final String groupId = segments.get(1);
        if (groupId == null) {
            return getFallbackIntent("Could not find group ID from Uri");
        }

        final String reactionId = segments.get(6);
        if (reactionId == null) {
            return getFallbackIntent("Could not find reaction ID from Uri");
        }

        final String nodeType = segments.get(2);
        if (nodeType == null) {
            return getFallbackIntent("Could not find node type from Uri");
        }

        final String nodeOwnerId = segments.get(3);
        if (nodeOwnerId == null) {
            return getFallbackIntent("Could not find owner ID from Uri");
        }

        final String nodeId = segments.get(4);
        if (nodeId == null) {
            return getFallbackIntent("Could not find node ID from Uri");
        }

        return getGroupsNodeReactionIntent(context, groupId, reactionId, nodeType, nodeOwnerId, nodeId);
    }

    /**
     * Needs exactly 6 segments. For groups/g1/collections/c7/reactions/r4 it reads group g1,
     * collection c7 and reaction r4 from indexes 1, 3 and 5.
     */
    public final Intent getGroupReactionCollectionIntent(Uri uri, Context context) {
        final List<String> segments = uri.getPathSegments();
        // Expected path: groups/[groupId]/collections/[collectionId]/reactions/[reactionId]
        if (segments == null) {
            return getFallbackIntent("Uri is non-hierarchical");
        } else if (segments.size() != 6) {
            return getFallbackIntent("Unknown Uri format with " + segments.size() + " segments");
        }

        final String groupId = segments.get(1);
        if (groupId == null) {
            return getFallbackIntent("Could not find group ID from Uri");
        }

        final String collectionId = segments.get(3);
        if (collectionId == null) {
            return getFallbackIntent("Could not find collection ID from Uri");
        }

        final String reactionId = segments.get(5);
        if (reactionId == null) {
            return getFallbackIntent("Could not find reaction ID from Uri");
        }

        return getGroupsCollectionReactionIntent(context, groupId, reactionId, collectionId);
    }

    /**
     * Needs exactly 4 segments. For groups/g1/reactions/r4 it reads g1 from index 1 and r4 from
     * index 3.
     */
    public final Intent getGroupReactionGroupIntent(Uri uri, Context context) {
        final List<String> segments = uri.getPathSegments();
        // Expected path: groups/[groupId]/reactions/[reactionId]/
        if (segments == null) {
            return getFallbackIntent("Uri is non-hierarchical");
        } else if (segments.size() != 4) {
            return getFallbackIntent("Unknown Uri format with " + segments.size() + " segments");
        }

        final String groupId = segments.get(1);
        if (groupId == null) {
            return getFallbackIntent("Could not find group ID from Uri");
        }

        final String reactionId = segments.get(3);
        if (reactionId == null) {
            return getFallbackIntent("Could not find reaction ID from Uri");
        }

        return getGroupsGroupReactionIntent(context, groupId, reactionId);
    }

    /**
     * Logs the message as an error and sends the tap to the home screen, so a malformed path still
     * opens the app.
     */
    public final Intent getFallbackIntent(String message) {
        GLogger.e(TAG, message);
        return getDefaultNotificationContentIntent();
    }

    /**
     * With no image, the body becomes expandable text. With an image, the body is the summary line
     * under the big picture, and the large icon is cleared so that it is hidden while expanded.
     */
    public final Style getNotificationStyle(CloudDriveNotification cloudDriveNotification, Bitmap images) {
        Style notificationStyle;
        if (images == null) {
            BigTextStyle style = new BigTextStyle();
            style.bigText(cloudDriveNotification.getBody());
            notificationStyle = style;
        } else {
            BigPictureStyle style = new BigPictureStyle();
            style.setSummaryText(cloudDriveNotification.getBody());
            style.bigPicture(images);
            style.bigLargeIcon(null);
            notificationStyle = style;
        }
        return notificationStyle;
    }

    /**
     * Returns an empty holder, with no action, unless the URL matches code 6 or 7 and the device
     * runs API 24 or higher. This match uses the raw URL.
     */
    public final NotificationActionData getNotificationAction(NotificationData data, CloudDriveNotification cloudDriveNotification) {
        final NotificationActionData actionData = new NotificationActionData();
        final String url = cloudDriveNotification.getNotificationUrl();
        if (url == null) {
            return actionData;
        }
        final Uri uri = Uri.parse(url);

        // Reply actions are only supported on API 24+
        if (Api.isAtLeastN()) {
            switch (sNotificationUriMatcher.match(uri)) {
                case 6:
                case 7: {
                    addReplyActionIfNeeded(actionData, data);
                    break;
                }
            }
        }
        return actionData;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public final void addReplyActionIfNeeded(NotificationActionData actionData, NotificationData notificationData) {
        if (notificationData.getNotificationIntents().getActionPendingIntent() == null) {
            return;
        }

        final String replyActionLabel = mApplicationContext.getString(R.string.adrive_gallery_group_comment_reply_hint);
        final String replyActionHint = mApplicationContext.getString(R.string.adrive_gallery_group_comment_input_hint);

        RemoteInput.Builder remoteInputBuilder = new RemoteInput.Builder("key_text_reply")
                .setLabel(replyActionHint);

        final RemoteInput remoteInput = remoteInputBuilder.build();

        Action.Builder replyBuilder = new Action.Builder(android.R.drawable.ic_menu_send, replyActionLabel,
                notificationData.getNotificationIntents().getActionPendingIntent());
        replyBuilder.addRemoteInput(remoteInput);
        // Lets the system offer suggested replies alongside free text.
        replyBuilder.setAllowGeneratedReplies(true);
        actionData.setNotificationCompatAction(replyBuilder.build());
    }

    /**
     * The launch-source extra marks home launches that come from a notification; it is the common
     * fallback for every unroutable case.
     */
    public final Intent getDefaultNotificationContentIntent() {
        return IntentUtil.getHomeIntent()
                .putExtra("launchSource", LaunchSourceMetrics.MetricsEvent.Notification);
    }

    /**
     * Returns null, and so the home screen, when family archive is hidden. The boolean passed on
     * is true unless the groups feature is hidden.
     */
    public final Intent getFamilyArchiveContentIntent(Context context) {
        if (accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.HIDDEN)) {
            return null;
        }

        return IntentUtil.getFamilyVaultIntent(
                context, !accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.HIDDEN));
    }

    /**
     * Only the ENABLED state yields an intent; any other groups state returns null, which the
     * caller turns into the home intent.
     */
    public final Intent getGroupsIntent(Context context) {
        Intent intent = null;
        if (accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED)) {
            intent = GroupsIntentUtil.getGroupsIntent(context);
        }
        return intent;
    }

    /**
     * groupId comes from the raw URI's last segment, so groups/g1/ gives g1. The data URI ending
     * in /group/g1/ makes each group's intent filter-distinct.
     */
    public final Intent getGroupsContentIntent(Context context, String groupId) {
        Intent intent = null;
        if (accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED)) {
            intent = GroupsIntentUtil.getGroupIntent(context, groupId)
                    .setData(Uri.parse("content://com.amazon.com/group/" + groupId + "/"));
        }
        return intent;
    }

    public final Intent getGroupsGroupReactionIntent(Context context, String groupId, String reactionId) {
        Intent intent = null;
        if (accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED)) {
            intent = GroupsIntentUtil.getGroupIntent(context, groupId, reactionId)
                    .setData(Uri.parse("content://com.amazon.com/group/" + groupId
                            + "/reaction/" + reactionId + '/'));
        }
        return intent;
    }

    /**
     * Encodes every id into the data URI in the fixed order group, reaction, type, owner, node,
     * giving a path like /group/g1/reaction/r4/type/albums/owner/o2/node/n3/.
     */
    public final Intent getGroupsNodeReactionIntent(Context context, String groupId, String reactionId,
                                               String nodeType, String nodeOwnerId, String nodeId) {
        Intent intent = null;
        if (accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED)) {
            intent = GroupsIntentUtil.getGroupIntent(context, groupId, reactionId)
                    .setData(Uri.parse("content://com.amazon.com/group/" + groupId
                            + "/reaction/" + reactionId
                            + "/type/" + nodeType
                            + "/owner/" + nodeOwnerId
                            + "/node/" + nodeId + '/'));
        }
        return intent;
    }

    /**
     * Uses the literal type "collections" followed by the collection id, giving a path like
     * /group/g1/reaction/r4/type/collections/c7/.
     */
    public final Intent getGroupsCollectionReactionIntent(Context context, String groupId, String reactionId, String collectionId) {
        Intent intent = null;
        if (accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED)) {
            intent = GroupsIntentUtil.getGroupIntent(context, groupId, reactionId)
                    .setData(Uri.parse("content://com.amazon.com/group/" + groupId
                            + "/reaction/" + reactionId
                            + "/type/" + "collections"
                            + "/" + collectionId + '/'));
        }
        return intent;
    }

    /**
     * Returns null when the path has fewer than five segments. An
     * "albums" node type selects the album page name for reply metrics.
     */
    public final Intent getReplyGroupReactionItemIntent(Context context, Uri url, CloudDriveNotification notification) {
        // Expected path: groups/[groupId]/[nodeType]/[ownerId]/[nodeId]/reactions/[reactionId]/
        final List<String> pathSegments = url.getPathSegments();
        if (pathSegments.size() < 5) {
            return null;
        }
        final String groupId = pathSegments.get(1);
        if (groupId == null) {
            return null;
        }

        final String nodeType = pathSegments.get(2);
        if (nodeType == null) {
            return null;
        }

        final String nodeOwnerId = pathSegments.get(3);
        if (nodeOwnerId == null) {
            return null;
        }

        final String nodeId = pathSegments.get(4);
        if (nodeId == null) {
            return null;
        }

        final String replyPageName;
        if ("albums".equals(nodeType)) {
            replyPageName = REPLY_GROUP_ALBUM_COMMENT_PAGE;
        } else {
            replyPageName = REPLY_NODE_COMMENT_PAGE;
        }

        // The explicit component sends the broadcast to NotificationBroadcastReceiver, and the
        // REPLY_ACTION action together with the node extras identifies which item the reply
        // belongs to.
        return new Intent(context, NotificationBroadcastReceiver.class)
                .putExtra("GROUP_ID", groupId)
                .putExtra("OWNER_ID", nodeOwnerId)
                .putExtra("NODE_ID", nodeId)
                .putExtra("NOTIFICATION_TOPIC", "NODE_TOPIC")
                .putExtra(NotificationMetricHelper.NOTIFICATION_ID_KEY, notification.getId())
                .putExtra("REPLY_METRIC_PAGE_NAME_KEY", replyPageName)
                .setAction("REPLY_ACTION");
    }

    /**
     * Handles group-level reply routes (code 6). It reads only the group id at index 1 and tags
     * the reply metrics with the group-detail page name.
     */
    public final Intent getReplyGroupReactionGroupIntent(Context context, Uri url, CloudDriveNotification notification) {
        final List<String> pathSegments = url.getPathSegments();
        final String groupId = pathSegments.get(1);
        if (groupId == null) {
            return null;
        }

        return new Intent(context, NotificationBroadcastReceiver.class)
                .putExtra("GROUP_ID", groupId)
                .putExtra("NOTIFICATION_TOPIC", "GROUP_TOPIC")
                .putExtra(NotificationMetricHelper.NOTIFICATION_ID_KEY, notification.getId())
                .putExtra("REPLY_METRIC_PAGE_NAME_KEY", REPLY_GROUP_DETAIL_COMMENT_PAGE)
                .setAction("REPLY_ACTION");
    }

    /**
     * Returns null unless the server-side this-day feature is enabled. The metric call and the
     * removal of the stale local notification happen when the intent is built for a new
     * notification, not when the user taps it.
     */
    public final Intent getThisDayIntent(Context context) {
        Intent intent = null;
        if (accountStateManager.isFeatureInGivenState(AccountFeatures.THIS_DAY_SERVER_SIDE, AccountFeatureState.ENABLED)) {
            this.thisDayMetricsHelper.onPostNotificationServerSide();
            ThisDayNotificationService.removeStaleNotification(context);
            intent = IntentUtil.getThisDayContentViewIntent(context, -1, false, MediaItemGalleryPresenter.ContentType.YOURS);
        }
        return intent;
    }

    public final Intent getStoryNotificationIntent(Uri url, Context context) {
        // The split keeps everything after the first "stories/". For /stories/s1 the id is s1; for
        // /stories/s1/a/b (code 9) the id is the whole s1/a/b. setFlags replaces any flags the
        // helper had set with NEW_TASK alone.
        final String[] splitId = url.getPath().split("stories/");
        Intent storiesDetailIntent = IntentUtil.getStoriesDetailIntent(context, splitId[1]);
        storiesDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return storiesDetailIntent;
    }

    public final Intent getGetAppsNotificationIntent(Context context) {
        return IntentUtil.getAddPhotosIntent(context, "fromDevices");
    }

    /**
     * Falls back to the home intent when no cluster id can be parsed; the raw URL string is
     * parsed, not the Uri.
     */
    public final Intent getPeopleClusterIdNotificationIntent(String url, Context context) {
        final String clusterId = getIdFromSearchNotificationUrl(url);
        if (Strings.isNullOrEmpty(clusterId)) {
            return getDefaultNotificationContentIntent();
        }
        return DeepLinkClusterIdDetailActivity.createIntent(context, clusterId);
    }

    /**
     * Same parsing and fallback as the people route, but the id opens the location detail screen.
     */
    public final Intent getLocationIdNotificationIntent(String url, Context context) {
        final String locationId = getIdFromSearchNotificationUrl(url);
        if (Strings.isNullOrEmpty(locationId)) {
            return getDefaultNotificationContentIntent();
        }
        return DeepLinkLocationIdDetailActivity.createIntent(context, locationId);
    }

    public final Intent getDesktopAwarenessNotificationIntent(Context context) {
        return GalleryWebViewHelper.getDesktopAwarenessIntent(context, PageManager.getDesktopAwarenessTitleResourceIdByTreatment());
    }

    public final Intent getManageStorageNotificationIntent(Context context) {
        return GalleryWebViewHelper.getManageStorageIntent(context);
    }

    public final Intent getDevicePersonalizationListViewNotificationIntent() {
        return IntentUtil.getDevicePersonalizationLauncherIntent();
    }

    public String getIdFromSearchNotificationUrl(String url) {
        int startIndex = url.indexOf("com.amazon.clouddrive");
        Preconditions.checkArgument(startIndex >= 0);
        startIndex = startIndex + "com.amazon.clouddrive".length();

        if (startIndex + 1 > url.length()) {
            componentProfiler.trackEvent(MetricEvent.PathNotFoundInUrl);
            GLogger.w(TAG, "Path is not present in Url [%s]", url);
            return null;
        }

        final String urlPath = url.substring(startIndex + 1);
        // StringUtils.split merges adjacent separators, so people//c42 still gives the tokens
        // [people, c42].
        final String[] tokens = StringUtils.split(urlPath, "/");
        if (tokens != null && tokens.length >= 2) {
            return tokens[1];
        } else {
            componentProfiler.trackEvent(MetricEvent.UnknownUrlFormat);
            GLogger.w(TAG, "Url path [%s] is unknown format", url);
        }
        return null;
    }

    @Override
    public Context getApplicationContext() {
        return mApplicationContext;
    }

    @Override
    public AccountIdProvider getAccountIdProvider() {
        return mAccountIdProvider;
    }

    @Override
    public SourceInfoExtendedCache getSourceInfoExtendedCache(String accountId) {
        // A new cache object is made on each call, scoped to the given account id and backed by
        // shared preferences.
        return new SharedPreferenceSourceInfoCache(mApplicationContext, accountId);
    }

    @Override
    public AmazonCloudDriveExtended getAmazonCloudDriveExtendedClient(String accountId) {
        // Hands out the manager's background client for the given account; this class keeps no
        // client of its own.
        return mCloudDriveServiceClientManager.getBackgroundCdsClient(accountId);
    }

    @Override
    public MixtapeMetricRecorder getMetricRecorder() {
        return mMixtapeMetricRecorder;
    }

    @Override
    public NotificationMetricRecorder getNotificationMetricRecorder() {
        return mNotificationMetricRecorder;
    }

    /**
     * Recorded through componentProfiler when getIdFromSearchNotificationUrl cannot find an id: no
     * path after the authority, or too few path tokens.
     */
    public enum MetricEvent {
        PathNotFoundInUrl,
        UnknownUrlFormat
    }
}
