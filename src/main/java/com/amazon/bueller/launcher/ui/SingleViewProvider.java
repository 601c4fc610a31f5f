package com.amazon.bueller.launcher.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Interface to allow a single view to be provided when needed.
 */
public interface SingleViewProvider {
  /**
   * Called when the view is needed; the container is passed so the inflater can use its layout
   * params.
   */
  View getView(LayoutInflater inflater, ViewGroup container);
}
