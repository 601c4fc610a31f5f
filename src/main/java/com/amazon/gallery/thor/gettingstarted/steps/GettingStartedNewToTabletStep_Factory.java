/*
 * Lets dependency injection build GettingStartedNewToTabletStep from a guidance helper, a Context,
 * a weblab helper and an account SharedPreferences. The four providers are kept from construction.
 * get() resolves them in that order and hands the values to the static
 * newGettingStartedNewToTabletStep, which callers that already hold resolved values can also use.
 * create() is the static way to wrap providers in a factory.
 */
package com.amazon.gallery.thor.gettingstarted.steps;

import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceHelper;
import com.amazon.gallery.thor.gettingstarted.GettingStartedWeblabHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory; every get() builds a new GettingStartedNewToTabletStep.
 */
public final class GettingStartedNewToTabletStep_Factory implements Factory<GettingStartedNewToTabletStep> {
  private final Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider;
  private final Provider<Context> contextProvider;
  private final Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider;
  /**
   * Supplies the SharedPreferences passed as the step's accountSharedPref argument, the last
   * constructor parameter.
   */
  private final Provider<SharedPreferences> accountSharedPrefProvider;

  public GettingStartedNewToTabletStep_Factory(Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider, Provider<Context> contextProvider, Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider, Provider<SharedPreferences> accountSharedPrefProvider) {
    this.gettingStartedGuidanceHelperProvider = gettingStartedGuidanceHelperProvider;
    this.contextProvider = contextProvider;
    this.gettingStartedWeblabHelperProvider = gettingStartedWeblabHelperProvider;
    this.accountSharedPrefProvider = accountSharedPrefProvider;
  }

  @Override
  public GettingStartedNewToTabletStep get() {
    // Each provider is asked afresh per call, so every returned step carries whatever the
    // providers yield at that moment; nothing is cached here.
    return newGettingStartedNewToTabletStep(gettingStartedGuidanceHelperProvider.get(), contextProvider.get(), gettingStartedWeblabHelperProvider.get(), accountSharedPrefProvider.get());
  }

  public static GettingStartedNewToTabletStep_Factory create(Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider, Provider<Context> contextProvider, Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider, Provider<SharedPreferences> accountSharedPrefProvider) {
    return new GettingStartedNewToTabletStep_Factory(gettingStartedGuidanceHelperProvider, contextProvider, gettingStartedWeblabHelperProvider, accountSharedPrefProvider);
  }

  public static GettingStartedNewToTabletStep newGettingStartedNewToTabletStep(GettingStartedGuidanceHelper gettingStartedGuidanceHelper, Context context, GettingStartedWeblabHelper gettingStartedWeblabHelper, SharedPreferences accountSharedPref) {
    // Arguments pass straight through in the same order as the step's constructor.
    return new GettingStartedNewToTabletStep(gettingStartedGuidanceHelper, context, gettingStartedWeblabHelper, accountSharedPref);
  }
}
