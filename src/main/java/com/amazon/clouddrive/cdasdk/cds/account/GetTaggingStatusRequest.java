/*
 * Request body for querying tagging status, wrapping a single Context object that Jackson writes
 * under the key context.
 */
package com.amazon.clouddrive.cdasdk.cds.account;

import com.amazon.clouddrive.cdasdk.cds.common.CloudDriveRequest;
import com.amazon.clouddrive.cdasdk.cds.common.Context;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@Getter
@ToString
public class GetTaggingStatusRequest extends CloudDriveRequest {
    /**
     * Null until set through the public field or the setter; neither path checks the value.
     */
    @JsonProperty("context")
    public Context context;

    @JsonProperty("context")
    public void setContext(Context context) {
        this.context = context;
    }
}
