/*
 * Supplies ShareLinkAppSelectionListener instances for dependency injection through dagger's
 * Factory interface. Each get call takes one DAO and one ActionFactory from its providers and uses
 * the two-argument constructor, so injected listeners start with empty node-id and path lists.
 */
package com.amazon.gallery.framework.gallery.actions;

import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl;
import com.amazon.gallery.framework.kindle.action.ActionFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareLinkAppSelectionListener_Factory implements Factory<ShareLinkAppSelectionListener> {
  public final Provider<LocalMediaItemDaoSqliteImpl> localMediaItemDaoProvider;

  public final Provider<ActionFactory> actionFactoryProvider;

  public ShareLinkAppSelectionListener_Factory(Provider<LocalMediaItemDaoSqliteImpl> localMediaItemDaoProvider,
      Provider<ActionFactory> actionFactoryProvider) {
    this.localMediaItemDaoProvider = localMediaItemDaoProvider;
    this.actionFactoryProvider = actionFactoryProvider;
  }

  @Override
  public ShareLinkAppSelectionListener get() {
    return provideInstance(localMediaItemDaoProvider, actionFactoryProvider);
  }

  /**
   * Static, so callers can build a listener from providers without a factory object; a provider
   * returning null makes the listener's constructor throw NullPointerException.
   */
  public static ShareLinkAppSelectionListener provideInstance(
      Provider<LocalMediaItemDaoSqliteImpl> localMediaItemDaoProvider,
      Provider<ActionFactory> actionFactoryProvider) {
    return new ShareLinkAppSelectionListener(localMediaItemDaoProvider.get(), actionFactoryProvider.get());
  }

  public static ShareLinkAppSelectionListener_Factory create(
      Provider<LocalMediaItemDaoSqliteImpl> localMediaItemDaoProvider,
      Provider<ActionFactory> actionFactoryProvider) {
    return new ShareLinkAppSelectionListener_Factory(localMediaItemDaoProvider, actionFactoryProvider);
  }
}
