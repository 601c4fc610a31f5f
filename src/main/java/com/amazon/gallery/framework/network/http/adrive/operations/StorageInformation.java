/*
 * Plain holder for a customer identifier and its free, total and used storage figures.
 */
package com.amazon.gallery.framework.network.http.adrive.operations;

public final class StorageInformation {
    public String customerId;
    public float freeSpace;
    public float totalSpace;
    public float usedSpace;
}
