/*
 * Declares a single query for whether a network connection is currently available.
 */
package com.amazon.photos.services.connection.client;

public interface NetworkInterface {
    boolean isConnected();
}
