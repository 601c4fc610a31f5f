/*
 * Dagger factory whose static method passes the opt-in helper, link helper, metrics recorder,
 * logger and toaster to the ContactBookSettingsView constructor in that order; the returned view
 * still needs attach before its switch works, since context and switch are set there.
 */
package com.amazon.gallery.thor.app.groups.settings;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsLinkHelper;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsMetricsRecorder;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsOptInHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactBookSettingsView_Factory implements Factory<ContactBookSettingsView> {
    public final Provider<AlexaContactsOptInHelper> alexaContactsOptInHelperProvider;
    public final Provider<AlexaContactsLinkHelper> alexaContactsLinkHelperProvider;
    public final Provider<AlexaContactsMetricsRecorder> alexaContactsMetricsRecorderProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<Toaster> toasterProvider;

    public ContactBookSettingsView_Factory(
            Provider<AlexaContactsOptInHelper> alexaContactsOptInHelperProvider,
            Provider<AlexaContactsLinkHelper> alexaContactsLinkHelperProvider,
            Provider<AlexaContactsMetricsRecorder> alexaContactsMetricsRecorderProvider,
            Provider<Logger> loggerProvider,
            Provider<Toaster> toasterProvider) {
        this.alexaContactsOptInHelperProvider = alexaContactsOptInHelperProvider;
        this.alexaContactsLinkHelperProvider = alexaContactsLinkHelperProvider;
        this.alexaContactsMetricsRecorderProvider = alexaContactsMetricsRecorderProvider;
        this.loggerProvider = loggerProvider;
        this.toasterProvider = toasterProvider;
    }

    @Override
    public ContactBookSettingsView get() {
        return provideInstance(alexaContactsOptInHelperProvider, alexaContactsLinkHelperProvider, alexaContactsMetricsRecorderProvider, loggerProvider, toasterProvider);
    }

    public static ContactBookSettingsView provideInstance(
            Provider<AlexaContactsOptInHelper> alexaContactsOptInHelperProvider,
            Provider<AlexaContactsLinkHelper> alexaContactsLinkHelperProvider,
            Provider<AlexaContactsMetricsRecorder> alexaContactsMetricsRecorderProvider,
            Provider<Logger> loggerProvider,
            Provider<Toaster> toasterProvider) {
        return new ContactBookSettingsView(alexaContactsOptInHelperProvider.get(), alexaContactsLinkHelperProvider.get(), alexaContactsMetricsRecorderProvider.get(), loggerProvider.get(), toasterProvider.get());
    }

    public static ContactBookSettingsView_Factory create(
            Provider<AlexaContactsOptInHelper> alexaContactsOptInHelperProvider,
            Provider<AlexaContactsLinkHelper> alexaContactsLinkHelperProvider,
            Provider<AlexaContactsMetricsRecorder> alexaContactsMetricsRecorderProvider,
            Provider<Logger> loggerProvider,
            Provider<Toaster> toasterProvider) {
        return new ContactBookSettingsView_Factory(alexaContactsOptInHelperProvider, alexaContactsLinkHelperProvider, alexaContactsMetricsRecorderProvider, loggerProvider, toasterProvider);
    }

    public static ContactBookSettingsView newContactBookSettingsView(AlexaContactsOptInHelper alexaContactsOptInHelper, AlexaContactsLinkHelper alexaContactsLinkHelper, AlexaContactsMetricsRecorder alexaContactsMetricsRecorder, Logger logger, Toaster toaster) {
        return new ContactBookSettingsView(alexaContactsOptInHelper, alexaContactsLinkHelper, alexaContactsMetricsRecorder, logger, toaster);
    }
}
