/*
 * Node returned after creation, adding location to the inherited node fields. compareTo gives 0
 * for Lombok-equal objects and otherwise compares hash codes.
 */
package com.amazon.clouddrive.model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class CreateNodeResponse extends EditableNode implements CloudDriveResponse {
    public String location;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        return equals(other) ? 0 : Integer.compare(hashCode(), other == null ? 0 : other.hashCode());
    }
}
