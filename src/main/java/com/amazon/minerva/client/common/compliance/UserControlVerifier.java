/*
 * Empty optional callback type, wrapped only when non-null.
 */
package com.amazon.minerva.client.common.compliance;

public interface UserControlVerifier {
}
