/*
 * Turns photo editor callbacks into profiler events under the component name "PhotoEdit". Most
 * callbacks go through recordMetric with a fixed MetricsEvent and tag, and the extras are built
 * from the event name, the tag and the page name stored at construction. launchImgly works
 * differently: it takes its page from the activity passed in. init must run before any recording
 * because it creates the profiler, and the constructor does this.
 */
package com.amazon.gallery.thor.imgly;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.amazon.photos.imgly.event.ImglyEventTracker;

public class GalleryImglyEventTracker
  implements ImglyEventTracker
{
  /**
   * Created in init and replaced each time init is called.
   */
  public ComponentProfiler componentProfiler;
  public String pageName;

  public GalleryImglyEventTracker(String pageName)
  {
    init(pageName);
  }

  /**
   * Example: onImageFlip calls this with PhotoEditorOperation and "Flip", so the extras are built
   * from ("PhotoEditorOperation", "Flip", pageName).
   */
  public final void recordMetric(ImglyMetricHelper.MetricsEvent event, String tag)
  {
    this.componentProfiler.trackEvent(event, MetricsHelper.createMetricsExtra(event.name(), tag, this.pageName));
  }

  public String getPage()
  {
    return this.pageName;
  }

  /**
   * Calling this again changes the page for later events and discards the previous profiler.
   */
  public void init(String pageName)
  {
    this.pageName = pageName;
    this.componentProfiler = new ComponentProfiler(PhotosApplication.getAppComponent().getProfiler(), "PhotoEdit");
  }

  public void launchImgly(Activity activity)
  {
    ComponentProfiler profiler = this.componentProfiler;
    ImglyMetricHelper.MetricsEvent event = ImglyMetricHelper.MetricsEvent.PhotoEditor;
    String eventName = event.name();
    String tagName = ImglyMetricHelper.PhotoEditorTag.Launch.name();
    // Uses the page worked out from the activity, not the pageName field, so this event can carry
    // a different page from the tracker's other events.
    String page = ImglyMetricHelper.getPage(activity);
    profiler.trackEvent(event, MetricsHelper.createMetricsExtra(eventName, tagName, page));
  }

  public void onColorAdjustmentChangeBrightness()
  {
    recordMetric(ImglyMetricHelper.MetricsEvent.PhotoEditorOperation, ImglyMetricHelper.PhotoEditorOperationTag.Brightness.name());
  }

  public void onColorAdjustmentChangeClarity()
  {
    recordMetric(ImglyMetricHelper.MetricsEvent.PhotoEditorOperation, ImglyMetricHelper.PhotoEditorOperationTag.Clarity.name());
  }

  public void onColorAdjustmentChangeContrast()
  {
    recordMetric(ImglyMetricHelper.MetricsEvent.PhotoEditorOperation, ImglyMetricHelper.PhotoEditorOperationTag.Contrast.name());
  }

  public void onColorAdjustmentChangeExposure()
  {
    recordMetric(ImglyMetricHelper.MetricsEvent.PhotoEditorOperation, ImglyMetricHelper.PhotoEditorOperationTag.Exposure.name());
  }

  public void onColorAdjustmentChangeHighlight()
  {
    recordMetric(ImglyMetricHelper.MetricsEvent.PhotoEditorOperation, ImglyMetricHelper.PhotoEditorOperationTag.Highlight.name());
  }

  public void onColorAdjustmentChangeSaturation()
  {
    recordMetric(ImglyMetricHelper.MetricsEvent.PhotoEditorOperation, ImglyMetricHelper.PhotoEditorOperationTag.Saturation.name());
  }

  public void onColorAdjustmentChangeShadow()
  {
    recordMetric(ImglyMetricHelper.MetricsEvent.PhotoEditorOperation, ImglyMetricHelper.PhotoEditorOperationTag.Shadow.name());
  }

  public void onImageCropRectChange()
  {
    recordMetric(ImglyMetricHelper.MetricsEvent.PhotoEditorOperation, ImglyMetricHelper.PhotoEditorOperationTag.Crop.name());
  }

  public void onImageFlip()
  {
    recordMetric(ImglyMetricHelper.MetricsEvent.PhotoEditorOperation, ImglyMetricHelper.PhotoEditorOperationTag.Flip.name());
  }

  /**
   * The tag sent is "Rotation", not the method's wording.
   */
  public void onImageRotate()
  {
    recordMetric(ImglyMetricHelper.MetricsEvent.PhotoEditorOperation, ImglyMetricHelper.PhotoEditorOperationTag.Rotation.name());
  }

  public void onPhotoEditorClosed()
  {
    // Closing and saving are recorded under the PhotoEditor event, not PhotoEditorOperation.
    recordMetric(ImglyMetricHelper.MetricsEvent.PhotoEditor, ImglyMetricHelper.PhotoEditorTag.PhotoEditorClose.name());
  }

  public void onPhotoEditorSave()
  {
    recordMetric(ImglyMetricHelper.MetricsEvent.PhotoEditor, ImglyMetricHelper.PhotoEditorTag.PhotoEditorSaveAsNew.name());
  }

  /**
   * The option string goes through unchanged as the tag, so its values are not limited to the enum
   * constants.
   */
  public void recordEditorOption(String option)
  {
    recordMetric(ImglyMetricHelper.MetricsEvent.PhotoEditorOption, option);
  }
}
