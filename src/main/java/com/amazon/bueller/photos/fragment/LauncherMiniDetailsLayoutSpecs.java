/*
 * Supplies the mini-details layout spec for photos, built once and shared through a static field.
 */
package com.amazon.bueller.photos.fragment;

import com.amazon.bueller.photos.R;
import com.amazon.tv.view.DynamicMiniDetailsView;

/**
 * Layout specs for mini-details in the launcher.
 */
public final class LauncherMiniDetailsLayoutSpecs {

  /**
   * Null until getPhotoLayoutSpec() first runs.
   */
  private static DynamicMiniDetailsView.LayoutSpec sPhotoLayout;

  public static DynamicMiniDetailsView.LayoutSpec getPhotoLayoutSpec() {
    // Built on the first call and reused afterwards; the first argument is an array of view ID
    // arrays and the second a flat array of view IDs, both handed unchanged to
    // DynamicMiniDetailsView.LayoutSpec.
    if (sPhotoLayout == null) {
      sPhotoLayout = new DynamicMiniDetailsView.LayoutSpec(
          new int[][]{
              new int[]{ R.id.taken_on, R.id.location },
              new int[]{ R.id.filename },
              new int[]{
                  R.id.nav_flav_view,
                  R.id.favorites_img,
                  R.id.folder_img,
                  R.id.public_img,
                  R.id.video_status,
                  R.id.feature_status_layout },
              new int[]{ R.id.savings_counter_text },
              new int[]{ R.id.savings_counter_text },
              new int[]{ R.id.mini_details_resume }
          },

          new int[] {
              R.id.nav_flav_view,
              R.id.folder_img,
              R.id.video_status,
              R.id.feature_status_layout,
              R.id.mini_details_resume
          }
      );
    }
    return sPhotoLayout;
  }
}
