/*
 * Host callbacks for a slideshow: context, closing, the manager, a single-item intent, and
 * empty-view control.
 */
package com.amazon.gallery.framework.slideshow;

import android.content.Context;
import android.content.Intent;

public interface SlideshowContext {
    Context getContext();
    void close();
    SlideshowManager getSlideshowManager();
    Intent getSingleViewIntent(int position, String slideshowDefinitionKey, int seed);
    void showEmptyView();
    void hideEmptyView();
    boolean hasEmptyView();
}
