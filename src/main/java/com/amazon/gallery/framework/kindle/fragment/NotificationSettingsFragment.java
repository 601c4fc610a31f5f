/*
 * Abstract base for preference screens that need account, network, dialog, profiling, This Day and
 * getting started services, holding eight fields that the app component fills when the fragment is
 * created. Subclasses read these fields from their preference callbacks and never look the
 * services up themselves.
 */
package com.amazon.gallery.framework.kindle.fragment;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceManager;
import com.amazon.gallery.thor.gettingstarted.GettingStartedWeblabHelper;
import com.amazon.gallery.thor.thisday.ThisDaySharedPrefsManager;

import javax.inject.Inject;

/**
 * Base of the notification settings screen: injects the services its rows (This Day and getting
 * started reminders) work with before the preferences are created.
 */
public abstract class NotificationSettingsFragment extends PreferenceFragmentCompat {
    /**
     * Public, not private, because the generated members injector assigns these fields directly
     * from another class.
     */
    @Inject public NetworkConnectivity mNetworkConnectivity;
    @Inject public AuthenticationManager mAuthenticationManager;
    @Inject public DialogManager mDialogManager;
    @Inject public Profiler mBaseProfiler;
    @Inject public AccountStateManager accountStateManager;
    @Inject public ThisDaySharedPrefsManager thisDaySharedPrefsManager;
    @Inject public GettingStartedWeblabHelper gettingStartedWeblabHelper;
    @Inject public GettingStartedGuidanceManager gettingStartedGuidanceManager;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Must stay before super.onCreate, which builds the preferences; if the two lines were
        // swapped, the fields would still be null when subclass preference code reads them.
        PhotosApplication.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }
}
