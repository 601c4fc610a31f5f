package com.amazon.gallery.framework.kindle.activity;

import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;

/**
 * Sets the injected fields of PrintsLaunchPage directly; each field stays as it is until its setter
 * runs.
 */
public final class PrintsLaunchPage_MembersInjector {
  public static void injectPrintsLaunchHelper(
      PrintsLaunchPage instance, PrintsLaunchHelper printsLaunchHelper) {
    instance.printsLaunchHelper = printsLaunchHelper;
  }
}
