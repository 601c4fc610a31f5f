/*
 * Works out the page name that editor metrics are recorded under, based on the activity that
 * launched the editor. It also defines the enums whose constant names, read through name(), become
 * the event and tag strings. Renaming a constant therefore changes the recorded value.
 */
package com.amazon.gallery.thor.imgly;

import android.app.Activity;

import com.amazon.gallery.framework.kindle.activity.GallerySingleViewActivity;
import com.amazon.gallery.thor.app.activity.AlbumViewActivity;
import com.amazon.gallery.thor.app.activity.DeviceFolderContentActivity;
import com.amazon.gallery.thor.app.activity.GalleryFaceDetailActivity;
import com.amazon.gallery.thor.app.activity.GalleryLocationDetailActivity;
import com.amazon.gallery.thor.app.activity.HiddenPhotoViewActivity;
import com.amazon.gallery.thor.app.activity.HomeActivity;
import com.amazon.gallery.thor.metrics.MetricsHelper;

public class ImglyMetricHelper extends MetricsHelper
{
  public static String getPage(Activity activity)
  {
    // This check comes before the type checks, so in FreeTime edit mode every activity reports
    // "FreetimeView".
    if (ImgLyLauncherFactory.isFreetimeEditMode(activity))
      return "FreetimeView";
    if ((activity instanceof HomeActivity))
    {
      // Only the FAMILY and YOURS tabs have their own names; any other tab falls back to
      // "UnknownPhotoView".
      switch (((HomeActivity)activity).getActiveTab())
      {
      case FAMILY:
        return "FamilyPhoto";
      case YOURS:
        return "YourPhotos";
      default:
        return "UnknownPhotoView";
      }
    }
    else if ((activity instanceof AlbumViewActivity))
      return "AlbumDetailView";
    else if ((activity instanceof GalleryFaceDetailActivity))
      return "PeopleDetailView";
    else if ((activity instanceof GalleryLocationDetailActivity))
      return "PlacesDetailView";
    else if ((activity instanceof HiddenPhotoViewActivity))
      return "HiddenPhotosDetailView";
    else if ((activity instanceof DeviceFolderContentActivity))
      return "DevicePhotosDetailView";
    else if ((activity instanceof GallerySingleViewActivity))
      return "SinglePhotoView";
    else if ((activity instanceof LaunchImgLyWrapperActivity))
      return "CameraRoll";
    else
      return "UnknownPhotoView";
  }

  public static enum MetricsEvent
  {
    PhotoEditor,
    PhotoEditorOperation,
    PhotoEditorOption;
  }

  public static enum PhotoEditorOperationTag
  {
    Brightness,
    Contrast,
    Saturation,
    Clarity,
    Shadow,
    Highlight,
    Exposure,
    Crop,
    Flip,
    Rotation;
  }

  public static enum PhotoEditorTag
  {
    PhotoEditorClose,
    PhotoEditorSaveAsNew,
    Launch;
  }
}
