/*
 * Fetches the user's location aggregations from the cloud drive service and turns each into a
 * GalleryLocation. Each one carries the location id, the aggregation value, a node id, its owner
 * id and the item count. getAllLocations builds a request for every location in the default
 * locale's language. createAggregationListFromRequest sends it through the foreground client and
 * converts the response in response order.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.Aggregation;
import com.amazon.clouddrive.extended.model.GetAggregationsRequest;
import com.amazon.clouddrive.extended.model.GetAggregationsResponse;
import com.amazon.clouddrive.extended.model.SearchMetadata;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CloudLocationsRepository {

    public CloudDriveServiceClientManager cloudDriveServiceClientManager;

    public CloudLocationsRepository(CloudDriveServiceClientManager cloudDriveServiceClientManager) {
        this.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
    }

    /**
     * The language is the device locale's string form, e.g. en_US.
     */
    public List<GalleryLocation> getAllLocations() throws InterruptedException, CloudDriveException {
        GetAggregationsRequest aggregationsRequest = new GetAggregationsRequest();
        aggregationsRequest.setAggregationContext("all");
        aggregationsRequest.setCategory("location");
        aggregationsRequest.setLanguage(Locale.getDefault().toString());
        return createAggregationListFromRequest(aggregationsRequest);
    }

    public final List<GalleryLocation> createAggregationListFromRequest(final GetAggregationsRequest aggregationsRequest) throws InterruptedException, CloudDriveException {
        // Any InterruptedException or CloudDriveException from this call propagates to the caller
        // unhandled.
        GetAggregationsResponse response = cloudDriveServiceClientManager.getForegroundCdsClient().getAggregations(aggregationsRequest);
        List<GalleryLocation> allLocations = new ArrayList<>();
        for (Aggregation aggregation: response.getAggregation()) {
            SearchMetadata metadata = aggregation.getMetadata();
            // Aggregations without metadata are skipped, so the result can be shorter than the
            // response.
            if (metadata == null) {
                continue;
            }
            allLocations.add(new GalleryLocation(metadata.getLocationId(),
                                                 aggregation.getValue(),
                                                 metadata.getNodeId(),
                                                 metadata.getNodeOwnerId(),
                                                 aggregation.getCount().intValue()));
        }
        return allLocations;
    }
}
