/*
 * Dagger factory whose static method calls the GroupMemberViewFactory constructor directly; that
 * call also queries accountStateManager and groupAlexaShareHelper, so both must be usable at this
 * point, and the activity can still be replaced later by GroupMemberViewFactory_MembersInjector.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.app.Activity;

import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.DateTextHelper;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupMemberViewFactory_Factory implements Factory<GroupMemberViewFactory> {
    public final Provider<GroupMemberHelper> groupMemberHelperProvider;
    public final Provider<GalleryGroup> groupProvider;
    public final Provider<Activity> activityProvider;
    public final Provider<DateTextHelper> dateTextHelperProvider;
    public final Provider<AccountStateManager> accountStateManagerProvider;
    public final Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider;
    public final Provider<Activity> activityProvider2;

    public GroupMemberViewFactory_Factory(
            Provider<GroupMemberHelper> groupMemberHelperProvider,
            Provider<GalleryGroup> groupProvider,
            Provider<Activity> activityProvider,
            Provider<DateTextHelper> dateTextHelperProvider,
            Provider<AccountStateManager> accountStateManagerProvider,
            Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider,
            Provider<Activity> activityProvider2) {
        this.groupMemberHelperProvider = groupMemberHelperProvider;
        this.groupProvider = groupProvider;
        this.activityProvider = activityProvider;
        this.dateTextHelperProvider = dateTextHelperProvider;
        this.accountStateManagerProvider = accountStateManagerProvider;
        this.groupAlexaShareHelperProvider = groupAlexaShareHelperProvider;
        this.activityProvider2 = activityProvider2;
    }

    @Override
    public GroupMemberViewFactory get() {
        return provideInstance(groupMemberHelperProvider, groupProvider, activityProvider, dateTextHelperProvider, accountStateManagerProvider, groupAlexaShareHelperProvider, activityProvider2);
    }

    public static GroupMemberViewFactory provideInstance(
            Provider<GroupMemberHelper> groupMemberHelperProvider,
            Provider<GalleryGroup> groupProvider,
            Provider<Activity> activityProvider,
            Provider<DateTextHelper> dateTextHelperProvider,
            Provider<AccountStateManager> accountStateManagerProvider,
            Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider,
            Provider<Activity> activityProvider2) {
        GroupMemberViewFactory instance = new GroupMemberViewFactory(groupMemberHelperProvider.get(), groupProvider.get(), activityProvider.get(), dateTextHelperProvider.get(), accountStateManagerProvider.get(), groupAlexaShareHelperProvider.get());
        GroupMemberViewFactory_MembersInjector.injectActivity(instance, activityProvider2.get());
        return instance;
    }

    public static GroupMemberViewFactory_Factory create(
            Provider<GroupMemberHelper> groupMemberHelperProvider,
            Provider<GalleryGroup> groupProvider,
            Provider<Activity> activityProvider,
            Provider<DateTextHelper> dateTextHelperProvider,
            Provider<AccountStateManager> accountStateManagerProvider,
            Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider,
            Provider<Activity> activityProvider2) {
        return new GroupMemberViewFactory_Factory(groupMemberHelperProvider, groupProvider, activityProvider, dateTextHelperProvider, accountStateManagerProvider, groupAlexaShareHelperProvider, activityProvider2);
    }

    public static GroupMemberViewFactory newGroupMemberViewFactory(GroupMemberHelper groupMemberHelper, GalleryGroup group, Activity activity, DateTextHelper dateTextHelper, AccountStateManager accountStateManager, GroupAlexaShareHelper groupAlexaShareHelper) {
        return new GroupMemberViewFactory(groupMemberHelper, group, activity, dateTextHelper, accountStateManager, groupAlexaShareHelper);
    }
}
