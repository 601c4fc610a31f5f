/*
 * Static setters, each of which assigns one Lazy field of a TvActionFactory, one setter per
 * injected action. Each writes the given value straight into the public field with no check. A
 * null argument therefore leaves that field null, and createAction fails when that action is
 * requested.
 */
package com.amazon.gallery.framework.kindle.action;

import com.amazon.gallery.thor.app.actions.StartTvSlideshowAction;

import dagger.Lazy;

public final class TvActionFactory_MembersInjector
{
  /**
   * Overwrites any earlier value; an action already created through the old Lazy is no longer
   * reached through the factory.
   */
  public static void injectStartSlideshowAction(TvActionFactory instance, Lazy<StartTvSlideshowAction> startSlideshowAction)
  {
    instance.startSlideshowAction = startSlideshowAction;
  }
  
  public static void injectShowInfoAction(TvActionFactory instance, Lazy<TvShowInfoAction> showInfoAction)
  {
    instance.showInfoAction = showInfoAction;
  }
  
  public static void injectHideInfoAction(TvActionFactory instance, Lazy<TvHideInfoAction> hideInfoAction)
  {
    instance.hideInfoAction = hideInfoAction;
  }
  
  public static void injectAddToFavoritesAction(TvActionFactory instance, Lazy<TvAddToFavoritesAction> addToFavoritesAction)
  {
    instance.addToFavoritesAction = addToFavoritesAction;
  }
  
  public static void injectRemoveFromFavoritesAction(TvActionFactory instance, Lazy<TvRemoveFromFavoritesAction> removeFromFavoritesAction)
  {
    instance.removeFromFavoritesAction = removeFromFavoritesAction;
  }
  
  public static void injectHideAction(TvActionFactory instance, Lazy<TvHideAction> hideAction)
  {
    instance.hideAction = hideAction;
  }
  
  public static void injectDeleteMediaItemAction(TvActionFactory instance, Lazy<TvDeleteMediaAction> deleteMediaItemAction)
  {
    instance.deleteMediaItemAction = deleteMediaItemAction;
  }
}
