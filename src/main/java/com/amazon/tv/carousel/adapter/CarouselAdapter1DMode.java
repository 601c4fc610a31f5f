/*
 * Enumerates exactly two modes, ONE_D and TWO_D, carrying no fields or behavior.
 */
package com.amazon.tv.carousel.adapter;

public enum CarouselAdapter1DMode {
        ONE_D,

        TWO_D
    }
