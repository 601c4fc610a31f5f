/*
 * Lets the user text a link to a phone number. When its arguments say an email was already sent,
 * it also shows that confirmation. onCreateView inflates the layout and calls setContentStrings to
 * wire the SMS input. It then picks between a progress header with a close button and a plain
 * remind-me-later button; both call the listener's onExitOnboarding. Submitting runs sendSMS,
 * which checks connectivity and the number, then starts a SendNotificationOperation whose result
 * updates the views on the main thread. The pending request is kept in sendNotificationDisposable
 * and disposed in onDestroy.
 */
package com.amazon.gallery.thor.onboarding;

import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.exceptions.InvalidParameter;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.bff.operations.SendNotificationOperation;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.comment.SoftKeyboardHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class ConnectDeviceOnboardingFragment extends Fragment {

    /**
     * Fully qualified class name, used as the tag for every GLogger call in this class.
     */
    public static final String TAG = ConnectDeviceOnboardingFragment.class.getName();

    /**
     * Argument keys. setContentStrings shows the email confirmation only when both keys are
     * present.
     */
    private static final String EXTRA_SUCCESS = "Success";
    private static final String EXTRA_ADDRESS = "Address";

    @Inject
    public BffClient bffClient;

    @Inject
    public SoftKeyboardHelper softKeyboardHelper;

    @Inject
    public OnboardingSetupMetricsHelper onboardingSetupMetricsHelper;

    @Inject
    public NetworkConnectivity networkConnectivity;

    public CompleteYourSetupActionsListener actionsListener;

    /**
     * Handle of the SMS request in flight. It is null before any send, and is set back to null
     * when cleanupSendNotificationDisposable disposes a live one.
     */
    public Disposable sendNotificationDisposable;

    /**
     * Puts the email, whether sending it succeeded, and the progress flag into arguments so they
     * survive fragment recreation. A null email is stored as given and later suppresses the
     * confirmation.
     */
    public static ConnectDeviceOnboardingFragment newInstance(final String email, final boolean success,
                                                              final boolean showProgressTreatment) {
        final ConnectDeviceOnboardingFragment fragment = new ConnectDeviceOnboardingFragment();
        final Bundle bundle = new Bundle();

        bundle.putString(EXTRA_ADDRESS, email);
        bundle.putBoolean(EXTRA_SUCCESS, success);
        bundle.putBoolean("SHOW_PROGRESS_TREATMENT", showProgressTreatment);
        fragment.setArguments(bundle);

        return fragment;
    }

    public ConnectDeviceOnboardingFragment() {
        PhotosApplication.getAppComponent().inject(this);
    }

    public void setCompleteYourSetupActionsListener(final CompleteYourSetupActionsListener listener) {
        this.actionsListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.connect_phone_onboarding_fragment, container, false);

        // Runs before the branch below, so the SMS input and submit button are wired in both
        // treatments.
        setContentStrings(rootView);

        final View remindMeLaterButton = rootView.findViewById(R.id.remind_me_later);
        final View progressHeader = rootView.findViewById(R.id.progress_header);

        if (getArguments() != null
                && getArguments().getBoolean("SHOW_PROGRESS_TREATMENT", false)) {
            // hide remind me later button
            remindMeLaterButton.setVisibility(View.GONE);
            final TextView titleText = rootView.findViewById(R.id.title_content);
            titleText.setText(R.string.adrive_gallery_onboarding_get_started_connect_phone_title);
            final ProgressBar progressBar = rootView.findViewById(R.id.loading_progress_bar);
            // 66 here, against 100 on CompleteOnboardingFragment.
            progressBar.setProgress(66);
            final View closeButton = rootView.findViewById(R.id.close_button);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(v -> {
                if (actionsListener != null) {
                    actionsListener.onExitOnboarding();
                }
            });
            progressHeader.setVisibility(View.VISIBLE);
        } else {
            remindMeLaterButton.setOnClickListener(v -> {
                if (actionsListener != null) {
                    actionsListener.onExitOnboarding();
                }
            });
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes a pending send so its callbacks stop updating this fragment's views after it is
        // destroyed.
        cleanupSendNotificationDisposable();
    }

    /**
     * Resets the SMS area to its input state, with the container shown and the success text
     * hidden. It then fills in the email confirmation and wires the input and the submit button.
     * It works on the rootView just inflated by onCreateView.
     */
    public final void setContentStrings(final View rootView) {
        View smsContainer = rootView.findViewById(R.id.sms_container);
        if (smsContainer != null) {
            smsContainer.setVisibility(View.VISIBLE);
        }

        TextView smsSuccessTextView = rootView.findViewById(R.id.sms_success_message);
        if (smsSuccessTextView != null) {
            smsSuccessTextView.setVisibility(View.GONE);
        }

        // Only appear if email is successfully sent. Otherwise leave invisible
        final Bundle extras = getArguments();
        // For example, Success true with a non-empty Address fills and shows the success message.
        // Success false, or a null or empty Address, leaves that view as the layout defines it.
        if (extras != null
                && extras.containsKey(EXTRA_SUCCESS)
                && extras.containsKey(EXTRA_ADDRESS)) {
            final boolean isSuccess = extras.getBoolean(EXTRA_SUCCESS);
            final String emailAddress = extras.getString(EXTRA_ADDRESS);

            if (isSuccess && !StringUtils.isEmpty(emailAddress)) {
                final TextView successfulEmailTextView = rootView.findViewById(R.id.email_address_success_message);
                successfulEmailTextView.setText(getString(R.string.adrive_gallery_tablet_ftue_email_success, emailAddress));
                successfulEmailTextView.setVisibility(View.VISIBLE);
            }
        }

        final EditText smsInputEditText = rootView.findViewById(R.id.sms_input);
        if (smsInputEditText != null) {
            // Inserts phone formatting as the user types, so the text given to sendSMS may contain
            // spaces, dashes or parentheses; isAcceptablePhoneNumber lets those through.
            smsInputEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
            // Tapping the field hides the error message and restores the normal background that
            // displaySMSError replaced.
            smsInputEditText.setOnClickListener(v -> {
                // clear the error message
                ((TextView)rootView.findViewById(R.id.sms_error_message)).setVisibility(View.GONE);
                smsInputEditText.setBackgroundResource(R.drawable.sms_input_background);
            });

            setHintText(R.string.adrive_gallery_common_ftue_mobile_hint, rootView);
        }

        final View sendSMSButton = rootView.findViewById(R.id.submit_sms_button);
        // The lambda captures smsInputEditText, which is null when the layout has no sms_input;
        // hence the early return.
        sendSMSButton.setOnClickListener(v -> {
            if (smsInputEditText == null) {
                return;
            }

            final Editable phoneNumberEditable = smsInputEditText.getText();
            // sendSMS returns true both when a request starts and when the number is rejected as
            // unacceptable, so in those cases the field is cleared. Offline or empty input returns
            // false and keeps the text.
            if (sendSMS(phoneNumberEditable.toString(), rootView)) {
                // Clear the input unless the send was blocked
                phoneNumberEditable.clear();
            }
        });
    }

    /**
     * Tries to send an SMS link to the phone number specified.
     * @param phoneNumber string to send an SMS to
     * @param rootView view holding the SMS input and messages
     * @return true if the input should be cleared, else false
     */
    public final boolean sendSMS(String phoneNumber, final View rootView) {
        // Hide the keyboard immediately
        FragmentActivity activity = getActivity();
        // The keyboard is hidden before any check, so it closes even when validation fails.
        // Without an activity, both the keyboard step and the offline check are skipped and
        // validation goes on.
        if (activity != null) {
            softKeyboardHelper.hide(activity);
        }

        // Display no network error if device is offline
        if (activity != null && networkConnectivity.promptIfOffline(activity)) {
            GLogger.w(TAG, "No network when attempting to send SMS, prompt no network CX.");
            return false;
        }

        // Reject an empty phone number
        if (StringUtils.isEmpty(phoneNumber)) {
            // Empty input passes InvalidParameter to displaySMSError, which hands it to
            // trackCompleteSetupTextError. A rejected number passes IllegalArgumentException, and
            // a failed request passes its actual error.
            GLogger.w(TAG, "Empty input field");
            displaySMSError(rootView, R.string.adrive_gallery_tablet_ftue_sms_invaid_number_error, new InvalidParameter());
            return false;
        }

        // For example, "(12) 34-56" passes, with digits and no letters. "call me" fails on
        // letters, and "---" fails for lack of a digit.
        if (!isAcceptablePhoneNumber(phoneNumber)) {
            GLogger.w(TAG, "Not a valid phone number");
            displaySMSError(rootView, R.string.adrive_gallery_tablet_ftue_sms_invaid_number_error,
                    new IllegalArgumentException());
            return true;
        }

        // Modify the hint text for async call
        setHintText(R.string.adrive_gallery_common_ftue_mobile_in_progress, rootView);

        // A new send disposes the earlier subscription before replacing this field, so onDestroy
        // cancels whichever send is still pending. Results are observed on the main thread because
        // the callbacks update views.
        cleanupSendNotificationDisposable();
        // singleOrError turns the stream from get() into a Single. Exactly one emission reaches
        // the success callback; no emission, or more than one, goes to the error callback.
        sendNotificationDisposable = new SendNotificationOperation(bffClient, SendNotificationOperation.NotificationType.SMS_TYPE, phoneNumber)
                .get()
                .singleOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null response is only recorded as a metric; the flow still counts it as
                    // sent and shows success.
                    if (response == null) {
                        onboardingSetupMetricsHelper.trackSendNotificationNullResponse("sms");
                    }
                    onboardingSetupMetricsHelper.trackCompleteSetupTextSent();

                    // Hides the input area and shows the success text with the number as typed.
                    // setContentStrings reverses this the next time onCreateView runs.
                    final View inputContainerView = rootView.findViewById(R.id.sms_container);
                    if (inputContainerView != null) {
                        inputContainerView.setVisibility(View.GONE);
                    }

                    final TextView smsSuccessTextView = rootView.findViewById(R.id.sms_success_message);
                    if (smsSuccessTextView != null) {
                        smsSuccessTextView.setText(getString(R.string.adrive_gallery_tablet_ftue_sms_success, phoneNumber));
                        smsSuccessTextView.setVisibility(View.VISIBLE);
                    }

                    // Both outcomes restore the normal hint, which had been replaced by the
                    // in-progress text before the call.
                    setHintText(R.string.adrive_gallery_common_ftue_mobile_hint, rootView);
                }, throwable -> {
                    GLogger.ex(TAG, "Failed to send SMS", throwable);
                    displaySMSError(rootView, R.string.adrive_gallery_tablet_ftue_sms_error, throwable);
                    setHintText(R.string.adrive_gallery_common_ftue_mobile_hint, rootView);
                });
        // Returns true as soon as the request starts, before any result arrives, so the field is
        // cleared even if the send later fails.
        return true;
    }

    /**
     * Used for the idle, in-progress and restored hint states. A null rootView is logged and
     * ignored, and a layout without sms_input is skipped without a log.
     */
    public final void setHintText(int textId, final View rootView) {
        if (rootView == null) {
            GLogger.e(TAG, "View is null when attempting to update hint text");
            return;
        }

        final EditText smsEditText = rootView.findViewById(R.id.sms_input);
        if (smsEditText != null) {
            smsEditText.setHint(textId);
        }
    }

    /**
     * Disposes only a live subscription and nulls the field only in that case. An already disposed
     * handle stays referenced until the next send replaces it.
     */
    public final void cleanupSendNotificationDisposable() {
        if (sendNotificationDisposable != null && !sendNotificationDisposable.isDisposed()) {
            sendNotificationDisposable.dispose();
            sendNotificationDisposable = null;
        }
    }

    /**
     * Records the error metric first, then shows the message and switches the input to the error
     * background. The click listener set in setContentStrings undoes both view changes.
     */
    public final void displaySMSError(final View rootView, int errorMessage, final Throwable throwable) {
        onboardingSetupMetricsHelper.trackCompleteSetupTextError(throwable);
        final TextView errorView = rootView.findViewById(R.id.sms_error_message);
        if (errorView != null) {
            errorView.setText(errorMessage);
            errorView.setVisibility(View.VISIBLE);
        }

        final EditText smsInputEditText = rootView.findViewById(R.id.sms_input);
        if (smsInputEditText != null) {
            smsInputEditText.setBackgroundResource(R.drawable.sms_input_error_background);
        }
    }

    /**
     * Accepts a non-empty string with at least one digit and no letter characters
     * @param phoneNumber string to check
     * @return boolean
     */
    public static boolean isAcceptablePhoneNumber(final String phoneNumber) {
        // String.matches must match the whole string, hence the .* on both sides. Only the ASCII
        // letters a-z and A-Z are rejected, and only ASCII digits count. So "+1 (23)" passes and
        // "abc1" fails.
        return !StringUtils.isEmpty(phoneNumber)
                && !phoneNumber.matches(".*[a-zA-Z].*")
                && phoneNumber.matches(".*[0-9].*");
    }

}
