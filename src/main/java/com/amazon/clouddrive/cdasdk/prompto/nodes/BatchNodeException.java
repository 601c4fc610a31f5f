/*
 * Describes one failed item in a batch node response, adding the id of the node it concerns to the
 * shared batch error fields.
 */
package com.amazon.clouddrive.cdasdk.prompto.nodes;

import com.amazon.clouddrive.cdasdk.prompto.exceptions.BatchOperationException;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
@EqualsAndHashCode(callSuper = true)
public class BatchNodeException extends BatchOperationException {
    @JsonProperty("nodeId")
    public String nodeId;
}
