/*
 * Declares an empty public class with no state or behaviour.
 */
package com.amazon.gallery.framework.data.dao.remotestorage;

public class RemoteStorageDao {
}
