/*
 * Lets Dagger build DateTextHelper objects from two providers, one for the text configuration and
 * one for the clock. create() wraps the providers in a new factory, and get() pulls one value from
 * each and passes them to newDateTextHelper. Callers that already hold both values can call
 * newDateTextHelper directly.
 */
package com.amazon.gallery.thor.app.groups;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory; every get() builds a new DateTextHelper.
 */
public final class DateTextHelper_Factory implements Factory<DateTextHelper> {
  private final Provider<DateTextHelper.TextConfig> textConfigProvider;
  private final Provider<DateTextHelper.Clock> clockProvider;

  public DateTextHelper_Factory(Provider<DateTextHelper.TextConfig> textConfigProvider, Provider<DateTextHelper.Clock> clockProvider) {
    this.textConfigProvider = textConfigProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public DateTextHelper get() {
    // Both providers are asked on every call, the text configuration first and then the clock.
    return newDateTextHelper(textConfigProvider.get(), clockProvider.get());
  }

  public static DateTextHelper_Factory create(Provider<DateTextHelper.TextConfig> textConfigProvider, Provider<DateTextHelper.Clock> clockProvider) {
    return new DateTextHelper_Factory(textConfigProvider, clockProvider);
  }

  public static DateTextHelper newDateTextHelper(DateTextHelper.TextConfig textConfig, DateTextHelper.Clock clock) {
    return new DateTextHelper(textConfig, clock);
  }
}
