/*
 * Produces a StringInflater by taking a Context from its provider and passing it to the module's
 * provideStringInflater, with a null check on the result. Each get() resolves the context and
 * calls the module anew, and no result is kept.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import android.content.Context;

import com.amazon.gallery.thor.app.groups.comment.StringInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideStringInflaterFactory implements Factory<StringInflater> {
  public final GroupGalleryViewModule module;

  public final Provider<Context> contextProvider;

  public GroupGalleryViewModule_ProvideStringInflaterFactory(GroupGalleryViewModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringInflater get() {
    return provideInstance(module, contextProvider);
  }

  public static StringInflater provideInstance(GroupGalleryViewModule module,
      Provider<Context> contextProvider) {
    // The context is resolved only at this point, so each get() sees whatever the provider holds
    // when it is called.
    return proxyProvideStringInflater(module, contextProvider.get());
  }

  public static GroupGalleryViewModule_ProvideStringInflaterFactory create(
      GroupGalleryViewModule module, Provider<Context> contextProvider) {
    return new GroupGalleryViewModule_ProvideStringInflaterFactory(module, contextProvider);
  }

  public static StringInflater proxyProvideStringInflater(GroupGalleryViewModule instance,
      Context context) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStringInflater(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
