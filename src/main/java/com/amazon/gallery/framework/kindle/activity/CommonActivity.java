/*
 * Gives each gallery screen a shared lifecycle base. injectThis passes the instance to the
 * activity component, which fills the public service fields. onCreate sets the title from
 * getAccessibilityDescription and builds the screen's sync handler through createSyncHandler.
 * onResume and onPause keep activityResumed in step with the screen. They forward to the auto-save
 * dialog container only when a subclass returns true from autoSaveDialogsEnabled and a container
 * is present. onDestroy stops sync observation before the superclass destroys the screen.
 */
package com.amazon.gallery.framework.kindle.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.di.BeanFactory;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.ParentalControl;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationDeepLinkModalHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetHelper;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.app.photocontest.PhotoContestEligibility;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.onboarding.OnboardingManager;
import com.amazon.gallery.thor.thisDayAdoption.ThisDayAdoptionHelper;
import com.amazon.gallery.framework.kindle.LaunchCamera;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.gallery.thor.util.DetermineCustomerStatus;

/**
 * Base of the gallery screens: it holds the account, sync, upload and dialog services every screen
 * uses, runs the screen's sync handler while the screen lives, and shows the auto-save dialogs
 * while it is resumed when the screen allows them.
 */
public abstract class CommonActivity extends PermissionsActivity {
    public static final String TAG = CommonActivity.class.getName();

    /**
     * Service fields are filled by the component in injectThis. Of these, only
     * autoSaveDialogContainer is checked for null before use here, so a screen can run without it.
     */
    public AutoSaveDialogContainer autoSaveDialogContainer;
    public GalleryUploadManager galleryUploadManager;
    public ParentalControl parentalControl;
    public AccountStateManager accountManager;
    public Profiler profiler;
    public AuthenticationManager authenticationManager;
    public NetworkConnectivity networkConnectivity;
    public SyncManager syncManager;
    public FamilyMembersCache familyMembersCache;
    public SharedPreferences accountSharedPref;
    public DialogManager dialogManager;
    public PhotosDemoManager photosDemoManager;
    public GroupMemberHelper groupMemberHelper;
    public FreeTime freeTime;
    public OnboardingManager onboardingManager;
    public DetermineCustomerStatus determineCustomerStatus;
    public ReferralEligibilityManager referralEligibilityManager;
    public DevicePersonalizationDeepLinkModalHelper modalHelper;
    public UpsellHelper upsellHelper;
    public PhotoContestEligibility photoContestEligibility;
    public ThisDayAdoptionHelper thisDayAdoptionHelper;
    public FTUEPermissionAutoResetHelper permissionAutoResetHelper;

    /**
     * Built once in the constructor from the app component's profiler and getClass(). getClass()
     * gives the runtime class, so each subclass reports under its own class rather than
     * CommonActivity.
     */
    public final ComponentProfiler commonProfiler;
    /**
     * Null until onCreate runs, and stays null for screens whose createSyncHandler returns null.
     */
    public SyncHandler syncHandler;
    /**
     * True from the end of super.onResume until the start of onPause. Otherwise false, including
     * before the first resume.
     */
    public boolean activityResumed;
    /**
     * Stays null when the screen is built with the one-argument constructor.
     */
    public LaunchCamera launchCamera;

    public CommonActivity(final BeanFactory beanFactory) {
        super(beanFactory);
        this.commonProfiler = new ComponentProfiler(getAppComponent().getProfiler(), getClass());
    }

    /**
     * For screens that can start the camera.
     */
    public CommonActivity(final BeanFactory beanFactory, final LaunchCamera launchCamera) {
        // Chains to the first constructor, so commonProfiler is already set when launchCamera is
        // stored.
        this(beanFactory);
        this.launchCamera = launchCamera;
    }

    @Override
    public void injectThis(final ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String description = getAccessibilityDescription();
        // A null description leaves the title unchanged.
        if (description != null) {
            setTitle(description);
        }
        // Runs after super.onCreate, so the handler is created once the base activity has finished
        // its own creation. The result may be null.
        syncHandler = createSyncHandler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set only after super.onResume returns, so code run inside the superclass's resume still
        // sees false.
        activityResumed = true;
        // Both conditions must hold: a screen that enables the dialogs but has no container, or
        // has a container but returns false, skips the call.
        if (autoSaveDialogsEnabled() && autoSaveDialogContainer != null) {
            autoSaveDialogContainer.onResume();
        }
    }

    @Override
    public void onPause() {
        // Cleared first, before the container pauses and before super.onPause, mirroring the order
        // in onResume.
        activityResumed = false;
        if (autoSaveDialogsEnabled() && autoSaveDialogContainer != null) {
            autoSaveDialogContainer.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Null for screens that do not sync, since createSyncHandler may return null.
        if (syncHandler != null) {
            // Stopping observation here, before super.onDestroy, ends the observation started with
            // the handler built in onCreate.
            syncHandler.stopSyncObservation();
        }
        super.onDestroy();
    }

    /**
     * The sync handler of this screen, or null when the screen does not sync.
     */
    protected abstract SyncHandler createSyncHandler();

    public SyncHandler getSyncHandler() {
        return syncHandler;
    }

    /**
     * Spoken description of the screen; null leaves the title as it is.
     */
    protected String getAccessibilityDescription() {
        return null;
    }

    /**
     * Whether the auto-save dialogs may show over this screen.
     */
    public boolean autoSaveDialogsEnabled() {
        return false;
    }

    /**
     * Whether this screen runs the onboarding flow.
     */
    public boolean onboardingEnabled() {
        return false;
    }

    public boolean isActivityResumed() {
        return activityResumed;
    }

    public Context getContext() {
        // Returns the activity itself, which is a Context, for callers that need one.
        return this;
    }
}
