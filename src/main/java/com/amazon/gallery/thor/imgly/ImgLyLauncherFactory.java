/*
 * Chooses the editor launcher. The FreeTime launcher is used only when all three FreeTime
 * conditions hold; in every other case the gallery launcher is used.
 */
package com.amazon.gallery.thor.imgly;

import android.content.Context;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.FreeTimeCommon;
import com.amazon.photos.imgly.launcher.FreetimeImgLyLauncher;
import com.amazon.photos.imgly.launcher.GalleryImgLyLauncher;
import com.amazon.photos.imgly.launcher.ImgLyLauncher;

public class ImgLyLauncherFactory
{
  public static ImgLyLauncher createLaunchImgly(Context context)
  {
    if (isFreetimeEditMode(context))
      return new FreetimeImgLyLauncher();
    return new GalleryImgLyLauncher();
  }

  public static boolean isFreetimeEditMode(Context context)
  {
    FreeTime freeTime = PhotosApplication.getAppComponent().getFreeTime();
    // The checks short-circuit in order, so the user theme is read only when the feature is
    // enabled and FreeTime is active.
    return (freeTime.isFreeTimeFeatureEnabled()) && (freeTime.isFreeTime()) && (FreeTimeCommon.getUserTheme(context) == FreeTimeCommon.ProfileState.FREETIME);
  }
}
