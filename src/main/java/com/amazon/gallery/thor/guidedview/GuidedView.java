/*
 * Contract for an optional view attached to a HomeActivity through an inflater and a parent group,
 * which callers can then display, dismiss and destroy.
 */
package com.amazon.gallery.thor.guidedview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.amazon.gallery.thor.app.activity.HomeActivity;

public abstract interface GuidedView
{
  public abstract void createGuidedView(int id, HomeActivity activity, LayoutInflater inflater, ViewGroup group);

  public abstract void destroyGuidedView();

  public abstract void dismissView();

  public abstract void displayView();
}
