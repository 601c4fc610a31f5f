package com.amazon.gallery.foundation.touch.gestures.velocity;

/**
 * Implementation of the least square line method.
 */
public final class LeastSquareLineMethod {

    /**
     * Extract the line equation using LSM
     * @param x single point component
     * @param y value for the component at X
     * @param n list size
     * @return line equation parameter for evaluation
     */
    public static double eval(final long[] x, final float[] y, final int n) {
        // At least two points are needed; with equal x values the denominator is zero and the
        // result is not finite.
        if (x.length < n || y.length < n || n < 2) {
            throw new RuntimeException("Can't apply LSM for input: " + x.length + ", " + y.length + ", n=" + n);
        }

        // collect sums
        double sumX = 0;
        double sumY = 0;
        double sumXY = 0;
        double sumXX = 0;
        for (int i = 0; i < n; ++i) {
            sumX = sumX + x[i];
            sumY = sumY + y[i];
            sumXY = sumXY + 1.0 * x[i] * y[i];
            sumXX = sumXX + 1.0 * x[i] * x[i];
        }

        // eval line equation
        return (sumXY - sumY * sumX / n) / (sumXX - sumX * sumX / n);
    }
}
