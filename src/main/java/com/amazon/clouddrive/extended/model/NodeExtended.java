/*
 * Editable node with owner and family identifiers and group permissions added; callSuper makes
 * Lombok's equals, hashCode and toString include the superclass fields.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.EditableNode;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class NodeExtended extends EditableNode {
    public String ownerId;
    public String familyId;
    public List<GroupPermission> groupPermissions;
}
