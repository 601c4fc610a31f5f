package com.amazon.gallery.framework.ui.base.view;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * Hands out the chooser's content view, built the first time it is asked for.
 */
public class ChooserContentViewFactory {

    @Inject
    public Lazy<ChooserContentView> chooserContentView;

    @Inject
    public ChooserContentViewFactory() {
    }

    public ChooserContentView getChooserContentView() {
        return chooserContentView.get();
    }
}
