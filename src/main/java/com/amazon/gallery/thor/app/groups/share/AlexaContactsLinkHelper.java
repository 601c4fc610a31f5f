package com.amazon.gallery.thor.app.groups.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.thor.app.activity.AlexaContactsInfoWebViewActivity;
import com.amazon.gallery.thor.app.activity.AuthenticatedWebViewActivity;
import com.amazon.gallery.thor.rx.RxHelper;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Helper class which inserts a clickable link into a text message
 */
public class AlexaContactsLinkHelper {

    /**
     * Used as the log tag for warnings and errors from this helper.
     */
    public final static String TAG = AlexaContactsLinkHelper.class.getName();

    public final RestClient restClient;
    public Logger logger;
    public AlexaContactsMetricsRecorder metricsRecorder;

    /**
     * Holds the in-flight URL lookup so a repeated click disposes the earlier one before starting
     * another.
     */
    public Disposable getUrlDisposable;

    /**
     * Represents a type of link which can have content inserted
     */
    public enum LinkType {
        INFO_OPT_IN,
        INFO_SETTINGS,
        ALEXA_APP,
    }

    @Inject
    public AlexaContactsLinkHelper(RestClient restClient,
                                   Logger logger,
                                   AlexaContactsMetricsRecorder metricsRecorder) {
        this.restClient = restClient;
        this.logger = logger;
        this.metricsRecorder = metricsRecorder;
    }

    /**
     * @param linkText an inlined piece of text which will be marked as a clickable link. Must exist within {@param completeText} and cannot be empty
     *                 The ordinal within {@param completeText} where this will appear is also retrieved.
     * @param linkType depending on this value, this function decides the destination of the link.
     *                 See {@link LinkType} for possible values, and getOnClickForLinkType() for how each is handled
     */
    public void applyLinkToText(Context context, TextView textView, String completeText, String linkText, LinkType linkType) {
        // check linkText exists in completeText
        int startOrdinal = completeText.indexOf(linkText);
        // If linkText is absent, startOrdinal is -1 and this value is meaningless; it is used only
        // after the check below passes.
        int endOrdinal = startOrdinal + linkText.length();

        // An empty linkText would match at index 0 and make a zero-width span, so it is rejected
        // along with a missing one; the plain text is still shown.
        if (startOrdinal < 0 || linkText.length() < 1) {
            logger.w(TAG, "Unable to apply link to text");
            textView.setText(completeText);
        } else {
            SpannableString spannableString = new SpannableString(completeText);
            ClickableSpan clickSpan = getOnClickForLinkType(linkType, context);
            // Exclusive-exclusive keeps text inserted at either edge outside the link. Example:
            // "Learn more here" with linkText "here" spans 11 to 15.
            spannableString.setSpan(clickSpan, startOrdinal, endOrdinal, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            // Without LinkMovementMethod the TextView would not route touches to the
            // ClickableSpan, so the link would not react.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public final ClickableSpan getOnClickForLinkType(LinkType linkType, Context context) {
        switch (linkType) {
            case INFO_OPT_IN: // intentional fallthrough
            case INFO_SETTINGS:
                return onInfoLinkClicked(context, linkType);
            case ALEXA_APP:
                return onAlexaAppLinkClicked(context);
        }
        // Reached only if a LinkType value is added without a case here.
        throw new IllegalArgumentException("Unhandled LinkType: " + linkType);
    }

    /**
     * Callback for when the link to launch information regarding Alexa Contacts feature.
     * User is sent to an authenticated webview containing static content
     *
     * @param context  a context to display the webview from
     * @param linkType whether this is  webview location of the Alexa Contacts opt-in screen, or in the Alexa Contacts setting
     */
    public final ClickableSpan onInfoLinkClicked(final Context context, final LinkType linkType) {
        // The span captures context, so it keeps that context alive as long as the TextView holds
        // the text.
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (linkType == LinkType.INFO_OPT_IN) {
                    metricsRecorder.optInLearnMoreClicked();
                } else if (linkType == LinkType.INFO_SETTINGS) {
                    metricsRecorder.settingsLearnMoreClicked();
                }
                // Cancels any lookup still running from an earlier click, so only the latest click
                // opens a page.
                RxHelper.disposeQuietly(getUrlDisposable);
                // The endpoint lookup runs on the io scheduler and the result is delivered on the
                // main thread, where starting an activity is allowed.
                getUrlDisposable = Single.fromCallable(() -> restClient.getEndpointManager().getEndpoint().getContactBookInfoWebUrl())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((url) -> {
                            // The Single has finished by now; disposing clears the held
                            // subscription.
                            RxHelper.disposeQuietly(getUrlDisposable);
                            Intent linkIntent = new Intent(context, AlexaContactsInfoWebViewActivity.class);
                            // These extra keys are read by the web view activity by name, so they
                            // must match there exactly.
                            linkIntent.putExtra("URL_EXTRA_KEY", url);
                            linkIntent.putExtra("CUSTOM_HEADER_TEXT_KEY", "");
                            linkIntent.putExtra("PAGE_TYPE_KEY", AuthenticatedWebViewActivity.PageType.CONTACT_BOOK_INFO.name());
                            linkIntent.putExtra("ADD_ACTION_BAR", true);
                            context.startActivity(linkIntent);
                        }, (e) -> {
                            RxHelper.disposeQuietly(getUrlDisposable);
                            logger.e(TAG, "Exception getting Contact Book info URL", e);
                        });
            }
        };
    }

    /**
     * Forwards the user to the Alexa App where Alexa Contacts settings reside.
     */
    public final ClickableSpan onAlexaAppLinkClicked(Context context) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                metricsRecorder.settingsAlexaAppClicked();
                // deeplink to the manage contacts list
                final PackageManager packageManager = context.getPackageManager();
                // First choice is the installed Alexa app, pinned by package so no other handler
                // opens the link.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://alexa.amazon.com/#v2/comms/manage-contacts"))
                        .setPackage("com.amazon.dee.app");
                if (intent.resolveActivity(packageManager) != null) {
                    context.startActivity(intent);
                    return;
                }

                // try deeplink to Alexa app on Play Store
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.amazon.dee.app"));
                // The market scheme needs an app store; resolveActivity returns null when none is
                // installed.
                if (intent.resolveActivity(packageManager) != null) {
                    context.startActivity(intent);
                    return;
                }
                // browse to Alexa app on Play Store instead
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.amazon.dee.app"));
                // Last resort with no resolve check; a device that cannot open https links would
                // throw here.
                context.startActivity(intent);
            }
        };
    }
}
