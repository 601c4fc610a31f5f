package com.amazon.gallery.framework.kindle.provider.search;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.Aggregation;
import com.amazon.clouddrive.extended.model.BulkGetFaceClusterRequest;
import com.amazon.clouddrive.extended.model.BulkGetFaceClusterResponse;
import com.amazon.clouddrive.extended.model.FacePair;
import com.amazon.clouddrive.extended.model.GetAggregationsRequest;
import com.amazon.clouddrive.extended.model.GetAggregationsResponse;
import com.amazon.gallery.framework.kindle.provider.search.model.BaseGalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads face clusters and their counts from the cloud drive service, always through the foreground
 * client.
 */
public final class CloudFacesRepository {
    public final CloudDriveServiceClientManager cloudDriveServiceClientManager;

    public CloudFacesRepository(CloudDriveServiceClientManager cloudDriveServiceClientManager) {
        this.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
    }

    /**
     * Gets the full list of face aggregations for faces with their associated cluster id and the number of images
     * that contain that face. Does not include any GalleryFace heroes.
     * @return	The aggregation map for the user's faces
     * @throws InterruptedException if the networking is interrupted
     * @throws CloudDriveException if the CloudDriveService is not available or other issues occurred
     */
    public Map<String, Aggregation> getAllFaceAggregations() throws InterruptedException, CloudDriveException {
        final GetAggregationsRequest aggreRequest = new GetAggregationsRequest();
        aggreRequest.setAggregationContext("all");
        aggreRequest.setCategory("allPeople");
        // Results depend on the device locale at the time of the call.
        aggreRequest.setLanguage(Locale.getDefault().toString());

        GetAggregationsResponse response = cloudDriveServiceClientManager.getForegroundCdsClient().getAggregations(aggreRequest);

        return createAggregationMapFromResponse(response);
    }

    /**
     * Returns a collection of all heroes for all possible hero faces associated with the specified list of face cluster ids. This is a single
     * request so the number of cluster ids is capped. Aggregations associated with this collection should have had the
     * same clusterIds passed in so that the counts of images per face can be acquired.
     * <p>
     * The returned collection of faces is ordered according to {@link #GALLERY_FACES_COMPARATOR}, ordered by the name
     * being present or not, face count, and then face cluster id. Faces without a matching aggregation get an empty
     * name and a count of -1.
     * The returned collection is unmodifiable.
     *
     * @param aggregations           A face aggregation map that was used to generate the input cluster id list.
     * @param clusterIds             The face aggregation cluster ids
     * @return  A collection of all of the {@link GalleryFace}s for the returned face clusters
     * @throws InterruptedException if the networking is interrupted
     * @throws CloudDriveException if the CloudDriveService is not available or other issues occurred
     * @throws IllegalArgumentException if the cluster id list is longer than 100
     */
    public List<GalleryFace> getHeroFaceForClusterIds(List<String> clusterIds, Map<String, Aggregation> aggregations) throws InterruptedException, CloudDriveException {
        // At most 100 ids are sent in one request; the caller must split longer lists.
        if (clusterIds.size() > 100) {
            throw new IllegalArgumentException(String.format(Locale.US, "Only %d cluster ids may be specified", 100));
        }

        final BulkGetFaceClusterRequest bulkGetFaceClusterRequest = new BulkGetFaceClusterRequest();
        bulkGetFaceClusterRequest.withClusterIdList(clusterIds);

        final BulkGetFaceClusterResponse bulkGetFaceClusterResponse = cloudDriveServiceClientManager.getForegroundCdsClient().bulkGetFaceCluster(bulkGetFaceClusterRequest);

        List<GalleryFace> galleryFaces = new ArrayList<>();
        GalleryFace galleryFace;
        String name;
        int count;

        for (FacePair facePair : bulkGetFaceClusterResponse.getFaceCluster()) {
            // The map is keyed by the aggregation value, so cluster ids must match those values.
            final Aggregation aggregation = aggregations.get(facePair.getClusterId());

            if (aggregation != null) {
                // A null count or null metadata would throw here.
                count = aggregation.getCount().intValue();
                name = aggregation.getMetadata().getClusterName();
                if (name == null) {
                    name = "";
                }
                galleryFace = GalleryFace.fromFace(facePair, name, count);
                galleryFaces.add(galleryFace);
            } else {
                //Hero is not associated with a valid cluster
                galleryFace = GalleryFace.fromFace(facePair, "", -1);
                galleryFaces.add(galleryFace);
            }
        }

        //Sort
        Collections.sort(galleryFaces, GALLERY_FACES_COMPARATOR);

        return Collections.unmodifiableList(galleryFaces);
    }

    /**
     * Keeps the server's order and maps each aggregation by its value. A later duplicate value
     * overwrites the earlier one. A null list gives an empty map, and the result cannot be
     * modified.
     */
    public final Map<String, Aggregation> createAggregationMapFromResponse(GetAggregationsResponse response) throws CloudDriveException, InterruptedException {
        Map<String, Aggregation> aggregations;

        if (response.getAggregation() == null) {
            aggregations = new LinkedHashMap<>();
        } else {
            aggregations = new LinkedHashMap<>(response.getAggregation().size());
            for (final Aggregation aggregation: response.getAggregation()) {
                aggregations.put(aggregation.getValue(), aggregation);
            }
        }

        return Collections.unmodifiableMap(aggregations);
    }

    /**
     * Sorts by whether the cluster name is empty, then by count, then by cluster id, so ties
     * always break the same way.
     */
    public static final Comparator<GalleryFace> GALLERY_FACES_COMPARATOR = Ordering.from(new BaseGalleryFace.ClusterNameEmptyComparator(true))
            .compound(new GalleryFace.CountComparator(true))
            .compound(new BaseGalleryFace.ClusterIdComparator(true));
}
