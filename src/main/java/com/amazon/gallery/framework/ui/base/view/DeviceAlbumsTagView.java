/*
 * Tag list view for local device folders: loadContent asks the presenter for tags of type
 * LOCAL_FOLDER. init extends the parent's setup by binding the empty view and subscribing to
 * ItemChangeEvent and CabVisibilityNotification on the shared bus. destroy disposes both
 * subscriptions after the parent's teardown. Each event is forwarded to the matching consume
 * method inherited from TagView.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.adapter.DividerTagAdapter;
import com.amazon.gallery.framework.ui.base.presenter.TagPresenter;
import com.amazon.gallery.framework.ui.empty.ContentEmptyView;

public class DeviceAlbumsTagView extends TagView {
  public PausableDisposableObserver<ItemChangeEvent> itemChangeEventObserver;
  public PausableDisposableObserver<CabVisibilityNotification> cabVisibilityObserver;

  public DeviceAlbumsTagView(Context context, TagPresenter presenter, DividerTagAdapter adapter, ContentEmptyView emptyView) {
    super(context, presenter, adapter, emptyView);
  }

  public void loadContent() {
    presenter.loadTagsContent(TagType.LOCAL_FOLDER);
  }

  /**
   * super.init runs first, so the parent's setup is done before the empty view is bound to its
   * root. The subscriptions use the GlobalBusHelper singleton, not an injected helper.
   */
  @Override
  public void init(ViewGroup parent) {
    super.init(parent);
    emptyView.init(parent.findViewById(R.id.empty_tag_content_root));

    itemChangeEventObserver = PausableDisposableObserver.newIfDisposed(itemChangeEventObserver, () ->
        GlobalBusHelper.getInstance().subscribe(ItemChangeEvent.class, this::onItemChangeEvent));
    cabVisibilityObserver = PausableDisposableObserver.newIfDisposed(cabVisibilityObserver, () ->
        GlobalBusHelper.getInstance().subscribe(CabVisibilityNotification.class, this::onCabVisibilityEvent));
  }

  /**
   * init must have run before this, because both observer fields are set only there.
   */
  @Override
  public void destroy() {
    super.destroy();
    itemChangeEventObserver.dispose();
    cabVisibilityObserver.dispose();
  }

  public final void onItemChangeEvent(ItemChangeEvent event) {
    consumeItemChangeEvent();
  }

  public void onCabVisibilityEvent(CabVisibilityNotification event) {
    consumeCabVisibilityNotification();
  }
}
