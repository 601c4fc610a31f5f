/*
 * Supplies DateTextHelper.Clock objects to Dagger: create() always returns the one shared factory,
 * while get() and the static newClock() each construct a fresh Clock that needs no inputs.
 */
package com.amazon.gallery.thor.app.groups;

import dagger.internal.Factory;

/**
 * Dagger factory; every get() builds a new DateTextHelper.Clock.
 */
public final class DateTextHelper_Clock_Factory implements Factory<DateTextHelper.Clock> {
  private static final DateTextHelper_Clock_Factory INSTANCE = new DateTextHelper_Clock_Factory();

  @Override
  public DateTextHelper.Clock get() {
    return new DateTextHelper.Clock();
  }

  public static DateTextHelper_Clock_Factory create() {
    return INSTANCE;
  }

  public static DateTextHelper.Clock newClock() {
    return new DateTextHelper.Clock();
  }
}
