package com.amazon.gallery.framework.network.panda.factory;

/**
 * An interface to support the creation of common resources.
 *
 * @param <T> The metadata describing the resource to create.
 * @param <K> The object to create.
 */
public interface Factory<T, K>
{
    /**
     * Gets an existing or creates a new resource.
     *
     * @param metaData Meta properties to construct the object.
     * @return The resource to get or create.
     */
    K getOrCreate(T metaData);
}
