/*
 * Assigns the injected TvActionFactory to the public field of a given BaseTvActivity.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.framework.kindle.action.TvActionFactory;

public final class BaseTvActivity_MembersInjector  {

  public static <T> void injectActionFactory(BaseTvActivity<T> instance, TvActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }

}
