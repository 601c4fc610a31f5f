/*
 * Wraps an AmazonInsights instance that may be missing. Each recording or session call checks
 * whether setAmazonInsights has supplied one; if not, it only logs at info level and drops the
 * call. Events are created and recorded through the instance's event client and sent by
 * submitEvents, while session calls go to its session client. The static helper builds a
 * locale-specific project id from the device configuration.
 */
package com.amazon.gallery.foundation.metrics.amazoninsights;

import android.content.Context;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.insights.AmazonInsights;
import com.amazon.insights.Event;

import java.util.Locale;
import java.util.Map;

/**
 * Delegates event recording and session handling to the Amazon Insights API.
 */
public class AmazonInsightsHelper {
    private static final String TAG = AmazonInsightsHelper.class.getName();

    /**
     * Null until setAmazonInsights is called, and it can be replaced or set back to null later.
     * Every method reads it again on each call.
     */
    private AmazonInsights amazonInsights;

    /**
     * Records a custom event addressable using the supplied parameters
     * @param eventName the globalized name of the event
     */
    public final void recordEvent(Enum<?> eventName) {
        // The event name comes from the enum's toString(), so a null eventName throws before the
        // instance check.
        String name = eventName.toString();
        /*
         * Use the AmazonInsights instance to create and record an
         * event
         */
        if(amazonInsights!=null){
            Event event = amazonInsights.getEventClient().createEvent(name);
            amazonInsights.getEventClient().recordEvent(event);
        }else{
            GLogger.i(TAG, "Miss custom event %s, instance is not initialized", name);
        }
    }

    /**
     * Records a custom event
     *
     * @param eventName
     *            the globalized name of the event
     * @param attributes
     *            a map of metrics related to this event
     *
     */
    public final void recordEvent(Enum<?> eventName, Map<String, String> attributes) {
        String name = eventName.toString();
        if(amazonInsights!=null){
            Event event = amazonInsights.getEventClient().createEvent(name);
            // Every entry becomes an event attribute before the event is recorded. A null map
            // throws here, and an empty map records the same event as the one-argument overload.
            for (Map.Entry<String, String> extraProp : attributes.entrySet()) {
                event.addAttribute(extraProp.getKey(), extraProp.getValue());
            }
            amazonInsights.getEventClient().recordEvent(event);
        }else{
            GLogger.i(TAG, "Missed custom event %s with attributes %s. Instance is not initialized.", name, attributes);
        }

    }

    /**
     * Set the AmazonInsights instance
     * @param amazonInsights
     */
    public final void setAmazonInsights(AmazonInsights amazonInsights){
        this.amazonInsights = amazonInsights;
    }

    /**
     * Resumes this session
     */
    public final void resumeSession(){
        if(amazonInsights!=null){
            amazonInsights.getSessionClient().resumeSession();
        }else{
            GLogger.i(TAG, "Missed resumeSession, instance is not initialized");
        }
    }

    /**
     * Pauses this session
     */
    public final void pauseSession(){
        if(amazonInsights!=null){
            amazonInsights.getSessionClient().pauseSession();
        }else{
            GLogger.i(TAG, "Missed pauseSession, instance is not initialized");
        }
    }

    /**
     * Submit queued up events through submitEvents API
     */
    public final void submitEvents() {
        if(amazonInsights!=null){
            amazonInsights.getEventClient().submitEvents();
        }else{
            GLogger.i(TAG, "Missed pauseSession, instance is not initialized");
        }
    }

    /**
     * Get localized language variant project name
     */
    public static String getLocalizedLanguageVariantProject(final Context context, final String amazonInsightsProjectRootAppId) {
        // Locale.toString() joins language and country with an underscore. So root id "Photos"
        // with Locale.GERMANY becomes "Photos-de_DE", and a language-only locale such as "fr"
        // gives "Photos-fr". Locale.US or a null locale returns "Photos" unchanged.
        final Locale locale = ( context.getResources().getConfiguration() ).locale;
        // important: don't append country code for us locale
        return locale != null && !locale.equals( Locale.US) ?
                new StringBuilder()
                        .append( amazonInsightsProjectRootAppId )
                        .append( '-' )
                        .append( locale )
                        .toString()
                : amazonInsightsProjectRootAppId;
    }
}
