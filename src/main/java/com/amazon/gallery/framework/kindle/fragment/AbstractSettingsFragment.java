package com.amazon.gallery.framework.kindle.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GetPreferencesPresenter;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsOptInHelper;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;

import javax.inject.Inject;

/**
 * Base of the account settings screens: injects the account, network and profile services the
 * settings rows work with before the preferences are created.
 */
public abstract class AbstractSettingsFragment extends PreferenceFragmentCompat {

    /**
     * Told when a profile update (name or avatar) has been saved.
     */
    public interface OnProfileUpdatedListener {
        /**
         * @param hasCache whether the profile was cached before the update
         */
        void onUpdated(boolean hasCache);
    }

    @Inject public DialogManager dialogManager;
    @Inject public AccountStateManager accountStateManager;
    @Inject public RestClient restClient;
    @Inject public Profiler profiler;
    @Inject public AuthenticationManager authenticationManager;
    @Inject public NetworkConnectivity networkConnectivity;
    @Inject public RemovableStorageManager removableStorageManager;
    @Inject public BffClient bffClient;
    @Inject public CloudDriveServiceClientManager cloudDriveServiceClientManager;
    @Inject public FamilyMembersCache familyMembersCache;
    @Inject public SyncManager syncManager;
    @Inject public SharedPreferences accountSharedPref;
    @Inject public GetPreferencesPresenter profilePresenter;
    @Inject public AlexaContactsOptInHelper alexaContactsOptInHelper;
    @Inject public UpgradeTypeProvider upgradeTypeProvider;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // onCreatePreferences runs inside super.onCreate and reads the injected fields.
        PhotosApplication.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }
}
