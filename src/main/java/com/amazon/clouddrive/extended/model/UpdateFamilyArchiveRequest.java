/*
 * Request naming a family, an op string and a list of string values, with equality from Lombok and
 * an ordering built on it.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;

import java.util.List;

import lombok.Data;

/**
 * Adds ("add") the nodes to the family's archive or removes ("remove") them from it.
 */
@Data
public class UpdateFamilyArchiveRequest implements CloudDriveRequest {
    public static final String OP_ADD = "add";
    public static final String OP_REMOVE = "remove";

    public String familyId;
    public String op;
    public List<String> value;

    public UpdateFamilyArchiveRequest(String familyId, String op, List<String> value) {
        this.familyId = familyId;
        this.op = op;
        this.value = value;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        // Equal requests give 0; otherwise hash codes decide, with null counted as hash 0, so a
        // request hashing to 5 compared with null returns 1.
        return equals(other) ? 0 : Integer.compare(hashCode(), other == null ? 0 : other.hashCode());
    }
}
