package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;

/**
 * Abstract base class for device account setting responses such as PhotosDisabledSettingsResponse.
 */
public abstract class GetDeviceAccountSettingResponse implements CloudDriveResponse {
}
