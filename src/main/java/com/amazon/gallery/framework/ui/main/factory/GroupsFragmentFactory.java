/*
 * Returns a new GroupsFragment with no arguments set each time the injection Factory's newInstance
 * is called.
 */
package com.amazon.gallery.framework.ui.main.factory;

import com.amazon.gallery.foundation.utils.di.Factory;
import com.amazon.gallery.thor.app.groups.list.GroupsFragment;

public class GroupsFragmentFactory implements Factory<GroupsFragment> {
    @Override
    public GroupsFragment newInstance() {
        return new GroupsFragment();
    }
}
