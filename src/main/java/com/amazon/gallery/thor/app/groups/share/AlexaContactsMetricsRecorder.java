package com.amazon.gallery.thor.app.groups.share;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.thor.metrics.MetricsHelper;

/**
 * Metrics Class for logging Alexa Contacts flows
 */
public class AlexaContactsMetricsRecorder extends MetricsHelper {

    /**
     * Component name passed to the profiler, so all events here are grouped under this class name.
     */
    public static final String COMPONENT = AlexaContactsMetricsRecorder.class.getName();
    public final ComponentProfiler componentProfiler;

    private static final String OPT_IN_DISPLAYED_METRIC = "AlexaContactsOptInDisplayed";
    /**
     * One CTA event covers confirm, deny and learn more; the second argument to createMetricsExtra
     * tells them apart.
     */
    private static final String OPT_IN_CTA_METRIC = "AlexaContactsOptInCTA";
    private static final String OPT_IN_ENABLED_METRIC = "AlexaContactsSyncEnabled";
    private static final String OPT_IN_DISABLED_METRIC = "AlexaContactsSyncDisabled";
    private static final String SETTING_DISPLAYED_METRIC = "ContactsSettingsDisplayed";
    /**
     * Settings CTA events share this name and are told apart by "AlexaAppDeeplink" or "LearnMore".
     */
    private static final String SETTING_CTA_METRIC = "ContactsSettingsCTA";
    private static final String ADD_CONTACT_METRIC = "AlexaContactsAdd";

    public AlexaContactsMetricsRecorder(Profiler profiler) {
        componentProfiler = new ComponentProfiler(profiler, COMPONENT);
    }

    /**
     * Whenever the Opt-in takeover is displayed
     */
    public void optInTakeoverDisplayed() {
        // No detail value is attached; the event name alone records the display.
        componentProfiler.trackEvent(OPT_IN_DISPLAYED_METRIC,
                createMetricsExtra(OPT_IN_DISPLAYED_METRIC, null, getPageName()));
    }

    /**
     * User clicks the affirmative button on the disclosure screen
     */
    public void optInAffirmativeClicked() {
        componentProfiler.trackEvent(OPT_IN_CTA_METRIC,
                createMetricsExtra(OPT_IN_CTA_METRIC, "Confirm", getPageName()));
    }

    /**
     * User clicks the negative button on the disclosure screen
     */
    public void optInNegativeClicked() {
        componentProfiler.trackEvent(OPT_IN_CTA_METRIC,
                createMetricsExtra(OPT_IN_CTA_METRIC, "Deny", getPageName()));
    }

    /**
     * User clicks the "learn more" button on the disclosure screen
     */
    public void optInLearnMoreClicked() {
        componentProfiler.trackEvent(OPT_IN_CTA_METRIC,
                createMetricsExtra(OPT_IN_CTA_METRIC, "LearnMore", getPageName()));
    }

    /**
     * When "+Add more contacts" is clicked
     *
     * @param componentName the name of the component from where this metrics originated from
     */
    public void addMoreContactsClicked(String componentName) {
        // The calling component name is sent as the detail, so callers pick the label.
        componentProfiler.trackEvent(ADD_CONTACT_METRIC,
                createMetricsExtra(ADD_CONTACT_METRIC, componentName, getPageName()));
    }

    /**
     * When the settings screen is displayed with an Alexa Contacts section
     */
    public void settingsScreenDisplayed() {
        // Settings events use a fixed ContactsSettings page instead of getPageName().
        componentProfiler.trackEvent(SETTING_DISPLAYED_METRIC,
                createMetricsExtra(SETTING_DISPLAYED_METRIC, null, MetricPage.ContactsSettings.name()));
    }

    /**
     * When the link to the Alexa app is clicked
     */
    public void settingsAlexaAppClicked() {
        componentProfiler.trackEvent(SETTING_CTA_METRIC,
                createMetricsExtra(SETTING_CTA_METRIC, "AlexaAppDeeplink", MetricPage.ContactsSettings.name()));
    }

    /**
     * When the link to information is clicked with the settings view
     */
    public void settingsLearnMoreClicked() {
        componentProfiler.trackEvent(SETTING_CTA_METRIC,
                createMetricsExtra(SETTING_CTA_METRIC, "LearnMore", MetricPage.ContactsSettings.name()));
    }

    /**
     * When the preference is changed to sync, the component where the preference was changed is noted
     *
     * @param componentName the name of the component from where the changed occurred
     */
    public void optInEnabled(String componentName) {
        // Enabled and disabled are separate event names, each tagged with the calling component.
        componentProfiler.trackEvent(OPT_IN_ENABLED_METRIC,
                createMetricsExtra(OPT_IN_ENABLED_METRIC, componentName, getPageName()));
    }

    /**
     * When the preference is changed to not sync, the component where the preference was changed is noted
     *
     * @param componentName the name of the component from where the changed occurred
     */
    public void optInDisabled(String componentName) {
        componentProfiler.trackEvent(OPT_IN_DISABLED_METRIC,
                createMetricsExtra(OPT_IN_DISABLED_METRIC, componentName, getPageName()));
    }
}
