/*
 * Shows album tags for picking an album: loadContent asks the presenter for album-type tags, and
 * the list is made visible whenever data arrives. init subscribes two observers on the global bus,
 * one for item changes and one for contextual action bar visibility. Each event is handed to the
 * matching consume method of the base view. destroy disposes both observers, so init must have run
 * first.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.data.model.TagGalleryData;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.adapter.AddToAlbumTagAdapter;
import com.amazon.gallery.framework.ui.base.presenter.TagPresenter;

public class AddToAlbumTagView extends TagView {
    public final GlobalBusHelper globalBusHelper;
    public PausableDisposableObserver<ItemChangeEvent> itemChangeEventObserver;
    public PausableDisposableObserver<CabVisibilityNotification> cabVisibilityObserver;

    public AddToAlbumTagView(Context context,
                             TagPresenter tagLoader,
                             AddToAlbumTagAdapter adapter,
                             GlobalBusHelper globalBusHelper) {
        super(context, tagLoader, adapter);
        this.globalBusHelper = globalBusHelper;
    }

    public void loadContent() {
        super.presenter.loadTagsContent(TagType.ALBUM);
    }

    @Override
    public void onDataLoaded(TagGalleryData data) {
        // The list is made visible before the base class handles the data, so it shows whatever
        // visibility it had before.
        super.recyclerView.setVisibility(View.VISIBLE);

        super.onDataLoaded(data);
    }

    @Override
    public void init(ViewGroup viewGroup) {
        super.init(viewGroup);
        // The current field and a subscribe lambda are both passed in; the lambda only subscribes
        // when newIfDisposed invokes it.
        itemChangeEventObserver = PausableDisposableObserver.newIfDisposed(itemChangeEventObserver,
                () -> globalBusHelper.subscribe(ItemChangeEvent.class, this::onItemChangeEvent));
        cabVisibilityObserver = PausableDisposableObserver.newIfDisposed(cabVisibilityObserver,
                () -> globalBusHelper.subscribe(CabVisibilityNotification.class, this::onCabVisibilityEvent));
    }

    /**
     * Both fields are dereferenced without a null check, so destroy relies on init having assigned
     * them.
     */
    @Override
    public void destroy() {
        // Both bus observers are disposed here.
        itemChangeEventObserver.dispose();
        cabVisibilityObserver.dispose();
    }

    /**
     * The event's contents are not read; any item change just triggers the base view's
     * consumeItemChangeEvent.
     */
    public final void onItemChangeEvent(ItemChangeEvent itemChangeEvent) {
        super.consumeItemChangeEvent();
    }

    /**
     * As with item changes, the notification itself is ignored and only the base consume method
     * runs.
     */
    public final void onCabVisibilityEvent(CabVisibilityNotification notification) {
        super.consumeCabVisibilityNotification();
    }
}
