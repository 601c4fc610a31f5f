/*
 * Assigns a TagPresenter and a tag ImageLoader to a BaseTagActivity's public fields, which the
 * activity uses to load tags and build its grid view.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.base.presenter.TagPresenter;

public final class BaseTagActivity_MembersInjector {
  public static void injectPresenter(BaseTagActivity instance, TagPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageLoader(BaseTagActivity instance, ImageLoader<Tag> imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
