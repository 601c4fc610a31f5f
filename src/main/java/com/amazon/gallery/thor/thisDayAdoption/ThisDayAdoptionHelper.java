/*
 * Decides whether the This Day adoption screen is due, then fetches this day's collections on the
 * io scheduler and opens the screen on the main thread. A flag in the per-account preferences is
 * set just before the activity starts, so once the screen has been shown every later call returns
 * null.
 */
package com.amazon.gallery.thor.thisDayAdoption;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.network.bff.operations.ThisDayCollectionsOperation;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.thor.app.activity.ThisDayAdoptionActivity;
import com.amazon.gallery.thor.thisday.ThisDayUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the This Day adoption screen once per account, when both adoption weblabs are on and the
 * customer has memories on this day.
 */
public class ThisDayAdoptionHelper {
    public static final String TAG = ThisDayAdoptionHelper.class.getSimpleName();
    /**
     * Per-account flag that closes the gate for good once the screen has been started.
     */
    private static final String PREF_THIS_DAY_ADOPTION_SHOWN = "ThisDayAdoptionScreenShown";

    public final ThisDayAdoptionWeblabHelper thisDayAdoptionWeblabHelper;
    public final Logger logger;
    public final AppCompatActivity activity;
    public final SharedPreferences accountPreferences;
    public final BffClient bffClient;

    public ThisDayAdoptionHelper(final ThisDayAdoptionWeblabHelper thisDayAdoptionWeblabHelper, final Logger logger,
                                 final AppCompatActivity activity, final SharedPreferences accountPreferences,
                                 final BffClient bffClient) {
        this.thisDayAdoptionWeblabHelper = thisDayAdoptionWeblabHelper;
        this.logger = logger;
        this.activity = activity;
        this.accountPreferences = accountPreferences;
        this.bffClient = bffClient;
    }

    public boolean shouldCheckThisDayAdoption() {
        // The stored flag is tested first and && short-circuits, so neither weblab is read after
        // the screen has been shown, and the display weblab is read only when the adoption weblab
        // is "T1".
        return !accountPreferences.getBoolean(PREF_THIS_DAY_ADOPTION_SHOWN, false)
                && thisDayAdoptionWeblabHelper.isThisDayAdoptionEnabled()
                && thisDayAdoptionWeblabHelper.isThisDayAdoptionScreenDisplayEnabled();
    }

    /**
     * Looks up this day's collections and starts {@link ThisDayAdoptionActivity} when there are any.
     * Returns null when the screen is not due; the caller disposes the returned request with its screen.
     */
    public Disposable showThisDayAdoptionIfEligible() {
        if (!shouldCheckThisDayAdoption()) {
            return null;
        }
        // The date is read on the calling thread before subscription, so the request uses the date
        // of this call.
        final Pair<String, String> dayAndMonth = ThisDayUtils.getDayAndMonthToUse(activity);
        // defer builds and runs the operation only at subscription, which places the network call
        // on the io scheduler rather than on the calling thread.
        return Observable.defer(() -> new ThisDayCollectionsOperation(bffClient, dayAndMonth.first, dayAndMonth.second).get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // With no collections, or with the activity closing, the flag is left unset,
                    // so a later call can try again.
                    if (response.getCollections().isEmpty() || activity.isFinishing()) {
                        return;
                    }
                    // Written before the start so that a later call finds the flag set. apply
                    // updates the in-memory value at once and writes to disk in the background.
                    accountPreferences.edit().putBoolean(PREF_THIS_DAY_ADOPTION_SHOWN, true).apply();
                    activity.startActivity(new Intent(activity, ThisDayAdoptionActivity.class));
                }, e -> logger.e(TAG, "Failed to get this day collections", e));
    }
}
