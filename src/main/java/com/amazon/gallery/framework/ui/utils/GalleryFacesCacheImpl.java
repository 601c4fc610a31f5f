/*
 * Keeps faces in a HashMap keyed by cluster id, so putting a face whose cluster id is already
 * present replaces the earlier one. enumerateAll returns the map's live values view, which empties
 * when clear runs on account deregistration.
 */
package com.amazon.gallery.framework.ui.utils;

import com.amazon.gallery.framework.kindle.provider.search.model.BaseGalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * See {@link GalleryFacesCache}
 */
public class GalleryFacesCacheImpl implements GalleryFacesCache {

    public final Map<String, GalleryFace> facesCache;

    public GalleryFacesCacheImpl() {
        facesCache = new HashMap<>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GalleryFace getFace(String clusterId) {
        return facesCache.get(clusterId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void putFace(GalleryFace newFace) {
        facesCache.put(newFace.getClusterId(), newFace);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void putAllFaces(Collection<GalleryFace> faces) {
        for(GalleryFace face : faces) {
            // Each element is cast to BaseGalleryFace to read its cluster id, so an element of
            // another GalleryFace type throws ClassCastException, leaving the faces before it
            // already stored.
            BaseGalleryFace baseFace = (BaseGalleryFace) face;
            facesCache.put(baseFace.getClusterId(), face);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() {
        facesCache.clear();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<GalleryFace> enumerateAll() {
        return facesCache.values();
    }

    @Override
    public void onAccountRegistered() {
        // no-op
    }

    @Override
    public void onAccountDeregistered() {
        clear();
    }
}
