/*
 * Empty request that RequestPathGenerator sends to fetch the account endpoints.
 */
package com.amazon.clouddrive.service.model;

public class GetEndpointRequest extends CloudDriveRequest {
}
