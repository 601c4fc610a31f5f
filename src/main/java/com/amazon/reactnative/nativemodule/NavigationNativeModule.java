/*
 * Turns a destination key sent from JavaScript into a native screen launch. navigateTo first lets
 * the injected connectivity helper prompt and stop the call when offline. It then maps the key to
 * an intent through a switch and finally starts that intent on the current activity if one is
 * attached. One key launches its page directly through the injected page manager instead of
 * building an intent. The test constructor and setPageManager allow the injected collaborators to
 * be replaced after construction.
 */
package com.amazon.reactnative.nativemodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.navigation.PageManager;
import com.amazon.gallery.thor.app.activity.PhotoContestActivity;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import javax.inject.Inject;

/**
 * The {@link NavigationNativeModule} provides a native interface to enable transitions between native
 * and react native pages.
 */
public class NavigationNativeModule extends ReactContextBaseJavaModule {

    public static final String TAG           = NavigationNativeModule.class.getSimpleName();
    /**
     * NEW_TASK combined with SINGLE_TOP; it is applied with setFlags, so it replaces any flags the
     * built intent already had.
     */
    public static final int FLAG_ACTIVITY_NEW_AND_SINGLE_TOP =
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP;
    /**
     * CLEAR_TOP combined with SINGLE_TOP; it is applied with addFlags, so flags already on the
     * intent are kept.
     */
    public static final int FLAG_ACTIVITY_CLEAR_AND_SINGLE_TOP =
            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;

    // keys for identifying the destinations
    public static final String THIS_DAY      = "thisday";
    public static final String AUTOSAVE      = "autosave";
    public static final String PHOTO_CONTEST = "photoContest";
    public static final String GROUPS_LIST = "groups_list";
    public static final String STORIES       = "stories";
    /**
     * Not a destination: this is the extras key whose string value gives the stories sublocation.
     */
    public static final String SUBLOCATION_URI = "sublocation";
    public static final String PRINTS        = "prints";
    public static final String STORIES_STANDALONE = "stories_standalone";
    public static final String DEVICE_PHOTOS_AND_VIDEOS = "device_photos_and_videos";
    /**
     * The only key that is handled without building an intent.
     */
    public static final String UPLOAD_FROM_COMPUTER = "upload_from_computer";
    @Inject public NetworkConnectivity networkConnectivity;
    @Inject public PageManager pageManager;

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    public NavigationNativeModule(final ReactApplicationContext reactContext) {
        super(reactContext);
        PhotosApplication.getAppComponent().inject(this);
    }

    @VisibleForTesting
    public NavigationNativeModule(final ReactApplicationContext reactContext, final NetworkConnectivity networkConnectivity) {
        // Runs normal injection first, then overwrites the injected connectivity helper with the
        // one supplied.
        this(reactContext);
        this.networkConnectivity = networkConnectivity;
    }

    /**
     * Navigate to a React module.
     * @param destinationId : the destination to navigate to.
     * @param extras : any extras as provided to the React module.
     */
    @ReactMethod
    public void navigateTo(String destinationId, ReadableMap extras) {
        // prompt user if they're offline
        if (networkConnectivity.promptIfOffline(getCurrentActivity())) {
            return;
        }

        Intent intent = null;

        // destinationId must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (destinationId) {
            case STORIES_STANDALONE:
                // Both stories cases read the sublocation string from extras, so extras must be
                // non-null for them.
                intent = IntentUtil.getStoriesActivityIntent(getReactApplicationContext(), extras.getString(SUBLOCATION_URI));
                break;
            case STORIES:
                intent = IntentUtil.getStoriesDetailIntent(getReactApplicationContext(), extras.getString(SUBLOCATION_URI));
                break;
            case PRINTS:
                // The whole extras map is forwarded to the prints launch helper, nested inside a
                // bundle by getPrintsBundle.
                intent = PhotosApplication.getAppComponent().getPrintsLaunchHelper()
                        .getLaunchPrintsIntent(getPrintsBundle(extras));
                break;
            case PHOTO_CONTEST:
                // The contest intent is built with the fixed label "Carousel", and its flags are
                // replaced by NEW_TASK plus SINGLE_TOP.
                intent = PhotoContestActivity.makeIntent(getReactApplicationContext(), "Carousel")
                                     .setFlags(FLAG_ACTIVITY_NEW_AND_SINGLE_TOP);
                break;
            case THIS_DAY:
                intent = IntentUtil.getThisDayCollectionViewIntent();
                break;
            case AUTOSAVE:
                intent = IntentUtil.getAutosaveSettingsIntent(getReactApplicationContext());
                break;
            case DEVICE_PHOTOS_AND_VIDEOS:
                intent = IntentUtil.getDeviceAlbumsIntent();
                break;
            case GROUPS_LIST:
                intent = GroupsIntentUtil.getGroupsIntent(getReactApplicationContext()).addFlags(FLAG_ACTIVITY_CLEAR_AND_SINGLE_TOP);
                break;
            case UPLOAD_FROM_COMPUTER:
                // This case launches the page itself and leaves intent null; it needs an attached
                // activity.
                if (getCurrentActivity() != null) {
                    pageManager.getDesktopAwarenessPage().launchPage(getCurrentActivity());
                }
                break;
            default:
                // Unknown keys are only logged; intent stays null, so nothing is started.
                GLogger.i(TAG, "Cannot construct React module navigation intent for " + destinationId);
        }
        Activity activity = getCurrentActivity();
        if (intent != null && activity != null) {
            // getCurrentActivity can be null here, so the intent is only started when an activity
            // is attached; the offline check above does not guarantee an activity.
            activity.startActivity(intent);
        } else if (intent != null) {
            // An intent was built but there is no activity to start it from, so it is dropped
            // after logging.
            GLogger.i(TAG, "No current activity to navigate to " + destinationId);
        }
    }

    /**
     * Converts extras with Arguments.toBundle and nests the result under "printsOptions": extras
     * of {copies: 2} become a bundle whose "printsOptions" entry is a bundle holding copies = 2.
     */
    public Bundle getPrintsBundle(ReadableMap extras) {
        Bundle bundle = new Bundle();
        bundle.putBundle("printsOptions", Arguments.toBundle(extras));
        return bundle;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }
}
