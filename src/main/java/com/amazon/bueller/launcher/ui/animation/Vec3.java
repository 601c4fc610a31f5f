package com.amazon.bueller.launcher.ui.animation;

import android.graphics.Matrix;

/**
 * Vector representing homogenous coordinates.
 * 
 * {@link Matrix} does not do enough projective geometry, so this fills the gap.
 */
public final class Vec3 {

	// Not thread safe.
	/** Matrix3x3 as a float[] in {@link Matrix#getValues(float[])} form. */
	private static final float[] sMat3x3Values = new float[9];

	/** 3 Homogenous coordinates */
	public float x, y, z;

	/** Creates a homogenous vector with all 3 coordinates. */
	public Vec3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Creates a new {@link Vec3} by multiplying the given 3x3 {@link Matrix}
	 * (aka Other) with this {@link Vec3} (aka This).
	 */
	public final Vec3 multiply(Matrix other) {
		// A fresh array per call, so this method does not share the static buffer that
		// multiplyInPlace uses.
		float[] mat3x3Values = new float[9];
		other.getValues(mat3x3Values);

		// New[] = Other[] * This[], with Other[] = {a..i} in row-major order.
		//
		// x_ = a*x + b*y + c*z
		// y_ = d*x + e*y + f*z
		// z_ = g*x + h*y + i*z
		float oX = x * mat3x3Values[0] + y * mat3x3Values[1] + z
				* mat3x3Values[2];
		// Each output coordinate uses the original x, y and z, so none can be assigned to a field
		// until all three are computed.
		float oY = x * mat3x3Values[3] + y * mat3x3Values[4] + z
				* mat3x3Values[5];
		float oZ = x * mat3x3Values[6] + y * mat3x3Values[7] + z
				* mat3x3Values[8];
		return new Vec3(oX, oY, oZ);
	}

	/**
	 * Multiplies the given 3x3 {@link Matrix} (aka Other) with this
	 * {@link Vec3} (aka This) by replacing the old value with the new one.
	 */
	public final void multiplyInPlace(Matrix other) {
		// Writes into the shared static buffer. Two threads calling this at once would overwrite
		// each other's matrix values.
		other.getValues(sMat3x3Values);

		// New[] = Other[] * This[], with Other[] = {a..i} in row-major order.
		//
		// x_ = a*x + b*y + c*z
		// y_ = d*x + e*y + f*z
		// z_ = g*x + h*y + i*z
		float oX = x * sMat3x3Values[0] + y * sMat3x3Values[1] + z
				* sMat3x3Values[2];
		float oY = x * sMat3x3Values[3] + y * sMat3x3Values[4] + z
				* sMat3x3Values[5];
		float oZ = x * sMat3x3Values[6] + y * sMat3x3Values[7] + z
				* sMat3x3Values[8];
		// Fields are assigned only after oX, oY and oZ are all computed, because each product
		// reads the old x, y and z.
		x = oX;
		y = oY;
		z = oZ;
	}
}
