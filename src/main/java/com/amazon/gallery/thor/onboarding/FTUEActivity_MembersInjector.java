/*
 * Static setters that assign FTUEActivity's three @Inject fields on a given instance; each is a
 * plain field assignment with no checks, so a null argument leaves that field null.
 */
package com.amazon.gallery.thor.onboarding;

import android.content.SharedPreferences;

import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.gallery.weblab.WeblabManager;

public final class FTUEActivity_MembersInjector {
  public static void injectUpsellHelper(FTUEActivity instance, UpsellHelper upsellHelper
  ) {
    instance.upsellHelper = upsellHelper;
  }

  public static void injectSharedPreferences(FTUEActivity instance,
                                             SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectWeblabManager(FTUEActivity instance,
      WeblabManager weblabManager) {
    instance.weblabManager = weblabManager;
  }
}
