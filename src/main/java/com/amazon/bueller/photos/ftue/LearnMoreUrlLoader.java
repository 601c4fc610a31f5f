/*
 * Resolves the Learn More page URL without blocking the caller. loadLearnMoreUrl reads the device
 * locale on the calling thread, then on an AsyncTask worker asks the Amazon Insights A/B client
 * for the variation of the localized "Learn More Page" project. If that variation has a PageName,
 * the listener gets the CloudFront URL for that page; otherwise it gets a bundled asset named
 * after the locale. The listener runs from the Insights callback, which is asserted to be off the
 * main thread, so callers must move any UI work themselves. getFallbackUrl gives a fixed US
 * English asset with no network step.
 */
package com.amazon.bueller.photos.ftue;

import android.content.Context;
import android.os.AsyncTask;

import com.amazon.gallery.foundation.metrics.amazoninsights.AmazonInsightsHelper;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;
import com.amazon.insights.AmazonInsights;
import com.amazon.insights.InsightsCallback;
import com.amazon.insights.VariationSet;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Resolves the Learn More page URL, either from CloudFront based on an Amazon Insights variation
 * or from a local asset for the device locale.
 */
public class LearnMoreUrlLoader {
    private static final String TAG = LearnMoreUrlLoader.class.getName();
    /**
     * Built once from Locale.US, so it names learn_more_en_US.html whatever the device locale is.
     */
    private static final String ENGLISH_LOCAL_LEARN_MORE_URI = String.format("file:///android_asset/learn_more_%s.html",
            Locale.US.toString());
    private final AmazonInsights amazonInsights;
    private final CloudFrontConfig cloudFrontConfig;

    @Inject
    public LearnMoreUrlLoader(final AmazonInsights amazonInsights, final CloudFrontConfig cloudFrontConfig) {
        this.amazonInsights = amazonInsights;
        this.cloudFrontConfig = cloudFrontConfig;
    }

    /**
     * Fetches the Learn More Url for the device locale from Amazon Insights and passes it to the listener.
     * @param context       the context
     * @param onUrlLoader   the Listener for the URL loading.
     * */
    public final void loadLearnMoreUrl(final Context context, final OnUrlLoadListener onUrlLoader) {
        // Read before the thread hop, so the asset name uses the locale in force at call time.
        // Locale.toString gives forms such as en_US or fr_FR.
        final Locale  devLocale   = context.getResources().getConfiguration().locale;
        final String languageCode = devLocale.toString();

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // The project name depends on the context's language, so each locale can carry its
                // own PageName variation.
                final String localizedProject = AmazonInsightsHelper.getLocalizedLanguageVariantProject(context, "Learn More Page");
                LearnMoreUrlLoader.this.amazonInsights.getABTestClient().getVariations(localizedProject).setCallback(new InsightsCallback<VariationSet>() {
                    @Override
                    public void onComplete(VariationSet variationSet) {
                        // The listener is therefore called on a worker thread and must not touch
                        // views directly.
                        DebugAssert.verifyNotOnTheMainThread();

                        String learnMorePageName = variationSet
                                .getVariation(localizedProject)
                                .getVariableAsString("PageName");

                        // Fall back to the local page for the device locale when no page name is configured.
                        if (learnMorePageName == null) {
                            GLogger.i(TAG, "Falling back to local Learn More page %s", languageCode);
                            onUrlLoader.onUrlLoaded(String.format("file:///android_asset/learn_more_%s.html", languageCode));
                        } else {
                            // For example, PageName "intro.html" becomes the path
                            // learn_more_11/intro.html, which CloudFrontConfig turns into the full
                            // URL.
                            final String resourcePath = "learn_more_11/" + learnMorePageName;
                            final String learnMoreUri = LearnMoreUrlLoader.this.cloudFrontConfig.getCloudFrontURL(resourcePath);

                            onUrlLoader.onUrlLoaded(learnMoreUri);
                        }
                    }
                });
            }
        });
    }

    /**
     * Static and independent of Insights and device locale, so it can be used when no loader
     * instance or network result is available.
     */
    public static String getFallbackUrl() {
        return ENGLISH_LOCAL_LEARN_MORE_URI;
    }

    public interface OnUrlLoadListener {
        /**
         * Define the callback for when the URL has loaded. If no page is configured in Amazon Insights, this
         * receives the local page for the device locale.
         * @param learnMoreUrl  The loaded Learn More URL, or the local fallback
         */
        void onUrlLoaded(String learnMoreUrl);
    }
}
