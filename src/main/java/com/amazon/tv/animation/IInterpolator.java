/*
 * Position and velocity for a time given in seconds, as Animation passes it.
 */
package com.amazon.tv.animation;

public interface IInterpolator {

    float position(double t);
    float velocity(double t);

}
