/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.amazon.tv.carousel.view;

public class PagingCarouselViewClosure {}
