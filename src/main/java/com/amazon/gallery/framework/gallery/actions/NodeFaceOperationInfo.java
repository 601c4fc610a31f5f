package com.amazon.gallery.framework.gallery.actions;

import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;

import java.util.List;

/**
 * The faces one node-face operation (move, remove, create person) works on; subclasses add the
 * clusters involved.
 */
public class NodeFaceOperationInfo {
    public final List<GalleryNodeFace> faces;

    public NodeFaceOperationInfo(final List<GalleryNodeFace> faces) {
        this.faces = faces;
    }
}
