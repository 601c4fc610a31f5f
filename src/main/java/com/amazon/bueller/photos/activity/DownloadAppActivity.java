/*
 * Shows a screen that offers to text the user a link for getting the app, and hands navigation to
 * the next step. The Next button and the phone-number wizard both forward to DownloadAppViewModel.
 * The activity only observes the view model's LiveData to switch buttons, the spinner and the
 * error text. A navigation event starts the next activity for a result. This screen finishes only
 * when that result reports that screensaver setup is finished.
 */
package com.amazon.bueller.photos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModelProviders;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.metrics.TakeoverActivityMetricsHelper;
import com.amazon.bueller.photos.view.TakeoverStep;
import com.amazon.bueller.photos.viewmodel.DownloadAppViewModel;
import com.amazon.tv.view.inputmethod.WizardField;
import com.amazon.tv.view.inputmethod.WizardForm;
import com.amazon.tv.view.inputmethod.WizardListener;

import org.apache.commons.lang.StringUtils;

public class DownloadAppActivity extends TakeoverActivity {

    /**
     * The same request code is used when starting the next activity and to recognize its result in
     * onActivityResult.
     */
    private final static int SETUP_SCREENSAVER_REQUEST_CODE = 8119;

    public WizardForm wizardForm;
    public WizardField smsField;
    public DownloadAppViewModel viewModel;
    public View nextButton;
    public View nextButtonSpinner;
    public Button textLinkButton;
    public View sendAppLinkErrorText;
    public final TakeoverActivityMetricsHelper metricsHelper = GalleryApplication.getTvAppComponent().getTakeoverActivityMetricsHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_app);

        metricsHelper.trackPhotosScreensaverOverlayGetApp();

        // The view model is scoped to this activity, so it survives configuration changes. It must
        // be assigned before initSMSWizard and wireUi, because both call into it and wireUi starts
        // observing it at once.
        viewModel = ViewModelProviders.of(this).get(DownloadAppViewModel.class);
        initSMSWizard();
        wireUi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void initSMSWizard() {
        wizardForm = new WizardForm((ViewGroup) findViewById(R.id.download_app_root), this);
        wizardForm.setWizardListener(new WizardListener() {
            @Override
            public boolean validateField(WizardField wizardField) {
                // StringUtils.isEmpty treats null and "" alike, so only blank input is rejected;
                // the number's format is not checked here.
                return !StringUtils.isEmpty(wizardField.getCurrentValue());
            }

            @Override
            public String getValidateErrorMessage(WizardField wizardField) {
                return getString(R.string.adrive_gallery_upsell_validation);
            }

            @Override
            public WizardField getSubmitErrorField() {
                // Returning null means no single field is marked when submission fails.
                return null;
            }

            @Override
            public boolean submitForm() {
                // smsField is assigned only after this listener is built, but submitForm runs
                // later, once the field exists. Returning true accepts the submission; the real
                // send result arrives through getDidSMSLinkSendFail.
                viewModel.onPhoneNumberEntered(smsField.getCurrentValue());
                return true;
            }

            @Override
            public String getSubmitErrorMessage() {
                return getString(R.string.adrive_gallery_upsell_error);
            }

            @Override
            public void cancelForm() {}
        });
        wizardForm.setDefaultActionLabel(getString(R.string.adrive_gallery_upsell_keyboard_send));
        smsField = new WizardField(6);
        smsField.setHint(getString(R.string.adrive_gallery_upsell_phone_hint));
        smsField.setLabel(getString(R.string.adrive_gallery_upsell_get_link));
        wizardForm.setFirstField(smsField);
    }

    public final void wireUi() {
        nextButton = findViewById(R.id.next_button);
        nextButtonSpinner = findViewById(R.id.next_button_spinner);
        textLinkButton = findViewById(R.id.text_link_button);
        sendAppLinkErrorText = findViewById(R.id.send_link_error_message_text);

        // Next does not navigate by itself; the move to the next screen comes back through the
        // navigation-event observer below.
        nextButton.setOnClickListener((View v) -> {
            viewModel.onNextClicked();
        });

        textLinkButton.setOnClickListener((View v) -> {
            metricsHelper.trackDownloadAppTextLinkClicked();
            // The phone wizard stays hidden until this button is pressed.
            wizardForm.showWizard();
        });

        // Gives the Next button focus so D-pad input starts there.
        nextButton.requestFocus();

        viewModel.getNavigationEvent().observe(this, event -> {
           metricsHelper.trackDownloadAppNavigateToNextActivity();
           // event.first is the activity class to open, and event.second is an optional Bundle
           // that is copied only when it is present.
           final Intent intent = new Intent(this, event.first);
           if (event.second != null){
               intent.putExtras(event.second);
           }
           startActivityForResult(intent, SETUP_SCREENSAVER_REQUEST_CODE);
        });

        viewModel.getIsSMSLinkSending().observe(this, isSending -> {
            // While a send is in progress, both buttons are disabled so a second request cannot
            // start, and the spinner replaces the idle state.
            nextButton.setEnabled(!isSending);
            textLinkButton.setEnabled(!isSending);
            nextButtonSpinner.setVisibility(isSending ? View.VISIBLE : View.GONE );
        });

        viewModel.getDidSMSLinkSendFail().observe(this, failed -> {
            sendAppLinkErrorText.setVisibility(failed ? View.VISIBLE : View.GONE);
            // On success the error is hidden, focus returns to Next and the link button switches
            // to its resend label; on failure the error text shows and focus is left alone.
            if (!failed) {
                nextButton.requestFocus();
                textLinkButton.setText(R.string.adrive_gallery_send_app_link_phone_resend_button_text);
                metricsHelper.trackDownloadAppSendSMSSuccess();
            } else {
                metricsHelper.trackDownloadAppSendSMSFail();
            }
        });
    }

    @Override
    public TakeoverStep getTakeoverStep() {
        return TakeoverStep.DOWNLOAD_APP;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. With a null result intent, or a missing or false flag, this
        // screen stays open so the user can try again.
        if (requestCode == SETUP_SCREENSAVER_REQUEST_CODE && data != null && data.getBooleanExtra("setup_screensaver_finished", false)) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
