/*
 * Shows a bottom sheet where the user chooses whether image recognition is used for search,
 * starting from the toggle state, learn-more link and page name passed through newInstance.
 * Dependencies are injected in onActivityCreated, after the view and its listeners exist, so
 * handlers touch injected fields only when tapped, and emitBannerMetric drops events until
 * componentProfiler is built there. Pressing OK while online dismisses the sheet and sends a
 * DismissFTUEOperation with the toggle value. The setting is marked acknowledged first and reset
 * if the request fails, and a failure also shows an error dialog.
 */
package com.amazon.gallery.thor.onboarding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.exceptions.TooManyRequests;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.bff.operations.DismissFTUEOperation;
import com.amazon.gallery.framework.network.bff.operations.DismissFTUEResponse;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class ImageRecognitionBottomSheetFragment extends BottomSheetDialogFragment {

    public static final String TAG = ImageRecognitionBottomSheetFragment.class.getName();

    /**
     * Created in onActivityCreated from the injected profiler; it is null before that, which
     * emitBannerMetric checks.
     */
    @VisibleForTesting
    public ComponentProfiler componentProfiler;

    @Inject
    public Profiler profiler;

    @Inject
    public OnboardingManager onboardingManager;

    @Inject
    public BffClient bffClient;

    @Inject
    public NetworkConnectivity networkConnectivity;

    @Inject
    public AccountStateManager accountStateManager;

    private static final String LEARN_MORE_URL = "learnMoreUrl";

    private static final String DEFAULT_TOGGLE_STATE = "defaultToggleState";

    private static final String PAGE_NAME = "pageName";

    private static final String UNKNOWN = "Unknown";

    /**
     * An empty public constructor lets the framework re-create the fragment; its arguments come
     * from newInstance.
     */
    public ImageRecognitionBottomSheetFragment() { }

    public static ImageRecognitionBottomSheetFragment newInstance(final String learnMoreUrl,
                                                                  final boolean defaultToggleState,
                                                                  final String pageName) {
        final ImageRecognitionBottomSheetFragment fragment = new ImageRecognitionBottomSheetFragment();

        Bundle args = new Bundle();
        args.putString(LEARN_MORE_URL, learnMoreUrl);
        args.putBoolean(DEFAULT_TOGGLE_STATE, defaultToggleState);
        args.putString(PAGE_NAME, pageName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bottom sheet theme is applied in onCreate, before the dialog is built.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.ImageRecognition_BottomSheetFragmentTheme);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.image_recognition_bottom_sheet, container, false);
        final Bundle args = getArguments();
        // Missing arguments give an empty URL, which the learn-more handler reports as a failure
        // when tapped.
        final String learnMoreUrl = args != null ? args.getString(LEARN_MORE_URL, "") : "";
        setupLearnMoreUrlClickListener(view, learnMoreUrl);

        @SuppressLint("WrongViewCast") final SwitchCompat imageRecognitionToggle = view.findViewById(R.id.toggle_button);
        if (imageRecognitionToggle != null) {
            // The initial state is set before the listener is attached, so it emits no toggled
            // metric; later changes emit Enabled or Disabled as the tag.
            imageRecognitionToggle.setChecked(getDefaultToggleState());
            imageRecognitionToggle.setOnCheckedChangeListener((compoundButton, isChecked) -> emitBannerMetric(ImageRecognitionBottomSheetFragment.MetricsEvent.SearchPreferencesToggled,
                    isChecked ? "Enabled" : "Disabled"));
        }

        final View okButton = view.findViewById(R.id.ok_button);
        if (okButton != null) {
            okButton.setOnClickListener(button -> {
                // The context is taken before dismiss and later used by the request callbacks to
                // refresh account features or build the error dialog.
                final Context context = getContext();
                // When offline, promptIfOffline returns true and the sheet stays open, so the user
                // can retry once connected.
                if (networkConnectivity.promptIfOffline(context)) {
                    GLogger.w(TAG, "No network when attempting to set image recognition setting, prompt no network CX.");
                    return;
                }

                dismiss();

                // If the layout has no toggle, the sheet still dismisses but records a null-toggle
                // metric instead of sending a request.
                if (imageRecognitionToggle != null) {
                    setImageRecognitionSetting(imageRecognitionToggle.isChecked(), context);
                } else {
                    GLogger.e(TAG, "Toggle was null when attempting to set image recognition setting.");
                    emitBannerMetric(MetricsEvent.SearchPreferencesNullToggle, null);
                }
            });
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BeanAwareActivity) Objects.requireNonNull(getActivity())).getActivityComponent().inject(this);
        componentProfiler = new ComponentProfiler(profiler, ImageRecognitionBottomSheetFragment.class);
        // Records that the sheet was shown, tagged with its starting toggle state.
        emitBannerMetric(MetricsEvent.SearchPreferencesDisplayed, getDefaultToggleState() ? "ToggleEnabled" :
                "ToggleDisabled");
    }

    /**
     * Every tap emits the CTA metric. An empty URL also logs an error and emits a failure metric
     * before the open call is made.
     */
    public final void setupLearnMoreUrlClickListener(@NonNull View view, String learnMoreUrl) {
        final View tou = view.findViewById(R.id.tou);
        if (tou != null) {
            tou.setOnClickListener(button -> {
                emitBannerMetric(MetricsEvent.SearchPreferencesCTA, "SearchLearnMore");

                if (StringUtils.isEmpty(learnMoreUrl)) {
                    GLogger.e(TAG, "Missing preferences learn more URL.");
                    emitBannerMetric(MetricsEvent.SearchPreferencesCTAFailure, null);
                }

                FTUEActivity.openExternalOnboardingWebPage(learnMoreUrl, getActivity());
            });
        }
    }

    /**
     * The returned observer is not kept for disposal, so the request keeps running after the sheet
     * is dismissed.
     */
    @SuppressLint("CheckResult")
    public final void setImageRecognitionSetting(final boolean enabled, final Context context) {
        // Marked as acknowledged up front; reverted if the request fails.
        onboardingManager.setImageRecognitionAcknowledged(true);

        // Times the request from here. The timer is stopped on success and removed on error, so
        // failures add no latency sample.
        final Timer latencyTimer = componentProfiler.newTimer(OnboardingManager.MetricsEvent.DismissFTUELatency);
        // Network work runs on the io scheduler, and callbacks run on the main thread, where the
        // dialog and account refresh happen.
        new DismissFTUEOperation(bffClient, enabled).get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<DismissFTUEResponse>() {
                    @Override
                    public void onNext(final DismissFTUEResponse response) {
                        latencyTimer.stop();

                        // Refreshes the account's features after the server accepts the new
                        // setting.
                        accountStateManager.updateAccountFeatures(context);

                        // Example: enabled true emits SearchEnabled and false emits
                        // SearchDisabled, both without a tag.
                        emitBannerMetric(enabled ? MetricsEvent.SearchEnabled : MetricsEvent.SearchDisabled, null);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        GLogger.ex(TAG, "An error occurred calling dismiss FTUE", e);
                        onboardingManager.setImageRecognitionAcknowledged(false);
                        latencyTimer.remove();

                        // The failure metric carries the exception message as its tag; the tag is
                        // left out when the message is null or empty.
                        emitBannerMetric(OnboardingManager.MetricsEvent.DismissFTUEFailure, e.getMessage());

                        int messageResourceId = R.string.adrive_gallery_image_recognition_default_error;
                        // TooManyRequests selects the rate-limit message; every other error shows
                        // the default one.
                        if (e instanceof TooManyRequests) {
                            messageResourceId = R.string.adrive_gallery_image_recognition_too_many_requests_error;
                        }
                        createErrorDialog(context, messageResourceId).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public final AlertDialog createErrorDialog(final Context context, final int messageResourceId) {
        final AlertDialog.Builder errorDialog = new AlertDialog.Builder(context);
        errorDialog.setMessage(messageResourceId);
        errorDialog.setPositiveButton(R.string.adrive_gallery_common_dialog_positive, null);
        return errorDialog.create();
    }

    /**
     * Both null arguments and a missing key yield Unknown.
     */
    public final String getPageName() {
        String fetchedPageName = UNKNOWN;
        final Bundle args = getArguments();
        if (args == null) {
            return fetchedPageName;
        }
        return args.getString(PAGE_NAME, UNKNOWN);
    }

    /**
     * Returns false unless the key was stored, which is the case for a sheet built without
     * newInstance.
     */
    public final boolean getDefaultToggleState() {
        final Bundle args = getArguments();
        if (args != null && args.containsKey(DEFAULT_TOGGLE_STATE)) {
            return args.getBoolean(DEFAULT_TOGGLE_STATE);
        }
        return false;
    }

    public final void emitBannerMetric(@NonNull final Enum event,
                                       @Nullable final String tag) {
        // Events sent before onActivityCreated, while componentProfiler is still null, are dropped
        // without logging.
        if (componentProfiler != null) {
            // Example: switching the toggle on gives pageName set to the stored page name (or
            // Unknown) and tag set to Enabled; a null or empty tag leaves only pageName.
            final Map<String, String> dimensions = new HashMap<>();
            dimensions.put(PAGE_NAME, getPageName());
            if (!StringUtils.isEmpty(tag)) {
                dimensions.put("tag", tag);
            }
            componentProfiler.trackEvent(event, dimensions);
        }
    }

    /**
     * Event names for this sheet; the request's latency and failure events come from
     * OnboardingManager.MetricsEvent instead.
     */
    public enum MetricsEvent {
        SearchPreferencesDisplayed,
        SearchEnabled,
        SearchDisabled,
        SearchPreferencesToggled,
        SearchPreferencesCTA,
        SearchPreferencesCTAFailure,
        SearchPreferencesNullToggle
    }

}
