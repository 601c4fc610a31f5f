/*
 * Supplies the ViewController<Tag> for adding to a group to Dagger. GroupGalleryViewModule's
 * provideAddToGroupTagViewController builds it from an AddToGroupTagContextBar, a
 * SelectionTracker<Tag> and a profiler. The instance stores the module and three providers. get()
 * goes through provideInstance, which resolves each provider in turn and calls
 * proxyProvideAddToGroupTagViewController; that method invokes the module and throws on a null
 * result. Each get() repeats the lookups, since no controller is cached here.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTagContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a dagger.internal.Factory it also serves as a Provider<ViewController<Tag>>, the type the tag
 * adapter factory takes a provider of.
 */
public final class GroupGalleryViewModule_ProvideAddToGroupTagViewControllerFactory implements Factory<ViewController<Tag>>
{
    public final GroupGalleryViewModule module;
    /**
     * Provides the same type the tag context bar factory returns. Resolving it may therefore run
     * that factory's own lookups before this controller is built.
     */
    public final Provider<AddToGroupTagContextBar> contextBarProvider;
    public final Provider<SelectionTracker<Tag>> selectionTrackerProvider;
    public final Provider<Profiler> profilerProvider;

    /**
     * Just stores the references. A null module or provider is not caught here and shows up only
     * during get().
     */
    public GroupGalleryViewModule_ProvideAddToGroupTagViewControllerFactory(GroupGalleryViewModule module,
                                                                            Provider<AddToGroupTagContextBar> contextBarProvider,
                                                                            Provider<SelectionTracker<Tag>> selectionTrackerProvider,
                                                                            Provider<Profiler> profilerProvider)
    {
        this.module = module;
        this.contextBarProvider = contextBarProvider;
        this.selectionTrackerProvider = selectionTrackerProvider;
        this.profilerProvider = profilerProvider;
    }

    /**
     * Forwards this instance's fields to the static provideInstance, so both entry points produce
     * the controller the same way.
     */
    @Override
    public ViewController<Tag> get()
    {
        return provideInstance(module, contextBarProvider, selectionTrackerProvider, profilerProvider);
    }

    /**
     * A successful call makes three Provider.get() calls, in the order context bar, selection
     * tracker, profiler, and then one module call. If the context bar provider throws, the tracker
     * and profiler are never requested.
     */
    public static ViewController<Tag> provideInstance(GroupGalleryViewModule module,
                                                      Provider<AddToGroupTagContextBar> contextBarProvider,
                                                      Provider<SelectionTracker<Tag>> selectionTrackerProvider,
                                                      Provider<Profiler> profilerProvider)
    {
        return proxyProvideAddToGroupTagViewController(module,
                                                       contextBarProvider.get(),
                                                       selectionTrackerProvider.get(),
                                                       profilerProvider.get());
    }

    /**
     * Static equivalent of the constructor. It resolves nothing, so all dependency lookups are
     * deferred to get().
     */
    public static GroupGalleryViewModule_ProvideAddToGroupTagViewControllerFactory create(GroupGalleryViewModule module,
                                                                                          Provider<AddToGroupTagContextBar> contextBarProvider,
                                                                                          Provider<SelectionTracker<Tag>> selectionTrackerProvider,
                                                                                          Provider<Profiler> profilerProvider)
    {
        return new GroupGalleryViewModule_ProvideAddToGroupTagViewControllerFactory(module,
                                                                                    contextBarProvider,
                                                                                    selectionTrackerProvider,
                                                                                    profilerProvider);
    }

    /**
     * Accepts already resolved values so the controller can be built without Provider wrappers.
     * The three arguments are passed on without checks.
     */
    public static ViewController<Tag> proxyProvideAddToGroupTagViewController(GroupGalleryViewModule module,
                                                                              AddToGroupTagContextBar contextBar,
                                                                              SelectionTracker<Tag> selectionTracker,
                                                                              Profiler profiler)
    {
        // Dagger's Preconditions.checkNotNull throws a NullPointerException with the message below
        // if the module returns null, and otherwise returns the controller unchanged.
        return Preconditions.checkNotNull(module.provideAddToGroupTagViewController(contextBar,
                                                                                    selectionTracker,
                                                                                    profiler),
                                          "Cannot return null from a non-@Nullable @Provides method");
    }
}
