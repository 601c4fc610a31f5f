package com.amazon.gallery.framework.network.cds;

import com.amazon.clouddrive.service.android.client.CloudDriveServiceClient;

public interface CloudDriveServiceClientFactory {

    CloudDriveServiceClient getCloudDriveServiceClient(String userId);

}
