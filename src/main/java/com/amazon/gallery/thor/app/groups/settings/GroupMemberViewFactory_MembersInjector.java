/*
 * Assigns the activity field of an existing GroupMemberViewFactory, overwriting whatever its
 * constructor stored.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.app.Activity;

public final class GroupMemberViewFactory_MembersInjector {
    public static void injectActivity(GroupMemberViewFactory instance, Activity activity) {
        instance.activity = activity;
    }
}
