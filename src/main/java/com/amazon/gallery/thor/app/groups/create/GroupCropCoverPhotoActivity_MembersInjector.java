/*
 * Dagger members injector that assigns the given GroupImageLoader to the activity's public
 * imageLoader field.
 */
package com.amazon.gallery.thor.app.groups.create;

import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;

public final class GroupCropCoverPhotoActivity_MembersInjector {
  public static void injectImageLoader(
      GroupCropCoverPhotoActivity instance, GroupImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
