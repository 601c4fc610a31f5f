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

public final class GroupMemberViewFactory_Factory implements Factory<GroupMemberViewFactory> {
    public static GroupMemberViewFactory newGroupMemberViewFactory(GroupMemberHelper groupMemberHelper, GalleryGroup group, Activity activity, DateTextHelper dateTextHelper, AccountStateManager accountStateManager, GroupAlexaShareHelper groupAlexaShareHelper) {
        return new GroupMemberViewFactory(groupMemberHelper, group, activity, dateTextHelper, accountStateManager, groupAlexaShareHelper);
    }
}
