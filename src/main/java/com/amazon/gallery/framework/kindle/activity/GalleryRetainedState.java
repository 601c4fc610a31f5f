package com.amazon.gallery.framework.kindle.activity;

import com.amazon.gallery.thor.util.NonParcelableState;

/**
 * Base of the state a gallery screen keeps across recreation outside its Bundle (selections and
 * other objects that are not parcelable). Each screen subclasses it with the fields it keeps, hands
 * it out from createNonParcelableState and casts getSavedNonParcelableState back to it.
 */
public class GalleryRetainedState extends NonParcelableState {
}
