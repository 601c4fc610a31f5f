/*
 * A three-float vector multiplied by the nine values of an android.graphics.Matrix. The vector is
 * treated as a column, so row i of the matrix gives component i, as the Accelerate and Arrive
 * solvers use it.
 */
package com.amazon.tv.animation;

import android.graphics.Matrix;

public class Vec3 {

    /**
     * This scratch buffer is shared by every instance, so in-place multiplies must not overlap.
     */
    public static final float[] sMat3x3Values = new float[9];

    public float x;
    public float y;
    public float z;

    public Vec3(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Allocates a new value array and a new result on each call, leaving this vector unchanged.
     */
    public Vec3 multiply(final Matrix M) {

        final float[] values = new float[9];
        M.getValues(values);

        return new Vec3(
                values[0] * this.x + values[1] * this.y + values[2] * this.z,
                values[3] * this.x + values[4] * this.y + values[5] * this.z,
                values[6] * this.x + values[7] * this.y + values[8] * this.z
        );
    }

    /**
     * Reuses the shared buffer and overwrites this vector, so no allocation happens per call.
     */
    public void multiplyInPlace(final Matrix M) {
        M.getValues(sMat3x3Values);

        // uses scratch values to not modify field values before getting their values into the new vector
        final float x = sMat3x3Values[0] * this.x + sMat3x3Values[1] * this.y + sMat3x3Values[2] * this.z;
        final float y = sMat3x3Values[3] * this.x + sMat3x3Values[4] * this.y + sMat3x3Values[5] * this.z;
        final float z = sMat3x3Values[6] * this.x + sMat3x3Values[7] * this.y + sMat3x3Values[8] * this.z;

        this.x = x;
        this.y = y;
        this.z = z;
    }

}
