/*
 * Supplies the module's initial contact-type set to Dagger: get delegates to provideInstance,
 * which delegates to the static proxy that calls the module method and checks the result.
 */
package com.amazon.gallery.thor.app.groups.invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class InviteContactsInitialSelectionFilterModule_ProvideInitialContactTypesFactory implements Factory<Set<GalleryContact.ContactType>> {
  public final InviteContactsInitialSelectionFilterModule module;

  public InviteContactsInitialSelectionFilterModule_ProvideInitialContactTypesFactory(InviteContactsInitialSelectionFilterModule module) {
    this.module = module;
  }

  @Override
  public Set<GalleryContact.ContactType> get() {
    return provideInstance(module);
  }

  public static Set<GalleryContact.ContactType> provideInstance(InviteContactsInitialSelectionFilterModule module) {
    return proxyProvideInitialContactTypes(module);
  }

  /**
   * Binds a factory to one module instance; each get call asks that module again, so every caller
   * receives the same set object the module holds.
   */
  public static InviteContactsInitialSelectionFilterModule_ProvideInitialContactTypesFactory create(InviteContactsInitialSelectionFilterModule module) {
    return new InviteContactsInitialSelectionFilterModule_ProvideInitialContactTypesFactory(module);
  }

  public static Set<GalleryContact.ContactType> proxyProvideInitialContactTypes(InviteContactsInitialSelectionFilterModule instance) {
    // The null check cannot fail with the shown module, whose constructor rejects a null set.
    return Preconditions.checkNotNull(instance.provideInitialContactTypes(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
