/*
 * Upload action for tags that hands the whole tag list to ManualUploadHelper. It is offered only
 * when the base checks pass, the SyncManager reports isReadyCompleted, and every tag is local.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.actions.ManualUploadHelper;
import com.amazon.gallery.framework.gallery.actions.TagAction;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

import java.util.Iterator;
import java.util.List;

public class TagUploadAction
  extends TagAction
{
  public final ManualUploadHelper uploadHelper;
  public final SyncManager syncManager;
  
  public TagUploadAction(Activity activity, Profiler profiler, ManualUploadHelper uploadHelper, SyncManager syncManager)
  {
    super(activity, R.string.adrive_gallery_common_upload_single_item, profiler);
    this.uploadHelper = uploadHelper;
    this.syncManager = syncManager;
  }
  
  @Override
  public void execute(List<Tag> tags)
  {
    this.uploadHelper.executeTags(tags);
  }
  
  @Override
  public boolean canExecute(List<Tag> tags)
  {
    // Base-class checks run first; a false here skips both the sync-manager query and the per-tag
    // scan.
    if (!super.canExecute(tags)) {
      return false;
    }
    if (!this.syncManager.isReadyCompleted()) {
      return false;
    }
    // Fails on the first tag without the LOCAL property; an empty list passes this loop, so the
    // result then depends only on the two checks above.
    Iterator<Tag> iterator = tags.iterator();
    while (iterator.hasNext())
    {
      Tag tag = iterator.next();
      if (!isValid(tag)) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * A tag counts as uploadable only if it carries TagProperty.LOCAL; the method is public and not
   * final, so subclasses can change this test.
   */
  public boolean isValid(Tag tag)
  {
    return tag.hasProperty(TagProperty.LOCAL);
  }
}
