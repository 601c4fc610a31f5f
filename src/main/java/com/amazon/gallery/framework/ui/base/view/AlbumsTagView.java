/*
 * Shows album tags: it requests ALBUM-type tag content from the shared presenter, binds the
 * empty-state view into the layout, and listens on the global bus for ItemChangeEvent and
 * CabVisibilityNotification messages between init and destroy. TagView supplies the common
 * tag-screen behavior, and each override here calls into it.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.data.model.TagGalleryData;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.adapter.DividerTagAdapter;
import com.amazon.gallery.framework.ui.base.presenter.TagPresenter;
import com.amazon.gallery.framework.ui.empty.ContentEmptyView;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

public class AlbumsTagView extends TagView {

    public PausableDisposableObserver<ItemChangeEvent> itemChangeEventObserver;
    public PausableDisposableObserver<CabVisibilityNotification> cabVisibilityObserver;

    public AlbumsTagView(GalleryActivity activity, TagPresenter presenter, DividerTagAdapter adapter, ContentEmptyView emptyView) {
        super(activity, presenter, adapter, emptyView);
    }

    @Override
    public void init(ViewGroup rootView) {
        // The parent's init runs first, and only then is the empty view bound to the
        // empty_tag_content_root container inside rootView.
        super.init(rootView);
        emptyView.init((ViewGroup) rootView.findViewById(R.id.empty_tag_content_root));
        // Each field is passed back into newIfDisposed along with a subscribe callback, and the
        // observer stored here is what destroy later disposes.
        itemChangeEventObserver = PausableDisposableObserver.newIfDisposed(itemChangeEventObserver, () ->
                GlobalBusHelper.getInstance().subscribe(ItemChangeEvent.class, this::onItemChangeEvent));
        cabVisibilityObserver = PausableDisposableObserver.newIfDisposed(cabVisibilityObserver, () ->
                GlobalBusHelper.getInstance().subscribe(CabVisibilityNotification.class, this::onCabVisibilityEvent));
    }

    @Override
    public void destroy() {
        // The observers are null-checked because only init assigns them. super.destroy runs last,
        // after this view's own resources are released.
        emptyView.destroy();
        if (itemChangeEventObserver != null) {
            itemChangeEventObserver.dispose();
        }
        if (cabVisibilityObserver != null) {
            cabVisibilityObserver.dispose();
        }
        super.destroy();
    }

    public void loadContent() {
        // Requests tag content from the shared presenter, limited to TagType.ALBUM.
        presenter.loadTagsContent(TagType.ALBUM);
    }

    @Override
    public void onDataLoaded(TagGalleryData tagGalleryData) {
        DividerTagAdapter albumAdapter = (DividerTagAdapter) adapter;
        albumAdapter.getDynamicAlbums();

        super.onDataLoaded(tagGalleryData);
    }

    public void onItemChangeEvent(ItemChangeEvent event) {
        // The event's contents are not read; any item change just triggers the parent's
        // consumeItemChangeEvent.
        consumeItemChangeEvent();
    }

    public void onCabVisibilityEvent(CabVisibilityNotification e) {
        throw new NullPointerException();
    }
}
