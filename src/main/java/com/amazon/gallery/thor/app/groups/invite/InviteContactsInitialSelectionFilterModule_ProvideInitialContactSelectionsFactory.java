/*
 * Supplies the module's preselected contact list to Dagger: get delegates to provideInstance,
 * which delegates to the static proxy that calls the module method and checks the result.
 */
package com.amazon.gallery.thor.app.groups.invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class InviteContactsInitialSelectionFilterModule_ProvideInitialContactSelectionsFactory implements Factory<List<GalleryContact>> {
  public final InviteContactsInitialSelectionFilterModule module;

  public InviteContactsInitialSelectionFilterModule_ProvideInitialContactSelectionsFactory(InviteContactsInitialSelectionFilterModule module) {
    this.module = module;
  }

  @Override
  public List<GalleryContact> get() {
    return provideInstance(module);
  }

  public static List<GalleryContact> provideInstance(InviteContactsInitialSelectionFilterModule module) {
    return proxyProvideInitialContactSelections(module);
  }

  /**
   * Binds a factory to one module instance; each get call asks that module again and does not
   * cache the list.
   */
  public static InviteContactsInitialSelectionFilterModule_ProvideInitialContactSelectionsFactory create(InviteContactsInitialSelectionFilterModule module) {
    return new InviteContactsInitialSelectionFilterModule_ProvideInitialContactSelectionsFactory(module);
  }

  public static List<GalleryContact> proxyProvideInitialContactSelections(InviteContactsInitialSelectionFilterModule instance) {
    // Throws a NullPointerException with this message when the module returns null; with the shown
    // module constructor this cannot happen, since it rejects a null list.
    return Preconditions.checkNotNull(instance.provideInitialContactSelections(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
