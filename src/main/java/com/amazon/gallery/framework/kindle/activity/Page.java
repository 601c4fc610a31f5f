/*
 * Page is built through its Lombok builder or by subclasses, and its constructor ends by asking
 * the app component to inject the helper fields. isValid decides whether the page is offered: the
 * network check comes first, then each visibility flag, where each flag is checked against account
 * feature states, build flavours, app modes, camera availability or a weblab treatment. launchPage
 * then starts whichever target the page was given.
 */
package com.amazon.gallery.framework.kindle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.CameraUtils;
import com.amazon.gallery.framework.kindle.metrics.UIClickMetrics;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.photocontest.PhotoContestEligibility;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.weblab.WeblabManager;

import java.util.EnumSet;

import javax.inject.Inject;

import lombok.Builder;
import lombok.Getter;

/**
 * One entry of the "More" page list: its title, icons, click metric, launch target and the
 * visibility flags that decide whether it is offered on the current activity.
 */
@Getter
public class Page {

    /**
     * Flags named VISIBLE_ pass only when their condition holds, and flags named INVISIBLE_ pass
     * unless their condition holds. A page must pass every flag in its set to be offered.
     */
    public enum VisibilityFlag {
        VISIBLE_WITH_PHOTO_CONTEST,
        VISIBLE_WITH_PRINTS,
        VISIBLE_WHEN_HAS_GROUPS,
        VISIBLE_WHEN_FAMILY_ARCHIVE,
        VISIBLE_WITH_DEVICE_PERSONALIZATION,
        INVISIBLE_IN_DEMO_MODE,
        INVISIBLE_IN_AOSP,
        INVISIBLE_IN_FOS,
        INVISIBLE_WHEN_CAMERA_UNAVAILABLE,
        INVISIBLE_IN_SERVICE_COLD_BOOT,
        INVISIBLE_IN_FREETIME_MODE,
        INVISIBLE_IN_CHOOSER_MODE,
        INVISIBLE_BEFORE_CLOUD_SYNC,
        INVISIBLE_IN_PRODUCTION,
        HIDDEN_BEHIND_WEBLAB
    }

    private final int titleRes;
    private final int iconRes;
    private final int endIconRes;
    private final UIClickMetrics.MetricsEvent metric;
    /**
     * Iterated by isValid in enum declaration order, not in the order the flags were added.
     */
    private final EnumSet<VisibilityFlag> visibilityFlags;
    private final Intent intent;
    /**
     * Used by launchPage only when intent is null.
     */
    private final Class<?> klass;
    /** The weblab a HIDDEN_BEHIND_WEBLAB page waits for, and the treatment that shows it. */
    private final String weblabName;
    private final String weblabTreatment;
    private final boolean availableOnlineOnly;
    private final boolean newPage;

    /**
     * Null until the constructor's inject call at its end; isValid reads networkConnectivity,
     * printsLaunchHelper, weblabManager and photoContestEligibilityHelper from these fields.
     */
    @Inject public Context appContext;
    @Inject public PrintsLaunchHelper printsLaunchHelper;
    @Inject public ReferralEligibilityManager referralEligibilityManager;
    @Inject public SharedPreferences accountSharedPref;
    @Inject public NetworkConnectivity networkConnectivity;
    @Inject public WeblabManager weblabManager;
    @Inject public Profiler profiler;
    @Inject public PhotoContestEligibility photoContestEligibilityHelper;

    @Builder
    public Page(final int titleRes, final int iconRes, final int endIconRes, final UIClickMetrics.MetricsEvent metric,
                final EnumSet<VisibilityFlag> visibilityFlags, final Intent intent, final Class<?> klass,
                final String weblabName, final String weblabTreatment, final boolean availableOnlineOnly,
                final boolean newPage) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.endIconRes = endIconRes;
        this.metric = metric;
        this.visibilityFlags = visibilityFlags;
        this.intent = intent;
        this.klass = klass;
        this.weblabName = weblabName;
        this.weblabTreatment = weblabTreatment;
        this.availableOnlineOnly = availableOnlineOnly;
        this.newPage = newPage;
        // Comes after every field is assigned, so the whole page is set up before injection runs.
        // Subclass constructors run after it, so a subclass that injects itself again does so once
        // this call is done.
        PhotosApplication.getAppComponent().inject(this);
    }

    /** A page built without an icon, end icon or flags has none of them. */
    public static class PageBuilder {
        private int iconRes = -1;
        private int endIconRes = -1;
        /**
         * With an empty set, isValid depends only on availableOnlineOnly.
         */
        private EnumSet<VisibilityFlag> visibilityFlags = EnumSet.noneOf(VisibilityFlag.class);
    }

    /** Tinted with the accent colour unless the page's icon carries its own colour. */
    public boolean shouldApplyIconResTint() {
        return true;
    }

    /**
     * Whether this page is offered on the given activity: each of its flags must pass, and an
     * online-only page needs a network connection.
     */
    public boolean isValid(final Activity activity) {
        // Checked before any flag. An offline, online-only page is rejected without evaluating its
        // flags, so the weblab flag's trigger is not recorded for it.
        if (availableOnlineOnly && !networkConnectivity.isNetworkConnected()) {
            return false;
        }
        // Stops at the first flag that fails. HIDDEN_BEHIND_WEBLAB is declared last, so its weblab
        // query only runs once all other flags of the page have passed.
        for (final VisibilityFlag flag : visibilityFlags) {
            if (!isFlagSatisfied(flag, activity)) {
                return false;
            }
        }
        return true;
    }

    private boolean isFlagSatisfied(final VisibilityFlag flag, final Activity activity) {
        // Looked up on every call, even for flags that don't use it.
        final AccountStateManager accountStateManager = PhotosApplication.getAppComponent().getAccountStateManager();
        switch (flag) {
            case VISIBLE_WITH_PHOTO_CONTEST:
                return photoContestEligibilityHelper.shouldShowContestIngress();
            case VISIBLE_WITH_PRINTS:
                return printsLaunchHelper.isPrintsFeatureEnabled();
            case VISIBLE_WHEN_HAS_GROUPS:
                // The page shows for any state of the feature other than HIDDEN, including states
                // that are not enabled.
                return !accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.HIDDEN);
            case VISIBLE_WHEN_FAMILY_ARCHIVE:
                return !accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.HIDDEN);
            case VISIBLE_WITH_DEVICE_PERSONALIZATION:
                return !accountStateManager.isFeatureInGivenState(AccountFeatures.DEVICE_PERSONALIZATION, AccountFeatureState.HIDDEN);
            case INVISIBLE_IN_DEMO_MODE:
                return !PhotosApplication.getAppComponent().getDemoManager().isInDemoMode();
            case INVISIBLE_IN_AOSP:
                return !BuildFlavors.isAosp();
            case INVISIBLE_IN_FOS:
                return !BuildFlavors.isFOS();
            case INVISIBLE_WHEN_CAMERA_UNAVAILABLE:
                return CameraUtils.isCameraAvailable(activity);
            case INVISIBLE_IN_FREETIME_MODE:
                return !PhotosApplication.getAppComponent().getFreeTime().isFreeTime();
            case INVISIBLE_BEFORE_CLOUD_SYNC:
                return PhotosApplication.getAppComponent().getSyncManager().isColdBootCompleted();
            case INVISIBLE_IN_PRODUCTION:
                // Passes only on debug builds, so a page with this flag never shows in release
                // builds.
                return BuildFlavors.isDebug();
            case HIDDEN_BEHIND_WEBLAB:
                // A missing name or treatment hides the page without asking the weblab manager.
                // Otherwise the page shows only on an exact match: with weblabTreatment "T1", the
                // page shows when the manager returns "T1" and stays hidden for any other result.
                return weblabName != null
                        && weblabTreatment != null
                        && weblabTreatment.equals(weblabManager.getSynchronousWeblabAndRecordTriggerTreatment(weblabName));
            default:
                // INVISIBLE_IN_SERVICE_COLD_BOOT (the only cold boot method is mixtape) and
                // INVISIBLE_IN_CHOOSER_MODE have no condition that hides a page.
                return true;
        }
    }

    /**
     * Starts the page's intent, or its activity class when it has no intent.
     * @return true when something was launched
     */
    public boolean launchPage(final Activity activity) {
        // The intent takes precedence: a page given both an intent and a class always launches the
        // intent.
        if (intent != null) {
            activity.startActivity(intent);
            return true;
        }
        if (klass != null) {
            // A fresh intent is built on each launch, with the calling activity as its context.
            activity.startActivity(new Intent(activity, klass));
            return true;
        }
        // Reached only when the page has neither an intent nor a class; nothing is started.
        return false;
    }
}
