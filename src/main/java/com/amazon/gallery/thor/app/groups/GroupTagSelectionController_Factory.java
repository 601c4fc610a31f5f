/*
 * Builds GroupTagSelectionController instances for Dagger from three held providers. get()
 * delegates to the static provideInstance, which pulls one value from each provider and passes
 * them to the controller constructor in context bar, selection tracker, member helper order.
 * create() is the static entry point that wires the three providers into a factory.
 */
package com.amazon.gallery.thor.app.groups;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupTagSelectionController_Factory implements Factory<GroupTagSelectionController> {
    public final Provider<TagContextBar> contextBarProvider;
    public final Provider<GroupMemberHelper> memberHelperProvider;
    public final Provider<SelectionTracker<Tag>> selectionTrackerProvider;

    /**
     * Parameters arrive in context bar, selection tracker, member helper order, which differs from
     * the field declaration order; create and provideInstance keep this same order.
     */
    public GroupTagSelectionController_Factory(Provider<TagContextBar> provider, Provider<SelectionTracker<Tag>> provider2, Provider<GroupMemberHelper> provider3) {
        this.contextBarProvider = provider;
        this.selectionTrackerProvider = provider2;
        this.memberHelperProvider = provider3;
    }

    public GroupTagSelectionController get() {
        return provideInstance(this.contextBarProvider, this.selectionTrackerProvider, this.memberHelperProvider);
    }

    /**
     * Each call resolves all three providers anew and constructs a fresh controller, so nothing is
     * cached here.
     */
    public static GroupTagSelectionController provideInstance(Provider<TagContextBar> provider, Provider<SelectionTracker<Tag>> provider2, Provider<GroupMemberHelper> provider3) {
        return new GroupTagSelectionController(provider.get(), provider2.get(), provider3.get());
    }

    public static GroupTagSelectionController_Factory create(Provider<TagContextBar> provider, Provider<SelectionTracker<Tag>> provider2, Provider<GroupMemberHelper> provider3) {
        return new GroupTagSelectionController_Factory(provider, provider2, provider3);
    }
}
