/*
 * Declares an empty class with no fields, methods or annotations, so it contributes no bindings.
 */
package com.amazon.gallery.thor.dagger;

public class TvAppNetworkModule {
}
