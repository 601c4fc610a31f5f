/*
 * Supplies the module's local invite list through get, provideInstance and a static proxy that
 * calls the module and rejects a null result.
 */
package com.amazon.gallery.thor.app.groups.invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class InviteContactsPickLocalInvitesModule_ProvideLocalInvitesFactory implements Factory<List<GalleryContact>> {
  public final InviteContactsPickLocalInvitesModule module;

  public InviteContactsPickLocalInvitesModule_ProvideLocalInvitesFactory(
      InviteContactsPickLocalInvitesModule module) {
    this.module = module;
  }

  @Override
  public List<GalleryContact> get() {
    return provideInstance(module);
  }

  public static List<GalleryContact> provideInstance(InviteContactsPickLocalInvitesModule module) {
    return proxyProvideLocalInvites(module);
  }

  public static InviteContactsPickLocalInvitesModule_ProvideLocalInvitesFactory create(
      InviteContactsPickLocalInvitesModule module) {
    return new InviteContactsPickLocalInvitesModule_ProvideLocalInvitesFactory(module);
  }

  public static List<GalleryContact> proxyProvideLocalInvites(
      InviteContactsPickLocalInvitesModule instance) {
    // This is the only null check on the invite list inside injection, because the module's
    // constructor accepts null; the dialog already checks the list before building the module.
    return Preconditions.checkNotNull(instance.provideLocalInvites(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
