package com.amazon.clouddrive.cdasdk.cdrs;

import com.amazon.clouddrive.cdasdk.cdrs.model.InAppMessage;
import com.amazon.clouddrive.cdasdk.cds.common.CloudDriveResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Response to a GetInAppMessage request.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GetInAppMessagesResponse extends CloudDriveResponse {

    /**
     * List of {@link InAppMessage}.
     */
    @JsonProperty("inAppMessages")
    public List<InAppMessage> inAppMessages;
}
