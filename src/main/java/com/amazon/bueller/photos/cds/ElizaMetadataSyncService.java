/*
 * Adapts the generic metadata sync service to this app by supplying the hooks the base class
 * calls. These hooks give it the per-account client from the injected factory, the current account
 * from the authentication manager, a profiler-backed metric recorder and a single partial-sync
 * query. onCreate must run before any hook, because the injected fields and the recorder stay null
 * until then.
 */
package com.amazon.bueller.photos.cds;

import android.content.Context;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.clouddrive.service.android.client.CloudDriveServiceClient;
import com.amazon.clouddrive.service.model.ListNodeRequest;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.mixtape.metrics.MixtapeMetricRecorder;
import com.amazon.mixtape.service.MetadataSyncService;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ElizaMetadataSyncService extends MetadataSyncService {

    @Inject
    private MixtapeCloudDriveServiceClientFactory cloudDriveServiceClientFactory;

    @Inject
    private AuthenticationManager authenticationManager;

    /**
     * Not injected; built in onCreate from the injected profiler.
     */
    private MixtapeMetricRecorder mixtapeMetricRecorder;

    @Inject
    private Profiler profiler;

    @Override
    public void onCreate() {
        // Injection follows super.onCreate, and the recorder is built only afterwards, since the
        // profiler is null before inject.
        super.onCreate();
        ((GalleryApplication) getApplication()).inject(this);

        mixtapeMetricRecorder = new ElizaMixtapeMetricRecorder(profiler);
    }

    @Override
    protected final CloudDriveServiceClient getCloudDriveServiceClient(String accountId) {
        return cloudDriveServiceClientFactory.getCloudDriveServiceClient(accountId);
    }

    @Override
    protected final List<ListNodeRequest> getPartialSyncListNodeRequests() {
        ListNodeRequest listNodeRequest = new ListNodeRequest();
        // The partial sync is one request: image or video files only, newest content date first.
        listNodeRequest.setSort("[\"contentProperties.contentDate DESC\"]");
        listNodeRequest.setFilters("kind:FILE AND contentProperties.contentType:(image* OR video*)");
        return Collections.singletonList(listNodeRequest);
    }

    @Override
    protected final String getCloudNodesProviderAuthority() {
        // Must match the authority passed to the client in ElizaCloudDriveServiceClientFactory.
        return "com.amazon.mixtape.bueller.photos.cloud";
    }

    @Override
    protected final String getCurrentAccountId() {
        return authenticationManager.getAccountId();
    }

    @Override
    protected final MixtapeMetricRecorder getMixtapeMetricsRecorder() {
        return mixtapeMetricRecorder;
    }

    @Override
    protected final boolean getSyncProgressEnabled() {
        // Progress is enabled while "coldBootStatusV2" is false or absent; once that preference is
        // true, progress is turned off.
        return !getSharedPreferences(
                "galleryKindleSharedPrefs", Context.MODE_PRIVATE).getBoolean("coldBootStatusV2", false);
    }
}
