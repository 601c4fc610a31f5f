/*
 * Dagger factory that builds TagLoadingPresenter instances from a TagDao provider. create wraps
 * the provider, and get builds a presenter from the DAO that the provider currently supplies.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.data.dao.tag.TagDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagContentViewActivity_TagLoadingPresenter_Factory implements Factory<TagContentViewActivity.TagLoadingPresenter> {
  private final Provider<TagDao> tagDaoProvider;

  public TagContentViewActivity_TagLoadingPresenter_Factory(Provider<TagDao> tagDaoProvider) {
    this.tagDaoProvider = tagDaoProvider;
  }

  @Override
  public TagContentViewActivity.TagLoadingPresenter get() {
    // Every call builds a new presenter; the factory itself keeps no instance.
    return newTagLoadingPresenter(tagDaoProvider.get());
  }

  public static TagContentViewActivity_TagLoadingPresenter_Factory create(Provider<TagDao> tagDaoProvider) {
    return new TagContentViewActivity_TagLoadingPresenter_Factory(tagDaoProvider);
  }

  public static TagContentViewActivity.TagLoadingPresenter newTagLoadingPresenter(TagDao dao) {
    return new TagContentViewActivity.TagLoadingPresenter(dao);
  }
}
