/*
 * Supplies the sync and cloud-drive bindings: a CDS-based SyncManager, a foreground handler that
 * wraps it, the cloud-drive service client factory, and the metadata modification manager built on
 * that factory. The client factory is also consumed by NetworkModule's RestClient, and SyncManager
 * is consumed by MetricsModule's launch-time metrics, so those modules depend on the bindings
 * declared here.
 */
package com.amazon.bueller.photos.dagger;

import android.content.Context;

import com.amazon.bueller.photos.cds.CDSSyncManager;
import com.amazon.bueller.photos.cds.ElizaCloudDriveServiceClientFactory;
import com.amazon.bueller.photos.cds.MetadataModificationManager;
import com.amazon.bueller.photos.cds.MixtapeCloudDriveServiceClientFactory;
import com.amazon.bueller.photos.sync.ForeGroundSyncHandler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        complete = false
)
public class SyncModule {
    @Provides @Singleton
    public SyncManager provideSyncManager(Context context, UserManager userManager) {
        return new CDSSyncManager(context, userManager);
    }

    @Provides @Singleton
    public ForeGroundSyncHandler provideForeGroundSyncHandler(SyncManager syncManager) {
        // The handler wraps the singleton SyncManager, so foreground syncs go through the same
        // manager that every other consumer receives.
        return new ForeGroundSyncHandler(syncManager);
    }

    @Provides @Singleton
    public MixtapeCloudDriveServiceClientFactory provideCloudDriveServiceClientFactory(Context context, UserAgent userAgent, Profiler profiler) {
        // Anyone requesting MixtapeCloudDriveServiceClientFactory receives this Eliza
        // implementation, including RestClient and the manager below.
        return new ElizaCloudDriveServiceClientFactory(context, userAgent, profiler);
    }

    @Provides @Singleton
    public MetadataModificationManager provideMetadataModificationManager(Context context,
                                                                          MixtapeCloudDriveServiceClientFactory mixtapeCloudDriveServiceClientFactory,
                                                                          UserManager userManager,
                                                                          Profiler profiler) {
        // Metadata changes use the same singleton client factory, user manager and profiler as the
        // rest of the graph.
        return new MetadataModificationManager(context, mixtapeCloudDriveServiceClientFactory, userManager, profiler);
    }
}
