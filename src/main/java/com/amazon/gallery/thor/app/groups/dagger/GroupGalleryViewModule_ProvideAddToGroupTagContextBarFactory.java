/*
 * Supplies the AddToGroupTagContextBar to Dagger. GroupGalleryViewModule's
 * provideAddToGroupTagContextBar builds it from an activity, a SelectionTracker<Tag> and an
 * ActionFactory. The instance keeps the module and three providers. get() routes through
 * provideInstance, which resolves them in order and calls proxyProvideAddToGroupTagContextBar,
 * where the module is invoked and a null result is rejected. No bar is cached, so each get()
 * redoes the lookups and the module call.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTagContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a dagger.internal.Factory it is also a Provider<AddToGroupTagContextBar>, the type the tag
 * view controller factory takes a provider of.
 */
public final class GroupGalleryViewModule_ProvideAddToGroupTagContextBarFactory implements Factory<AddToGroupTagContextBar>
{
    public final GroupGalleryViewModule module;
    public final Provider<GalleryActivity> activityProvider;
    /**
     * Despite its name, this provider yields a SelectionTracker<Tag>, and that value reaches the
     * module as its second argument.
     */
    public final Provider<SelectionTracker<Tag>> selectionStateProvider;
    public final Provider<ActionFactory> actionFactoryProvider;

    /**
     * Only assigns the module and providers. Nothing is resolved or null-checked until get() runs.
     */
    public GroupGalleryViewModule_ProvideAddToGroupTagContextBarFactory(GroupGalleryViewModule module,
                                                                        Provider<GalleryActivity> activityProvider,
                                                                        Provider<SelectionTracker<Tag>> selectionStateProvider,
                                                                        Provider<ActionFactory> actionFactoryProvider)
    {
        this.module = module;
        this.activityProvider = activityProvider;
        this.selectionStateProvider = selectionStateProvider;
        this.actionFactoryProvider = actionFactoryProvider;
    }

    /**
     * Delegates to the static provideInstance with this instance's fields, so both paths build the
     * bar the same way.
     */
    @Override
    public AddToGroupTagContextBar get()
    {
        return provideInstance(module, activityProvider, selectionStateProvider, actionFactoryProvider);
    }

    /**
     * Arguments are evaluated left to right, so a successful call makes three Provider.get() calls
     * (activity, selection tracker, action factory) and then one module call. If the activity
     * provider throws, neither of the other two is asked.
     */
    public static AddToGroupTagContextBar provideInstance(GroupGalleryViewModule module,
                                                          Provider<GalleryActivity> activityProvider,
                                                          Provider<SelectionTracker<Tag>> selectionStateProvider,
                                                          Provider<ActionFactory> actionFactoryProvider)
    {
        return proxyProvideAddToGroupTagContextBar(module,
                                                   activityProvider.get(),
                                                   selectionStateProvider.get(),
                                                   actionFactoryProvider.get());
    }

    /**
     * Static equivalent of the constructor. No provider is touched, so lookups wait for get().
     */
    public static GroupGalleryViewModule_ProvideAddToGroupTagContextBarFactory create(GroupGalleryViewModule module,
                                                                                      Provider<GalleryActivity> activityProvider,
                                                                                      Provider<SelectionTracker<Tag>> selectionStateProvider,
                                                                                      Provider<ActionFactory> actionFactoryProvider)
    {
        return new GroupGalleryViewModule_ProvideAddToGroupTagContextBarFactory(module,
                                                                                activityProvider,
                                                                                selectionStateProvider,
                                                                                actionFactoryProvider);
    }

    /**
     * Takes resolved values, letting the bar be built without Provider wrappers. The arguments
     * reach the module unchecked.
     */
    public static AddToGroupTagContextBar proxyProvideAddToGroupTagContextBar(GroupGalleryViewModule module,
                                                                              GalleryActivity activity,
                                                                              SelectionTracker<Tag> selectionState,
                                                                              ActionFactory actionFactory)
    {
        // Dagger's Preconditions.checkNotNull returns a non-null bar unchanged. On null it throws
        // a NullPointerException with the message given here.
        return Preconditions.checkNotNull(module.provideAddToGroupTagContextBar(activity, selectionState, actionFactory),
                                          "Cannot return null from a non-@Nullable @Provides method");
    }
}
