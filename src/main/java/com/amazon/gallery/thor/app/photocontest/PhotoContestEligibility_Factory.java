/*
 * Supplies PhotoContestEligibility instances to Dagger. The static newPhotoContestEligibility
 * passes its weblab helper, preferences and build flavor arguments straight to the constructor,
 * unchanged.
 */
package com.amazon.gallery.thor.app.photocontest;

import android.content.SharedPreferences;

import com.amazon.gallery.foundation.utils.apilevel.BuildFlavorUtil;

import dagger.internal.Factory;

public final class PhotoContestEligibility_Factory implements Factory<PhotoContestEligibility> {
  @Override
  public PhotoContestEligibility get() {
    return new PhotoContestEligibility(null, null, null);
  }

  public static PhotoContestEligibility newPhotoContestEligibility(
      PhotoContestWeblabHelper photoContestWeblabHelper, SharedPreferences sharedPreferences, BuildFlavorUtil buildFlavorUtil) {
    return new PhotoContestEligibility(photoContestWeblabHelper, sharedPreferences, buildFlavorUtil);
  }
}
