/*
 * Shows a TV screen that offers to send the user a link by text message or email, plus an optional
 * learn-more web page. On creation it wires the views, starts loading a locale- and
 * marketplace-specific HTML page into a WebView, and fetches the user's stored phone and email in
 * the background; a shared countdown keeps the loading view up until both have reported. Buttons
 * either send straight to a known contact or open an on-screen wizard keyboard whose validated
 * entry is sent through submitForm. A send runs a notification operation off the main thread, logs
 * a metric by channel, and switches to a result layout offering a resend or the other channel.
 * Separately, a presenter loads gallery content, and if it arrives while this is the task's root
 * activity, the screen hands over to the home intent.
 */
package com.amazon.bueller.photos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.metrics.TvUpsellMetricsHelper;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.network.bff.operations.SendNotificationMetricsHelper;
import com.amazon.gallery.framework.network.bff.operations.SendNotificationOperation;
import com.amazon.gallery.framework.network.bff.operations.SendNotificationOperation.NotificationType;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;
import com.amazon.gallery.framework.network.panda.PandaCalls;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.LimitedGalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.dagger.TvActivityComponent;
import com.amazon.identity.Marketplace;
import com.amazon.tv.view.inputmethod.WizardField;
import com.amazon.tv.view.inputmethod.WizardForm;
import com.amazon.tv.view.inputmethod.WizardListener;
import com.google.common.base.Strings;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import static com.amazon.gallery.framework.network.bff.operations.SendNotificationOperation.NotificationType.EMAIL_TYPE;
import static com.amazon.gallery.framework.network.bff.operations.SendNotificationOperation.NotificationType.SMS_TYPE;

public class UpsellActivity extends TvActivity implements WizardListener, BaseView<MediaGalleryData> {
    public static final String TAG = UpsellActivity.class.getName();

    /**
     * Top-level panes shown and hidden against each other: loadingView while waiting, upsellView
     * for the offer, errorView after a failed send or a missing learn-more page, and learnMoreView
     * for the loaded page.
     */
    public View loadingView;
    public View upsellView;
    public View errorView;
    public WebView learnMoreView;
    public Button learnMoreButton;
    public Button instructionLearnMoreButton;
    /**
     * initLayout holds the send choices and resultLayout the confirmation; updateResultUI hides
     * the first and shows the second after a successful send.
     */
    public LinearLayout initLayout;
    public LinearLayout resultLayout;
    public TextView sendSubTitle;
    public TextView sendSubDetail;
    public Button sendAgainButton;
    public Button sendSameTypeButton;
    public Button sendDifferentTypeButton;
    public ViewGroup root;

    public WizardForm wizardForm;
    /**
     * The existing buttons open the keyboard until the profile lookup finds a contact, after which
     * they send directly to it; the new buttons are made visible only in that case.
     */
    public Button existingSmsButton;
    public Button existingEmailButton;
    public Button newSmsButton;
    public Button newEmailButton;

    /**
     * Set from the JavaScript bridge when the page contains the learn-more marker; decides whether
     * a learn-more click shows the page or the error view.
     */
    public boolean learnMoreLoaded;
    /**
     * Last contact actually sent to, reused by the send-again button and in the confirmation text.
     */
    public String sentPhoneOrEmailTxt;
    /**
     * Latest wizard entry captured by validateField and sent by submitForm, so validation has to
     * run before submit.
     */
    public String newPhoneOrEmail;
    /**
     * Channel chosen by the most recent button click; read by the send callback, the keyboard and
     * validation.
     */
    public NotificationType notificationType;
    public WizardField smsField;
    public WizardField emailField;

    public GalleryContentPresenter presenter;
    public CompositeDisposable compositeDisposable;

    @Inject
    public BffClient bffClient;
    @Inject
    public AuthenticationManager authenticationManager;
    @Inject
    public SendNotificationMetricsHelper sendNotificationMetricsHelper;

    @Inject
    public TvUpsellMetricsHelper upsellMetricsHelper;

    @Inject
    public DataManager dataManager;
    @Inject
    public Store<SearchKeyResponse, StoreSearchKey> searchDataStore;
    @Inject
    public FamilyMembersCache familyMembersCache;
    @Inject
    public PandaCalls pandaCalls;

    /**
     * Bound to the main looper so posted view updates run on the UI thread even when
     * checkToShowContent is reached from the WebView's JavaScript bridge thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    // The content is shown once both the contact lookup and the learn-more page have finished.
    public AtomicInteger actionCountDown = new AtomicInteger(1);

    @Override
    public void injectThis(TvActivityComponent component) {
        component.inject(this);
    }

    /**
     * The extra key must match the one read in onCreate; the source travels as a Serializable
     * value.
     */
    public static Intent makeIntent(Context context, TvUpsellMetricsHelper.UpsellSource upsellSource) {
        return new Intent(context, UpsellActivity.class).putExtra("UPSELL_SOURCE_KEY", upsellSource);
    }

    /**
     * Tag passed to the send metrics: Default when sending to a contact from the profile, Manual
     * when sending a typed entry.
     */
    public enum EventTag {
        Default,
        Manual
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.UPSELL;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        compositeDisposable = new CompositeDisposable();
        // Only a fresh start logs the display metric, so recreating the activity from saved state
        // does not count it again.
        if (savedInstanceState == null) {
            upsellMetricsHelper.trackDisplayed((TvUpsellMetricsHelper.UpsellSource) getIntent().getSerializableExtra("UPSELL_SOURCE_KEY"));
        }
        setContentView(R.layout.activity_upsell);

        // initView must run first because the later steps read the view fields it fills, and the
        // wizard form is built on root.
        initView();
        initLearnMore();
        initDefaultButtonAction();
        initWizardForm();
        initWizardField();

        loadData();
    }

    public final void initView() {
        root = findViewById(R.id.upsell_root);
        upsellView = findViewById(R.id.upsell_view);
        learnMoreView = findViewById(R.id.learn_more_view);
        errorView = findViewById(R.id.error_view);

        initLayout = findViewById(R.id.init_layout);
        resultLayout = findViewById(R.id.result_layout);
        sendSubTitle = findViewById(R.id.tv_sub_title);
        sendSubDetail = findViewById(R.id.tv_sub_detail);

        sendAgainButton = findViewById(R.id.send_again_button);
        sendSameTypeButton = findViewById(R.id.send_same_type_button);
        sendDifferentTypeButton = findViewById(R.id.send_different_type_button);

        existingSmsButton = findViewById(R.id.send_by_existing_phone_button);
        existingEmailButton = findViewById(R.id.send_by_existing_email_button);
        newSmsButton = findViewById(R.id.send_by_new_phone_button);
        newEmailButton = findViewById(R.id.send_by_new_email_button);
        learnMoreButton = findViewById(R.id.main_learn_more_button);
        instructionLearnMoreButton = findViewById(R.id.instructions_learn_more_button);

        loadingView = findViewById(R.id.loadingView);
    }

    public final void initLearnMore() {
        // Builds the page path from the default locale and whether authenticationManager.getPFM()
        // equals the US marketplace id; for locale en_US on a US account this gives
        // /learn_more_ftv_v1/learn_more_en_US_us.html, otherwise the suffix is _non_us.
        StringBuilder learnMoreFileName = new StringBuilder("/learn_more_ftv_v1/learn_more")
                .append("_" + Locale.getDefault().toString())
                .append(Marketplace.US.getId().equalsIgnoreCase(authenticationManager.getPFM()) ? "_us" : "_non_us")
                .append(".html");
        // Fully transparent background, so what lies behind the WebView shows through the page.
        learnMoreView.setBackgroundColor(0x00000000);
        learnMoreView.getSettings().setJavaScriptEnabled(true);
        // Exposes showHTML to page scripts under the name HtmlViewer, which the script injected in
        // onPageFinished calls.
        learnMoreView.addJavascriptInterface(new LearnMoreJavaScriptInterface(), "HtmlViewer");
        learnMoreView.setWebViewClient(new WebViewClient() {
            private boolean errorReceived;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A failed load still counts toward the countdown; learnMoreLoaded stays false, so
                // the learn-more buttons lead to the error view.
                errorReceived = true;
                checkToShowContent();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (errorReceived) {
                    // The failed load has already been counted in onReceivedError.
                    return;
                }
                // Hands the loaded page back to the app so it can check whether the real content arrived.
                learnMoreView.loadUrl("javascript:HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
            }
        });
        // The relative path is turned into a full URL by the CloudFront configuration before
        // loading.
        learnMoreView.loadUrl(CloudFrontConfig.generateConfig().getCloudFrontString(learnMoreFileName.toString()));

        learnMoreButton.setOnClickListener(getLearnMoreAction());
        instructionLearnMoreButton.setOnClickListener(getLearnMoreAction());
    }

    public final void initDefaultButtonAction() {
        // Until the profile lookup returns, every button only opens the keyboard for its channel.
        existingSmsButton.setOnClickListener(getKeyBoardAction(NotificationType.SMS_TYPE));
        existingEmailButton.setOnClickListener(getKeyBoardAction(NotificationType.EMAIL_TYPE));
        newSmsButton.setOnClickListener(getKeyBoardAction(NotificationType.SMS_TYPE));
        newEmailButton.setOnClickListener(getKeyBoardAction(NotificationType.EMAIL_TYPE));

        // Fetches the stored email and mobile number on an IO thread and handles the result on the
        // main thread; the disposable is kept so onDestroy can cancel it.
        compositeDisposable.add(Observable.fromCallable(() -> pandaCalls.getUserEmailAndMobileNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        getUserProfilePandaResponse -> {
                            String mobileNumber = getUserProfilePandaResponse.getMobileNumber();
                            // Only a non-empty number rebinds the existing SMS button; otherwise
                            // it keeps opening the keyboard.
                            if (!Strings.isNullOrEmpty(mobileNumber)) {
                                updateButtonInfoWithContact(existingSmsButton,
                                        newSmsButton,
                                        getString(R.string.adrive_gallery_upsell_send_text, addPlusSignIfNecessary(mobileNumber)),
                                        SMS_TYPE,
                                        mobileNumber);
                            }
                            String email = getUserProfilePandaResponse.getEmail();
                            if (!Strings.isNullOrEmpty(email)) {
                                updateButtonInfoWithContact(existingEmailButton,
                                        newEmailButton,
                                        getString(R.string.adrive_gallery_upsell_send_mail, email),
                                        EMAIL_TYPE,
                                        email);
                            }
                        },
                        e -> {
                            // On failure the buttons stay keyboard launchers; this error path,
                            // like the completion callback below it, counts once toward showing
                            // the content.
                            GLogger.e(TAG, "Error occurred when getting phone/email" + e);
                            checkToShowContent();
                        },
                        this::checkToShowContent
                ));
        // Initial focus goes to the SMS option.
        existingSmsButton.requestFocus();
    }

    /**
     * Prefixes + to numbers longer than ten characters that don't already start with + or (; for
     * example, 12345678901 becomes +12345678901, while 1234567890 and (123) 456-7890 come back
     * unchanged, as do null and empty input.
     */
    public final String addPlusSignIfNecessary(String mobileNumber) {
        if (Strings.isNullOrEmpty(mobileNumber)) {
            return mobileNumber;
        }
        if (mobileNumber.length() > 10 && mobileNumber.charAt(0) != '+' && mobileNumber.charAt(0) != '(') {
            return "+" + mobileNumber;
        }
        return mobileNumber;
    }

    /**
     * Counts down from 1: the first call moves the counter to 0 and does nothing, the second sees
     * 0 and reveals the offer, and any later call sees a negative value and does nothing. The
     * reveal is posted to the main handler, so this can be called from any thread.
     */
    public final void checkToShowContent() {
        if (actionCountDown.getAndDecrement() == 0) {
            handler.post(() -> {
                loadingView.setVisibility(View.INVISIBLE);
                upsellView.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * Rebinds currentButton to send directly to the given contact under the Default tag and
     * reveals newButton for entering a different one; the parameter named mobileNumber carries the
     * email in the email case.
     */
    public final void updateButtonInfoWithContact(Button currentButton,
                                                  Button newButton,
                                                  String btnTxt,
                                                  NotificationType type,
                                                  String mobileNumber) {
        currentButton.setText(btnTxt);
        currentButton.setOnClickListener(sendNotificationAction(type, EventTag.Default.name(), mobileNumber));
        newButton.setVisibility(View.VISIBLE);
    }

    public final void initWizardForm() {
        // The form attaches to root and reports validation and submission back through this
        // activity's WizardListener methods.
        wizardForm = new WizardForm(root, this);
        wizardForm.setWizardListener(this);
        wizardForm.setDefaultActionLabel(getString(R.string.adrive_gallery_upsell_keyboard_send));
    }

    public final void initWizardField() {
        // Both fields share the same label and differ only in hint; showNormalKeyboard picks one
        // as the form's first field.
        smsField = new WizardField(6);
        smsField.setHint(getString(R.string.adrive_gallery_upsell_phone_hint));
        smsField.setLabel(getString(R.string.adrive_gallery_upsell_get_link));
        emailField = new WizardField(2);
        emailField.setHint(getString(R.string.adrive_gallery_upsell_email_hint));
        emailField.setLabel(getString(R.string.adrive_gallery_upsell_get_link));
    }

    /**
     * Sets the channel at click time rather than when the listener is built, so the shared
     * notificationType field matches the send that follows.
     */
    public final View.OnClickListener sendNotificationAction(NotificationType notificationType,
                                                             String eventTag,
                                                             String txtToSend) {
        return view -> {
            this.notificationType = notificationType;
            sendNotification(txtToSend, eventTag);
        };
    }

    /**
     * Like sendNotificationAction, the channel is stored on click so validation and the keyboard
     * see the type of the button just pressed.
     */
    public final View.OnClickListener getKeyBoardAction(NotificationType notificationType) {
        return view -> {
            this.notificationType = notificationType;
            showNormalKeyboard();
        };
    }

    public final View.OnClickListener getLearnMoreAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the marker page, the error view replaces the offer; onBackPressed undoes
                // either change.
                if (learnMoreLoaded) {
                    upsellView.setVisibility(View.INVISIBLE);
                    learnMoreView.setVisibility(View.VISIBLE);
                } else {
                    errorView.setVisibility(View.VISIBLE);
                    upsellView.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    public final void sendNotification(String txtToSend, String eventTag) {
        this.sentPhoneOrEmailTxt = txtToSend;

        TextView loadingTxt = findViewById(R.id.loading_text);
        loadingTxt.setText(getString(R.string.adrive_gallery_common_ftue_mobile_in_progress));
        loadingView.setVisibility(View.VISIBLE);
        upsellView.setVisibility(View.INVISIBLE);

        // singleOrError turns an empty or multi-item result into an error, and both errors and
        // null responses end in showNotificationError; the metric is chosen by whatever
        // notificationType holds when the response arrives.
        compositeDisposable.add(new SendNotificationOperation(bffClient, notificationType, txtToSend)
                .get()
                .singleOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(sendNotificationResponse -> {
                    if (sendNotificationResponse != null) {
                        switch (notificationType) {
                            case EMAIL_TYPE: {
                                sendNotificationMetricsHelper.logDownloadEmailEvent(eventTag);
                                break;
                            }
                            case SMS_TYPE: {
                                sendNotificationMetricsHelper.logDownloadTextEvent(eventTag);
                                break;
                            }
                        }
                        // Runs on the main thread because of observeOn, so it updates views
                        // directly.
                        updateResultUI(eventTag);
                    } else {
                        showNotificationError();
                    }
                }, throwable -> showNotificationError()));
    }

    /**
     * Replaces the loading view with the error view; the offer stays hidden until back is pressed.
     */
    public final void showNotificationError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.INVISIBLE);
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Switches the offer pane from the send choices to the confirmation and focuses send-again,
     * which resends the same text with the same channel and tag.
     */
    public final void updateResultUI(String eventTag) {
        loadingView.setVisibility(View.INVISIBLE);
        upsellView.setVisibility(View.VISIBLE);
        initLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        sendAgainButton.requestFocus();
        sendAgainButton.setOnClickListener(sendNotificationAction(notificationType, eventTag, sentPhoneOrEmailTxt));

        // Anything other than SMS is treated as email here.
        if (SMS_TYPE == notificationType) {
            updateResultInformation(notificationType,
                    getString(R.string.adrive_gallery_upsell_check_phone),
                    getString(R.string.adrive_gallery_upsell_text_confirmation, addPlusSignIfNecessary(sentPhoneOrEmailTxt)),
                    getString(R.string.adrive_gallery_upsell_send_different_number),
                    getString(R.string.adrive_gallery_upsell_send_via_email));
        } else {
            updateResultInformation(notificationType,
                    getString(R.string.adrive_gallery_upsell_check_email),
                    getString(R.string.adrive_gallery_upsell_email_confirmation, sentPhoneOrEmailTxt),
                    getString(R.string.adrive_gallery_upsell_send_different_email),
                    getString(R.string.adrive_gallery_upsell_send_via_text));
        }
    }

    /**
     * The same-type button reopens the keyboard for the channel just used, and the different-type
     * button opens it for the other channel.
     */
    public final void updateResultInformation(NotificationType type,
                                              String subTitle,
                                              String subDetail,
                                              String sameTypeBtnTxt,
                                              String diffTypeBtnTxt) {
        sendSubTitle.setText(subTitle);
        sendSubDetail.setText(subDetail);
        sendSameTypeButton.setText(sameTypeBtnTxt);
        sendSameTypeButton.setOnClickListener(getKeyBoardAction(type));

        sendDifferentTypeButton.setText(diffTypeBtnTxt);
        switch (type) {
            case EMAIL_TYPE: {
                sendDifferentTypeButton.setOnClickListener(getKeyBoardAction(NotificationType.SMS_TYPE));
                break;
            }
            case SMS_TYPE: {
                sendDifferentTypeButton.setOnClickListener(getKeyBoardAction(NotificationType.EMAIL_TYPE));
                break;
            }
        }
    }

    /**
     * Clears the previous entry before making the current channel's field the first one, so each
     * new entry starts empty.
     */
    public void showNormalKeyboard() {
        switch (notificationType) {
            case EMAIL_TYPE: {
                emailField.setValue("");
                wizardForm.setFirstField(emailField);
                break;
            }
            case SMS_TYPE: {
                smsField.setValue("");
                wizardForm.setFirstField(smsField);
                break;
            }
        }
        wizardForm.showWizard();
    }

    /**
     * Loads the user's own and family content through a presenter attached to this view; results
     * come back through onDataLoaded, onDataEmpty and onLoadError.
     */
    public final void loadData() {
        presenter = new LimitedGalleryContentPresenter(this, dataManager, searchDataStore, familyMembersCache, 1);
        presenter.attach(this);
        presenter.loadContent(MediaItemGalleryPresenter.ContentType.YOURS_AND_FAMILY, true, false);
    }

    @Override
    public void onDataLoaded(MediaGalleryData mediaGalleryData) {
        // When this screen is the task's root, loaded content sends the user to the home intent
        // and closes this activity; otherwise nothing happens.
        if (isTaskRoot()) {
            startActivity(FTVIntentUtil.getHomeIntent());
            finish();
        }
    }

    @Override
    public void onDataEmpty(MediaGalleryData mediaGalleryData) {
    }

    @Override
    public void onLoadError(Throwable throwable) {
        GLogger.ex(TAG, "onLoadError", throwable);
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onDestroy() {
        // Cancels the profile lookup and any pending send so their callbacks don't reach views
        // after destruction.
        compositeDisposable.dispose();
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public boolean validateField(WizardField wizardField) {
        // Stores the entry even when it fails, and submitForm sends whatever was stored last.
        // Empty input is rejected, an email must match the platform's address pattern, and any
        // non-empty text passes for SMS.
        newPhoneOrEmail = wizardField.getCurrentValue();
        if (StringUtils.isEmpty(newPhoneOrEmail)) {
            return false;
        }
        if (EMAIL_TYPE == notificationType) {
            return Patterns.EMAIL_ADDRESS.matcher(newPhoneOrEmail).matches();
        }
        return true;
    }

    @Override
    public String getValidateErrorMessage(WizardField wizardField) {
        return getString(R.string.adrive_gallery_upsell_validation);
    }

    @Override
    public boolean submitForm() {
        // Returns true right away; success or failure of the send is shown by the result or error
        // view, not through the form.
        sendNotification(newPhoneOrEmail, EventTag.Manual.name());
        return true;
    }

    @Override
    public void cancelForm() {
    }

    @Override
    public WizardField getSubmitErrorField() {
        return null;
    }

    @Override
    public String getSubmitErrorMessage() {
        return getString(R.string.adrive_gallery_upsell_error);
    }

    /**
     * Bridge object called by the script injected in onPageFinished with the page's HTML.
     */
    public class LearnMoreJavaScriptInterface {
        @JavascriptInterface
        public void showHTML(String html) {
            // The page counts as loaded only if it contains an element with id learn_more; either
            // way, this counts once toward showing the content.
            learnMoreLoaded = html.contains("id=\"learn_more\"");
            checkToShowContent();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the learn-more or error overlay and returns to the offer; only from
        // the offer itself does it leave the activity.
        if (learnMoreView.getVisibility() == View.VISIBLE || errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.INVISIBLE);
            learnMoreView.setVisibility(View.INVISIBLE);
            upsellView.setVisibility(View.VISIBLE);
        } else
            super.onBackPressed();
    }
}
