package com.amazon.gallery.framework.gallery.widget;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;

/**
 * Covers of the albums offered when adding photos to an album. Picking an album is the only thing
 * to do there, so the covers offer no sharing.
 */
public class AddToAlbumTagCoverViewFactory extends TagCoverViewFactory {

    public AddToAlbumTagCoverViewFactory(BeanAwareActivity activity, int layoutResId) {
        super(activity, layoutResId);
    }

    @Override
    public boolean isShareIngressEnabled() {
        return false;
    }
}
