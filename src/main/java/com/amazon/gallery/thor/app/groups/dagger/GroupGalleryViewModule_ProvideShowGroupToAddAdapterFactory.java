/*
 * Supplies the GroupAdapter that GroupGalleryViewModule builds in provideShowGroupToAddAdapter. It
 * builds the adapter from a ViewFactory<GalleryGroup>, a ViewController<GalleryGroup> and a
 * GalleryActivity. These are the same types returned by the module's provideGroupViewFactory and
 * provideGroupViewController bindings. get() passes the providers to provideInstance, which
 * resolves each one once and forwards the results to the static proxy. The proxy calls the module
 * and rejects a null result. Nothing is cached between calls.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.list.GroupAdapter;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideShowGroupToAddAdapterFactory implements Factory<GroupAdapter> {
    public final GroupGalleryViewModule module;

    /**
     * Provider fields are stored as given in the constructor and not null-checked; they are
     * dereferenced only inside provideInstance.
     */
    public final Provider<ViewFactory<GalleryGroup>> viewFactoryProvider;
    public final Provider<ViewController<GalleryGroup>> viewControllerProvider;
    public final Provider<GalleryActivity> activityProvider;

    public GroupGalleryViewModule_ProvideShowGroupToAddAdapterFactory(GroupGalleryViewModule groupGalleryViewModule,
                                                                      Provider<ViewFactory<GalleryGroup>> viewFactoryProvider,
                                                                      Provider<ViewController<GalleryGroup>> viewControllerProvider,
                                                                      Provider<GalleryActivity> activityProvider) {
        // Stores the module and providers without resolving anything, so constructing the factory
        // has no side effects.
        this.module = groupGalleryViewModule;
        this.viewFactoryProvider = viewFactoryProvider;
        this.viewControllerProvider = viewControllerProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public GroupAdapter get() {
        // Delegates with the stored fields; the static form below lets the same path run with
        // other providers.
        return provideInstance(module, viewFactoryProvider, viewControllerProvider, activityProvider);
    }

    public static GroupAdapter provideInstance(GroupGalleryViewModule module,
                                               Provider<ViewFactory<GalleryGroup>> viewFactoryProvider,
                                               Provider<ViewController<GalleryGroup>> viewControllerProvider,
                                               Provider<GalleryActivity> activityProvider) {
        // Resolves the view factory, then the view controller, then the activity, in argument
        // order. An exception from an earlier provider prevents the later lookups and the module
        // call.
        return proxyProvideShowGroupToAddAdapter(module, viewFactoryProvider.get(), viewControllerProvider.get(),
                activityProvider.get());
    }

    /**
     * Only forwards to the constructor, returning the concrete class.
     */
    public static GroupGalleryViewModule_ProvideShowGroupToAddAdapterFactory create(GroupGalleryViewModule groupGalleryViewModule,
                                                                      Provider<ViewFactory<GalleryGroup>> viewFactoryProvider,
                                                                      Provider<ViewController<GalleryGroup>> viewControllerProvider,
                                                                      Provider<GalleryActivity> activityProvider) {
        return new GroupGalleryViewModule_ProvideShowGroupToAddAdapterFactory(groupGalleryViewModule,
                viewFactoryProvider, viewControllerProvider, activityProvider);
    }
    /**
     * Callable directly with resolved values; get() also ends up here, so both paths share the
     * null check.
     */
    public static GroupAdapter proxyProvideShowGroupToAddAdapter(GroupGalleryViewModule instance, ViewFactory<GalleryGroup> groupViewFactory,
                                                          ViewController<GalleryGroup> groupViewController, GalleryActivity activity) {
        // Throws a NullPointerException with this message when provideShowGroupToAddAdapter
        // returns null.
        return Preconditions.checkNotNull(instance.provideShowGroupToAddAdapter(groupViewFactory, groupViewController, activity),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
