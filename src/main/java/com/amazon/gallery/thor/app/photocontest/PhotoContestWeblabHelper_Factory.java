/*
 * Supplies PhotoContestWeblabHelper instances to Dagger. The static newPhotoContestWeblabHelper
 * forwards the WeblabManager and Profiler directly to the constructor.
 */
package com.amazon.gallery.thor.app.photocontest;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;

public final class PhotoContestWeblabHelper_Factory implements Factory<PhotoContestWeblabHelper> {
  @Override
  public PhotoContestWeblabHelper get() {
    return new PhotoContestWeblabHelper(null, null);
  }

  public static PhotoContestWeblabHelper newPhotoContestWeblabHelper(
      WeblabManager weblabManager, Profiler profiler) {
    return new PhotoContestWeblabHelper(weblabManager, profiler);
  }
}
