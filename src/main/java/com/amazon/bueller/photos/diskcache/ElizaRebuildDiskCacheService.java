/*
 * Service that runs the inherited disk-cache rebuild and supplies only its DiskStore, which is
 * field-injected in onCreate, so getDiskStore returns null until onCreate has finished.
 */
package com.amazon.bueller.photos.diskcache;

import com.amazon.diskcache.DiskStore;
import com.amazon.diskcache.service.WhisperRebuildDiskCacheService;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;

import javax.inject.Inject;

public class ElizaRebuildDiskCacheService extends WhisperRebuildDiskCacheService
{
    @Inject
    private DiskStore diskStore;

    @Override
    public void onCreate()
    {
        super.onCreate();
        KindleFrameworkDependencyInjector.inject(this);
    }

    @Override
    protected final DiskStore getDiskStore()
    {
        return diskStore;
    }
}
