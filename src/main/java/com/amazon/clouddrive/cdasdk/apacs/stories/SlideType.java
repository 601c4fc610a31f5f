/*
 * String constants naming slide kinds, for comparing with Slide.slideType.
 */
package com.amazon.clouddrive.cdasdk.apacs.stories;

/**
 * Types of Story slides.
 */
public final class SlideType {
    public static final String TITLE = "title";
    public static final String PHOTO = "photo";
    public static final String VIDEO = "video";
}
