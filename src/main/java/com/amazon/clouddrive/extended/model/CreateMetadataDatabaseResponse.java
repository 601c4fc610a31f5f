/*
 * Response that carries only a status URI and orders by that value.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class CreateMetadataDatabaseResponse implements CloudDriveResponse {
    public String statusUri;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        // Null returns -1, the same instance returns 0 and another response class returns 1.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof CreateMetadataDatabaseResponse)) {
            return 1;
        }
        final CreateMetadataDatabaseResponse that = (CreateMetadataDatabaseResponse) other;
        int value;
        // statusUri is the only field compared.
        value = ObjectComparator.compare(this.statusUri, that.statusUri);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
