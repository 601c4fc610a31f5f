package com.amazon.minerva.client.common.compliance;

/**
 * Wrapper around any underlying class that can provide the non-anonymous customer id.
 */
public interface NonAnonymousCustomerIdProvider {
}
