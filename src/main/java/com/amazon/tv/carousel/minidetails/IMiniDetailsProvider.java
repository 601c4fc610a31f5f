/*
 * Lets a source fill a mini details view, reporting the outcome, and handle its button clicks.
 */
package com.amazon.tv.carousel.minidetails;

public abstract interface IMiniDetailsProvider<ViewType extends IMiniDetailsView>
{
  public abstract ConfigureResult configureMiniDetails(ViewType view);

  public abstract void onMiniDetailsButtonClick(int index);

  public static enum ConfigureResult
  {
    SUCCESS, NO_MINI_DETAILS, NOT_READY;
  }
}
