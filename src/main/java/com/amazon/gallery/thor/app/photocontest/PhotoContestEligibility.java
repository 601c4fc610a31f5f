package com.amazon.gallery.thor.app.photocontest;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.gallery.foundation.utils.apilevel.BuildFlavorUtil;
import com.amazon.gallery.thor.app.activity.PhotoContestActivity;

/**
 * Decides whether the photo contest feature should be displayed in the app.
 */
public class PhotoContestEligibility {

    public final PhotoContestWeblabHelper photoContestWeblabHelper;

    public final SharedPreferences sharedPreferences;

    public final BuildFlavorUtil buildFlavorUtil;

    public PhotoContestEligibility(
        PhotoContestWeblabHelper photoContestWeblabHelper,
        SharedPreferences sharedPreferences,
        BuildFlavorUtil buildFlavorUtil) {
        this.photoContestWeblabHelper = photoContestWeblabHelper;
        this.sharedPreferences = sharedPreferences;
        this.buildFlavorUtil = buildFlavorUtil;
    }

    /**
     * Eligibility needs both the AOSP build flavor and the master weblab; the flavor check runs
     * first, so the weblab is not read on other flavors.
     */
    public final boolean isEligible() {
        return buildFlavorUtil.isAosp() && photoContestWeblabHelper.inMasterWeblab();
    }

    /**
     * Determines whether an entry point to the photo contest pages should be visible in the UI.
     */
    public boolean shouldShowContestIngress() {
        // Ingress needs overall eligibility and its own weblab; the ingress weblab is read only
        // once eligibility passes.
        return isEligible() && photoContestWeblabHelper.inIngressWeblab();
    }

    /**
     * If the user is to be shown the entire screen advertising the photo contest, and has not
     * yet seen it, show it now.
     */
    public void launchPhotoContestIfNeeded(Context context) {
        // Checks run in order, so the takeover weblab is read only when eligible, and the seen
        // flag is read only after that.
        if (isEligible()
            && photoContestWeblabHelper.inTakeoverWeblab()
            && !sharedPreferences.getBoolean("photoContest2020Seen", false)) {
            // Launching does not set the seen flag; markPhotoContestSeen must be called, or the
            // takeover shows again on every check.
            context.startActivity(PhotoContestActivity.makeIntent(context, "AppLaunch"));
        }
    }

    /**
     * Mark the full-screen contest as "seen" so we don't show it again.
     */
    public void markPhotoContestSeen() {
        // apply() writes asynchronously, but later reads through the same SharedPreferences see
        // true at once.
        sharedPreferences
            .edit()
            .putBoolean("photoContest2020Seen", true)
            .apply();
    }
}
