/*
 * Dagger factory for MessagingView, which needs no dependencies; each call to get, provideInstance
 * or newMessagingView constructs a new instance, and create returns a new factory.
 */
package com.amazon.gallery.thor.app.groups.comment;

import dagger.internal.Factory;

/**
 * Builds a new MessagingView on each get() call.
 */
public final class MessagingView_Factory implements Factory<MessagingView> {
  @Override
  public MessagingView get() {
    return provideInstance();
  }

  public static MessagingView provideInstance() {
    return new MessagingView();
  }

  public static MessagingView_Factory create() {
    return new MessagingView_Factory();
  }

  public static MessagingView newMessagingView() {
    return new MessagingView();
  }
}
