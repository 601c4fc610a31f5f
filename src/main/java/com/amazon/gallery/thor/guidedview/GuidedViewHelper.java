/*
 * Hands out a GuidedView, and every call currently gets the same lazily created no-op instance.
 * The preferences argument is accepted but not used. The static accessor reaches this helper
 * through the application component.
 */
package com.amazon.gallery.thor.guidedview;

import android.content.SharedPreferences;

import com.amazon.gallery.framework.PhotosApplication;

public class GuidedViewHelper
{
  public NoOperationGuidedView noOperationGuidedView = null;

  public GuidedViewHelper(SharedPreferences preferences)
  {
  }

  public final GuidedView getAppropriateGuidedView()
  {
    return getNoOperationGuidedView();
  }

  /**
   * Synchronized so that two threads making the first call together still create only one
   * instance.
   */
  public final synchronized NoOperationGuidedView getNoOperationGuidedView()
  {
    if (this.noOperationGuidedView == null)
      this.noOperationGuidedView = new NoOperationGuidedView();
    return this.noOperationGuidedView;
  }

  public static GuidedView provideAppropriateGuidedView()
  {
    return PhotosApplication.getAppComponent().getGuidedViewHelper().getAppropriateGuidedView();
  }
}
