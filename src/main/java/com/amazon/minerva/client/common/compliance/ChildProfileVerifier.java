/*
 * Empty callback type that the Android adapter wraps for its builder.
 */
package com.amazon.minerva.client.common.compliance;

public interface ChildProfileVerifier {
}
