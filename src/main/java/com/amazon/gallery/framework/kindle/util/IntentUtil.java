package com.amazon.gallery.framework.kindle.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor;
import com.amazon.gallery.framework.kindle.activity.DeviceAlbumsActivity;
import com.amazon.gallery.framework.kindle.activity.GallerySingleViewActivity;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.MediaContentConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.CollectionContentMediaItemSearchResults;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.SearchResultMetadataType;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.kindle.activity.CloudFoldersActivity;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.thor.GalleryWebViewHelper;
import com.amazon.gallery.thor.app.activity.AlbumCollectionsActivity;
import com.amazon.gallery.thor.app.activity.AlbumViewActivity;
import com.amazon.gallery.thor.app.activity.CantileverWebActivity;
import com.amazon.gallery.thor.app.activity.CreateAlbumActivity;
import com.amazon.gallery.thor.app.activity.CreateSlideshowActivity;
import com.amazon.gallery.thor.app.activity.DeviceFolderContentActivity;
import com.amazon.gallery.thor.app.activity.FacesActivity;
import com.amazon.gallery.thor.app.activity.FamilyActivity;
import com.amazon.gallery.thor.app.activity.FamilyVaultSettingsActivity;
import com.amazon.gallery.thor.app.activity.FreeTimeActivity;
import com.amazon.gallery.thor.app.activity.HiddenPhotoViewActivity;
import com.amazon.gallery.thor.app.activity.HomeActivity;
import com.amazon.gallery.thor.app.activity.LocationsActivity;
import com.amazon.gallery.thor.app.activity.PrintsActivity;
import com.amazon.gallery.thor.app.activity.StoryActivity;
import com.amazon.gallery.thor.app.activity.ThorSettingsActivity;
import com.amazon.gallery.thor.app.activity.ThisDayContentActivity;
import com.amazon.gallery.thor.app.activity.ThorViewActivity;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationActivity;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupEventSource;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.thisday.AroundThisDayActivity;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeFTUEActivity;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeOnboardingContextOutput;
import com.amazon.gallery.thor.onboarding.FTUEActivity;
import com.amazon.gallery.thor.onboarding.GetFTUEOutput;
import com.amazon.gallery.thor.onboarding.GroupLandingFTUEActivity;
import com.amazon.gallery.thor.onboarding.GroupLandingOnboardingContextOutput;
import com.amazon.gallery.thor.onboarding.SharedHomeScreenFTUEActivity;
import com.amazon.gallery.thor.onboarding.SharedHomeScreenOnboardingContextOutput;
import com.amazon.gallery.thor.onboarding.SocialDevicePersonalizeActivity;
import com.amazon.mixtape.notification.NotificationMetricHelper;
import com.amazon.reactnative.activity.OnBoardingActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * Builds and reads the intents that move between the gallery screens, and the extras that carry a
 * screen's content from one screen to the next.
 */
public final class IntentUtil {
    public static final String PACKAGE_NAME = "com.amazon.bueller.photos";
    public static final String CAMERA_REVIEW_ACTION = "com.android.camera.action.REVIEW";
    public static final String CAMERA_URIS_EXTRA = "com.amazon.camera.extras.URIs";
    /**
     * Broadcast when a sync finds whether the device has internal memory left for it.
     */
    public static final String DEVICE_HAS_AVAILABLE_INTERNAL_MEMORY_ACTION = PACKAGE_NAME + ".DEVICE_HAS_AVAILABLE_INTERNAL_MEMORY";
    /**
     * The help and feedback pages, on the web host of the account.
     */
    public static final String CANTILEVER_PATH = "/photos/help";

    private IntentUtil() {
    }

    /**
     * The people screen.
     */
    public static Intent getFacesIntent() {
        return new Intent().setClassName(PACKAGE_NAME, FacesActivity.class.getName());
    }

    public static Intent getFacesIntent(final Context context) {
        return new Intent(context, FacesActivity.class);
    }

    /**
     * The albums of the device.
     */
    public static Intent getDeviceAlbumsIntent() {
        return new Intent().setClassName(PACKAGE_NAME, DeviceAlbumsActivity.class.getName());
    }

    public static Intent getSettingsIntent() {
        return new Intent().setClassName(PACKAGE_NAME, ThorSettingsActivity.class.getName());
    }

    /**
     * The settings screen, where autosave is turned on and off.
     */
    public static Intent getAutosaveSettingsIntent(final Context context) {
        return new Intent(context, ThorSettingsActivity.class);
    }

    /**
     * Whether the device has internal memory left, for the receivers of
     * {@link #DEVICE_HAS_AVAILABLE_INTERNAL_MEMORY_ACTION}; source names who checked, e.g. "ColdBoot".
     */
    public static Intent getDeviceHasAvailableInternalMemoryIntent(final boolean hasAvailableInternalMemory,
                                                                   final String source) {
        return new Intent(DEVICE_HAS_AVAILABLE_INTERNAL_MEMORY_ACTION)
                .putExtra("hasAvailableInternalMemory", hasAvailableInternalMemory)
                .putExtra("source", source);
    }

    /**
     * The help pages; Fire OS has them apart from the feedback page.
     */
    public static Intent getFosHelpIntent() {
        return getCantileverIntent(CantileverWebActivity.CantileverType.HELP);
    }

    public static Intent getFeedbackIntent() {
        return getCantileverIntent(CantileverWebActivity.CantileverType.FEEDBACK);
    }

    /**
     * The help and feedback web screen, opened on the page of the given case type.
     */
    public static Intent getCantileverIntent(final CantileverWebActivity.CantileverType type) {
        return new Intent().setClassName(PACKAGE_NAME, CantileverWebActivity.class.getName())
                .putExtra("URL_EXTRA_KEY", Uri.parse(GalleryWebViewHelper.getWebPageUrl(CANTILEVER_PATH)).buildUpon()
                        .appendQueryParameter("type", type.name().toLowerCase(Locale.US))
                        .build().toString())
                .putExtra("ADD_ACTION_BAR", true);
    }

    /**
     * The prints builder; the extras are handed to it as its launch options.
     */
    public static Intent getPrintsBuilderIntent(final Bundle extras) {
        final Intent intent = new Intent().setClassName(PACKAGE_NAME, PrintsActivity.class.getName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    /**
     * The home screen, opened from a prints notification while prints are off.
     */
    public static Intent getPrintsNotificationIntent(final String notificationType, final Context context) {
        return getHomeIntent(context)
                .putExtra(NotificationMetricHelper.NOTIFICATION_TYPE_KEY, notificationType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * The picker of a person, which returns the person picked ("person_id", "person_name") or
     * one to create ("create_person").
     *
     * @param showUnnamedPerson whether people without a name are offered
     * @param disabledPersonId  the person that can't be picked, e.g. the one the faces are moved from
     */
    public static Intent getPersonPickerActivityIntent(final Context context, final boolean showUnnamedPerson,
                                                       final String disabledPersonId) {
        return new Intent().setClassName(context, "com.amazon.gallery.thor.app.activity.PersonPickerActivity")
                .putExtra("show_unnamed_person", showUnnamedPerson)
                .putExtra("disabled_person_id", disabledPersonId);
    }

    public static Intent getFamilyVaultSettingsIntent(final Context context) {
        return new Intent(context, FamilyVaultSettingsActivity.class);
    }

    public static Intent getLocationsIntent() {
        return new Intent().setClassName(PACKAGE_NAME, LocationsActivity.class.getName());
    }

    public static Intent getLocationsIntent(final Context context) {
        return new Intent(context, LocationsActivity.class);
    }

    /**
     * @param presetAlbumName name the new album starts with, or null
     * @param shouldOpenAlbum whether the album opens once created
     */
    public static Intent getCreateAlbumIntent(final Context context, final String presetAlbumName,
                                              final boolean shouldOpenAlbum) {
        return new Intent(context, CreateAlbumActivity.class)
                .putExtra("presetAlbumName", presetAlbumName)
                .putExtra("shouldOpenAlbum", shouldOpenAlbum);
    }

    public static Intent getCreateSlideshowIntent(final Context context) {
        return new Intent(context, CreateSlideshowActivity.class);
    }

    /**
     * The system's settings page of this app.
     */
    public static Intent getAppDetailsSettingsIntent(final Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    /**
     * The system's settings page of this app, where its permissions are granted.
     */
    public static Intent getPermissionSettingScreenIntent() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", PACKAGE_NAME, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Whether the screen shows only the items on the SD card.
     */
    public static boolean isSdCardOnly(final Intent intent) {
        return intent != null && intent.getBooleanExtra("sdCardOnly", false);
    }

    /**
     * Whether the screen leaves out the items that are only in the cloud.
     */
    public static boolean excludeCloudOnlyContent(final Intent intent) {
        return intent != null && intent.getBooleanExtra("excludeCloudOnlyContent", false);
    }

    /**
     * The screen of the collection of the given tag type: the device's albums, the cloud folders,
     * or the albums.
     */
    public static Intent getCollectionIntent(final TagType tagType) {
        final String screen;
        switch (tagType) {
            case LOCAL_FOLDER:
                screen = DeviceAlbumsActivity.class.getName();
                break;
            case FOLDER:
                screen = CloudFoldersActivity.class.getName();
                break;
            default:
                screen = AlbumCollectionsActivity.class.getName();
                break;
        }
        return new Intent().setClassName(PACKAGE_NAME, screen);
    }

    /**
     * The gallery view, which shows the content it is given (or the one saved last).
     */
    public static Intent getBaseViewIntent() {
        return new Intent().setClassName(PACKAGE_NAME, ThorViewActivity.class.getName());
    }

    /**
     * The device's camera folder, on the device folder screen (which loads the camera roll tag).
     */
    public static Intent getCameraRollIntent() {
        return new Intent().setClassName(PACKAGE_NAME, DeviceFolderContentActivity.class.getName())
                .putExtra("cameraRoll", true);
    }

    /**
     * The content of the album, on the album screen.
     */
    public static Intent getAlbumContentsIntent(final Context context, final Tag album) {
        return new Intent(context, AlbumViewActivity.class)
                .putExtra("mediaTag", album);
    }

    /**
     * The content of the album with the given node id; the album screen looks the album up.
     */
    public static Intent getAlbumContentsIntent(final Context context, final String albumId, final String title) {
        return new Intent(context, AlbumViewActivity.class)
                .putExtra("mediaTagId", albumId)
                .putExtra("contentTitle", title);
    }

    /**
     * The single photo view; the caller adds the item ("mediaItem") and where it came from.
     */
    public static Intent getSingleViewIntent(final Context context) {
        return new Intent(context, GallerySingleViewActivity.class);
    }

    /**
     * The single photo view over the photos of this day in an earlier year.
     *
     * @param serverSideEnabled whether the photos come from the server's This Day collection
     * @param loadAllPhotos     whether the photos of all the earlier years are loaded
     */
    public static Intent getThisDaySingleViewIntent(final Context context, final int timestamp,
                                                    final MediaItemGalleryPresenter.ContentType contentType,
                                                    final boolean serverSideEnabled, final boolean loadAllPhotos) {
        return getSingleViewIntent(context)
                .putExtra("thisDayTimeStamp", timestamp)
                .putExtra("contentType", contentType)
                .putExtra("thisDayServerSideEnabled", serverSideEnabled)
                .putExtra("thisDayLoadAllPhotos", loadAllPhotos);
    }

    /**
     * The photos of this day in an earlier year.
     *
     * @param timestamp     the year
     * @param loadAllPhotos whether the photos of all the earlier years are loaded, to move between
     *                      the years in place
     * @param contentType   the library shown: the customer's own photos or the family's
     */
    public static Intent getThisDayContentViewIntent(final Context context, final int timestamp,
                                                     final boolean loadAllPhotos,
                                                     final MediaItemGalleryPresenter.ContentType contentType) {
        return new Intent(context, ThisDayContentActivity.class)
                .putExtra("thisDayTimeStamp", timestamp)
                .putExtra("thisDayLoadAllPhotos", loadAllPhotos)
                .putExtra("contentType", contentType);
    }

    /**
     * Today's photos of the earlier years, of the customer's own library.
     */
    public static Intent getThisDayCollectionViewIntent() {
        return new Intent().setClassName(PACKAGE_NAME, ThisDayContentActivity.class.getName())
                .putExtra("thisDayTimeStamp", -1)
                .putExtra("thisDayLoadAllPhotos", true)
                .putExtra("contentType", MediaItemGalleryPresenter.ContentType.YOURS);
    }

    /**
     * The photos around the day ("DAY", "MONTH", "YEAR") the given intent carries.
     */
    public static Intent getAroundThisDayIntent(final Intent intent) {
        return intent.setClassName(PACKAGE_NAME, AroundThisDayActivity.class.getName());
    }

    public static Intent getDevicePersonalizationLauncherIntent() {
        return new Intent().setClassName(PACKAGE_NAME, DevicePersonalizationActivity.class.getName());
    }

    /**
     * The steps that personalize the device of the onboarding context with the customer's family
     * and photos.
     */
    public static Intent createSocialPersonalizationIntent(final DevicePersonalizeOnboardingContextOutput onboardingContextOutput,
                                                           final Context context) {
        return new Intent(context, SocialDevicePersonalizeActivity.class)
                .putExtra("dp_ftue_onboarding_context_output", onboardingContextOutput);
    }

    /**
     * The chooser of the photos shown on the device of the onboarding context; they are shared
     * in the group, or, without one, in a group the chooser creates (returned as "create_group").
     */
    public static Intent createDevicePersonalizePhotoChooserIntent(final DevicePersonalizeOnboardingContextOutput onboardingContextOutput,
                                                                   final GalleryGroup group, final Context context) {
        final CreateGroupEventSource eventSource =
                onboardingContextOutput.getDeviceType() == DevicePersonalizeOnboardingContextOutput.DeviceType.FIRE_TV
                        ? CreateGroupEventSource.DevicePersonalizationFireTV
                        : CreateGroupEventSource.DevicePersonalizationEchoDevice;
        return GroupsIntentUtil.getChoosePhotoIntent(context, eventSource.getEventTag(), group,
                        group != null ? ViewContext.SOCIAL_ADD_PHOTOS_FTUE : ViewContext.DAILY_MEMORIES_FTUE, eventSource)
                .putExtra("onboarding_context_output", onboardingContextOutput);
    }

    /**
     * The first run screens, or null without the server's first run data.
     */
    public static Intent createNormalFTUEOnboardingIntent(final GetFTUEOutput getFTUEOutput, final Context context) {
        return getFTUEOutput == null ? null : getFTUEIntent(context, FTUEActivity.class, getFTUEOutput);
    }

    /**
     * The first run screens that go on to personalize the device of the onboarding context.
     */
    public static Intent createDevicePersonalizeFTUEOnboardingIntent(final GetFTUEOutput getFTUEOutput,
                                                                     final DevicePersonalizeOnboardingContextOutput onboardingContextOutput,
                                                                     final Context context) {
        return getFTUEIntent(context, DevicePersonalizeFTUEActivity.class, getFTUEOutput)
                .putExtra(DevicePersonalizeFTUEActivity.ONBOARDING_CONTEXT_OUTPUT_TAG, onboardingContextOutput);
    }

    /**
     * The first run screens that go on to the group the customer was invited to.
     */
    public static Intent createGroupLandingFTUEOnboardingIntent(final GetFTUEOutput getFTUEOutput,
                                                                final GroupLandingOnboardingContextOutput onboardingContextOutput,
                                                                final Context context) {
        return getFTUEIntent(context, GroupLandingFTUEActivity.class, getFTUEOutput)
                .putExtra("group_landing_ftue_onboarding_context_output", onboardingContextOutput);
    }

    /**
     * The first run screens that go on to add photos to the group shared to the customer's home
     * screen.
     */
    public static Intent createSharedHomeScreenFTUEOnboardingIntent(final GetFTUEOutput getFTUEOutput,
                                                                    final SharedHomeScreenOnboardingContextOutput onboardingContextOutput,
                                                                    final GalleryGroup group, final Context context) {
        return getFTUEIntent(context, SharedHomeScreenFTUEActivity.class, getFTUEOutput)
                .putExtra("shared_home_screen_ftue_onboarding_context_output", onboardingContextOutput)
                .putExtra("galleryGroupKey", group);
    }

    /**
     * A first run screen with the storage panel and the learn more page of the first run data.
     */
    public static Intent getFTUEIntent(final Context context, final Class<? extends FTUEActivity> screen,
                                       final GetFTUEOutput getFTUEOutput) {
        final Intent intent = new Intent(context, screen);
        if (getFTUEOutput != null) {
            intent.putExtra("hasPrime", getFTUEOutput.isHasPrime())
                    .putExtra("storageBlurb", getFTUEOutput.getStorageBlurb())
                    .putExtra("learnMoreUrl", getFTUEOutput.getPreferencesLearnMoreUrl());
        }
        return intent;
    }

    /**
     * The photos the customer hid.
     */
    public static Intent getHiddenContentIntent() {
        return new Intent().setClassName(PACKAGE_NAME, HiddenPhotoViewActivity.class.getName());
    }

    /**
     * The gallery of a child's FreeTime profile, which a child is sent to instead of the full one.
     */
    public static Intent getFreeTimeIntent() {
        return new Intent().setClassName(PACKAGE_NAME, FreeTimeActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * The stories page the sublocation (a page of the stories screen) names.
     */
    public static Intent getStoriesActivityIntent(final Context context, final String sublocation) {
        return new Intent(context, StoryActivity.class).putExtra("sublocation", sublocation);
    }

    /**
     * The page that shows how to add photos from other devices (the stories screen's upload
     * education page); source names where the customer came from, e.g. "fromDevices".
     */
    public static Intent getAddPhotosIntent(final Context context, final String source) {
        return getStoriesActivityIntent(context, "UploadEducation?source=" + source);
    }

    /**
     * One story, named by the sublocation, on the stories screen.
     */
    public static Intent getStoriesDetailIntent(final Context context, final String sublocation) {
        return getStoriesActivityIntent(context, sublocation);
    }

    /**
     * The family vault screen, from a screen, a notification or a deep link.
     *
     * @param hasGroups whether the account has groups, where the family vault is one of the
     *                  shared spaces; carried in the "hasGroups" extra
     */
    public static Intent getFamilyVaultIntent(final Context context, final boolean hasGroups) {
        return new Intent(context, FamilyActivity.class)
                .putExtra("hasGroups", hasGroups)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * The onboarding pages the server asked for, as the JSON of its screen content.
     */
    public static Intent getOnboardingIntent(final Context context, final String onboardingScreens) {
        return new Intent(context, OnBoardingActivity.class)
                .putExtra("onboardingScreenJson", onboardingScreens);
    }

    /**
     * The app's home screen.
     */
    public static Intent getHomeIntent() {
        return new Intent().setClassName(PACKAGE_NAME, HomeActivity.class.getName());
    }

    public static Intent getHomeIntent(final Context context) {
        return new Intent(context, HomeActivity.class);
    }

    /**
     * Whether the intent shows a filtered set of items, such as search results.
     */
    public static boolean isFilteredContentIntent(final Intent intent) {
        return intent != null && intent.hasExtra("filter");
    }

    public static void addFilteredContentIntentExtras(final Intent intent,
                                                      final SearchConfiguration searchConfiguration,
                                                      final SearchContext searchContext,
                                                      final SearchProviderContract.SearchViewType searchViewType,
                                                      final MediaItemSortType sortType) {
        intent.putExtra("filter", searchConfiguration);
        intent.putExtra("searchContext", searchContext);
        intent.putExtra("searchViewType", searchViewType);
        intent.putExtra("sort", sortType);
    }

    /**
     * Copies the filter of a filtered content intent into the bundle; other intents add nothing.
     */
    public static void applyFilteredPayload(final Intent intent, final Bundle payload) {
        if (!isFilteredContentIntent(intent)) {
            return;
        }
        payload.putParcelable("filter", intent.getParcelableExtra("filter"));
        payload.putSerializable("searchContext", intent.getSerializableExtra("searchContext"));
        payload.putSerializable("searchViewType", intent.getSerializableExtra("searchViewType"));
        payload.putSerializable("sort", intent.getSerializableExtra("sort"));
    }

    /**
     * The sort carried by the intent, newest first when there is none.
     */
    public static MediaItemSortType getSortTypeExtra(final Intent intent) {
        final MediaItemSortType sortType = (MediaItemSortType) intent.getSerializableExtra("sort");
        return sortType != null ? sortType : MediaItemSortType.TIME_STAMP_DESC;
    }

    public static boolean isLaunchedByCamera(final Intent intent) {
        return intent != null && (CAMERA_REVIEW_ACTION.equals(intent.getAction()) || hasCameraUrisExtra(intent));
    }

    public static boolean hasCameraUrisExtra(final Intent intent) {
        return intent.hasExtra(CAMERA_URIS_EXTRA);
    }

    public static boolean isAppLaunchedFromLauncherIcon(final Intent intent) {
        return intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
                && (intent.hasCategory(Intent.CATEGORY_LAUNCHER) || intent.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER));
    }

    /**
     * Whether the This Day content of the intent comes from the server's collection rather than
     * from the local day query.
     */
    public static boolean thisDayServerSideEnabled(final Intent intent) {
        return intent.hasExtra("thisDayCollectionId");
    }

    /**
     * Points the builder at today's photos of the server side This Day collection of the intent,
     * in the year the intent names.
     */
    public static void updateMediaContentConfigurationBuilderForThisDayServerSide(
            final MediaContentConfiguration.Builder builder, final Intent intent) {
        final Calendar today = Calendar.getInstance();
        final int year = intent.getIntExtra("thisDayTimeStamp", today.get(Calendar.YEAR));
        final SearchConfiguration searchConfiguration = new SearchConfiguration.Builder().build();
        builder.withUri(CollectionContentMediaItemSearchResults.buildNextPageUri(
                        searchConfiguration, 0, 0, SearchContext.ALL,
                        SearchProviderContract.SearchViewType.THIS_DAY_VIEW,
                        intent.getStringExtra("thisDayCollectionId"),
                        String.valueOf(today.get(Calendar.MONTH) + 1),
                        String.valueOf(today.get(Calendar.DAY_OF_MONTH)),
                        String.valueOf(year), false, false))
                .withProjection(null)
                .withSortType(getSortTypeExtra(intent))
                .appendWhere(SearchProviderContract.buildSelection(
                        SearchResultMetadataType.fromSearchConfiguration(searchConfiguration)));
    }

    /**
     * Puts the tag and the focused item of the descriptor into the intent.
     */
    public static void setExtrasForDescriptor(final ViewDescriptor viewDescriptor, final Intent intent) {
        if (viewDescriptor.getTag() != null) {
            intent.putExtra("mediaTag", viewDescriptor.getTag());
        }
        if (viewDescriptor.getMediaItem() != null) {
            intent.putExtra("mediaItem", viewDescriptor.getMediaItem());
        }
    }

    /**
     * The media items an intent asks to show: the results of its filter, the items of its album,
     * or the collection its source view names (all photos when it names none).
     */
    public static MediaContentConfiguration.Builder createMediaContentConfigBuilderFromIntent(final Context context,
                                                                                            final Intent intent) {
        final MediaContentConfiguration.Builder builder = new MediaContentConfiguration.Builder()
                .withSortType(getSortTypeExtra(intent));

        if (isFilteredContentIntent(intent)) {
            final SearchConfiguration searchConfiguration = intent.getParcelableExtra("filter");
            final SearchProviderContract.SearchViewType viewType =
                    (SearchProviderContract.SearchViewType) intent.getSerializableExtra("searchViewType");
            builder.withUri(SearchProviderContract.MediaItemSearchResults.buildNextPageUri(
                    searchConfiguration, true, 0, 0,
                    (SearchContext) intent.getSerializableExtra("searchContext"), viewType));
            builder.withProjection(null);
            builder.appendWhere(SearchProviderContract.buildSelection(
                    SearchResultMetadataType.fromSearchConfiguration(searchConfiguration)));
            return builder;
        }

        final Tag tag = (Tag) intent.getSerializableExtra("mediaTag");
        if (tag != null) {
            return builder.withUri(GalleryInternalContentProvider.createTagMediaUri(
                            GalleryInternalContentProvider.createTagUri(tag.getId())))
                    .withProjection(GalleryInternalContentProvider.MediaItem.Columns.ALL_PROJECTION)
                    .withTag(tag);
        }

        builder.withUri(GalleryInternalContentProvider.MediaItem.DEDUPE_CONTENT_URI)
                .withProjection(GalleryInternalContentProvider.MediaItem.Columns.ALL_PROJECTION);
        final ViewContext viewContext = (ViewContext) intent.getSerializableExtra("source_view_context");
        if (viewContext != null) {
            switch (viewContext) {
                case YOUR_PHOTOS:
                    builder.appendWhere("yours", 1);
                    break;
                case FAMILY_VAULT:
                    builder.appendWhere("family", 1);
                    break;
                case YOUR_FAVORITES:
                    builder.appendWhere("favorite", 1);
                    break;
                case THIS_DAY_YOURS:
                    builder.appendWhere("yours", 1);
                    if (intent.getBooleanExtra("thisDayLoadAllPhotos", false)) {
                        // all of this day's photos: those of today's month and day
                        builder.appendWhere("month_day", ThisDayDBInfoProvider.getMonthAndDayToUse(
                                context.getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE)));
                    } else if (intent.hasExtra("thisDayTimeStamp")) {
                        builder.appendWhere("timeline_time_stamp", intent.getIntExtra("thisDayTimeStamp", -1));
                    }
                    break;
                default:
                    break;
            }
        }
        builder.appendWhere("hidden", 0);
        return builder;
    }
}
