/*
 * Builds the first onboarding page in one of two layouts, chosen from the arguments set by
 * newInstance: a radio-style toggle layout when the weblab treatment is T3, otherwise a button
 * layout. Both layouts send taps to the same handlers. These report metrics through
 * onboardingSetupMetricsHelper and hand navigation to the CompleteYourSetupActionsListener: moving
 * on calls onNextOnboardingPage, while opting out or reminding later schedules a reminder job and
 * calls onExitOnboarding. onCreateView stores the host activity in fragmentActivity, and the
 * handlers that start activities or schedule jobs return early or skip that step while it is null.
 * Until setCompleteYourSetupActionsListener is called, next and exit taps do nothing.
 */
package com.amazon.gallery.thor.onboarding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.thor.app.activity.LegalInformationWebActivity;
import com.amazon.gallery.thor.app.jobs.OnboardingReminderNotificationService;
import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;
import com.amazon.gallery.thor.util.BrowserUrlUtil;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class GetStartedOnboardingFragment extends Fragment {

    public static final String TAG = GetStartedOnboardingFragment.class.getName();
    private static final String SHOW_PRIME = "ShowPrime";
    private static final String ADDRESS = "Address";
    private static final String EMAIL_LOADED = "EmailLoaded";
    private static final String WEBLAB_TREATMENT = "WeblabTreatment";

    /**
     * Format string with a %s slot; learnMoreClicked passes it unformatted, with a null second
     * argument, to browserUrlUtil.getExternalWebPageIntent.
     */
    private static final String MARKETPLACE_HELP_PAGE = "https://%s/gp/help/customer/display.html?nodeId=202085820";

    @Inject
    public ScheduledJobsManager scheduledJobsManager;

    @Inject
    public RestClient restClient;

    @Inject
    public OnboardingSetupMetricsHelper onboardingSetupMetricsHelper;

    /**
     * Built once in the constructor from the injected restClient and used only by
     * learnMoreClicked.
     */
    public final BrowserUrlUtil browserUrlUtil;
    public CompleteYourSetupActionsListener actionsListener;
    public FragmentActivity fragmentActivity;
    /**
     * Becomes true once the user selects the opt-out option in the toggle layout, and the next
     * button then exits through remindLaterClicked instead of advancing. It starts false to match
     * the connect option, which is checked by default.
     */
    public boolean optOutEnabled = false;

    /**
     * All four values go into the arguments bundle so they survive fragment re-creation. address
     * and weblabTreatment may be null, and the readers below fall back to defaults when a key is
     * missing.
     */
    public static GetStartedOnboardingFragment newInstance(boolean showPrime, String address, boolean emailLoaded, String weblabTreatment) {
        GetStartedOnboardingFragment fragment = new GetStartedOnboardingFragment();

        Bundle args = new Bundle();
        args.putBoolean(SHOW_PRIME, showPrime);
        args.putString(ADDRESS, address);
        args.putBoolean(EMAIL_LOADED, emailLoaded);
        args.putString(WEBLAB_TREATMENT, weblabTreatment);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Injection must run before BrowserUrlUtil is built, because restClient stays null until the
     * inject call assigns it; swapping the two lines would hand the util a null client.
     */
    public GetStartedOnboardingFragment() {
        PhotosApplication.getAppComponent().inject(this);
        browserUrlUtil = new BrowserUrlUtil(restClient);
    }

    public void setCompleteYourSetupActionsListener(final CompleteYourSetupActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // Captured here for the click handlers, each of which checks it for null before starting
        // an activity or scheduling a job.
        this.fragmentActivity = getActivity();

        // The treatment match ignores case, so t3 and T3 both pick the toggle layout; missing
        // arguments or any other value fall through to the button layout.
        if (getArguments() != null && "T3".equalsIgnoreCase(getArguments().getString(WEBLAB_TREATMENT))) {
            return createToggleView(inflater, container);
        }
        return createButtonView(inflater, container);
    }

    public final View createToggleView(final LayoutInflater inflater, @Nullable final ViewGroup container) {
        final View view = inflater.inflate(R.layout.get_started_onboarding_toggle_fragment, container, false);

        final TextView title = view.findViewById(R.id.title_content);
        title.setText(R.string.adrive_gallery_onboarding_get_started_progress_title);

        final ProgressBar progressBar = view.findViewById(R.id.loading_progress_bar);
        progressBar.setProgress(33);

        final TextView nextButton = view.findViewById(R.id.next_button);
        nextButton.setText(R.string.adrive_gallery_onboarding_next_cta);
        // optOutEnabled is read at tap time, so the last choice made through setupActionContainer
        // decides between exiting with a reminder and advancing.
        nextButton.setOnClickListener(v -> {
            if (optOutEnabled) {
                remindLaterClicked();
            } else {
                nextClicked();
            }
        });

        final TextView optOutTitle = view.findViewById(R.id.opt_out_title);
        final TextView optOutSubtitle = view.findViewById(R.id.opt_out_subtitle);
        final TextView startTitle = view.findViewById(R.id.start_title);
        final TextView startSubtitle = view.findViewById(R.id.start_subtitle);
        final Bundle args = getArguments();
        // Without a ShowPrime key the four texts keep whatever the layout defines; with the key,
        // each text picks its prime or non-prime string.
        if (args != null && args.containsKey(SHOW_PRIME)) {
            final boolean showPrime = args.getBoolean(SHOW_PRIME, false);
            optOutTitle.setText(showPrime ? getString(R.string.adrive_gallery_onboarding_get_started_prime_opt_out_title) : getString(R.string.adrive_gallery_onboarding_get_started_non_prime_opt_out_title));
            optOutSubtitle.setText(showPrime ? getString(R.string.adrive_gallery_onboarding_get_started_prime_opt_out_subtitle) : getString(R.string.adrive_gallery_onboarding_get_started_non_prime_opt_out_subtitle));
            startTitle.setText(showPrime ? getString(R.string.adrive_gallery_onboarding_get_started_prime_title) : getString(R.string.adrive_gallery_onboarding_get_started_non_prime_title));
            startSubtitle.setText(showPrime ? getString(R.string.adrive_gallery_onboarding_get_started_prime_subtitle) : getString(R.string.adrive_gallery_onboarding_get_started_non_prime_subtitle));
        }

        final RadioButton connectRadioButton = view.findViewById(R.id.connect_radio_button);
        final RadioButton optOutRadioButton = view.findViewById(R.id.opt_out_radio_button);
        final View connectPhoneContainer = view.findViewById(R.id.connect_phone_container);
        final View optOutContainer = view.findViewById(R.id.opt_out_container);
        // Connect is the initial choice, matching optOutEnabled false. setChecked runs before the
        // change listeners are attached, so no toggle metric fires for the default.
        connectRadioButton.setChecked(true);
        connectPhoneContainer.setSelected(true);

        // Each listener keeps its container's selected state in step with its radio button, and
        // tracks a metric only when the option becomes checked, not when it is cleared.
        connectRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            connectPhoneContainer.setSelected(isChecked);
            if (isChecked) {
                onboardingSetupMetricsHelper.trackConnectPhoneToggled();
            }
        });
        optOutRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            optOutContainer.setSelected(isChecked);
            if (isChecked) {
                onboardingSetupMetricsHelper.trackOptOutToggled();
            }
        });
        // Each container click selects its own button and clears the other, so the pair acts as
        // one choice; the last argument marks which container means opt-out.
        setupActionContainer(connectPhoneContainer, connectRadioButton, optOutRadioButton, nextButton, false);
        setupActionContainer(optOutContainer, optOutRadioButton, connectRadioButton, nextButton, true);

        final View termsOfUse = view.findViewById(R.id.terms_of_use);
        termsOfUse.setOnClickListener(v -> termsOfUseClicked());

        return view;
    }

    public final void setupActionContainer(final View actionContainer, final RadioButton radioButton, final RadioButton otherRadioButton, final TextView nextButton, final boolean isOptOut) {
        actionContainer.setOnClickListener(v -> {
            // Tapping the option that is already selected returns here, so the metric is not
            // tracked again and the label is not reset.
            if (radioButton.isChecked()) {
                return;
            }
            // Checking one button and unchecking the other fires both change listeners above,
            // which update both highlights and track the metric for the newly checked side.
            radioButton.setChecked(true);
            otherRadioButton.setChecked(false);
            this.optOutEnabled = isOptOut;
            // Example: tapping the opt-out container sets optOutEnabled true and relabels the
            // button to the skip text; tapping connect afterwards sets it back to false with the
            // next text.
            nextButton.setText(isOptOut ? R.string.adrive_gallery_onboarding_skip_cta : R.string.adrive_gallery_onboarding_next_cta);
        });
    }

    public final View createButtonView(final LayoutInflater inflater, @Nullable final ViewGroup container) {
        final View view = inflater.inflate(R.layout.get_started_onboarding_fragment, container, false);
        setButtonViewContentStrings(view);

        final View learnMoreMessage = view.findViewById(R.id.learn_more_message);
        learnMoreMessage.setOnClickListener(v -> learnMoreClicked());

        final View nextButton = view.findViewById(R.id.next_button);
        nextButton.setOnClickListener(v -> nextClicked());

        final View remindMeLater = view.findViewById(R.id.remind_me_later);
        remindMeLater.setOnClickListener(v -> remindLaterClicked());

        final View termsOfUse = view.findViewById(R.id.terms_of_use);
        termsOfUse.setOnClickListener(v -> termsOfUseClicked());

        return view;
    }

    /**
     * The metric is tracked before the activity check, so a tap is counted even when nothing is
     * opened.
     */
    public final void learnMoreClicked() {
        onboardingSetupMetricsHelper.trackSplashLearnAboutPhotosClick();
        if (fragmentActivity == null) {
            return;
        }
        final Intent learnMoreIntent = browserUrlUtil.getExternalWebPageIntent(MARKETPLACE_HELP_PAGE, null);
        // When the util returns no intent, no page opens and nothing is logged.
        if (learnMoreIntent == null) {
            return;
        }
        // If no app on the device can handle the intent, startActivity throws
        // ActivityNotFoundException; it is logged here rather than crashing the screen.
        try {
            fragmentActivity.startActivity(learnMoreIntent);
        } catch (final ActivityNotFoundException e) {
            GLogger.ex(TAG, "No activity found for opening web page", e);
        }
    }

    public final void nextClicked() {
        if (actionsListener != null) {
            actionsListener.onNextOnboardingPage();
        }
    }

    /**
     * Without a listener nothing happens, not even the reminder job. With one, the reminder is
     * scheduled only when an activity is available, and onExitOnboarding is called either way.
     */
    public final void remindLaterClicked() {
        if (actionsListener == null) {
            return;
        }
        if (fragmentActivity != null) {
            final OnboardingReminderNotificationService onboardingReminderService = new OnboardingReminderNotificationService();
            scheduledJobsManager.scheduleJobService(fragmentActivity, onboardingReminderService, false);
        }
        actionsListener.onExitOnboarding();
    }

    /**
     * Unlike learnMoreClicked, this handler tracks its metric only after the activity check
     * passes.
     */
    public final void termsOfUseClicked() {
        if (fragmentActivity == null) {
            return;
        }
        onboardingSetupMetricsHelper.trackCompleteSetupLearnMoreClicked();

        // Opens the in-app legal page rather than an external browser, passing a relative help
        // path as the LearnMoreUrl extra under the LearnMoreAction action.
        final Intent termsOfUseIntent = new Intent(fragmentActivity, LegalInformationWebActivity.class);
        termsOfUseIntent.setAction("LearnMoreAction");
        termsOfUseIntent.putExtra("LearnMoreUrl", "gp/help/customer/display.html?nodeId=202094300&pop-up=1");
        fragmentActivity.startActivity(termsOfUseIntent);
    }

    /**
     * With no arguments, only the default subtitle is set and the email line keeps its state from
     * the layout.
     */
    public final void setButtonViewContentStrings(final View view) {
        final Bundle args = this.getArguments();
        final TextView startSubtitle = view.findViewById(R.id.start_subtitle);
        if (args == null) {
            startSubtitle.setText(R.string.adrive_gallery_onboarding_splash_screen_subtitle);
            return;
        }
        final TextView emailMessaging = view.findViewById(R.id.email_messaging);
        final boolean emailLoaded = args.getBoolean(EMAIL_LOADED, false);
        // Example: EmailLoaded true with an empty Address shows the connect-phone title, while a
        // non-empty address is formatted into the email message. Either way, the line fades in
        // from fully transparent over 500 ms.
        if (emailLoaded) {
            final String address = args.getString(ADDRESS, "");
            if (StringUtils.isEmpty(address)) {
                emailMessaging.setText(R.string.adrive_gallery_onboarding_get_started_connect_phone_title);
            } else {
                emailMessaging.setText(getString(R.string.adrive_gallery_onboarding_splash_screen_email_messaging, address));
            }
            emailMessaging.setAlpha(0f);
            emailMessaging.setVisibility(View.VISIBLE);
            // setListener(null) clears any listener left on the view's reused animator.
            emailMessaging.animate().alpha(1.0f).setDuration(500).setListener(null);
        } else {
            // INVISIBLE rather than GONE keeps the line's space in the layout, so the content
            // below does not shift.
            emailMessaging.setVisibility(View.INVISIBLE);
        }

        // Default_C is used when no treatment was stored; only T2, matched without regard to case,
        // changes the subtitle below.
        final String weblabTreatment = args.getString(WEBLAB_TREATMENT, "Default_C");

        // The prime choice needs both T2 and a ShowPrime key. For example, T2 with ShowPrime false
        // gives the non-prime subtitle, and T2 with no key falls back to the splash subtitle.
        if ("T2".equalsIgnoreCase(weblabTreatment) && args.containsKey(SHOW_PRIME)) {
            final boolean showPrime = args.getBoolean(SHOW_PRIME);
            if (startSubtitle != null) {
                startSubtitle.setText(showPrime ? R.string.adrive_gallery_onboarding_get_started_prime_subtitle : R.string.adrive_gallery_onboarding_get_started_non_prime_subtitle);
            }
        } else {
            startSubtitle.setText(R.string.adrive_gallery_onboarding_splash_screen_subtitle);
        }
    }
}
