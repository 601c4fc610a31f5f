package com.amazon.gallery.framework.ui.utils;

import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;

import java.util.Collection;

/**
 * Cache that facilitate the dealing with faces information.
 */
public interface GalleryFacesCache extends AccountChangeListener {

    //Return person with cluster ID.
    GalleryFace getFace(String clusterId);

    //Inserts a person in the local copy of the faces.
    void putFace(GalleryFace newFace);

    //Inserts the given persons in the local copy of the faces.
    void putAllFaces(Collection<GalleryFace> faces);

    //Clear the local faces cache.
    void clear();

    //Returns an iterable to enumerate all the GalleryFaces in this cache.
    Collection<GalleryFace> enumerateAll();
}
