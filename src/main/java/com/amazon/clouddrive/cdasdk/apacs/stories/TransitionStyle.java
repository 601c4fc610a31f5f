/*
 * Snake-case string constants for Transition.style; that field is a plain String, so these values
 * are not enforced.
 */
package com.amazon.clouddrive.cdasdk.apacs.stories;

/**
 * Styles of slide transitions.
 */
public final class TransitionStyle {
    public static final String SLIDE_IN_RIGHT = "slide_in_right";
    public static final String BLUR_IN = "blur_in";
    public static final String BLUR_OUT = "blur_out";
    public static final String BLUR_IN_OUT = "blur_in_out";
}
