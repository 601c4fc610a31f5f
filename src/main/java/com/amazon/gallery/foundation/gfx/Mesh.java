package com.amazon.gallery.foundation.gfx;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * A geometric mesh, which is a bunch of vertex buffers (for position coodrs, color, texture)
 * and an index buffer for vertex reuse. Also stores information about the type of primitive
 * presentation that will draw the mesh when dispatched to the GPU
 */
public class Mesh {

  /** The draw mode that OpenGL uses to draw the mesh (such as GL_TRIANGLE_STRIP). */
  protected int drawMode;
  /** The number of vertices in the vertex buffer based on the draw mode. */
  protected int numVertices = 0;

  FloatBuffer vertexBuffer = null;
  protected ShortBuffer indexBuffer = null;
  protected FloatBuffer colorBuffer = null;
  protected FloatBuffer textureCoordBuffer = null;

  private float [] vertexBufferFloatArray = null;

  /** Sets {@link #drawMode} to GL_TRIANGLE_STRIP. */
  public final void setDrawMode(){
    drawMode = GLES20.GL_TRIANGLE_STRIP;
  }

  /**
   * Both initializes the vertex buffer, and then caches the floats to 'vertexBufferFloatArray'
   */
  public final void initVertexBuffer(final float [] vertices) {
    // Positions have to be packed as xyz; a length that is not a multiple of 3 drops the leftover
    // floats from the count.
    numVertices = vertices.length/3; // 3 floats per vertice
    vertexBuffer = GfxUtils.createFloatBuffer(vertices);
    // A copy is kept so later changes to the caller's array do not reach the cached floats.
    vertexBufferFloatArray = new float[vertices.length];
    System.arraycopy(vertices, 0, vertexBufferFloatArray, 0, vertices.length);
  }

  /** Initializes the index/element buffer used to map vertices to triangles. */
  public final void initIndexBuffer(final short [] indices){
    indexBuffer = GfxUtils.createShortBuffer(indices);
  }

  /** Initializes the color buffer. */
  public final void initColorBuffer(final float [] colors){
    colorBuffer = GfxUtils.createFloatBuffer(colors);
  }

  /** Initializes the texture coord buffer. */
  public final void initTextureCoordBuffer(final float [] textureCoords){
    textureCoordBuffer = GfxUtils.createFloatBuffer(textureCoords);
  }

  public final FloatBuffer getColorBuffer(){
    return colorBuffer;
  }

  public final FloatBuffer getTextureCoordBuffer(){
    return textureCoordBuffer;
  }

  public final int getDrawMode() {
    return drawMode;
  }

  public final int getNumVertices() {
    return numVertices;
  }

}
