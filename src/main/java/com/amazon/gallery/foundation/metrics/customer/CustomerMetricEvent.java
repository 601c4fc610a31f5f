/*
 * Lists customer-facing metric events, each carrying a customer event name and a PMET event name;
 * constants built with one string use it for both. A static map built once at class load
 * translates a PMET event name back to its customer name. getEventName returns a constant's
 * customer name directly.
 */
package com.amazon.gallery.foundation.metrics.customer;

import java.util.HashMap;
import java.util.Map;

public enum CustomerMetricEvent {

    VIEW_ALBUM("PhotosViewAlbum", "ViewedCollections"),
    VIEW_PHOTO("PhotosViewPhoto", "ViewedItems"),

    APP_LAUNCHED("AppLaunched"),
    CLIENT_FIRST_START("ClientFirstStart"),
    START_VIDEO("StartVideo"),
    END_VIDEO("EndVideo"),
    AUTO_SAVE_FILE("AutoSaveFile"),
    AUTO_SAVE_EDITED_FILE("AutoSaveEditedFile"),
    ENABLE_AUTO_SAVE("EnableAutoSave"),
    DISABLE_AUTO_SAVE("DisableAutoSave"),
    UPLOAD_FILE("UploadFile"),
    SHARE_FILE("ShareFile"),
    FACEBOOK_IMPORT("ImportFacebook", "FacebookImport"),
    PRELOAD_VIDEO("PreloadVideo"),
    REBUFFER_VIDEO("RebufferVideo"),

    SCREENSAVER_START_AMAZON_COLLECTION("ScreensaverStartAmazonCollection"),
    SCREENSAVER_START_MOST_RECENT("ScreensaverStartRecent"),
    SCREENSAVER_START_FAVOURITE("ScreensaverStartFavourites"),
    SCREENSAVER_START_CUSTOMER_CONTENT("ScreensaverStartOtherAlbum"),
    SCREENSAVER_END("ScreensaverEnd"),
    SCREENSAVER_SESSION_TIME("ScreenSaverOnTime"),
    SCREENSAVER_STARTED_ON_DISSOLVE("ScreensaverPhotoModeDissolve"),
    SCREENSAVER_STARTED_ON_MOSAIC("ScreensaverPhotoModeMosaic"),
    SCREENSAVER_STARTED_ON_PANZOOM("ScreensaverPhotoModePanZoom"),

    SCREENSAVER_SELECTED_AMAZON_COLLECTION("SelectScreenSaverAmazonCollection"),
    SCREENSAVER_SELECTED_RECENTS("SelectScreenSaverRecent"),
    SCREENSAVER_SELECTED_FAVOURITES("SelectScreenSaverFavourites"),
    SCREENSAVER_SELECTED_ALBUM("SelectScreenSaverAlbum"),

    SLIDESHOW_END("SlideshowEnd"),
    SLIDESHOW_SESSION_TIME("SlideshowOnTime"),
    SLIDESHOW_STARTED_FROM_ALBUM_LIST("SlideshowStartfromAlbum"),
    SLIDESHOW_STARTED_FROM_ALL("SlideshowStartfromAll"),
    SLIDESHOW_STARTED_FROM_SINGLE_PHOTO_VIEW("SlideshowStartfromPhoto"),
    SLIDESHOW_STARTED_ON_DISSOLVE("SlideshowPhotoModeDissolve"),
    SLIDESHOW_STARTED_ON_MOSAIC("SlideshowPhotoModeMosaic"),
    SLIDESHOW_STARTED_ON_PANZOOM("SlideshowPhotoModePanZoom"),

    WHISPERPLAY_ACTIVE("StartWhisperPlay"),
    WHISPERPLAY_SESSION_TIME("WhisperplaySession"),

    ALBUM_SORT_DATE_UPLOADED("AlbumSortByDateUploaded"),
    ALBUM_SORT_MOST_RECENT_PHOTO("AlbumSortByLatestInAlbum"),
    ALBUM_SORT_BY_NAME("AlbumSortByName"),

    PHOTOS_SORT("PhotosSort"),
    SEND_APP_LINK("SendPhotosAppLink"),
    LEARN_MORE_FROM_STARTUP("LearnMoreFromStart"),
    LEARN_MORE_FROM_CONFIRMATION("LearnMoreFromConfirmation"),
    VIEW_ADD_PHOTOS("ViewAddPhotos"),
    TIMELINE_ACCESS("TimelineAccess"),
    TIMELINE_CLICK("TimelineClick"),
    PHOTOS_VIEW_PHOTO("PhotosViewPhoto"),

    WHISPERPLAY_DISCONNECT("WhisperplayDisconnect"),

    WHISPERPLAY_SETTINGS_CHANGED("WhisperplaySettingsChanged"),
    WHISPERPLAY_CONNECT("WhisperplayConnect"),
    START_VIDEO_SLIDESHOW("VideoSlideShowStart"),

    COOL_START("CoolStart"),
    WARM_START("WarmStart"),
    COLD_START("ColdStart"),
    GO_TO_PHOTOS("GoToPhotosFromRecents"),
    COLD_BOOT_ON_SCREEN_TIME("ColdBootLoadingProgressOnScreenTime"),
    ACKNOWLEDGE_CAMPAIGN("AcknowledgedByUser"),
    CAMPAIGN_ON_SCREEN_TIME("CampaignOnScreenTime"),
    CAMPAIGN_LOADING_INDICATOR_SHOW_TIME("LoadingIndicatorShowTime"),
    CAMPAIGN_BACK_OUT_WITHOUT_ACKNOWLEDGEMENT("BackOutOfCampaignScreen"),
    FAVORITES_ROW_ENTERED("FavoritesEntered"),
    FAVOURITE_ITEM("FavouriteItem"),
    UNFAVOURITE_ITEM("UnfavouriteItem"),

    ALBUMS_REMOVE_PHOTOS("AlbumsRemovePhotos"),
    ALBUMS_REMOVE_PHOTOS_ERROR("AlbumsRemovePhotosError"),
    SHARE_SHEET_ACTION("ShareSheetAction"),
    CONTACT_BOOK_PERMISSION("ContactBookPermission"),
    CREATE_GROUP_COMPLETED("CreateGroupCompleted"),
    INVITE_CONTACTS_IN_GROUP("InviteContactsInGroup"),
    SHARE_FLOW_INTERSECT("ShareFlowIntersect"),
    SHARE_FLOW_NEW_GROUP_CREATED("ShareFlowNewGroupCreated"),
    ADD_PHOTOS_TO_SINGLE_GROUP("AddPhotosToSingleGroup"),
    ADD_PHOTOS_TO_MULTIPLE_GROUP("AddPhotosToMultipleGroup"),
    ADD_ALBUMS_TO_SINGLE_GROUP("AddAlbumsToSingleGroup"),
    ADD_ALBUMS_TO_MULTIPLE_GROUP("AddAlbumsToMultipleGroup"),
    ADD_POST_CAPTION("AddPostCaption"),
    CPL_EmptyAcct_UnavailMsg("CPL_EmptyAcct_UnavailMsg"),
    CPL_FilterSection_UnavailMsg("CPL_FilterSection_UnavailMsg"),
    NO_METRICS_HANDLER("NoMetricsHandler");

    // Maps each PMET event name to its customer metric event name.
    private static final Map<String, String> MAPPING;
    private final String customerMetricEvent;
    private final String pmetMetricEvent;

    static {
        CustomerMetricEvent[] values = values();
        // Enum static initializers run after all constants are constructed, so values() already
        // holds every constant with both name fields set. The map's capacity is sized to the
        // constant count.
        MAPPING = new HashMap<>(values.length);
        for (CustomerMetricEvent event : values) {
            // Keys are PMET names, so VIEW_ALBUM stores "ViewedCollections" -> "PhotosViewAlbum"
            // and FACEBOOK_IMPORT stores "FacebookImport" -> "ImportFacebook". Single-name
            // constants such as APP_LAUNCHED map "AppLaunched" to itself. If two constants share a
            // PMET name, the later declaration overwrites the earlier entry.
            MAPPING.put(event.pmetMetricEvent, event.customerMetricEvent);
        }
    }

    CustomerMetricEvent(final String eventName) {
        this.customerMetricEvent = eventName;
        this.pmetMetricEvent = eventName;
    }

    /**
     * The first argument is the customer name and the second the PMET name. So VIEW_PHOTO reports
     * "PhotosViewPhoto" to customers but is looked up by "ViewedItems".
     */
    CustomerMetricEvent(final String eventName1, final String eventName2) {
        this.customerMetricEvent = eventName1;
        this.pmetMetricEvent = eventName2;
    }

    /**
     * Returns the customer name, so distinct constants can return the same value: VIEW_PHOTO and
     * PHOTOS_VIEW_PHOTO both give "PhotosViewPhoto".
     */
    public final String getEventName() {
        return customerMetricEvent;
    }

    public static String getCustomerMetricEventName(String pmetEventName) {
        // Returns null for any name that is not the PMET name of some constant. That includes a
        // customer name that differs from its PMET name, such as "PhotosViewAlbum".
        return MAPPING.get(pmetEventName);
    }

}
