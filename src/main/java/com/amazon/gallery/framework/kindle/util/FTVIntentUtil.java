/*
 * Most builders start from getActivityIntent, which names a component of PACKAGE_NAME by class
 * name, and then add the extras that screen reads: a ViewContext under "view_context" for nearly
 * every screen, plus the item, tag, group or search it shows. Single view intents share
 * getSingleViewIntent, which adds the item position and the source context. Three builders name no
 * component: the Fire TV home and add-account intents go to the system, and the slideshow intent
 * only carries a search. Only getLaunchRegistrationActivityIntent reads app state, through the TV
 * app component.
 */
package com.amazon.gallery.framework.kindle.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.activity.AlbumDetailsActivity;
import com.amazon.bueller.photos.activity.AlbumsActivity;
import com.amazon.bueller.photos.activity.ColdBootActivity;
import com.amazon.bueller.photos.activity.DebugActivity;
import com.amazon.bueller.photos.activity.FamilyVaultActivity;
import com.amazon.bueller.photos.activity.FavoritesActivity;
import com.amazon.bueller.photos.activity.FoldersActivity;
import com.amazon.bueller.photos.activity.GroupDetailsActivity;
import com.amazon.bueller.photos.activity.GroupTvSingleViewActivity;
import com.amazon.bueller.photos.activity.HomeActivity;
import com.amazon.bueller.photos.activity.LauncherActivity;
import com.amazon.bueller.photos.activity.ListGroupsActivity;
import com.amazon.bueller.photos.activity.NoContentActivity;
import com.amazon.bueller.photos.activity.PeopleActivity;
import com.amazon.bueller.photos.activity.PeopleDetailsActivity;
import com.amazon.bueller.photos.activity.PhotosAppDisconnectedActivity;
import com.amazon.bueller.photos.activity.PhotosAppNotAvailableActivity;
import com.amazon.bueller.photos.activity.PlaceDetailsActivity;
import com.amazon.bueller.photos.activity.PlacesActivity;
import com.amazon.bueller.photos.activity.PreHomeActivity;
import com.amazon.bueller.photos.activity.SearchResultsPhotosActivity;
import com.amazon.bueller.photos.activity.ThisDayActivity;
import com.amazon.bueller.photos.activity.TvOnboardingActivity;
import com.amazon.bueller.photos.activity.TvSingleViewActivity;
import com.amazon.bueller.photos.activity.VideosActivity;
import com.amazon.bueller.photos.activity.YourPhotosActivity;
import com.amazon.bueller.photos.search.SearchPhotosRequest;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.preferences.PreferencesUtils;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

/**
 * Intents for the Fire TV screens. Each screen is named explicitly, so the intents can be built
 * without a context; the extras are the ones the screens read.
 */
public final class FTVIntentUtil {
    /**
     * Package of every component these intents name; setClassName needs it along with the class
     * name, and it must match the installed app's package for the intent to resolve.
     */
    public static final String PACKAGE_NAME = "com.amazon.bueller.photos";

    private FTVIntentUtil() {
    }

    /**
     * Uses the class's binary name, so a nested activity class gives its $ form, which is the form
     * setClassName expects.
     */
    public static Intent getActivityIntent(final Class<?> activityClass) {
        return getActivityIntent(activityClass.getName());
    }

    /**
     * Gives an intent with no action, flags or extras; a class name that matches no activity fails
     * only when the intent is started, not here.
     */
    public static Intent getActivityIntent(final String activityClassName) {
        return new Intent().setClassName(PACKAGE_NAME, activityClassName);
    }

    /**
     * Voice commands reach the launcher as a view of a command URI.
     */
    public static boolean isVoiceIntent(final Intent intent) {
        // An intent with the view action but no data URI is not taken as voice, and a null intent
        // gives false instead of throwing.
        return intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null;
    }

    /**
     * The Fire TV home screen, outside this app.
     */
    public static Intent getFireTvHomeIntent() {
        // NEW_TASK lets this start from a context that is not an activity, such as a service or
        // the application.
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent getLauncherActivityIntent() {
        // NEW_TASK for the same reason as the home intent: the launcher may be started from
        // outside an activity.
        return getActivityIntent(LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * The account sign-in screen while the device runs without a member account; null when an
     * account is registered.
     */
    public static Intent getLaunchRegistrationActivityIntent() {
        // Reads the application's TV component, so this can run only once the application has set
        // that component up.
        final Context context = GalleryApplication.getTvAppComponent().getAppContext();
        if (PreferencesUtils.isInNonMemberMode(context, GalleryApplication.getTvAppComponent().getAuthManager())) {
            // The system screen for adding an account, not a screen of this app, so no package is
            // set.
            return new Intent(Settings.ACTION_ADD_ACCOUNT);
        }
        // Callers must check for null before starting the result.
        return null;
    }

    public static Intent getHomeIntent() {
        return getActivityIntent(HomeActivity.class);
    }

    public static Intent getPreHomeIntent() {
        return getPreHomeIntent(false);
    }

    /**
     * @param switchToFamily whether home opens on the family photos
     */
    public static Intent getPreHomeIntent(final boolean switchToFamily) {
        // The extra is always put, false by default, so the screen need not tell a missing value
        // from false.
        return getActivityIntent(PreHomeActivity.class)
                .putExtra("INTENT_EXTRA_DEEPLINK_TO_FAMILY", switchToFamily);
    }

    public static Intent getColdBootActivityIntent() {
        return getActivityIntent(ColdBootActivity.class);
    }

    public static Intent getOnboardingIntent(final String onboardingScreens) {
        // The screens to show go in as the string given, unparsed; nothing here checks that it is
        // valid.
        return getActivityIntent(TvOnboardingActivity.class)
                .putExtra("onboardingScreenJson", onboardingScreens);
    }

    public static Intent getDebugActivityIntent() {
        return getActivityIntent(DebugActivity.class);
    }

    public static Intent getNoContentActivityIntent() {
        return getActivityIntent(NoContentActivity.class);
    }

    public static Intent getAppDisconnectedActivityIntent() {
        return getActivityIntent(PhotosAppDisconnectedActivity.class);
    }

    public static Intent getAppNotAvailableActivityIntent() {
        return getActivityIntent(PhotosAppNotAvailableActivity.class);
    }

    public static Intent getYourPhotosActivityIntent() {
        // The ViewContext extras below all use the key "view_context"; changing the key here means
        // changing it in every screen that reads it.
        return getActivityIntent(YourPhotosActivity.class)
                .putExtra("view_context", ViewContext.YOUR_PHOTOS);
    }

    public static Intent getFamilyVaultActivityIntent() {
        return getActivityIntent(FamilyVaultActivity.class)
                .putExtra("view_context", ViewContext.FAMILY_VAULT);
    }

    public static Intent getFavoritesActivityIntent() {
        return getActivityIntent(FavoritesActivity.class)
                .putExtra("view_context", ViewContext.YOUR_FAVORITES);
    }

    public static Intent getVideosActivityIntent() {
        return getActivityIntent(VideosActivity.class)
                .putExtra("view_context", ViewContext.YOUR_VIDEO);
    }

    public static Intent getAlbumsActivityIntent() {
        return getActivityIntent(AlbumsActivity.class)
                .putExtra("view_context", ViewContext.ALBUMS);
    }

    public static Intent getFoldersActivityIntent() {
        return getActivityIntent(FoldersActivity.class)
                .putExtra("view_context", ViewContext.FOLDERS);
    }

    public static Intent getPeopleActivityIntent() {
        return getActivityIntent(PeopleActivity.class)
                .putExtra("view_context", ViewContext.FACES);
    }

    public static Intent getPlacesActivityIntent() {
        return getActivityIntent(PlacesActivity.class)
                .putExtra("view_context", ViewContext.PLACES);
    }

    public static Intent getListGroupsActivityIntent() {
        return getActivityIntent(ListGroupsActivity.class)
                .putExtra("view_context", ViewContext.LIST_GROUPS);
    }

    /**
     * The contents of an album or folder.
     */
    public static Intent getAlbumDetailsActivityIntent(final Tag tag) {
        // The tag travels whole, and the view context comes from its type: a FOLDER tag gives
        // FOLDERS_VIEW, any other tag ALBUMS_VIEW.
        return getActivityIntent(AlbumDetailsActivity.class)
                .putExtra("mediaTag", tag)
                .putExtra("view_context", getTagViewContext(tag));
    }

    /**
     * The contents of the album with the given node id; the album is looked up by the screen.
     */
    public static Intent getAlbumDetailsActivityIntent(final String tagNodeId, final String title) {
        // Only the id and title travel, always with ALBUMS_VIEW, so a folder opened this way is
        // shown in the album context.
        return getActivityIntent(AlbumDetailsActivity.class)
                .putExtra("mediaTagId", tagNodeId)
                .putExtra("contentTitle", title)
                .putExtra("view_context", ViewContext.ALBUMS_VIEW);
    }

    public static ViewContext getTagViewContext(final Tag tag) {
        // A null tag, or a tag without a type, falls through to the album context rather than
        // failing.
        if (tag != null && tag.getType() != null) {
            switch (tag.getType()) {
                case FOLDER:
                    return ViewContext.FOLDERS_VIEW;
                default:
                    break;
            }
        }
        return ViewContext.ALBUMS_VIEW;
    }

    public static Intent getPeopleDetailsActivityIntent(final SearchableContent face, final String defaultTitle) {
        // People and place details share the searchable_content and default_title keys and differ
        // only in screen and view context.
        return getActivityIntent(PeopleDetailsActivity.class)
                .putExtra("searchable_content", face)
                .putExtra("default_title", defaultTitle)
                .putExtra("view_context", ViewContext.FACES_DETAIL);
    }

    public static Intent getPlaceDetailsActivityIntent(final SearchableContent location, final String defaultTitle) {
        return getActivityIntent(PlaceDetailsActivity.class)
                .putExtra("searchable_content", location)
                .putExtra("default_title", defaultTitle)
                .putExtra("view_context", ViewContext.PLACES_DETAIL);
    }

    public static Intent getSearchResultsActivityIntent(final SearchPhotosRequest searchPhotosRequest,
                                                        final String searchTerm) {
        return getActivityIntent(SearchResultsPhotosActivity.class)
                .putExtra("search_photos_request", searchPhotosRequest)
                .putExtra("search_term", searchTerm)
                .putExtra("view_context", ViewContext.VOICE_SEARCH);
    }

    /**
     * Carries the search of a voice slideshow request; the launcher starts the slideshow from it.
     */
    public static Intent getSearchResultsSlideshowIntent(final SearchPhotosRequest searchPhotosRequest) {
        // With no component and no action it is only a carrier: the request sits under the same
        // key the search results screen reads.
        return new Intent().putExtra("search_photos_request", searchPhotosRequest);
    }

    public static Intent getGroupDetailsActivityIntent(final GalleryGroup group) {
        // The group key is spelled out under the package name, unlike the short keys elsewhere;
        // the group single view reads the group under the same key.
        return getActivityIntent(GroupDetailsActivity.class)
                .putExtra("com.amazon.bueller.photos.group", group)
                .putExtra("view_context", ViewContext.GROUP_VIEW_PHOTOS);
    }

    /**
     * @param thisDayTimeStamp the day shown, or -1 for today
     */
    public static Intent getThisDayActivityIntent(final long thisDayTimeStamp,
                                                  final ThisDayMetricsHelper.FireTvLaunchSource launchSource) {
        final Intent intent = getActivityIntent(ThisDayActivity.class)
                .putExtra("view_context", ViewContext.THIS_DAY_YOURS)
                .putExtra("thisDayLaunchSource", launchSource);
        // -1 leaves the extra out, so the screen finds no timestamp; any other value is stored as
        // an int, narrowed from the long.
        if (thisDayTimeStamp != -1) {
            intent.putExtra("thisDayTimeStamp", (int) thisDayTimeStamp);
        }
        return intent;
    }

    /**
     * Single view of one media item of a grid.
     *
     * @param sortType name of the grid's sort, or null for the default
     */
    public static Intent getSingleViewActivityIntent(final ViewContext viewContext, final int position,
                                                     final String mediaItemNodeId, final String sortType) {
        final Intent intent = getSingleViewIntent(viewContext, position);
        // A null node id or sort leaves that extra out instead of storing null, so the screen
        // finds no such key.
        if (mediaItemNodeId != null) {
            intent.putExtra("mediaItem", mediaItemNodeId);
        }
        if (sortType != null) {
            intent.putExtra("sort_type", sortType);
        }
        return intent;
    }

    public static Intent getAlbumSingleViewActivityIntent(final Tag tag, final ViewContext viewContext,
                                                          final int position) {
        return getSingleViewIntent(viewContext, position).putExtra("mediaTag", tag);
    }

    /**
     * Single view of the photos of one day.
     *
     * @param slideshowPosition offset of the first item within a running slideshow
     */
    public static Intent getThisDaySingleViewActivityIntent(final int position, final int slideshowPosition,
                                                            final long thisDayTimeStamp) {
        // Unlike getThisDayActivityIntent, the timestamp is always put here, -1 included, narrowed
        // to an int the same way.
        return getSingleViewIntent(ViewContext.THIS_DAY_YOURS, position)
                .putExtra("slideshow_position", slideshowPosition)
                .putExtra("thisDayTimeStamp", (int) thisDayTimeStamp);
    }

    public static Intent getSearchResultsSingleViewActivityIntent(final int position,
                                                                  final SearchConfiguration searchConfiguration,
                                                                  final SearchContext searchContext,
                                                                  final SearchProviderContract.SearchViewType searchViewType,
                                                                  final MediaItemSortType sortType,
                                                                  final ViewContext viewContext) {
        final Intent intent = getSingleViewIntent(viewContext, position);
        // IntentUtil adds the search configuration, context, view type and sort, so the keys for
        // those are kept there, not here.
        IntentUtil.addFilteredContentIntentExtras(intent, searchConfiguration, searchContext, searchViewType, sortType);
        return intent;
    }

    public static Intent getGroupSingleViewActivityIntent(final GalleryGroup group, final int position,
                                                          final MediaItemSortType sortType,
                                                          final SearchConfiguration searchConfiguration) {
        // Not built on getSingleViewIntent: the group screen is its own activity, and its source
        // context, the group photos list, differs from its own view context.
        final Intent intent = getActivityIntent(GroupTvSingleViewActivity.class)
                .putExtra("com.amazon.bueller.photos.group", group)
                .putExtra("item_position", position)
                .putExtra("source_view_context", ViewContext.GROUP_VIEW_PHOTOS)
                .putExtra("view_context", ViewContext.GROUP_PHOTO_SINGLE_VIEW);
        // Sort and filter are put only when given, so an absent key means none was given.
        if (sortType != null) {
            intent.putExtra("sort_type", sortType);
        }
        if (searchConfiguration != null) {
            intent.putExtra("filter", searchConfiguration);
        }
        return intent;
    }

    public static Intent getSingleViewIntent(final ViewContext viewContext, final int position) {
        // Source and own view context are both set to the caller's context; screens that need them
        // to differ build their intent themselves, as the group single view does.
        return getActivityIntent(TvSingleViewActivity.class)
                .putExtra("item_position", position)
                .putExtra("source_view_context", viewContext)
                .putExtra("view_context", viewContext);
    }
}
