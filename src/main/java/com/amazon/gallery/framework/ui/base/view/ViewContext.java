/*
 * Names each screen or mode the gallery can be in and maps it to a metrics page and to several
 * membership checks. The current context comes from get, which reads the latest event from the
 * application component's view context fetcher and falls back to DEFAULT when there is none.
 * getMetricPage turns a context into the MetricPage used for metrics. The is...Context predicates
 * group related screens, and isGroupGeneralViewContext combines three of them.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.metrics.MetricPage;

/**
 * Enum representing the different view contexts
 */

public enum ViewContext {
    /**
     * A constant added here without a case in getMetricPage falls into the default branch and
     * reports a null page. One that should count as video, This Day, family, search or group must
     * also be added to the matching predicate below, because those predicates test by identity.
     */
    YOUR_PHOTOS, YOUR_VIDEO, YOUR_VIDEO_SINGLE_VIEW, YOUR_FAVORITES, YOUR_SINGLE_VIEW, DEEP_LINK_SINGLE_VIEW,
    FAMILY_VAULT, FAMILY_VIDEO, FAMILY_VIDEO_SINGLE_VIEW, FAMILY_SINGLE_VIEW,
    ALBUMS, ALBUMS_VIEW, ALBUMS_SINGLE_VIEW, CHOOSE_FOR_ALBUM, CREATE_ALBUM, CREATE_SLIDESHOW, SIMPLE_CHOOSER,
    FACES, FACES_DETAIL, FACES_SUGGESTION, FACES_SINGLE_VIEW, PLACES, PLACES_DETAIL, PLACES_SINGLE_VIEW, SEARCH, SEARCH_SINGLE_VIEW, VOICE_SEARCH,
    THIS_DAY_YOURS, THIS_DAY_FAMILY, THIS_DAY_YOURS_SINGLE_VIEW, THIS_DAY_FAMILY_SINGLE_VIEW, THIS_DAY_COLLAGE, AROUND_THIS_DAY,
    DEVICE_ALBUMS, DEVICE_ALBUMS_VIEW, DEVICE_SINGLE_VIEW, CAMERA_ROLL,
    HIDDEN_PHOTOS, HIDDEN_PHOTOS_SINGLE_VIEW, UPLOAD_PHOTOS,
    CLOUD_FOLDERS,
    DEEP_LINK, WHISPER_PLAY_SINGLE_VIEW, UPSELL,
    COLD_BOOT, WHISPER_PLAY_CONNECT, LAUNCHER, DEBUG, ONBOARDING,
    VOICE, HOME,
    FOLDERS, FOLDERS_VIEW, FOLDERS_SINGLE_VIEW,
    SLIDE_SHOW, SCREEN_SAVER,
    EDIT_TAGS, BULK_EDIT_TAGS, PERSON_PICKER, SHOW_GROUP_TO_ADD, CHOOSE_FOR_GROUP, GROUP_ALBUM_VIEW, LIST_GROUPS,
    GROUP_VIEW_COMMENTS, GROUP_VIEW_PHOTOS, GROUP_VIEW_ALBUMS, GROUP_VIEW_COLLECTION, GROUP_SETTINGS,
    GROUP_SETTINGS_INVITE, GROUP_SETTINGS_NOTIFICATIONS, PICK_GROUP_PHOTOS, GROUP_PHOTO_SINGLE_VIEW, GROUP_COMMENTS_VIEW, GROUP_SHARE_VIEW,
    STORIES, PRINTS, SELECT_SCREENSAVER_TYPE, DOWNLOAD_APP, ADD_PHOTOS_PROMPT, SELECT_SCREENSAVER, SCREENSAVER_SET_PERSONAL, SCREENSAVER_CONTENT_NOT_FOUND,
    DEVICES_LIST, DEVICE_DETAIL, DEVICE_COLLECTIONS_PICKER,
    DAILY_MEMORIES_FTUE, CONTACTS_SETTINGS, SOCIAL_ADD_FAMILY_FTUE, SOCIAL_ADD_PHOTOS_FTUE, SOCIAL_FINAL_FTUE, DPS_INVITEE_FTUE,
    DEFAULT_SINGLE_VIEW,
    DEFAULT;

    /**
     * Maps the context to its MetricPage with a switch. Several contexts share a page: ALBUMS and
     * DEVICE_ALBUMS both give Albums, and GROUP_SETTINGS, GROUP_SETTINGS_INVITE,
     * GROUP_SETTINGS_NOTIFICATIONS and PICK_GROUP_PHOTOS all give GroupSettings. THIS_DAY_YOURS,
     * THIS_DAY_FAMILY and THIS_DAY_COLLAGE all give ThisDayDetailView. Callers must allow for a
     * null result.
     */
    public MetricPage getMetricPage() {
        switch (this) {
            case YOUR_PHOTOS:
                return MetricPage.YourPhotos;
            case FAMILY_VAULT:
                return MetricPage.FamilyPhotos;
            case YOUR_VIDEO:
                return MetricPage.YourVideos;
            case FAMILY_VIDEO:
                return MetricPage.FamilyVideos;
            case YOUR_SINGLE_VIEW:
                return MetricPage.YourSingleView;
            case YOUR_VIDEO_SINGLE_VIEW:
                return MetricPage.YourVideoSingleView;
            case FAMILY_SINGLE_VIEW:
                return MetricPage.FamilySingleView;
            case FAMILY_VIDEO_SINGLE_VIEW:
                return MetricPage.FamilyVideoSingleView;
            case ALBUMS_SINGLE_VIEW:
                return MetricPage.AlbumsSingleView;
            case DEVICE_SINGLE_VIEW:
                return MetricPage.DeviceSingleView;
            case FOLDERS_SINGLE_VIEW:
                return MetricPage.FoldersSingleView;
            case DEEP_LINK_SINGLE_VIEW:
                return MetricPage.DeepLinkSingleView;
            case WHISPER_PLAY_SINGLE_VIEW:
                return MetricPage.WhisperPlaySingleView;
            case SEARCH_SINGLE_VIEW:
                return MetricPage.SearchSingleView;
            case PLACES_SINGLE_VIEW:
                return MetricPage.PlacesSingleView;
            case FACES_SINGLE_VIEW:
                return MetricPage.FacesSingleView;
            case THIS_DAY_YOURS_SINGLE_VIEW:
                return MetricPage.ThisDaySingleView;
            case THIS_DAY_FAMILY_SINGLE_VIEW:
                return MetricPage.ThisDaySingleView;
            case ALBUMS:
                return MetricPage.Albums;
            case DEVICE_ALBUMS:
                return MetricPage.Albums;
            case ALBUMS_VIEW:
                return  MetricPage.AlbumDetailView;
            case DEVICE_ALBUMS_VIEW:
                return  MetricPage.AlbumDetailView;
            case CHOOSE_FOR_ALBUM:
                return MetricPage.ChooseForAlbum;
            case CREATE_ALBUM:
                return MetricPage.CreateAlbum;
            case CREATE_SLIDESHOW:
                return MetricPage.CreateSlideshow;
            case SIMPLE_CHOOSER:
                return MetricPage.SimpleChooser;
            case FACES:
                return MetricPage.People;
            case FACES_DETAIL:
                return MetricPage.PeopleDetailView;
            case FACES_SUGGESTION:
                return MetricPage.PeopleSuggestionView;
            case PLACES:
                return MetricPage.Places;
            case PLACES_DETAIL:
                return  MetricPage.PlaceDetailView;
            case SEARCH:
                return MetricPage.Search;
            case HIDDEN_PHOTOS:
                return MetricPage.Hidden;
            case HIDDEN_PHOTOS_SINGLE_VIEW:
                return MetricPage.HiddenSingleView;
            // AROUND_THIS_DAY, further down, maps to ThisDayYours instead of to this shared detail
            // page.
            case THIS_DAY_YOURS:
                return MetricPage.ThisDayDetailView;
            case THIS_DAY_FAMILY:
                return MetricPage.ThisDayDetailView;
            case THIS_DAY_COLLAGE:
                return MetricPage.ThisDayDetailView;
            case UPLOAD_PHOTOS:
                return MetricPage.UploadPhotos;
            case CLOUD_FOLDERS:
                return MetricPage.CloudFolders;
            case CAMERA_ROLL:
                return MetricPage.CameraRoll;
            case HOME:
                return MetricPage.Home;
            case YOUR_FAVORITES:
                return MetricPage.YourFavorites;
            case FOLDERS:
                return MetricPage.Folders;
            case FOLDERS_VIEW:
                return MetricPage.FolderDetailView;
            case SLIDE_SHOW:
                return MetricPage.Slideshow;
            case SCREEN_SAVER:
                return MetricPage.ScreenSaver;
            case VOICE:
                return MetricPage.Voice;
            case EDIT_TAGS:
                return MetricPage.EditTags;
            case BULK_EDIT_TAGS:
                return MetricPage.BulkEditTags;
            case PERSON_PICKER:
                return MetricPage.PersonPicker;
            case SHOW_GROUP_TO_ADD:
                return MetricPage.ShowGroupToAdd;
            case CHOOSE_FOR_GROUP:
                return MetricPage.ChooseForGroup;
            case LIST_GROUPS:
                return MetricPage.ListGroups;
            case GROUP_VIEW_COMMENTS:
                return MetricPage.GroupMessageView;
            case GROUP_VIEW_PHOTOS:
                return MetricPage.GroupDetailView;
            case GROUP_VIEW_ALBUMS:
                return MetricPage.GroupDetailView;
            case GROUP_ALBUM_VIEW:
                return MetricPage.GroupAlbumView;
            case GROUP_SETTINGS:
                return MetricPage.GroupSettings;
            case GROUP_SETTINGS_INVITE:
                return MetricPage.GroupSettings;
            case PICK_GROUP_PHOTOS:
                return MetricPage.GroupSettings;
            case GROUP_SETTINGS_NOTIFICATIONS:
                return MetricPage.GroupSettings;
            case DEFAULT_SINGLE_VIEW:
                return MetricPage.SinglePhotoView;
            case GROUP_PHOTO_SINGLE_VIEW:
                return MetricPage.SinglePhotoView;
            case GROUP_COMMENTS_VIEW:
                return MetricPage.GroupCommentsView;
            case GROUP_VIEW_COLLECTION:
                return MetricPage.GroupPostDetailView;
            case GROUP_SHARE_VIEW:
                return MetricPage.GroupShareView;
            case VOICE_SEARCH:
                return MetricPage.VoiceSearch;
            case STORIES:
                return MetricPage.StoryBuilder;
            case SELECT_SCREENSAVER_TYPE:
                return MetricPage.SelectScreensaverType;
            case DOWNLOAD_APP:
                return MetricPage.DownloadApp;
            case ADD_PHOTOS_PROMPT:
                return MetricPage.AddPhotosPrompt;
            case SELECT_SCREENSAVER:
                return MetricPage.SelectScreensaver;
            case SCREENSAVER_SET_PERSONAL:
                return MetricPage.ScreensaverSetPersonal;
            case PRINTS:
                return MetricPage.AmazonPhotosPrintsHome;
            case SCREENSAVER_CONTENT_NOT_FOUND:
                return MetricPage.AddPhotosReminder;
            case DEVICES_LIST:
                return MetricPage.DevicesList;
            case DEVICE_DETAIL:
                return MetricPage.DeviceDetail;
            case DEVICE_COLLECTIONS_PICKER:
                return MetricPage.DeviceCollectionsPicker;
            case DAILY_MEMORIES_FTUE:
                return MetricPage.FTUEDailyMemories;
            case SOCIAL_ADD_FAMILY_FTUE:
                return MetricPage.FTUESharing;
            case SOCIAL_ADD_PHOTOS_FTUE:
                return MetricPage.FTUEAddPhotos;
            case SOCIAL_FINAL_FTUE:
                return MetricPage.FTUEComplete;
            case DPS_INVITEE_FTUE:
                return MetricPage.DevicePersonalizationInviteeFTUE;
            case CONTACTS_SETTINGS:
                return MetricPage.ContactsSettings;
            case AROUND_THIS_DAY:
                return MetricPage.ThisDayYours;
            // Null is returned for DEFAULT and for the seven constants with no case above:
            // DEEP_LINK, UPSELL, COLD_BOOT, WHISPER_PLAY_CONNECT, LAUNCHER, DEBUG and ONBOARDING.
            case DEFAULT:
            default:
                return null;
        }
    }

    /**
     * Returns the context carried by the most recent event held by the application's view context
     * fetcher. It returns DEFAULT when the fetcher has no event.
     */
    public static ViewContext get() {
        ViewContextEvent event = PhotosApplication.getAppComponent().getViewContextFetcher().get();
        return event == null ? DEFAULT : event.getViewContext();
    }

    /**
     * True only for the two video grid contexts; the video single views, YOUR_VIDEO_SINGLE_VIEW
     * and FAMILY_VIDEO_SINGLE_VIEW, return false.
     */
    public boolean isVideoContext() {
        return YOUR_VIDEO == this || FAMILY_VIDEO == this;
    }

    /**
     * True only for DEVICE_ALBUMS_VIEW and CAMERA_ROLL; DEVICE_ALBUMS and DEVICE_SINGLE_VIEW
     * return false.
     */
    public boolean isTagContext() {
        return DEVICE_ALBUMS_VIEW == this || CAMERA_ROLL == this;
    }

    /**
     * Covers only the yours and family This Day lists; their single views, THIS_DAY_COLLAGE and
     * AROUND_THIS_DAY return false.
     */
    public boolean isThisDayContext() {
        return THIS_DAY_YOURS == this || THIS_DAY_FAMILY == this;
    }

    /**
     * FAMILY_VIDEO_SINGLE_VIEW is not in this set, so it returns false even though
     * FAMILY_SINGLE_VIEW returns true.
     */
    public boolean isFamilyVaultViewContext() {
        return FAMILY_VAULT == this || FAMILY_VIDEO == this || FAMILY_SINGLE_VIEW == this;
    }

    /**
     * True for the search list and its single view; VOICE_SEARCH returns false.
     */
    public boolean isSearchViewContext() { return SEARCH == this || SEARCH_SINGLE_VIEW == this; }

    /**
     * Covers the three group tabs for comments, photos and albums. The settings, picker, share,
     * list and comments-view contexts are in neither this check nor the other group checks.
     */
    public boolean isGroupViewContext() { return GROUP_VIEW_COMMENTS == this || GROUP_VIEW_PHOTOS == this || GROUP_VIEW_ALBUMS == this; }

    /**
     * Album and post detail inside a group; GROUP_VIEW_ALBUMS, the albums tab, belongs to
     * isGroupViewContext instead.
     */
    public boolean isGroupCollectionViewContext() {
        return GROUP_ALBUM_VIEW == this || GROUP_VIEW_COLLECTION == this;
    }

    public boolean isGroupSingleViewContext() { return GROUP_PHOTO_SINGLE_VIEW == this; }

    /**
     * Union of the three group checks, so six contexts return true here. For example,
     * GROUP_ALBUM_VIEW is true here but false for isGroupViewContext, while GROUP_SETTINGS is
     * false for every group check.
     */
    public boolean isGroupGeneralViewContext() {
        return isGroupViewContext() || isGroupSingleViewContext() || isGroupCollectionViewContext();
    }
}
