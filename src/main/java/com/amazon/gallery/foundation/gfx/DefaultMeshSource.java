/*
 * Maps mesh keys to new mesh objects: "Quad" yields a fresh QuadMesh, any other key yields null,
 * and a null key throws NullPointerException.
 */
package com.amazon.gallery.foundation.gfx;

public final class DefaultMeshSource {
    private static DefaultMeshSource instance = null;

    private DefaultMeshSource() {
    }

    public static DefaultMeshSource getInstance() {
        if (instance == null) {
            instance = new DefaultMeshSource();
        }
        return instance;
    }

    public static Mesh getMesh(String meshKey) {
        return meshKey.equals("Quad") ? new QuadMesh() : null;
    }
}
