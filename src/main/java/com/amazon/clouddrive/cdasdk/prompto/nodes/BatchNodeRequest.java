/*
 * Request body for the batch node POST: the node and group ids to act on, an operation type and an
 * event key, on top of the inherited customer request fields. Lombok equality also compares the
 * inherited fields.
 */
package com.amazon.clouddrive.cdasdk.prompto.nodes;

import com.amazon.clouddrive.cdasdk.prompto.common.PromptoServiceCustomerRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
@EqualsAndHashCode(callSuper = true)
public class BatchNodeRequest extends PromptoServiceCustomerRequest {
    @JsonProperty("nodeIds")
    public List<String> nodeIds;
    @JsonProperty("groupIds")
    public List<String> groupIds;
    @JsonProperty("operationType")
    public String operationType;
    @JsonProperty("eventKey")
    public String eventKey;
}
