/*
 * Shows a referral share screen. onCreate injects dependencies, sets up the toolbar and spinner,
 * then asks groupsDAO to create a referral group on an IO thread, with results handled on the main
 * thread. Success fills the title and subtitle and wires three click targets (share, upgrade
 * storage, terms) from the response's referral info. A failure, or any missing text field, records
 * a metric and shows an error dialog whose button finishes the activity. A latency timer brackets
 * the call; onDestroy disposes the subscription and drops the timer, and recordReferralMetric does
 * nothing while componentProfiler is null.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.exceptions.Forbidden;
import com.amazon.clouddrive.extended.model.CreateGroupResponse;
import com.amazon.clouddrive.extended.model.ReferralInfoResponse;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.thor.GalleryWebViewHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.amazon.gallery.thor.util.BrowserUrlUtil;
import com.google.common.base.Preconditions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Activity to display referral share page.
 */
public class ReferralActivity extends AppCompatActivity {
    public static final String TAG = ReferralActivity.class.getName();

    /**
     * The extra holds a string resource id, not the title text.
     */
    private static final String INTENT_EXTRA_TITLE = "title";

    /**
     * Handle for the group-creation call; onDestroy disposes it so the callbacks stop once the
     * activity is destroyed.
     */
    public Disposable createGroupDisposable;

    @Inject
    public GroupsDAO groupsDAO;

    @Inject
    public RestClient restClient;

    // Set in onCreate; the click listeners still check it for null.
    public BrowserUrlUtil browserUrlUtil;

    @Inject
    public Profiler profiler;

    /**
     * Built in onCreate from the injected profiler; recordReferralMetric checks it for null.
     */
    public ComponentProfiler componentProfiler;

    /**
     * Times the group-creation call: stopped on success, removed on error or in onDestroy.
     */
    public Timer latencyTimer;

    /**
     * Returns a launch intent rather than an activity; the title is passed as a resource id.
     */
    public static Intent newInstance(@NonNull Context context, @StringRes int titleResId) {
        Intent intent = new Intent(context, ReferralActivity.class);
        intent.putExtra(INTENT_EXTRA_TITLE, titleResId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);
        // Injection must come first, because restClient and profiler are used on the next lines.
        PhotosApplication.getAppComponent().inject(this);
        browserUrlUtil = new BrowserUrlUtil(restClient);
        componentProfiler = new ComponentProfiler(profiler, ReferralActivity.class);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        // The toolbar was just installed as the support action bar, so a null here fails fast.
        Preconditions.checkNotNull(actionBar);
        // Falls back to the refer-a-friend title when the extra is missing.
        actionBar.setTitle(getIntent().getIntExtra(INTENT_EXTRA_TITLE, R.string.adrive_gallery_refer_a_friend));
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The spinner stays visible until either callback hides it.
        setLoadingState(true);

        latencyTimer = componentProfiler.newTimer(MetricsEvent.ReferralCreateGroup);

        createGroupDisposable = groupsDAO.createReferralGroup()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (latencyTimer != null) {
                        latencyTimer.stop();
                    }

                    setLoadingState(false);

                    setupContent(response);
                    recordReferralMetric(MetricsEvent.ReferralPageView);
                }, e -> {
                    if (latencyTimer != null) {
                        // The error path removes the timer instead of stopping it, unlike the
                        // success path.
                        latencyTimer.remove();
                    }

                    GLogger.ex(TAG, "Failed to create referral group.", e);
                    recordReferralMetric(MetricsEvent.ReferralPageFailure);

                    final int errorId;

                    // A Forbidden error gets its own message; any other error gets the generic
                    // one.
                    if (e instanceof Forbidden) {
                        errorId = R.string.adrive_gallery_referral_group_creation_failure_forbidden;
                    } else {
                        errorId = R.string.adrive_gallery_referral_group_creation_failure;
                    }

                    setLoadingState(false);
                    showErrorDialog(errorId);
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only a live subscription, then clears the field.
        if (createGroupDisposable != null && !createGroupDisposable.isDisposed()) {
            createGroupDisposable.dispose();
            createGroupDisposable = null;
        }

        // Drops a timer still held here, for example when the activity is destroyed before the
        // call returns.
        if (latencyTimer != null) {
            latencyTimer.remove();
            latencyTimer = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void setLoadingState(final boolean loading) {
        // checkNotNull throws if the layout has no loading spinner.
        final ProgressBar progressBar = Preconditions.checkNotNull(findViewById(R.id.loading_spinner));
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public final void setupContent(final CreateGroupResponse createGroupResponse) {
        final ReferralInfoResponse referralInfo = createGroupResponse.getReferralInfo();

        // Null referral info ends the same way as a failed call: a metric plus an error dialog
        // that finishes the activity.
        if (referralInfo == null) {
            recordReferralMetric(MetricsEvent.ReferralInfoMissing);
            showErrorDialog(R.string.adrive_gallery_referral_group_creation_failure);
            return;
        }

        final String title = referralInfo.getTitle();
        final String subtitle = referralInfo.getSubtitle();
        final String termsPath = referralInfo.getLegalPath();
        final String shareMessage = referralInfo.getShareMessageBody();
        final String shareEmailSubject = referralInfo.getShareEmailSubject();

        // isEmpty is true for both null and "", so a single missing field rejects the whole page.
        if (StringUtils.isEmpty(title)
                || StringUtils.isEmpty(subtitle)
                || StringUtils.isEmpty(termsPath)
                || StringUtils.isEmpty(shareMessage)
                || StringUtils.isEmpty(shareEmailSubject)) {
            // All the content was not returned.
            recordReferralMetric(MetricsEvent.ReferralInfoMissing);
            showErrorDialog(R.string.adrive_gallery_referral_group_creation_failure);
            return;
        }

        final View contentContainer = Preconditions.checkNotNull(findViewById(R.id.content_container));
        final View terms = Preconditions.checkNotNull(findViewById(R.id.terms_of_use));
        final View upgradeStorage = Preconditions.checkNotNull(findViewById(R.id.upgrade_storage));
        final View shareButton = Preconditions.checkNotNull(findViewById(R.id.share_button));
        final TextView titleView = Preconditions.checkNotNull(findViewById(R.id.title));
        final TextView subtitleView = Preconditions.checkNotNull(findViewById(R.id.subtitle));

        titleView.setText(title);
        subtitleView.setText(subtitle);
        contentContainer.setVisibility(View.VISIBLE);
        terms.setVisibility(View.VISIBLE);

        // The regex "\\\\n" matches a literal backslash followed by n; for example, the text
        // Hi\nthere with a real backslash becomes two lines.
        final String shareText = shareMessage.replaceAll("\\\\n", "\n");

        shareButton.setOnClickListener(view -> {
            recordReferralMetric(MetricsEvent.ReferralShareCTA);

            Intent intent = createShareIntent(shareText, shareEmailSubject);

            // With no app to receive the share, the error is logged and recorded as a metric, and
            // the screen stays open.
            try {
                startActivity(intent);
            } catch (final ActivityNotFoundException e) {
                GLogger.ex(TAG, "No activity found for sharing message", e);
                recordReferralMetric(MetricsEvent.ReferralShareActionEmpty);
            }
        });

        upgradeStorage.setOnClickListener((view) -> {
            recordReferralMetric(MetricsEvent.ReferralUpgradeCTA);
            // Opens storage management with this activity as the context.
            GalleryWebViewHelper.startManageStorage(this);
        });

        terms.setOnClickListener((view) -> {
            recordReferralMetric(MetricsEvent.ReferralTermsCTA);

            // Guards against a click arriving before onCreate has created the util.
            if (browserUrlUtil != null) {
                // The terms path is combined with the https URL template; a null result means
                // nothing is opened.
                final Intent intent =
                        browserUrlUtil.getExternalWebPageIntent("https://%s/", termsPath);

                if (intent != null) {
                    try {
                        startActivity(intent);
                    } catch (final ActivityNotFoundException e) {
                        GLogger.ex(TAG, "No activity found for opening web page", e);
                        recordReferralMetric(MetricsEvent.ReferralTermsActionEmpty);
                    }
                }
            }
        });
    }

    /**
     * Wraps a plain-text ACTION_SEND with message and subject in a chooser that has no title.
     */
    public final Intent createShareIntent(final String shareText, final String shareEmailSubject) {
        Intent sendIntent = new Intent();

        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareEmailSubject);
        sendIntent.setType("text/plain");

        return Intent.createChooser(sendIntent, null);
    }

    /**
     * The only button finishes the activity, so every error dialog closes the referral screen.
     */
    public final void showErrorDialog(@StringRes int resourceId) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(resourceId);
        dialogBuilder.setPositiveButton(R.string.adrive_gallery_common_dialog_positive, (dialogInterface, which) -> finish());
        final AlertDialog errorDialog = dialogBuilder.create();
        errorDialog.show();
    }

    /**
     * Sends the event with its constant name as the label under the "Referral" category; does
     * nothing while componentProfiler is null.
     */
    public final void recordReferralMetric(@NonNull final Enum<?> metricsEvent) {
        if (componentProfiler != null) {
            componentProfiler.trackEvent(metricsEvent,
                    MetricsHelper.createMetricsExtra(metricsEvent.name(), null, "Referral"));
        }
    }

    /**
     * Metric event names; ReferralCreateGroup also names the latency timer, and the rest are sent
     * through recordReferralMetric.
     */
    public enum MetricsEvent {
        ReferralPageView,
        ReferralPageFailure,
        ReferralShareCTA,
        ReferralUpgradeCTA,
        ReferralTermsCTA,

        ReferralCreateGroup,
        ReferralInfoMissing,
        ReferralShareActionEmpty,
        ReferralTermsActionEmpty,
    }
}
