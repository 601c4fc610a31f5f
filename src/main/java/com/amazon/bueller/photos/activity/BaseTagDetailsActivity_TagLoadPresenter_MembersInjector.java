/*
 * Assigns the TagDao that TagLoadPresenter uses to look up tags by node id.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.framework.data.dao.tag.TagDao;

public final class BaseTagDetailsActivity_TagLoadPresenter_MembersInjector {
  public static void injectTagDao(BaseTagDetailsActivity.TagLoadPresenter instance, TagDao tagDao) {
    instance.tagDao = tagDao;
  }
}
