/*
 * Family change event carrying an owner id and a NodeInfo; getEventType returns UPDATE_NODE
 * whatever the fields hold.
 */
package com.amazon.clouddrive.cdasdk.cds.sync;

import com.amazon.clouddrive.cdasdk.cds.common.NodeInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class NodeChangeEvent implements FamilyChangeEvent {
    @JsonProperty("ownerId")
    public String ownerId;

    @JsonProperty("node")
    public NodeInfo node;

    @Override
    public FamilyChangeEventType getEventType() {
        return FamilyChangeEventType.UPDATE_NODE;
    }
}
