/*
 * Request to create a metadata database of a given type and version, optionally including family
 * data. It orders requests by those three values in that sequence.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class CreateMetadataDatabaseRequest implements CloudDriveRequest {
    public String databaseType;
    public String version;
    public boolean includeFamily;

    public CreateMetadataDatabaseRequest(String databaseType, String version, boolean includeFamily) {
        this.databaseType = databaseType;
        this.version = version;
        this.includeFamily = includeFamily;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // A request of another class returns 1.
        if (!(other instanceof CreateMetadataDatabaseRequest)) {
            return 1;
        }
        final CreateMetadataDatabaseRequest that = (CreateMetadataDatabaseRequest) other;
        int value;
        value = ObjectComparator.compare(this.databaseType, that.databaseType);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.version, that.version);
        if (value != 0) {
            return value;
        }
        // The primitive is boxed for this call and only decides when the type and version both
        // tie.
        value = ObjectComparator.compare(this.includeFamily, that.includeFamily);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
