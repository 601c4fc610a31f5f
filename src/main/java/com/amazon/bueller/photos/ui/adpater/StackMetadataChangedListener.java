/*
 * Callback that StackMediaCarouselAdapter uses to hand a refreshed album record to a listener
 * after the album's contents change.
 */
package com.amazon.bueller.photos.ui.adpater;

public interface StackMetadataChangedListener<IdentifierType> {
    /**
     * Notify listeners optional metadata has been associated to the carousel or content associated to it.
     *
     * @param metadata new object used to populate carousel title, buzz or other metadata.
     */
    public void onMetadataChanged(IdentifierType metadata);
}
