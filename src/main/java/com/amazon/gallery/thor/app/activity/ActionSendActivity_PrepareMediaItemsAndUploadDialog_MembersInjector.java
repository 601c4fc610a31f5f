package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;

/**
 * Sets the injected fields of ActionSendActivity.PrepareMediaItemsAndUploadDialog directly; each
 * field stays as it is until its setter runs.
 */
public final class ActionSendActivity_PrepareMediaItemsAndUploadDialog_MembersInjector {
  public static void injectMediaItemDao(
      ActionSendActivity.PrepareMediaItemsAndUploadDialog instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }
}
