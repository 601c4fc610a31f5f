/*
 * Lets Dagger build DateTextHelper.TextConfig objects, each pairing a Context with a Clock. Both
 * come from providers that the factory keeps from its construction on. get() reads each provider
 * once per call and builds a new TextConfig, and newTextConfig does the same from values the
 * caller already has.
 */
package com.amazon.gallery.thor.app.groups;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; every get() builds a new DateTextHelper.TextConfig.
 */
public final class DateTextHelper_TextConfig_Factory implements Factory<DateTextHelper.TextConfig> {
  private final Provider<Context> contextProvider;
  private final Provider<DateTextHelper.Clock> clockProvider;

  public DateTextHelper_TextConfig_Factory(Provider<Context> contextProvider, Provider<DateTextHelper.Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public DateTextHelper.TextConfig get() {
    // Context is read before the clock, and a new TextConfig results even when both providers
    // return the same objects as on the last call.
    return new DateTextHelper.TextConfig(contextProvider.get(), clockProvider.get());
  }

  public static DateTextHelper_TextConfig_Factory create(Provider<Context> contextProvider, Provider<DateTextHelper.Clock> clockProvider) {
    return new DateTextHelper_TextConfig_Factory(contextProvider, clockProvider);
  }

  public static DateTextHelper.TextConfig newTextConfig(Context context, DateTextHelper.Clock clock) {
    return new DateTextHelper.TextConfig(context, clock);
  }
}
