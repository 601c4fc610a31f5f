/*
 * Provides one static helper that stores the given ActionFactory in the fragment's public @Inject
 * field.
 */
package com.amazon.gallery.framework.ui.main;

import com.amazon.gallery.framework.kindle.action.ActionFactory;

public final class MemoriesFragment_MembersInjector {
  public static void injectActionFactory(MemoriesFragment instance,
      ActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }
}
