package com.amazon.gallery.framework.kindle.fragment;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.thor.app.FreeTime;

import javax.inject.Inject;

/**
 * Base of the auto-save settings screen: injects the auto-save manager and the device and
 * FreeTime state its rows depend on before the preferences are created.
 */
public abstract class AutoSaveFragment extends PreferenceFragmentCompat {
    @Inject public AutoSaveManager autoSaveManager;
    @Inject public FreeTime freeTime;
    @Inject public DeviceAttributeStore deviceAttributeStore;
    @Inject public RestClient restClient;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        PhotosApplication.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }
}
