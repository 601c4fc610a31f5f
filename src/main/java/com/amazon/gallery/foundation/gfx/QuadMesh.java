/*
 * Holds a unit quad centred at the origin and its texture coordinates, drawn as four vertices in
 * index order 0,1,2,3. setDimensions scales the quad from the static template, so repeated calls
 * do not compound. flipTexVertical and changeOrientation change the per-instance texture
 * coordinates in place, so their effects build on each other: two 90-degree calls equal one 180.
 * Every change re-uploads its array through the Mesh init methods.
 */
package com.amazon.gallery.foundation.gfx;

import com.amazon.gallery.foundation.utils.DebugAssert;

/**
 * Mesh defining a quad with four vertices, indices and colors
 * Vertices are defined as follows:
 * 0--------------------2
 * |                    |
 * |                    |
 * |         x          |
 * |       (0,0)        |
 * |                    |
 * |                    |
 * |                    |
 * 1--------------------3
 */
public final class QuadMesh extends Mesh {

    /**
     * Unit template, read-only. setDimensions always scales from these values rather than from the
     * current size.
     */
    private static final float[] VERTICES = {
            -0.5f, 0.5f, 0.0f,
            -0.5f, -0.5f, 0.0f,
            0.5f, 0.5f, 0.0f,
            0.5f, -0.5f, 0.0f
    };

    private static final short[] INDICES = {
            0, 1, 2, 3
    };

    private static final float[] VERTEX_COLORS = {
            1.0f, 1.0f, 1.0f, 1.0f,
            1.0f, 1.0f, 1.0f, 1.0f,
            1.0f, 1.0f, 1.0f, 1.0f,
            1.0f, 1.0f, 1.0f, 1.0f
    };

    private static final float[] TEX_COORDS = {
            0, 0, // top left (V0)
            0, 1, // bottom left (V1)
            1, 0, // top right (V2)
            1, 1  // bottom right (V3)
    };

    /**
     * Current scaled positions. Until setDimensions is called they equal the unit template, so
     * getWidth and getHeight return 1.
     */
    private final float[] vertices = {
            -0.5f, 0.5f, 0.0f,
            -0.5f, -0.5f, 0.0f,
            0.5f, 0.5f, 0.0f,
            0.5f, -0.5f, 0.0f
    };

    /**
     * Current texture coordinates, stored as (u,v) pairs in vertex order V0..V3 and changed in
     * place by the flip and rotation methods.
     */
    private final float[] texCoords = {
            0, 0, // top left (V0)
            0, 1, // bottom left (V1)
            1, 0, // top right (V2)
            1, 1  // bottom right (V3)
    };

    public QuadMesh() {
        setDrawMode();
        initVertexBuffer(VERTICES);
        initIndexBuffer(INDICES);
        initColorBuffer(VERTEX_COLORS);
        initTextureCoordBuffer(TEX_COORDS);
    }

    public void setDimensions(float width, float height) {
        for (int i = 0; i < 4; i++) {
            int xIndex = (i * 3) + 0;
            int yIndex = (i * 3) + 1;
            int zIndex = (i * 3) + 2;
            // For width 200 and height 100, vertex 0 becomes (-100, 50) and vertex 3 becomes (100,
            // -50).
            vertices[xIndex] = VERTICES[xIndex] * width;
            vertices[yIndex] = VERTICES[yIndex] * height;
            vertices[zIndex] = 0.0f;
        }
        initVertexBuffer(vertices);
    }

    /**
     * Swaps each top vertex's (u,v) with the bottom vertex below it, so V0 gets (0,1) and V1 gets
     * (0,0).
     */
    public void flipTexVertical() {
        // swap top left with bottom left
        float tmp = texCoords[0];
        texCoords[0] = texCoords[2];
        texCoords[2] = tmp;
        tmp = texCoords[1];
        texCoords[1] = texCoords[3];
        texCoords[3] = tmp;

        // swap top right with bottom right
        tmp = texCoords[4];
        texCoords[4] = texCoords[6];
        texCoords[6] = tmp;
        tmp = texCoords[5];
        texCoords[5] = texCoords[7];
        texCoords[7] = tmp;

        initTextureCoordBuffer(texCoords);
    }

    public void changeOrientation(int orientation) {
        float tmpU = texCoords[0];
        float tmpV = texCoords[1];

        switch (orientation) {
            // Returns before the buffer re-upload, since nothing changed.
            case 0:
                // do nothing
                return;

            case 90:
                // rotate right by 1
                texCoords[0] = texCoords[4];
                texCoords[4] = texCoords[6];
                texCoords[6] = texCoords[2];
                texCoords[2] = tmpU;
                texCoords[1] = texCoords[5];
                texCoords[5] = texCoords[7];
                texCoords[7] = texCoords[3];
                texCoords[3] = tmpV;
                break;

            case 180:
                // rotate right by 2
                texCoords[0] = texCoords[6];
                texCoords[6] = tmpU;

                tmpU = texCoords[4];
                texCoords[4] = texCoords[2];
                texCoords[2] = tmpU;

                texCoords[1] = texCoords[7];
                texCoords[7] = tmpV;

                tmpV = texCoords[5];
                texCoords[5] = texCoords[3];
                texCoords[3] = tmpV;
                break;

            case 270:
                // rotate right by 3

                texCoords[0] = texCoords[2];
                texCoords[2] = texCoords[6];
                texCoords[6] = texCoords[4];
                texCoords[4] = tmpU;

                texCoords[1] = texCoords[3];
                texCoords[3] = texCoords[7];
                texCoords[7] = texCoords[5];
                texCoords[5] = tmpV;
                break;

            default:
                // Unsupported angles leave the coordinates unchanged, but the buffer is still
                // re-uploaded below.
                DebugAssert.assertMsg("Orientation change for " + orientation + " is not supported.");
        }

        initTextureCoordBuffer(texCoords);
    }

    public float getWidth() {
        // The x of vertex 2 (right) minus the x of vertex 0 (left): 0.5w minus -0.5w gives w.
        return vertices[6] - vertices[0];
    }

    public float getHeight() {
        // The y of vertex 2 (top) minus the y of vertex 3 (bottom), giving the height.
        return vertices[7] - vertices[10];
    }

}
