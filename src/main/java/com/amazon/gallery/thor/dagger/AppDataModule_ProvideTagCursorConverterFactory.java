/*
 * Produces a TagCursorConverter by resolving a Context, an AuthenticationManager and a TagDao and
 * passing them to the module's provideTagCursorConverter. The factory object only holds the module
 * and these three providers. get() delegates to the static provideInstance, which reads each
 * provider once per call and forwards the values to proxyProvideTagCursorConverter for the
 * null-checked module call.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.thor.cds.TagCursorConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for TagCursorConverter, from AppDataModule.provideTagCursorConverter.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideTagCursorConverterFactory implements Factory<TagCursorConverter> {
  public final AppDataModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<TagDao> tagDaoProvider;

  /**
   * Stores references only; none of the providers is called until get(), so dependencies are
   * looked up lazily.
   */
  public AppDataModule_ProvideTagCursorConverterFactory(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TagDao> tagDaoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.tagDaoProvider = tagDaoProvider;
  }

  @Override
  public TagCursorConverter get() {
    return provideInstance(module, contextProvider, authenticationManagerProvider, tagDaoProvider);
  }

  public static TagCursorConverter provideInstance(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TagDao> tagDaoProvider) {
    // Reads happen in the order context, authentication manager, tag DAO; a failure in an earlier
    // read stops the later reads and the module call.
    return proxyProvideTagCursorConverter(module, contextProvider.get(), authenticationManagerProvider.get(), tagDaoProvider.get());
  }

  public static AppDataModule_ProvideTagCursorConverterFactory create(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TagDao> tagDaoProvider) {
    return new AppDataModule_ProvideTagCursorConverterFactory(module, contextProvider, authenticationManagerProvider, tagDaoProvider);
  }

  public static TagCursorConverter proxyProvideTagCursorConverter(
      AppDataModule instance,
      Context context,
      AuthenticationManager authenticationManager,
      TagDao tagDao) {
    // Turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTagCursorConverter(context, authenticationManager, tagDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
