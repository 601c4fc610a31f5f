/*
 * Upload progress result with only inherited fields; Lombok equality includes the superclass
 * fields.
 */
package com.amazon.clouddrive.model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class GetUploadFileProgressResponse extends GetFileProgressResponse {
}
