/*
 * Factory that returns the module's selected contacts list, routing get through provideInstance
 * and the proxy, which rejects a null list.
 */
package com.amazon.gallery.thor.app.groups.invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class InviteContactsGroupSuggestionModule_ProvidesSelectedContactsFactory implements Factory<List<GalleryContact>> {
  public final InviteContactsGroupSuggestionModule module;

  public InviteContactsGroupSuggestionModule_ProvidesSelectedContactsFactory(
      InviteContactsGroupSuggestionModule module) {
    this.module = module;
  }

  @Override
  public List<GalleryContact> get() {
    // Every call returns the same list instance held by the module, not a copy.
    return provideInstance(module);
  }

  public static List<GalleryContact> provideInstance(InviteContactsGroupSuggestionModule module) {
    return proxyProvidesSelectedContacts(module);
  }

  public static InviteContactsGroupSuggestionModule_ProvidesSelectedContactsFactory create(
      InviteContactsGroupSuggestionModule module) {
    return new InviteContactsGroupSuggestionModule_ProvidesSelectedContactsFactory(module);
  }

  public static List<GalleryContact> proxyProvidesSelectedContacts(
      InviteContactsGroupSuggestionModule instance) {
    // A null list from the module throws NullPointerException with this message instead of passing
    // null into the graph.
    return Preconditions.checkNotNull(instance.providesSelectedContacts(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
