package com.amazon.gallery.foundation.gfx;

import android.opengl.Matrix;

/**
 * A fixed-size stack of 4x4 model matrices.
 */
public final class ModelMatrixStack {
  /** The current pointer in the array. */
  int stackPtr = 0;
  /** The static stack array. */
  float [][] matrixStack;

  public ModelMatrixStack(){
    // The depth is fixed at 32; slot 0 holds identity and is never popped.
    matrixStack = new float[32][16];
    stackPtr = 0;
    Matrix.setIdentityM(matrixStack[stackPtr], 0);
  }

  /**
   * Pushes a new matrix onto the array; ignored when the stack is full.
   *
   * @param newMatrix The new matrix to use.
   */
  public final void pushMatrix(float [] newMatrix){
    // Pushing past the top is silently ignored, so the matching pop will then remove an earlier
    // matrix.
    if (stackPtr != 31) {
      stackPtr++;
      System.arraycopy(newMatrix, 0, matrixStack[stackPtr], 0, 16);
    }
  }

  /**
   * Removes the top most matrix off the array and
   * moves the stack ptr down one slot.
   */
  public final void popMatrix(){
    if (stackPtr != 0) {
      stackPtr--;
    }
  }
}
