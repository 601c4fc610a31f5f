/*
 * Declares TvDataModule, an empty class with no fields or methods.
 */
package com.amazon.gallery.thor.dagger;

public class TvDataModule {
}
