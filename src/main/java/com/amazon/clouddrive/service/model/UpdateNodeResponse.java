/*
 * Response to a node update, carrying exactly what NodeInfoResponse carries with nothing added.
 */
package com.amazon.clouddrive.service.model;

public class UpdateNodeResponse extends NodeInfoResponse {
}
