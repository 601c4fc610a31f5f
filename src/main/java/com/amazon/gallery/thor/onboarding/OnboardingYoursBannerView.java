/*
 * Shows the "Yours" onboarding banner as a header in a HeaderMediaItemAdapter and keeps it in step
 * with the account state. displayBannerIfNeeded asks DetermineCustomerStatus on an IO thread
 * whether the YOURS ingress should show, then on the main thread adds this object as header 12 or
 * removes that header. When the banner is shown, a SharedPreferences listener is registered so
 * that a change of "acquired_status" to ACQUIRED runs the check again. cleanup cancels a pending
 * check and removes the listener, and the owner calls it when the banner is no longer needed. The
 * banner's button records a click and opens TabletOnboardingActivity at index 1.
 */
package com.amazon.gallery.thor.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.ui.adapter.HeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.adapter.HeaderView;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.util.DetermineCustomerStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * View responsible for preparing and configuring the Yours FTUE onboarding banner
 */
public class OnboardingYoursBannerView implements HeaderView {

    public static final String TAG = OnboardingYoursBannerView.class.getSimpleName();

    public final AccountStateManager accountStateManager;
    public final OnboardingSetupMetricsHelper onboardingSetupMetricsHelper;
    public final DetermineCustomerStatus determineCustomerStatus;
    public final SharedPreferences accountPreferences;

    /**
     * Subscription of the latest status check; each displayBannerIfNeeded call replaces it after
     * cleanup has disposed the previous one.
     */
    public Disposable onboardingBannerDisposable;
    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly, so a listener
     * with no other reference could be collected and stop firing. It is set to null only after a
     * successful unregister.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener sharedPreferenceChangeListener;

    /**
     * Inner rather than static, because the click listener reads the outer view's metrics helper
     * and account state manager.
     */
    public class YoursBannerViewHolder extends RecyclerView.ViewHolder {
        public YoursBannerViewHolder(View view) {
            super(view);
            Button leftButton = (Button) view.findViewById(R.id.button);
            leftButton.setOnClickListener(clickView -> {
                onboardingSetupMetricsHelper.trackBannerClick();

                // The context comes from the clicked view, so the activity is started from
                // whatever hosts the RecyclerView.
                Context context = clickView.getContext();
                TabletOnboardingActivity.TabletOnboardingActivityBuilder builder =
                        new TabletOnboardingActivity.TabletOnboardingActivityBuilder();
                builder.setIndex(1);
                context.startActivity(builder.build(context, accountStateManager));
            });
        }
    }

    public OnboardingYoursBannerView(
            AccountStateManager accountStateManager,
            OnboardingSetupMetricsHelper onboardingSetupMetricsHelper,
            DetermineCustomerStatus determineCustomerStatus,
            SharedPreferences accountPreferences
    ) {
        this.accountStateManager = accountStateManager;
        this.onboardingSetupMetricsHelper = onboardingSetupMetricsHelper;
        this.determineCustomerStatus = determineCustomerStatus;
        this.accountPreferences = accountPreferences;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches holder views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboarding_yours_banner, parent, false);
        return new YoursBannerViewHolder(view);
    }

    @Override
    public void onBindHeaderHolder(@NonNull RecyclerView.ViewHolder holder) {
        // Nothing to bind
    }

    @Nullable
    @Override
    public RecyclerView.ViewHolder onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Nothing to do
        return null;
    }

    public void displayBannerIfNeeded(HeaderMediaItemAdapter headerMediaItemAdapter) {
        // Cancels any earlier check and unregisters the old listener first, so repeated calls
        // never leave two subscriptions both adding or removing the header.
        cleanup();

        // The query runs on the IO scheduler, and the result is observed on the main thread
        // because it changes the adapter.
        onboardingBannerDisposable = determineCustomerStatus.shouldShowFTUEIngress(DetermineCustomerStatus.IngressType.YOURS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shouldShow -> {
                    if (shouldShow) {
                        onboardingSetupMetricsHelper.trackBannerDisplay();
                        // 12 is the header key, and removeHeader below must use the same value to
                        // remove this banner.
                        headerMediaItemAdapter.addHeader(this, 12);

                        // Re-check the banner when the account's acquired status changes to ACQUIRED
                        if (sharedPreferenceChangeListener == null) {
                            // Normally reached with a null field because cleanup just cleared it;
                            // the field stays set only if the earlier unregister threw.
                            sharedPreferenceChangeListener = getSharedPreferenceChangeListener(headerMediaItemAdapter);
                        }
                        // Registering the same instance again is harmless, since SharedPreferences
                        // keeps each listener once.
                        accountPreferences.registerOnSharedPreferenceChangeListener(sharedPreferenceChangeListener);

                    } else {
                        // A negative result and an error (next line) both remove header 12, so a
                        // failed check never leaves the banner showing.
                        headerMediaItemAdapter.removeHeader(12);
                    }
                }, error -> headerMediaItemAdapter.removeHeader(12));
    }

    /**
     * Creates a shared preference listener to monitor when the FTUE banner should be re-evaluated.
     * @param headerMediaItemAdapter the adapter that shows the banner header
     * @return the listener
     */
    public SharedPreferences.OnSharedPreferenceChangeListener getSharedPreferenceChangeListener(HeaderMediaItemAdapter headerMediaItemAdapter) {
        // Fires only for the key "acquired_status" (any letter case) whose stored value is exactly
        // ACQUIRED; a missing value reads as UNKNOWN and does nothing, as does a change to any
        // other status.
        return (sharedPrefs, key) -> {
            if ("acquired_status".equalsIgnoreCase(key)) {
                String acquiredStatus = sharedPrefs.getString(key, DetermineCustomerStatus.AcquiredStatus.UNKNOWN.name());
                if (DetermineCustomerStatus.AcquiredStatus.ACQUIRED.name().equals(acquiredStatus)) {
                    GLogger.i(TAG, "acquired status changed");
                    // Re-entrant: displayBannerIfNeeded calls cleanup, which unregisters this same
                    // listener during its own callback, then registers a fresh one if the banner
                    // is still wanted.
                    displayBannerIfNeeded(headerMediaItemAdapter);
                }
            }
        };
    }

    /**
     * Safely unregister sharedPreferenceChangeListener
     */
    public void safelyUnregisterSharedPreferenceChangeListener() {
        // Nothing registered, nothing to unregister
        if (sharedPreferenceChangeListener == null) {
            return;
        }
        try {
            // On IllegalArgumentException the field is left set and the error is only logged, so a
            // later call can try again.
            accountPreferences.unregisterOnSharedPreferenceChangeListener(sharedPreferenceChangeListener);
            sharedPreferenceChangeListener = null;
        } catch (IllegalArgumentException e) {
            GLogger.wx(TAG, "Error attempting to unregister onSharedPreferenceChangeListener", e);
        }
    }

    public void cleanup() {
        // The field is cleared only when a live subscription was disposed; an already-disposed one
        // stays referenced until the next assignment.
        if (onboardingBannerDisposable != null && !onboardingBannerDisposable.isDisposed()) {
            onboardingBannerDisposable.dispose();
            onboardingBannerDisposable = null;
        }

        // Runs whether or not a subscription existed, so the listener is always removed.
        safelyUnregisterSharedPreferenceChangeListener();
    }
}
