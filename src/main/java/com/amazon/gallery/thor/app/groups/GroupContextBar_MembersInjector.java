/*
 * Sets the ActionFactory dependency on an already constructed GroupContextBar by writing its
 * public field directly.
 */
package com.amazon.gallery.thor.app.groups;

import com.amazon.gallery.framework.kindle.action.ActionFactory;

public final class GroupContextBar_MembersInjector {
  public static void injectActionFactory(GroupContextBar instance, ActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }
}
