/*
 * Loads the image of a face cluster in two steps. It first finds a GalleryFace for the cluster id,
 * from the injected local faces cache or else by asking the cloud for the cluster's hero face. It
 * then builds a GalleryFaceDataFetcher for that face and returns that fetcher's stream
 * synchronously. The delegate is kept in a field so cleanup can reach it; before a face is found,
 * cleanup does nothing.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.provider.search.CloudFacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFaceClusterId;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Resolves a person, known only by its cluster id, into the face that stands for it: from the
 * local faces cache, else from the cloud. It then hands the image load to a
 * {@link GalleryFaceDataFetcher}.
 */
public class GalleryFaceClusterIdFetcher extends BaseDataFetcher<GalleryFaceClusterId> {

    @Inject public GalleryFacesCache localFacesCache;
    @Inject public CloudDriveServiceClientManager cloudDriveServiceClientManager;

    /**
     * Stays null until a face is found; kept so that cleanup can reach the delegate.
     */
    public GalleryFaceDataFetcher delegateFaceFetcher;

    public GalleryFaceClusterIdFetcher(GalleryFaceClusterId model, int width, int height) {
        super(model, width, height);
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public void cleanup() {
        if (delegateFaceFetcher != null) {
            delegateFaceFetcher.cleanup();
        }
    }

    @Override
    public DataSource getDataSource() {
        // Always REMOTE, even when the face was found in the local cache.
        return DataSource.REMOTE;
    }

    @Override
    public InputStream loadInternal(Priority priority) throws CloudDriveException, IOException, TerminalException,
            InterruptedException, DataFetcherClientException {
        GalleryFace face = localFacesCache.getFace(item.getClusterId());
        if (face == null) {
            // A new repository is built on each cache miss; the empty map goes to the query as
            // given.
            final List<GalleryFace> faces = new CloudFacesRepository(cloudDriveServiceClientManager)
                    .getHeroFaceForClusterIds(Collections.singletonList(item.getClusterId()), new HashMap<>());
            // An empty answer fails the load with DataFetcherClientException naming the cluster
            // id.
            if (faces.isEmpty()) {
                throw new DataFetcherClientException("No face found for cluster " + item.getClusterId());
            }
            // Only the first face returned is used.
            face = faces.get(0);
        }
        // A second load on the same instance replaces the delegate, and only the latest delegate
        // is cleaned up.
        delegateFaceFetcher = new GalleryFaceDataFetcher(face, width, height);
        // Runs on the calling thread; exceptions from the delegate propagate uncaught to the
        // caller.
        return delegateFaceFetcher.loadDataSync(priority);
    }

    @Override
    public String getFetcher() {
        return GalleryFaceClusterIdFetcher.class.getSimpleName();
    }
}
