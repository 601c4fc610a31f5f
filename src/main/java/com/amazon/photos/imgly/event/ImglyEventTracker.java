package com.amazon.photos.imgly.event;

import android.app.Activity;

/**
 * Told what the customer does in the photo editor, for metrics.
 */
public interface ImglyEventTracker {
    String getPage();

    void launchImgly(Activity activity);

    void onColorAdjustmentChangeBrightness();

    void onColorAdjustmentChangeClarity();

    void onColorAdjustmentChangeContrast();

    void onColorAdjustmentChangeExposure();

    void onColorAdjustmentChangeHighlight();

    void onColorAdjustmentChangeSaturation();

    void onColorAdjustmentChangeShadow();

    void onImageCropRectChange();

    void onImageFlip();

    void onImageRotate();

    void onPhotoEditorClosed();

    void onPhotoEditorSave();

    void recordEditorOption(String option);
}
