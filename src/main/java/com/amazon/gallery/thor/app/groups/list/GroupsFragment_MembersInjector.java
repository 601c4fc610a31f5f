/*
 * Static setters that put the groups view, Alexa share list and Alexa share helper into a
 * GroupsFragment's public fields. They only assign values and check nothing; the fragment relies
 * on these fields after injection in onActivityCreated.
 */
package com.amazon.gallery.thor.app.groups.list;

import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.list.alexa.AlexaShareListView;

public final class GroupsFragment_MembersInjector {
  public static void injectGroupsView(GroupsFragment instance, GroupsView groupsView) {
    instance.groupsView = groupsView;
  }

  public static void injectAlexaShareListView(GroupsFragment instance,
      AlexaShareListView alexaShareListView) {
    instance.alexaShareListView = alexaShareListView;
  }

  public static void injectAlexaShareHelper(GroupsFragment instance,
      GroupAlexaShareHelper alexaShareHelper) {
    instance.alexaShareHelper = alexaShareHelper;
  }
}
