/*
 * Produces the ViewController<Tag> by delegating to GalleryModule.provideTagViewController. get()
 * passes the stored module and both providers to the static provideInstance. provideInstance
 * resolves a TagContextBar and a SelectionTracker<Tag>, then hands them to
 * proxyProvideTagViewController, which rejects a null result. The constructor and create only
 * store references, so no dependency is resolved until get() runs.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This class is used to provide the ViewController for tags
 */
public final class GalleryModule_ProvideTagViewControllerFactory implements Factory<ViewController<Tag>> {
    /**
     * The module instance whose provideTagViewController builds the controller; this class holds
     * it but never creates it.
     */
    public final GalleryModule module;

    public final Provider<TagContextBar> contextBarProvider;

    public final Provider<SelectionTracker<Tag>> selectionTrackerProvider;

    public GalleryModule_ProvideTagViewControllerFactory(GalleryModule module, Provider<TagContextBar> contextBarProvider, Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
        this.module = module;
        this.contextBarProvider = contextBarProvider;
        this.selectionTrackerProvider = selectionTrackerProvider;
    }

    @Override
    public ViewController<Tag> get() {
        // Each call asks both providers again and calls the module method again, so whether
        // callers share one controller depends on the module and the providers, not on this class.
        return provideInstance(module, contextBarProvider, selectionTrackerProvider);
    }

    public static ViewController<Tag> provideInstance(GalleryModule module, Provider<TagContextBar> contextBarProvider, Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
        return proxyProvideTagViewController(module, contextBarProvider.get(), selectionTrackerProvider.get());
    }

    public static GalleryModule_ProvideTagViewControllerFactory create(GalleryModule module, Provider<TagContextBar> contextBarProvider, Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
        return new GalleryModule_ProvideTagViewControllerFactory(module, contextBarProvider, selectionTrackerProvider);
    }

    public static ViewController<Tag> proxyProvideTagViewController(GalleryModule instance, TagContextBar contextBar, SelectionTracker<Tag> selectionTracker) {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
        // module returns null, so no null controller can come out of get().
        return Preconditions.checkNotNull(instance.provideTagViewController(contextBar, selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
