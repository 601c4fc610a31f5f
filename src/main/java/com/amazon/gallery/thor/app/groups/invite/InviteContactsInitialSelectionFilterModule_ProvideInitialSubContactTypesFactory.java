/*
 * Supplies the module's initial contact sub-type set to Dagger: get delegates to provideInstance,
 * which delegates to the static proxy that calls the module method and checks the result.
 */
package com.amazon.gallery.thor.app.groups.invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class InviteContactsInitialSelectionFilterModule_ProvideInitialSubContactTypesFactory implements Factory<Set<GalleryContact.ContactType.SubType>> {
  public final InviteContactsInitialSelectionFilterModule module;

  public InviteContactsInitialSelectionFilterModule_ProvideInitialSubContactTypesFactory(InviteContactsInitialSelectionFilterModule module) {
    this.module = module;
  }

  @Override
  public Set<GalleryContact.ContactType.SubType> get() {
    return provideInstance(module);
  }

  public static Set<GalleryContact.ContactType.SubType> provideInstance(InviteContactsInitialSelectionFilterModule module) {
    return proxyProvideInitialSubContactTypes(module);
  }

  /**
   * Binds a factory to one module instance; each get call asks that module again, so every caller
   * receives the same set object the module holds.
   */
  public static InviteContactsInitialSelectionFilterModule_ProvideInitialSubContactTypesFactory create(InviteContactsInitialSelectionFilterModule module) {
    return new InviteContactsInitialSelectionFilterModule_ProvideInitialSubContactTypesFactory(module);
  }

  public static Set<GalleryContact.ContactType.SubType> proxyProvideInitialSubContactTypes(InviteContactsInitialSelectionFilterModule instance) {
    // The null check cannot fail with the shown module, whose constructor rejects a null sub-type
    // set.
    return Preconditions.checkNotNull(instance.provideInitialSubContactTypes(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
