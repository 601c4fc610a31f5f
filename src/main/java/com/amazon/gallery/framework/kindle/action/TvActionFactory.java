/*
 * Hands out TV selection actions by class. The constructor asks the activity's TV component to
 * inject the seven Lazy fields. createAction then maps a requested class to one of those fields,
 * resolves it and casts it to the requested type. A Dagger Lazy creates its value on first get and
 * reuses it afterwards, so repeated requests for one class from the same factory return the same
 * action.
 */
package com.amazon.gallery.framework.kindle.action;

import com.amazon.bueller.photos.activity.TvActivity;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.model.GalleryItem;
import com.amazon.gallery.thor.app.actions.StartTvSlideshowAction;

import dagger.Lazy;

import javax.inject.Inject;

public class TvActionFactory
{
  @Inject
  public Lazy<StartTvSlideshowAction> startSlideshowAction;
  @Inject
  public Lazy<TvShowInfoAction> showInfoAction;
  @Inject
  public Lazy<TvHideInfoAction> hideInfoAction;
  @Inject
  public Lazy<TvAddToFavoritesAction> addToFavoritesAction;
  @Inject
  public Lazy<TvRemoveFromFavoritesAction> removeFromFavoritesAction;
  @Inject
  public Lazy<TvHideAction> hideAction;
  @Inject
  public Lazy<TvDeleteMediaAction> deleteMediaItemAction;
  
  public TvActionFactory(TvActivity activity)
  {
    // Must run before createAction; until injection fills them, the fields are null.
    activity.getTvActivityComponent().inject(this);
  }
  
  public <T extends GalleryItem, K extends SelectionAction<T>> K createAction(Class<K> type)
  {
    SelectionAction action;
    // Matching uses class identity, so a subclass of a listed action is not accepted and ends in
    // the exception below.
    if (type == StartTvSlideshowAction.class) {
      action = this.startSlideshowAction.get();
    } else if (type == TvShowInfoAction.class) {
      action = this.showInfoAction.get();
    } else if (type == TvHideInfoAction.class) {
      action = this.hideInfoAction.get();
    } else if (type == TvAddToFavoritesAction.class) {
      action = this.addToFavoritesAction.get();
    } else if (type == TvRemoveFromFavoritesAction.class) {
      action = this.removeFromFavoritesAction.get();
    } else if (type == TvHideAction.class) {
      action = this.hideAction.get();
    } else if (type == TvDeleteMediaAction.class) {
      action = this.deleteMediaItemAction.get();
    } else {
      throw new IllegalArgumentException("Action type not supported: " + type.getSimpleName());
    }
    // Rechecks the type at run time; for example, TvHideAction.class yields the hideAction object
    // typed as TvHideAction.
    return type.cast(action);
  }
}
