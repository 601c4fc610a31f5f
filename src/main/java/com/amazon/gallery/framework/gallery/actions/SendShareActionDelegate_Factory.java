/*
 * Turns two providers into SendShareActionDelegate instances for Dagger. get() forwards the stored
 * providers to the static provideInstance, which resolves the fragment manager and then the
 * selection listener and calls the delegate's constructor. create stores the providers unresolved,
 * and newSendShareActionDelegate takes the two values directly.
 */
package com.amazon.gallery.framework.gallery.actions;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SendShareActionDelegate on each get() call, from the current value of each provider.
 */
public final class SendShareActionDelegate_Factory implements Factory<SendShareActionDelegate> {
  /**
   * Queried anew on each get(), so whether delegates share a fragment manager or listener depends
   * on these providers.
   */
  public final Provider<FragmentManager> fragmentManagerProvider;

  public final Provider<ShareLinkAppSelectionListener> shareLinkAppSelectionListenerProvider;

  public SendShareActionDelegate_Factory(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ShareLinkAppSelectionListener> shareLinkAppSelectionListenerProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.shareLinkAppSelectionListenerProvider = shareLinkAppSelectionListenerProvider;
  }

  @Override
  public SendShareActionDelegate get() {
    return provideInstance(fragmentManagerProvider, shareLinkAppSelectionListenerProvider);
  }

  public static SendShareActionDelegate provideInstance(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ShareLinkAppSelectionListener> shareLinkAppSelectionListenerProvider) {
    // Arguments evaluate left to right, so the fragment manager is fetched first; if its provider
    // throws, the listener is never requested.
    return new SendShareActionDelegate(fragmentManagerProvider.get(), shareLinkAppSelectionListenerProvider.get());
  }

  public static SendShareActionDelegate_Factory create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ShareLinkAppSelectionListener> shareLinkAppSelectionListenerProvider) {
    return new SendShareActionDelegate_Factory(fragmentManagerProvider, shareLinkAppSelectionListenerProvider);
  }

  public static SendShareActionDelegate newSendShareActionDelegate(
      FragmentManager fragmentManager,
      ShareLinkAppSelectionListener shareLinkAppSelectionListener) {
    return new SendShareActionDelegate(fragmentManager, shareLinkAppSelectionListener);
  }
}
