/*
 * Runs the first-run "add photos" pages on top of a host activity. attachToActivity looks up the
 * Welcome, Mobile, Desktop and Facebook page views and builds one delegate per page. It wires each
 * delegate's success and failure callbacks and the page's skip and close buttons back into this
 * manager. openPage and closePage switch page visibility, the breadcrumb bar and the screen
 * orientation, and record the current screen and mode. In FLOW mode a success or skip goes through
 * proceedToNext, which first makes sure the endpoint is loaded, sometimes on a background task
 * behind a spinner, and then opens the screen getNextScreen picks; SINGLE mode closes the page
 * instead. Most methods lock on the manager and do nothing while it is detached; the current
 * screen and mode survive a detach, so the next attach reopens that page.
 */
package com.amazon.gallery.framework.kindle.ftue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.actions.FacebookHelper;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.ParentalControl;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.kindle.activity.CollectionListActivity;
import com.amazon.gallery.framework.kindle.activity.GalleryActivity;
import com.amazon.gallery.framework.kindle.activity.GalleryActivity.Screen;
import com.amazon.gallery.framework.kindle.activity.ViewActivity;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.ui.LeftNavController;
import com.amazon.gallery.framework.kindle.ui.NoContentOverlay;
import com.amazon.gallery.framework.kindle.ui.NoContentOverlayStringParams;
import com.amazon.gallery.framework.kindle.ui.VisibilityAnimator;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity.ConnectionStatus;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint.Marketplace;
import com.amazon.gallery.framework.network.http.senna.model.ContactInfo;

/**
 * This class manages all the FTUE pages and does the initialization of the different FTUE pages.
 * 
 * The FTUE flow goes from the Welcome page to the Mobile page, then to the Desktop page and, outside of China, to
 * the Facebook page.
*/
public class AddPhotosManager {

    /**
     * Events reported to the profiler: openPage reports OpenFTUE when the Welcome page opens and
     * CompleteFTUE when the flow reaches the gallery.
     */
    public enum MetricsEvent {
        OpenFTUE, CompleteFTUE, CloseFTUE
    }

    /**
     * Request codes checked by handleActivityResult; results with these two codes go to the
     * Facebook delegate, and only while its page is visible.
     */
    public static final int START_SENSOR_REQUEST = 33;
    public static final int END_SENSOR_REQUEST = 34;
    /**
     * Request code for the registration activity; its result only sets returnedFromRegistration,
     * which the next attachToActivity handles.
     */
    public static final int REGISTRATION_REQUEST = 974;

    private static final String TAG = AddPhotosManager.class.getName();
    /**
     * Preferences file and key for the flag that records that the flow was started; once it is
     * true, launchFTUEFlowIfNeeded no longer opens the Welcome page.
     */
    private static final String FTUE_SHARED_PREFERENCES = "galleryKindleSharedPrefs";
    private static final String FTUE_STARTED_FTUE_FLAG = "started_ftue_flag";

    private AuthenticationManager authenticationManager;
    private RestClient restClient;
    private DialogManager dialogManager;
    private ComponentProfiler profiler;
    private NetworkConnectivity networkConnectivity;
    private VisibilityAnimator notificationBarAnimator;
    private ParentalControl parentalControl;
    private FacebookHelper facebookHelper;

    private BeanAwareActivity activity;
    private NoContentOverlay noContentOverlay;
    /**
     * Page currently shown, or GALLERY when none is shown; null until the first openPage. It is
     * kept across a detach so attachToActivity can reopen the page.
     */
    private GalleryActivity.Screen screen;
    /**
     * True between attachToActivity and detachFromActivity; nearly every method checks it before
     * touching views, delegates or the activity.
     */
    private boolean attached;
    /**
     * Set only by openPage for non-gallery pages; proceedToNext and closePage read it to decide
     * whether to advance or close, and whether to unlock orientation.
     */
    private Mode mode;

    private FTUEMobileDelegate ftueMobileDelegate;
    private FTUEWelcomeDelegate ftueWelcomeDelegate;
    private FTUEDesktopDelegate ftueDesktopDelegate;
    private FTUEFacebookDelegate ftueFacebookDelegate;
    /**
     * Set by handleActivityResult when registration returns, then handled and cleared by the next
     * attachToActivity.
     */
    private boolean returnedFromRegistration;

    // Internal - UI elements/listener.
    private View chromeBreadcrumbBar;
    private ShowOverlayListener showOverlayListener;
    private View notificationBar;
    /**
     * Removed from the notification bar's pending callbacks before each new message is shown.
     */
    private Runnable hideNotificationBarRunnable;
    private View ftueWelcomeLayout;
    private View ftueDesktopLayout;
    private View ftueMobileLayout;
    private View ftueFacebooklayout;

    // Internal - misc.
    private Dialog spinnerDialog;
    /**
     * Last endpoint seen. loadEndpoint sets it from the cache on each call and the background
     * runner sets it from a fetch; getNextScreen reads its marketplace after the Desktop page.
     */
    private Endpoint endpoint;
    /**
     * Volatile because the contact-info task writes it on a background thread and the UI thread
     * reads it; it is replaced only by a non-null result.
     */
    volatile ContactInfo contactInfo;
    /**
     * True unless the host activity is a CollectionListActivity.
     */
    private boolean fullScreen;
    /**
     * Non-null while a spinner-backed endpoint fetch is running. loadEndpoint uses it so that no
     * second fetch is started; it is cleared when the fetch finishes or is cancelled.
     */
    private LoadingEndpointAsyncRunner loadingEndpointRunner;

    /**
     * Callback for successful or failure for a particular flow.
     */
    public interface AddPhotosDelegate {
        /**
         * Called by a page delegate when its action succeeds. The message may be null, in which
         * case the page callbacks show no notification and just advance.
         */
        void onSuccess(String successMessage);

        /**
         * Called with a message that the page callbacks show in the error style of the
         * notification bar.
         */
        void onFailure(String errorMessage);
    }

    /**
     * Mode that the activity can open up FTUE in.
     * <ul>
     * <li>SINGLE - Open a single page. When to exit the page, it will immediately exit.</li>
     * <li>FLOW - Shows the entire FTUE flow, from the Welcome page through the Mobile, Desktop and Facebook
     * pages.</li>
     * </ul>
     */
    public enum Mode {
        SINGLE, FLOW
    }

    /**
     * Sets no fields. attachToActivity and later calls use restClient, notificationBarAnimator,
     * noContentOverlay and the other collaborator fields, so these need values before then.
     */
    public AddPhotosManager() {
    }

    /**
     * Returns null while detached. If the overlay has no marketplace yet, it starts loadEndpoint
     * with an empty callback; the marketplace is set at once from a cached endpoint, or later by
     * the background fetch, and the overlay is returned before that fetch ends.
     */
    public synchronized NoContentOverlay getNoContentOverlay() {
        if (!attached) {
            return null;
        }

        if (noContentOverlay != null && noContentOverlay.getMarketplace() == null) {
            // The marketplace isn't known yet; loadEndpoint populates it on the overlay.
            loadEndpoint(new Runnable() {
                @Override
                public void run() {
                    // Do nothing.
                }
            });
        }
        return noContentOverlay;
    }

    /**
     * Attaches to the given activity and sets up the FTUE Pages.
     */
    public synchronized void attachToActivity(BeanAwareActivity activity, LeftNavController leftNavController, ShowOverlayListener showOverlayListener) {
        this.activity = activity;
        // True for every host except CollectionListActivity.
        this.fullScreen = !(activity instanceof CollectionListActivity);
        this.showOverlayListener = showOverlayListener;

        // The animator gets the bar view here, before setNotification or showErrorNotification can
        // call show on it.
        notificationBar = activity.findViewById(R.id.collection_list_status_bar);
        notificationBarAnimator.setView(notificationBar);

        // A fresh spinner dialog is made on each attach and shared by three page delegates and the
        // endpoint loader; touching outside it must not dismiss it while a load is running.
        spinnerDialog = new ProtectedDialog(activity);
        spinnerDialog.setCanceledOnTouchOutside(false);

        // Extract the page views.
        // This is the common breadcrumb across all pages.
        chromeBreadcrumbBar = activity.findViewById(R.id.chrome_breadcrumb_bar);

        // This is the root for each page.
        ftueWelcomeLayout = activity.findViewById(R.id.ftue_welcome_layout);
        ftueDesktopLayout = activity.findViewById(R.id.desktop_ftue_page);
        ftueMobileLayout = activity.findViewById(R.id.mobile_ftue_page);
        ftueFacebooklayout = activity.findViewById(R.id.facebook_ftue_page);

        // Construct the delegates and setup additional info.
        ftueWelcomeDelegate = new FTUEWelcomeDelegate(activity, networkConnectivity);
        // Delegates are rebuilt on every attach because detachFromActivity drops them along with
        // the old activity's views.
        ftueMobileDelegate = new FTUEMobileDelegate(activity, restClient, networkConnectivity, spinnerDialog,
                dialogManager);
        ftueDesktopDelegate = new FTUEDesktopDelegate(activity, spinnerDialog, restClient, networkConnectivity);
        ftueFacebookDelegate = new FTUEFacebookDelegate(activity, restClient, networkConnectivity, facebookHelper,
                spinnerDialog, parentalControl);

        // Localized labels from the current activity, passed to the no-content overlay.
        NoContentOverlayStringParams stringParams = new NoContentOverlayStringParams();
        stringParams.emptyCloudLabel = activity.getString(R.string.adrive_gallery_common_empty_cloud);
        stringParams.emptyCameraLabel = activity.getString(R.string.adrive_gallery_common_empty_camera_roll);
        stringParams.emptyLibraryLabel = activity.getString(R.string.adrive_gallery_common_empty_library);
        stringParams.addPhotosVideoLibrary = activity
                .getString(R.string.adrive_gallery_common_ftue_add_photos_header_videos_library);
        stringParams.addPhotosCloud = activity.getString(R.string.adrive_gallery_common_ftue_add_photos_header_cloud);
        stringParams.addPhotosDevice = activity.getString(R.string.adrive_gallery_common_ftue_add_photos_header);
        stringParams.addPhotosLibrary = activity.getString(R.string.adrive_gallery_common_ftue_add_photos_header_library);

        // The new Handler binds to the calling thread's looper.
        noContentOverlay.attach(activity.findViewById(R.id.no_content_overlay), stringParams, new Handler(),
                leftNavController, showOverlayListener);

        // Setup the OnClickListeners.
        setupWelcomePage();
        setupDesktopPage();
        setupMobilePage();
        setupFacebookPage();

        // Set before the registration check and the reopen below, because startFTUEFlow and
        // openPage do nothing while detached.
        attached = true;

        // After return from registration, an account now being present registers it with the HTTP
        // factory and user manager beans, then starts the flow unless it was started before. The
        // flag is cleared even when registration did not produce an account.
        if (returnedFromRegistration) {
            if (isAccountRegistered()) {
                activity.getApplicationBean(Keys.HTTP_FACTORY).onAccountRegistered();
                activity.getApplicationBean(Keys.USER_MANAGER).onAccountRegistered();
                if (!hasStartedFTUE()) {
                    startFTUEFlow();
                }
            }
            returnedFromRegistration = false;
        }

        // Reopen the current screen.
        if (screen != null) {
            openPage(screen, mode);
        }
    }

    /**
     * Detaches from the given Activity and does cleanup.
     */
    public synchronized void detachFromActivity() {
        // Only the state tied to this activity is dropped; screen, mode, endpoint and contactInfo
        // stay for the next attach.
        if (attached) {
            this.activity = null;

            // A showing spinner is dismissed and dropped; attachToActivity makes a new one in any
            // case.
            if (spinnerDialog != null && spinnerDialog.isShowing()) {
                spinnerDialog.dismiss();
                spinnerDialog = null;
            }

            if (notificationBar != null) {
                notificationBar.setVisibility(View.GONE);
            }

            if (attached && noContentOverlay != null) {
                noContentOverlay.detach();
            }

            // Views and delegates are released so the manager keeps no part of the old activity's
            // view hierarchy.
            chromeBreadcrumbBar = null;
            ftueDesktopLayout = null;
            ftueWelcomeLayout = null;
            ftueMobileLayout = null;
            ftueFacebooklayout = null;

            ftueDesktopDelegate = null;
            ftueWelcomeDelegate = null;
            ftueMobileDelegate = null;
            ftueFacebookDelegate = null;

            attached = false;
        }
    }

    /**
     * Cancels a running endpoint fetch, with interruption allowed. The spinner subclass's
     * onCancelled then dismisses the spinner and clears the field, and the pending callback is not
     * run.
     */
    public synchronized void onDestroy() {
        if (loadingEndpointRunner != null) {
            loadingEndpointRunner.cancel(true);
            loadingEndpointRunner = null;
        }
    }

    /**
     * An account counts as registered when the authentication manager returns a non-null account
     * id.
     */
    public boolean isAccountRegistered() {
        return authenticationManager.getAccountId() != null;
    }

    /**
     * Starts the registration activity for a result; the result comes back through
     * handleActivityResult as REGISTRATION_REQUEST.
     */
    public synchronized void launchRegisterSettingsPage() {
        if (attached) {
            Intent registrationPageIntent = new Intent("com.amazon.dcp.sso.AddAccount");
            activity.startActivityForResult(registrationPageIntent, REGISTRATION_REQUEST);
        }
    }

    /**
     * Checks visibility only; returns false while detached.
     */
    public synchronized boolean isWelcomeScreenShown() {
        return attached && ftueWelcomeLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Covers the Mobile, Desktop and Facebook pages but not the Welcome page; returns false while
     * detached.
     */
    public synchronized boolean isFTUEScreenShowing() {
        return attached && (ftueDesktopLayout.getVisibility() == View.VISIBLE
                || ftueMobileLayout.getVisibility() == View.VISIBLE
                || ftueFacebooklayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Closes the welcome page.
     */
    public synchronized void closeWelcomePageIfShown() {
        // The orientation is unlocked here because closePage with restoreOrientation false unlocks
        // it only in SINGLE mode.
        if (attached) {
            if (screen == GalleryActivity.Screen.WELCOME) {
                closePage(GalleryActivity.Screen.WELCOME, false);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }

    /**
     * Closes whatever screen is current. With GALLERY current nothing is hidden, but the
     * breadcrumb bar is shown again and the orientation is unlocked.
     */
    public synchronized void closeActivePage() {
        if (attached) {
            closePage(screen, false);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Returns true when it opened the Welcome page in FLOW mode. The started flag is not written
     * here but in startFTUEFlow, so the Welcome page can appear again on later calls until the
     * user gets past it.
     */
    public synchronized boolean launchFTUEFlowIfNeeded() {
        if (attached && !hasStartedFTUE()) {
            openPage(GalleryActivity.Screen.WELCOME, Mode.FLOW);
            return true;
        }
        return false;
    }

    /**
     * Returns false while detached, whatever the stored flag says.
     */
    private synchronized boolean hasStartedFTUE() {
        return attached ? activity.getSharedPreferences(FTUE_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(FTUE_STARTED_FTUE_FLAG, false) : false;
    }

    /**
     * apply updates the preferences in memory at once and writes to disk in the background; the
     * flow then advances from the current screen, for example from WELCOME to MOBILE.
     */
    private synchronized void startFTUEFlow() {
        if (attached) {
            activity.getSharedPreferences(FTUE_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putBoolean(FTUE_STARTED_FTUE_FLAG, true).apply();
            proceedToNext();
        }
    }

    /**
     * Welcome success sends users without an account to registration, and attachToActivity resumes
     * the flow after they return; users with an account start the flow at once. Failures are
     * ignored.
     */
    private synchronized void setupWelcomePage() {
        // Setting up the UI hooks.
        ftueWelcomeDelegate.setupUIHooks(ftueWelcomeLayout, new AddPhotosDelegate() {

            @Override
            public void onSuccess(String successMessage) {

                if (!isAccountRegistered()) {
                    launchRegisterSettingsPage();
                } else {
                    startFTUEFlow();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // Do nothing.
            }
        });
    }

    /**
     * Success shows an optional message and advances; in FLOW mode the next screen after FACEBOOK
     * is GALLERY. Skip advances without a message, and the X button closes the page and unlocks
     * orientation.
     */
    private synchronized void setupFacebookPage() {
        ftueFacebookDelegate.setupUIHooks(ftueFacebooklayout, new AddPhotosDelegate() {

            @Override
            public void onSuccess(String successNotification) {
                if (successNotification != null) {
                    setNotification(successNotification);
                }
                proceedToNext();
            }

            @Override
            public void onFailure(String errorMessage) {
                showErrorNotification(errorMessage);
            }
        });

        // Just proceed to the next screen if they press 'Skip'.
        ftueFacebooklayout.findViewById(R.id.ftue_skip_link).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                proceedToNext();
            }
        });

        // Exit the FTUE page and go back to the Gallery View if they press 'X'.
        ftueFacebooklayout.findViewById(R.id.ftue_x_mark).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closePage(GalleryActivity.Screen.FACEBOOK, true);
            }
        });
    }

    /**
     * Hides the soft keyboard for the window that holds the clicked view; does nothing while
     * detached or if the input method service is missing.
     */
    private synchronized void hideSoftkeyBar(View currentView) {
        if (attached) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Same wiring as the other pages, but the skip and close handlers first hide the soft keyboard
     * so it does not stay open over the next screen.
     */
    private synchronized void setupMobilePage() {
        // Setting up the UI hooks.
        ftueMobileDelegate.setupUIHooks(ftueMobileLayout, new AddPhotosDelegate() {

            @Override
            public void onSuccess(String successMessage) {
                if (successMessage != null) {
                    setNotification(successMessage);
                }
                proceedToNext();
            }

            @Override
            public void onFailure(String errorMessage) {
                showErrorNotification(errorMessage);
            }
        });

        // Proceed to the next screen if they press 'Skip'.
        ftueMobileLayout.findViewById(R.id.ftue_skip_link).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hideSoftkeyBar(view);
                proceedToNext();
            }
        });

        // Exit the FTUE page and go back to the Gallery View if they press 'X'.
        ftueMobileLayout.findViewById(R.id.ftue_x_mark).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hideSoftkeyBar(view);
                closePage(GalleryActivity.Screen.MOBILE, true);
            }
        });
    }

    /**
     * Success shows an optional message and advances. After DESKTOP the flow goes to FACEBOOK, or
     * to GALLERY for the China marketplace, so the endpoint decides the last step.
     */
    private synchronized void setupDesktopPage() {
        // Setting up the UI hooks.
        ftueDesktopDelegate.setupUIHooks(ftueDesktopLayout, new AddPhotosDelegate() {

            @Override
            public void onSuccess(String successNotification) {
                if (successNotification != null) {
                    setNotification(successNotification);
                }
                proceedToNext();
            }

            @Override
            public void onFailure(String errorMessage) {
                showErrorNotification(errorMessage);
            }
        });

        // Just proceed to the next screen if they press 'Skip'.
        ftueDesktopLayout.findViewById(R.id.ftue_skip_link).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                proceedToNext();
            }
        });

        // Exit the FTUE page and go back to the Gallery View if they press 'X'.
        ftueDesktopLayout.findViewById(R.id.ftue_x_mark).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closePage(GalleryActivity.Screen.DESKTOP, true);
            }
        });
    }

    /**
     * In SINGLE mode the current page closes and orientation is unlocked. In FLOW mode the next
     * screen depends on the endpoint, so it waits for loadEndpoint before choosing. For example,
     * on DESKTOP with a China endpoint getNextScreen returns GALLERY, and openPage closes the
     * Desktop page and reports CompleteFTUE.
     */
    private synchronized void proceedToNext() {
        if (attached) {
            switch (mode) {
            case SINGLE:
                closePage(screen, true);
                break;

            case FLOW:
                loadEndpoint(new Runnable() {

                    @Override
                    public void run() {
                        GalleryActivity.Screen nextScreen = getNextScreen(screen, endpoint);
                        openPage(nextScreen, mode);
                    }
                });
                break;
            }
        }
    }

    /**
     * Returns the screen that follows the given one in the FTUE flow.
     * 
     * @param currentScreen
     * The current screen that is active in the AddPhotosManager.
     * @param currentEndpoint
     * The endpoint to take into account after the Desktop page. In the China marketplace the flow ends there.
     */
    private synchronized Screen getNextScreen(Screen currentScreen, Endpoint currentEndpoint) {
        switch (currentScreen) {
        case GALLERY:
            // From GALLERY, FLOW mode restarts at the Welcome page, while SINGLE mode goes
            // straight to the Mobile page.
            if (mode == Mode.FLOW) {
                // Go to the Welcome Screen.
                return Screen.WELCOME;
            } else {
                return Screen.MOBILE;
            }

        case WELCOME:
            return Screen.MOBILE;

        case MOBILE:
            return Screen.DESKTOP;

        case DESKTOP:
            // A null endpoint, as when no connection allowed a fetch, counts as non-China and
            // leads to the Facebook page.
            if (currentEndpoint != null && currentEndpoint.getMarketplace() == Marketplace.CHINA) {
                return Screen.GALLERY;
            } else {
                return Screen.FACEBOOK;
            }

        case FACEBOOK:
        default:
            return Screen.GALLERY;
        }
    }

    /**
     * Shows a success message in the notification-text view and hides the error-text view; both
     * share one bar, so only one style is visible at a time. Nothing here hides the bar again.
     */
    private synchronized void setNotification(String message) {
        if (attached && notificationBar != null) {
            notificationBar.removeCallbacks(hideNotificationBarRunnable);
            ((TextView) notificationBar.findViewById(R.id.collection_list_status_bar_notification_text))
                    .setText(message);
            notificationBar.findViewById(R.id.collection_list_status_bar_notification_text).setVisibility(View.VISIBLE);
            notificationBar.findViewById(R.id.collection_list_status_bar_text).setVisibility(View.GONE);
            notificationBarAnimator.show();
        }
    }

    /**
     * Mirror of setNotification: the message goes into the error-text view and the
     * notification-text view is hidden.
     */
    private synchronized void showErrorNotification(String message) {
        if (attached && notificationBar != null) {
            notificationBar.removeCallbacks(hideNotificationBarRunnable);
            ((TextView) notificationBar.findViewById(R.id.collection_list_status_bar_text)).setText(message);
            notificationBar.findViewById(R.id.collection_list_status_bar_notification_text).setVisibility(View.GONE);
            notificationBar.findViewById(R.id.collection_list_status_bar_text).setVisibility(View.VISIBLE);
            notificationBarAnimator.show();
        }
    }

    /**
     * Only the parts that touch shared state are locked. A registration result just records the
     * flag for the next attach; sensor results reach the Facebook delegate only while attached
     * with its page visible. Other request codes are ignored.
     */
    public void handleActivityResult(int requestCode) {

        switch (requestCode) {
        case REGISTRATION_REQUEST:
            synchronized (this){
                returnedFromRegistration = true;
            }
            break;
        case START_SENSOR_REQUEST:
        case END_SENSOR_REQUEST:
            synchronized (this){
                if (!attached) {
                    return;
                }
                if (ftueFacebooklayout.getVisibility() == View.VISIBLE) {
                    ftueFacebookDelegate.handleActivityResult(requestCode);
                }
            }
            break;
        }

    }


    /**
     * Opening a page first closes the previous one without unlocking orientation, so moving
     * between flow pages keeps portrait locked. GALLERY returns early, so mode is not updated and
     * the portrait lock at the end is skipped.
     */
    public synchronized void openPage(Screen pageToOpen, Mode mode) {
        if (attached) {
            // Opening the page already shown skips closing it, so it is not hidden and shown
            // again.
            if (screen != pageToOpen) {
                closePage(screen, false);
            }

            switch (pageToOpen) {
            case GALLERY:
                screen = pageToOpen;

                // ViewActivity hosts keep the breadcrumb bar hidden; all other hosts show it again
                // on leaving the flow.
                if (activity instanceof ViewActivity){
                    chromeBreadcrumbBar.setVisibility(View.GONE);
                }else {
                    chromeBreadcrumbBar.setVisibility(View.VISIBLE);
                }

                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                profiler.trackEvent(MetricsEvent.CompleteFTUE);
                return;

            // The breadcrumb bar stays visible only on this page. loadEndpoint here warms the
            // endpoint and passes it to the welcome delegate, so later advances can often use the
            // cached value.
            case WELCOME:
                chromeBreadcrumbBar.setVisibility(View.VISIBLE);
                showPage(ftueWelcomeLayout, R.drawable.welcome_background);
                loadEndpoint(new Runnable() {

                    @Override
                    public void run() {
                        // Do nothing.
                        return;
                    }
                });
                profiler.trackEvent(MetricsEvent.OpenFTUE);

                break;

            // The Mobile page needs contact info. If none is cached, it is fetched in the
            // background, and after the endpoint load the callback gets whatever contactInfo then
            // holds, which may still be null.
            case MOBILE:
                showPage(ftueMobileLayout, R.drawable.mobile_background);

                final GetContactInfoCallback getContactInfoCallback = new GetContactInfoCallback() {

                    @Override
                    public void getContactInfoCallback(ContactInfo newContactInfo) {
                        synchronized (AddPhotosManager.this) {
                            // The delegate may have been dropped by a detach while the fetch was
                            // running, so it is checked before use.
                            if (ftueMobileDelegate != null) {
                                ftueMobileDelegate.updateContactInfo(newContactInfo);
                            }
                        }
                    }
                };

                if (contactInfo == null) {
                    GetContactInfoRunner getContactInfoRunner = new GetContactInfoRunner();
                    getContactInfoRunner.setPostExecutable(new Runnable() {

                        @Override
                        public void run() {
                            loadEndpoint(new Runnable() {

                                @Override
                                public void run() {
                                    // run whether contactInfo has been obtained or not
                                    synchronized (AddPhotosManager.this) {
                                        getContactInfoCallback.getContactInfoCallback(contactInfo);
                                    }
                                }

                            });
                        }
                    });
                    getContactInfoRunner.execute();
                } else {
                    // The contact info is already known, so apply it right away.
                    getContactInfoCallback.getContactInfoCallback(contactInfo);
                }

                break;

            case DESKTOP:
                showPage(ftueDesktopLayout, R.drawable.pcmac_background);
                break;

            case FACEBOOK:
                showPage(ftueFacebooklayout, R.drawable.facebook_background);
                break;

            // Reached for any Screen value not handled above.
            default:
                throw new IllegalStateException("FTUE Screen isn't active!");
            }

            // Hide the breadcrumb bar on every page except the Welcome page.
            if (pageToOpen != Screen.WELCOME) {
                chromeBreadcrumbBar.setVisibility(View.GONE);
            }

            // Every page but GALLERY locks the activity to portrait, following the sensor, until a
            // close unlocks it.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            screen = pageToOpen;
            this.mode = mode;
        }
    }

    /**
     * Not locked itself but called only from openPage, which holds the manager lock. It also tells
     * the listener a first-run page is up and hides the no-content overlay beneath it.
     */
    private void showPage(View pageLayout, int backgroundRes) {
        pageLayout.setVisibility(View.VISIBLE);
        pageLayout.setBackgroundResource(backgroundRes);

        if (showOverlayListener != null) {
            showOverlayListener.onShowFirstRun();
        }

        // Hide the no_content_overlay while an FTUE page is shown.
        if (noContentOverlay != null) {
            noContentOverlay.hide();
        }
    }

    /**
     * Clearing the background lets the hidden page release its image. The listener is told the
     * first-run page is gone, and the overlay is restored.
     */
    private void hidePage(View pageLayout) {
        pageLayout.setBackgroundDrawable(null);
        pageLayout.setVisibility(View.GONE);

        if (showOverlayListener != null) {
            showOverlayListener.onHideFirstRun();
        }

        if (noContentOverlay != null) {
            noContentOverlay.restore();
        }
    }

    /**
     * Closing GALLERY hides no page but still shows the breadcrumb bar. screen falls back to
     * GALLERY only when the closed page is the current one. Orientation is unlocked in SINGLE mode
     * or when restoreOrientation is set.
     */
    private synchronized void closePage(Screen pageToClose, boolean restoreOrientation) {
        if (attached) {
            switch (pageToClose) {
            case GALLERY:
                break;

            case WELCOME:
                hidePage(ftueWelcomeLayout);
                break;

            case MOBILE:
                hidePage(ftueMobileLayout);
                break;

            case DESKTOP:
                hidePage(ftueDesktopLayout);
                break;

            case FACEBOOK:
                hidePage(ftueFacebooklayout);
                break;

            default:
                throw new IllegalStateException("FTUE Screen isn't active!");
            }

            chromeBreadcrumbBar.setVisibility(View.VISIBLE);

            if (screen == pageToClose) {
                screen = Screen.GALLERY;
            }

            if (mode == Mode.SINGLE || restoreOrientation) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }

    /**
     * Detached or without an account, the callback runs at once with whatever endpoint the cache
     * held. A cached endpoint is pushed to the overlay and the welcome delegate, and the callback
     * runs synchronously. Without one, a fetch already in progress makes the callback run now
     * without waiting for it; otherwise the fetch is started on the UI thread, where AsyncTask
     * must be executed.
     */
    private synchronized void loadEndpoint(final Runnable postExecutable) {
        endpoint = restClient.getEndpointManager().getCachedEndpoint();
        if (attached && isAccountRegistered()) {
            if (endpoint != null) {
                if (noContentOverlay != null) {
                    noContentOverlay.setMarketplace(endpoint.getMarketplace());
                }
                if (ftueWelcomeDelegate != null) {
                    ftueWelcomeDelegate.init(endpoint);
                }
                postExecutable.run();
            } else {
                if (loadingEndpointRunner != null) {
                    // An endpoint load is already running, so just run right away.
                    postExecutable.run();
                } else {
                    // Launch the load endpoint runner from the UI thread.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            synchronized (AddPhotosManager.this) {
                                // State may have changed between posting and running, so detach
                                // and a running fetch are checked again here.
                                if (!attached) {
                                    postExecutable.run();
                                    return;
                                }
                                if (loadingEndpointRunner != null) {
                                    postExecutable.run();
                                    return;
                                }

                                // Another call may have filled the endpoint in the meantime; with
                                // no network connection no fetch is tried and the callback runs
                                // with a null endpoint.
                                if (endpoint == null) {
                                    if (networkConnectivity.getConnectionStatus() != ConnectionStatus.NONE) {
                                        // Show a spinner until we get the endpoint
                                        loadingEndpointRunner = new LoadingEndpointAsyncRunnerSpinner();
                                        loadingEndpointRunner.setPostExecutatable(postExecutable);
                                        loadingEndpointRunner.execute();
                                        return;
                                    }
                                }
                                postExecutable.run();
                            }
                        }
                    });

                }
            }
        } else {
            postExecutable.run();
        }
    }

    /**
     * Fetches the endpoint on a background thread. This base class keeps the callback but does not
     * run it itself; the spinner subclass runs it in onPostExecute.
     */
    private class LoadingEndpointAsyncRunner extends AsyncTask<Void, Object, Void> {
        protected Runnable runnable;

        @Override
        protected Void doInBackground(Void... argument) {
            return fetchEndpoint();
        }

        public final void setPostExecutatable(Runnable runnable) {
            this.runnable = runnable;
        }

        // Fetches the endpoint and hands its marketplace to the overlay and the welcome page.
        private Void fetchEndpoint() {
            try {
                endpoint = restClient.getEndpointManager().getEndpoint();
            } catch (TerminalException e) {
                GLogger.e(TAG, "Failed to get endpoint");
            }
            synchronized (AddPhotosManager.this) {
                if (noContentOverlay != null && endpoint != null) {
                    noContentOverlay.setMarketplace(endpoint.getMarketplace());
                }
                if (ftueWelcomeDelegate != null && endpoint != null) {
                    ftueWelcomeDelegate.init(endpoint);
                }
            }
            return null;
        }

    }

    /**
     * Used by loadEndpoint: shows the shared spinner while the fetch runs and runs the saved
     * callback once it ends.
     */
    private final class LoadingEndpointAsyncRunnerSpinner extends LoadingEndpointAsyncRunner {
        @Override
        protected void onPreExecute() {
            // Show a spinner until we get the endpoint
            synchronized (AddPhotosManager.this) {
                if (spinnerDialog != null) {
                    spinnerDialog.show();
                }
            }
        }

        /**
         * Runs on the UI thread. Errors from dismissing the spinner are swallowed; the runner
         * field is cleared before the callback runs, so a loadEndpoint call made by that callback
         * can start a new fetch.
         */
        @Override
        protected void onPostExecute(Void retVal) {
            try {
                synchronized (AddPhotosManager.this) {
                    if (spinnerDialog != null && spinnerDialog.isShowing()) {
                        spinnerDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                // Ignore failures dismissing the spinner.
            }

            synchronized (AddPhotosManager.this) {
                loadingEndpointRunner = null;
            }
            runnable.run();
        }

        /**
         * Both cancel variants dismiss the spinner and clear the runner but never run the
         * callback, so a pending page change is dropped.
         */
        @Override
        protected void onCancelled(Void retVal) {
            synchronized (AddPhotosManager.this) {
                if (spinnerDialog != null && spinnerDialog.isShowing()) {
                    spinnerDialog.dismiss();
                }
                loadingEndpointRunner = null;
            }
        }

        @Override
        protected void onCancelled() {
            synchronized (AddPhotosManager.this) {
                if (spinnerDialog != null && spinnerDialog.isShowing()) {
                    spinnerDialog.dismiss();
                }
                loadingEndpointRunner = null;
            }
        }
    }

    /**
     * Fetches contact info in the background. A null result or any of the three caught exceptions
     * leaves the previous value; the callback runs on the UI thread once the fetch ends, success
     * or not.
     */
    private final class GetContactInfoRunner extends AsyncTask<Void, Object, Void> {

        private Runnable runnable;

        public final void setPostExecutable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        protected Void doInBackground(Void... args) {
            return loadContactInfo();
        }

        @Override
        protected void onPostExecute(Void arg) {
            runnable.run();
        }

        private Void loadContactInfo() {
            try {
                ContactInfo newContactInfo = restClient.getContactInfo().get();
                if (newContactInfo != null) {
                    contactInfo = newContactInfo;
                }
            } catch (InvalidParameterException e) {
                GLogger.e(TAG, "InvalidParameter Exception", e);
            } catch (TransientException e) {
                GLogger.e(TAG, "TransientException", e);
            } catch (TerminalException e) {
                GLogger.e(TAG, "TerminalException", e);
            }
            return null;
        }
    }

    /**
     * Receives the contact info, possibly null, used by the Mobile page in openPage.
     */
    interface GetContactInfoCallback {
        void getContactInfoCallback(ContactInfo contactInfo);
    }
}
