package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;

import java.util.List;

import lombok.Data;

/**
 * Adds ("add") or removes ("remove") the child nodes of a parent node. ownerId names the customer who
 * owns the children when it is not the signed-in customer.
 */
@Data
public class BulkAddRemoveChildRequest implements CloudDriveRequest {
    public static final String OP_ADD = "add";
    public static final String OP_REMOVE = "remove";

    public String parentId;
    public String op;
    public List<String> value;
    public String ownerId;

    public BulkAddRemoveChildRequest(String parentId, String op, List<String> value) {
        this.parentId = parentId;
        this.op = op;
        this.value = value;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        return equals(other) ? 0 : Integer.compare(hashCode(), other == null ? 0 : other.hashCode());
    }
}
