/*
 * Request with no fields of its own; all its state, and its equality, come from CloudDriveRequest.
 */
package com.amazon.clouddrive.cdasdk.cds.family;

import com.amazon.clouddrive.cdasdk.cds.common.CloudDriveRequest;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GetFamilyRequest extends CloudDriveRequest {
}
