/*
 * Empty base class extended by request types such as ListDevicesRequest.
 */
package com.amazon.clouddrive.cdasdk.dps.common;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class DPSRequest {
}
