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

public final class ContactBookSettingsView_Factory implements Factory<ContactBookSettingsView> {
    public static ContactBookSettingsView newContactBookSettingsView(AlexaContactsOptInHelper alexaContactsOptInHelper, AlexaContactsLinkHelper alexaContactsLinkHelper, AlexaContactsMetricsRecorder alexaContactsMetricsRecorder, Logger logger, Toaster toaster) {
        return new ContactBookSettingsView(alexaContactsOptInHelper, alexaContactsLinkHelper, alexaContactsMetricsRecorder, logger, toaster);
    }
}
