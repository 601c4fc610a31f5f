/*
 * Implements every GuidedView method with an empty body, so callers can run the whole view
 * lifecycle without checks and nothing appears on screen.
 */
package com.amazon.gallery.thor.guidedview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.amazon.gallery.thor.app.activity.HomeActivity;

public class NoOperationGuidedView
  implements GuidedView
{
  @Override
  public void createGuidedView(int id, HomeActivity activity, LayoutInflater inflater, ViewGroup group)
  {
  }

  @Override
  public void destroyGuidedView()
  {
  }

  @Override
  public void dismissView()
  {
  }

  @Override
  public void displayView()
  {
  }
}
