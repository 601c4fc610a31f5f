/*
 * Runs a three-page tablet onboarding flow in a ViewPager: get started, connect a phone, then
 * complete. onCreate reads the launch extras written by TabletOnboardingActivityBuilder, opens the
 * requested page and starts fetching the user's email address. Page changes and onResume call
 * updateSubscriptions, which on the connect page starts login polling and sends a download email,
 * and on other pages stops polling. OnboardingScreenData is the state shared between the async
 * callbacks and the adapter, and notifyDataSetChanged makes the adapter rebuild the first two
 * pages from it. Each async job keeps a Disposable, released in onPause or onDestroy.
 */
package com.amazon.gallery.thor.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.Customer3PAppInfoDAO;
import com.amazon.gallery.framework.network.bff.operations.SendNotificationOperation;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.panda.PandaCalls;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.comment.SoftKeyboardHelper;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.config.control.OnboardingRemoteConfigurationViewModel;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.di.GalleryActivityBeans;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.gallery.thor.util.DetermineCustomerStatus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

/**
 * This class manages the onboarding screen component
 */
public class TabletOnboardingActivity extends PermissionsActivity implements CompleteYourSetupActionsListener {

    public static final String TAG = TabletOnboardingActivity.class.getName();

    public boolean showPrime;
    public OnboardingViewPager mPager;

    /**
     * Set when polling fails. While it is true, updateSubscriptions will not start polling again,
     * and only startLoginDetection, through restartLoginDetection, clears it.
     */
    public boolean hasTimedOut;
    /**
     * Starts true and is overwritten by each polling config that startLoginDetection receives.
     */
    public boolean isPollingEnabled;
    public boolean enableBackNavigation;
    public OnboardingScreenData onboardingScreenData;
    /**
     * Read once in onCreate. A value of T3, compared ignoring case, sets the discard flag passed
     * to the last two pages.
     */
    public String weblabTreatment;
    public boolean isUpsellQualified;

    @Inject public Customer3PAppInfoDAO customer3PAppInfoDAO;
    @Inject public OnboardingRemoteConfigurationViewModel remoteConfigurationViewModel;
    @Inject public DetermineCustomerStatus determineCustomerStatus;
    @Inject public OnboardingSetupMetricsHelper onboardingSetupMetricsHelper;
    @Inject public SoftKeyboardHelper softKeyboardHelper;
    @Inject public BffClient bffClient;
    @Inject public UpsellHelper upsellHelper;
    @Inject public PandaCalls pandaCalls;

    /**
     * There is one Disposable each for login polling, the email lookup and the email send, and
     * each is checked before it is disposed.
     */
    public Disposable isCustomerSignedInDisposable;
    public Disposable pandaCallsDisposable;
    public Disposable sendNotificationDisposable;

    public TabletOnboardingActivity() {
        super(new GalleryActivityBeans());
        isPollingEnabled = true;
        enableBackNavigation = true;
        isUpsellQualified = false;
    }

    @Override
    public void injectThis(final ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.onboarding_view_pager);

        // determineCustomerStatus is used right after super.onCreate, so injection must already
        // have happened by this point.
        weblabTreatment = determineCustomerStatus.getCurrentWeblabTreatmentExperience();

        Intent intent = getIntent();
        showPrime = intent.getBooleanExtra("ShowPrime", false);
        // Starts as placeholder state with no address loaded and no email sent. fetchEmailAddress
        // fills in the address, and sendEmail sets emailSuccess.
        onboardingScreenData = new OnboardingScreenData(false, false, "", false);

        // Instantiate a ViewPager and a PagerAdapter.
        mPager = findViewById(R.id.onboarding_view_pager);
        OnboardingPagerAdapter pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);

        // Back navigation to the first page is only allowed when starting on it
        int index = intent.getIntExtra("PageIndex", 0);
        // For example, launching with PageIndex 1 makes this false, so pressing back on the
        // connect page uses the inherited back handling instead of showing the first page.
        enableBackNavigation = (index == 0);
        // The page listener is added only after this call, so the next lines handle the starting
        // page's view metric, polling and seen count themselves; onPageSelected does not handle
        // them for the first page.
        mPager.setCurrentItem(index);
        onboardingSetupMetricsHelper.trackCompleteSetupScreenView(getCurrentPageName());
        updateSubscriptions(index);
        adjustConnectDeviceSeenCount(index);

        isUpsellQualified = intent.getBooleanExtra("is_upsell-qualified", false);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // noop
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // noop
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change logs a view, then starts or stops polling for the new page. The
                // connect-page seen count is not updated here.
                onboardingSetupMetricsHelper.trackCompleteSetupScreenView(getCurrentPageName());
                updateSubscriptions(position);

            }
        });

        // Keep track of when the user has seen the onboarding screen
        accountPreferences.edit().putLong("CompleteYourSetupSeen", System.currentTimeMillis()).apply();

        fetchEmailAddress();

        if (intent.getBooleanExtra("Notification", false)) {
            onboardingSetupMetricsHelper.trackReminderNotificationClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the polling that onPause stopped, if the user is still on the connect page and
        // polling has not timed out. It also calls sendEmail again, which the sent flag guards.
        updateSubscriptions(mPager.getCurrentItem());
    }

    @Override
    public void onPause() {
        // Polling is disposed before super.onPause, so no page advance or timeout dialog is
        // delivered while the activity is paused.
        disposeLoginDetection();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanupEmailDisposables();
    }

    @Override
    public void onBackPressed() {
        onboardingSetupMetricsHelper.trackCompleteSetupBackPressed(getCurrentPageName());
        // Page 1 is the connect page. From page 0 or 2, or when launched past page 0, back falls
        // through to the inherited handling.
        if (mPager.getCurrentItem() == 1 && enableBackNavigation) {
            // If back button pressed on flow 2, go to flow 1
            mPager.setCurrentItem(0);
            softKeyboardHelper.hide(this);
        } else {
            // Otherwise, use the default back behaviour
            super.onBackPressed();
        }
    }

    public final String getCurrentPageName() {
        // These labels are passed to the metric calls; any index past 2 reports Unknown.
        switch (mPager.getCurrentItem()) {
            case 0:
                return "GetStarted";
            case 1:
                return "ConnectPhone";
            case 2:
                return "Complete";
            default:
                return "Unknown";
        }
    }


    /**
     * On page 1 this starts polling only when no live subscription exists and no timeout has
     * happened, so repeated calls from onResume and page changes do not stack pollers. sendEmail
     * runs on every such call. On any other page, polling is disposed.
     */
    public void updateSubscriptions(int pageIndex) {
        if (pageIndex == 1) {
            if ((isCustomerSignedInDisposable == null || isCustomerSignedInDisposable.isDisposed())
                    && !hasTimedOut) {

                onboardingSetupMetricsHelper.trackLoginPollingStart(getCurrentPageName());
                startLoginDetection();
            }
            sendEmail();
        } else {
            disposeLoginDetection();
        }
    }

    public void nextPage() {
        // There is no bounds check here; ViewPager clamps the index, so on page 2 this stays on
        // page 2.
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
    }

    /**
     * Disposes any running poll before starting a new one. startLoginDetection resets hasTimedOut,
     * so updateSubscriptions may also start polling again later.
     */
    public void restartLoginDetection() {
        disposeLoginDetection();
        onboardingSetupMetricsHelper.trackLoginPollingRestart(getCurrentPageName());
        startLoginDetection();
    }

    public final void startLoginDetection() {
        hasTimedOut = false;
        // The polling config decides whether to poll at all. Its interval and limit are in seconds
        // and are converted to milliseconds; for example, 5 and 300 become 5000 and 300000. When
        // polling is disabled, the empty stream completes without calling either callback, so the
        // page stays as it is.
        isCustomerSignedInDisposable = remoteConfigurationViewModel.getPollingConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(pollingConfig -> {
                    isPollingEnabled = pollingConfig.isPollingEnabled();
                    if (isPollingEnabled) {
                        return customer3PAppInfoDAO.getPollingIsCustomerSignedInTo3PApp(
                                TimeUnit.SECONDS.toMillis(pollingConfig.getPollingIntervalSec()),
                                TimeUnit.SECONDS.toMillis(pollingConfig.getPollingLimitSec())
                        );
                    } else {
                        return Observable.empty();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                            determineCustomerStatus.setCustomerAcquiredState(DetermineCustomerStatus.AcquiredStatus.ACQUIRED);
                            onboardingSetupMetricsHelper.trackLoginDetected();
                            nextPage();
                        },
                        throwable -> {
                            // Any error in the chain, including a failure to load the polling
                            // config, is handled as a timeout. It blocks automatic restarts and
                            // shows the timeout dialog.
                            hasTimedOut = true;
                            GLogger.ex(TAG, "Customer 3P device login info polling timeout", throwable);
                            onboardingSetupMetricsHelper.trackLoginPollingTimeout(getCurrentPageName());
                            LoginDetectionTimeoutDialog.newInstance().show(getSupportFragmentManager(), TAG);
                        });
    }

    public final void disposeLoginDetection() {
        // Disposing leaves the field set, so updateSubscriptions checks isDisposed, not null, to
        // decide whether it may start polling again.
        if (isCustomerSignedInDisposable != null && !isCustomerSignedInDisposable.isDisposed()) {
            isCustomerSignedInDisposable.dispose();
        }
    }

    /**
     * There are three cases. With no address yet, it logs and returns, and a later call retries.
     * With the sent flag already in account preferences, it marks success without a request.
     * Otherwise it sends one notification request.
     */
    public final void sendEmail() {
        if (StringUtils.isEmpty(onboardingScreenData.getEmailAddress())) {
            GLogger.w(TAG, "No email address fetched yet when attempting to send email.");
        } else if (accountPreferences.getBoolean("OnboardingEmailSent", false)) {
            GLogger.i(TAG, "Onboarding email previously sent, do not send again.");
            onboardingScreenData.setEmailSuccess(true);
            notifyDataSetChanged();
        } else {
            sendNotificationDisposable = new SendNotificationOperation(
                    bffClient,
                    SendNotificationOperation.NotificationType.MOBILE_APP_DOWNLOAD_EMAIL_TYPE,
                    onboardingScreenData.emailAddress)
                    .get()
                    .singleOrError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                                if (response == null) {
                                    onboardingSetupMetricsHelper.trackSendNotificationNullResponse("email");
                                }

                                onboardingSetupMetricsHelper.trackCompleteSetupEmailSent();
                                onboardingScreenData.setEmailSuccess(true);
                                // Persisting the flag keeps later page visits, resumes and
                                // recreations from sending a second email.
                                accountPreferences.edit().putBoolean("OnboardingEmailSent", true).apply();
                                notifyDataSetChanged();
                            }
                            ,
                            e -> {
                                // On failure the sent flag stays unset, so the next call to
                                // sendEmail tries again.
                                GLogger.ex(TAG, "Failed to send email", e);
                                onboardingSetupMetricsHelper.trackCompleteSetupEmailError(e);
                            });
        }
    }

    public final void fetchEmailAddress() {
        pandaCallsDisposable =
                Observable.fromCallable(() -> pandaCalls.getUserEmail())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(email -> {
                            if (email == null) {
                                GLogger.e(TAG, "Failed to retrieve email address");
                                onboardingSetupMetricsHelper.trackCompleteSetupEmailFetchError(null);
                            } else {
                                onboardingSetupMetricsHelper.trackCompleteSetupEmailFetchSuccess();
                                onboardingScreenData.setEmailAddress(email);
                                onboardingScreenData.setEmailLoaded(true);
                                // On page 1, sendEmail sends the email and refreshes the pages. On
                                // page 0, a refresh rebuilds the get-started page with the
                                // address. On page 2 nothing is refreshed, because that page is
                                // built without the address.
                                if (mPager.getCurrentItem() == 1) {
                                    GLogger.i(TAG, "Email address fetched while connect page open, updating page.");
                                    // If already on 2nd page, update view now. Otherwise, this will load once they reach the 2nd page
                                    sendEmail();
                                } else if (mPager.getCurrentItem() == 0) {
                                    notifyDataSetChanged();
                                }
                            }
                        }, error -> {
                            GLogger.ex(TAG, "Failed to retrieve email address", error);
                            onboardingSetupMetricsHelper.trackCompleteSetupEmailFetchError(error);
                        });
    }

    public final void cleanupEmailDisposables() {
        if (pandaCallsDisposable != null && !pandaCallsDisposable.isDisposed()) {
            pandaCallsDisposable.dispose();
            pandaCallsDisposable = null;
        }
        if (sendNotificationDisposable != null && !sendNotificationDisposable.isDisposed()) {
            sendNotificationDisposable.dispose();
            sendNotificationDisposable = null;
        }
    }

    public final void notifyDataSetChanged() {
        PagerAdapter adapter = mPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void adjustConnectDeviceSeenCount(int pageIndex) {
        // Only the launch index counts, so swiping to the page does not. For example, a stored
        // count of 2 becomes 3 when the activity starts at PageIndex 1.
        if (pageIndex == 1) {
            int connectDeviceSeenCount = accountPreferences.getInt("ConnectDeviceSeen", 0);
            accountPreferences.edit().putInt("ConnectDeviceSeen", connectDeviceSeenCount + 1).apply();
        }
    }

    @Override
    public void onExitOnboarding() {
        // The upsell check runs before finish and uses the qualification taken from the launch
        // intent.
        upsellHelper.checkEligibilityAndStartOnboardingUpsell(isUpsellQualified);
        finish();
    }

    @Override
    public void onNextOnboardingPage() {
        nextPage();
    }

    /**
     * This class is a pager adapter for managing paging between the 3 different pages:
     * Page 1: Get started page
     * Page 2: Connect a device page
     * Page 3: Complete page
     */
    public class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
        public OnboardingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every branch registers this activity as the actions listener, so fragments can call
            // onNextOnboardingPage and onExitOnboarding. Page data is read from
            // onboardingScreenData when each page is built.
            if (position == 0) {
                GetStartedOnboardingFragment fragment = GetStartedOnboardingFragment.newInstance(showPrime,
                        onboardingScreenData.emailAddress,
                        onboardingScreenData.emailLoaded,
                        weblabTreatment);

                fragment.setCompleteYourSetupActionsListener(TabletOnboardingActivity.this);
                return fragment;

            } else if (position == 1) {
                // Both later pages get the same flag, which is true only when the treatment is T3
                // in any letter case.
                final boolean bDiscardFlow = "T3".equalsIgnoreCase(weblabTreatment);
                ConnectDeviceOnboardingFragment fragment = ConnectDeviceOnboardingFragment.newInstance(onboardingScreenData.emailAddress, onboardingScreenData.emailSuccess, bDiscardFlow);
                fragment.setCompleteYourSetupActionsListener(TabletOnboardingActivity.this);
                return fragment;

            } else if (position == 2) {
                final boolean bDiscardFlow = "T3".equalsIgnoreCase(weblabTreatment);
                CompleteOnboardingFragment fragment = CompleteOnboardingFragment.newInstance(bDiscardFlow);
                fragment.setCompleteYourSetupActionsListener(TabletOnboardingActivity.this);
                return fragment;
            } else {
                // getCount returns 3, so this branch runs only if a position past 2 is requested.
                // It reports the failure and falls back to the get-started page.
                DebugAssert.fail("Onboarding experience only expected to have 3 total screens.", null);
                GetStartedOnboardingFragment notEnhanced = GetStartedOnboardingFragment.newInstance(showPrime,
                        onboardingScreenData.emailAddress,
                        onboardingScreenData.emailLoaded,
                        weblabTreatment);
                notEnhanced.setCompleteYourSetupActionsListener(TabletOnboardingActivity.this);
                return notEnhanced;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and rebuild these two pages on
            // notifyDataSetChanged, so they pick up new email state. The complete page keeps the
            // default position and is not rebuilt.
            if (object instanceof ConnectDeviceOnboardingFragment ||
                object instanceof GetStartedOnboardingFragment) {

                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }

    @Data
    public class OnboardingScreenData {
        public boolean optOut;
        public boolean emailSuccess;
        public String emailAddress;
        public boolean emailLoaded;

        public OnboardingScreenData(boolean optOut, boolean emailSuccess, String emailAddress, boolean emailLoaded) {
            this.optOut = optOut;
            this.emailSuccess = emailSuccess;
            this.emailAddress = emailAddress;
            this.emailLoaded = emailLoaded;
        }
    }

    public static class TabletOnboardingActivityBuilder {
        public boolean isNotification = false;
        public int index = 0;

        public TabletOnboardingActivityBuilder setIsNotification(boolean value) {
            this.isNotification = value;
            return this;
        }

        public TabletOnboardingActivityBuilder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Intent build(@NonNull Context ctx, @NonNull AccountStateManager accountStateManager) {
            // Prime is shown unless the family archive feature is in the HIDDEN state.
            boolean showPrime = !accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.HIDDEN);
            // These three keys must match the names onCreate reads. The upsell extra is not set
            // here, and onCreate reads it as false when it is absent.
            return new Intent(ctx, TabletOnboardingActivity.class)
                    .putExtra("ShowPrime", showPrime)
                    .putExtra("PageIndex", index)
                    .putExtra("Notification", isNotification);
        }
    }
}
