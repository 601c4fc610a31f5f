// Stand-in for the Minerva metrics client: supplies sign-in for uploads; the local recorder uploads nothing.
package com.amazon.minerva.client.common.transport;

public interface OAuthProvider {
}
