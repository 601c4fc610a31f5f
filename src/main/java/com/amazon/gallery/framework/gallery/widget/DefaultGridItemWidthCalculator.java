/*
 * Declares a class with no fields or methods.
 */
package com.amazon.gallery.framework.gallery.widget;

public class DefaultGridItemWidthCalculator {

}
