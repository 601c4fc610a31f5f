package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;

import java.util.List;

import lombok.Data;

/**
 * Moves the nodes to the trash ("trash") or back out of it ("restore"); with dedupe the service
 * also trashes the duplicates of the nodes.
 */
@Data
public class BulkTrashRestoreNodesRequest implements CloudDriveRequest {
    public static final String OP_TRASH = "trash";
    public static final String OP_RESTORE = "restore";

    public String op;
    public List<String> value;
    public Boolean dedupe;

    public BulkTrashRestoreNodesRequest(String op, List<String> value) {
        this.op = op;
        this.value = value;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        return equals(other) ? 0 : Integer.compare(hashCode(), other == null ? 0 : other.hashCode());
    }
}
