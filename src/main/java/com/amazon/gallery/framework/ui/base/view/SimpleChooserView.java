/*
 * Shows a gallery grid for picking media items, loading either the usual content or only a given
 * list of node ids. Node ids passed to setPreSelectedItems go to the presenter; after a data load
 * with items, they are loaded as media items, marked selected in the tracker, and the grid scrolls
 * to the first one. While attached, the view listens for SelectionChangedEvent on the global bus
 * and redraws the adapter on each event. Subscriptions for loading selected items are kept in
 * disposables and cancelled in destroy. Preselection only takes effect if setPreSelectedItems runs
 * before the data load finishes.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.presenter.SimpleChooserPresenter;
import com.amazon.gallery.framework.ui.selection.NodeIdContextResolver;
import com.amazon.gallery.framework.ui.selection.SelectionChangedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class SimpleChooserView extends BaseGalleryContentView {
    public final GlobalBusHelper globalBusHelper;
    public CompositeDisposable disposables = new CompositeDisposable();

    public final MediaItemDao mediaItemDao;
    public final NodeIdContextResolver nodeIdContextResolver;
    public final SimpleChooserPresenter simpleChooserPresenter;
    
    public PausableDisposableObserver<SelectionChangedEvent> selectionChangedEventObserver;
    /**
     * Null means no preselection. It is written only by setPreSelectedItems and read in
     * onDataLoaded to decide whether to load selected items.
     */
    public String[] preSelectedItems = null;

    public SimpleChooserView(Context context, SimpleChooserPresenter presenter, DividerMediaItemAdapter mediaItemAdapter,
                             MediaItemDao mediaItemDao, NodeIdContextResolver nodeIdContextResolver,
                             GlobalBusHelper globalBusHelper) {
        super(context, presenter, mediaItemAdapter);

        this.nodeIdContextResolver = nodeIdContextResolver;
        // The adapter resolves item context through the same resolver whose node ids are set in
        // loadContent, so both see the same id list.
        mediaItemAdapter.setItemContextResolver(nodeIdContextResolver);

        this.simpleChooserPresenter = presenter;

        this.mediaItemDao = mediaItemDao;
        this.globalBusHelper = globalBusHelper;
    }

    @Override
    public void loadChildViews(MediaItemGalleryPresenter.ContentType contentType) {
        //no-op as we don't have need for children views
    }

    public void loadContent(MediaItemGalleryPresenter.ContentType contentType, boolean skipTransition, boolean returnSingleItem, boolean forceRefresh,
                            String[] initialNodeIds, String[] nodeIdsArray, String sortType) {
        // The sort type is forced before either branch, so it applies to both the base load and
        // the node-id load.
        simpleChooserPresenter.forceSortType(sortType);
        // With no node id list, the base class loads normal content from initialNodeIds. Otherwise
        // the resolver gets the ids before the presenter loads only those nodes.
        if (nodeIdsArray == null) {
            super.loadContent(contentType, skipTransition, returnSingleItem, forceRefresh, initialNodeIds);
        } else {
            nodeIdContextResolver.setNodeIds(nodeIdsArray);
            simpleChooserPresenter.loadContent(contentType, nodeIdsArray, forceRefresh);
        }
    }

    @Override
    public void destroyChildViews() {
        //no-op as we don't have need for children views
    }

    @Override
    public void initChildViews() {
        //no-op as we don't have need for children views
    }

    @Override
    public void attach(ViewGroup parent, OnViewChangeListener onViewChangeListener) {
        super.attach(parent, onViewChangeListener);

        // The existing observer is passed in together with a factory that subscribes
        // onSelectionChangedEvent to SelectionChangedEvent on the global bus.
        selectionChangedEventObserver = PausableDisposableObserver.newIfDisposed(selectionChangedEventObserver,
                () -> globalBusHelper.subscribe(SelectionChangedEvent.class, this::onSelectionChangedEvent));
    }

    @Override
    public void detach() {
        super.detach();

        // The null check covers a detach with no earlier attach, when no observer has been created
        // yet.
        if (selectionChangedEventObserver != null) {
            selectionChangedEventObserver.dispose();
        }
    }

    public void setPreSelectedItems(String[] nodeIds) {
        // A selection the user already made wins: preselection is ignored, and preSelectedItems
        // keeps its old value.
        if (selectionTracker.getSelectedItemsCount() > 0) return;
        this.preSelectedItems = nodeIds;
        // A null or empty array is stored, but the presenter is left untouched. An empty array is
        // still non-null, so onDataLoaded will still request an empty load.
        if (this.preSelectedItems != null && this.preSelectedItems.length > 0) {
            simpleChooserPresenter.setSelectedItems(this.preSelectedItems);
            simpleChooserPresenter.setFirstSelectedNodeId(preSelectedItems[0]);
        }
    }

    @Override
    public void onDataLoaded(MediaGalleryData mediaGalleryData) {
        super.onDataLoaded(mediaGalleryData);
        // The result is observed on the main thread because it changes selection and scroll
        // position. The subscription is added to disposables so destroy can cancel a load that is
        // still running. On error the preselection is simply skipped.
        if (adapter.getItemCount() > 0 && preSelectedItems != null) {
            disposables.add(simpleChooserPresenter.loadSelectedItems(preSelectedItems, true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((selectedItems) -> onSelectedItemsLoaded(mediaGalleryData, selectedItems),
                            (throwable) -> { /* Pre-selection is skipped when the items cannot be loaded. */ }));
        }
    }

    public void onSelectedItemsLoaded(MediaGalleryData mediaGalleryData, List<MediaItem> selectedItems) {
        selectionTracker.setSelectedItems(selectedItems);
        scrollToFirstSelectedItem(mediaGalleryData, selectedItems);
    }

    /**
     * A position above 0 from the presenter is used directly. Otherwise the cursor is scanned for
     * the first selected item. For example, if the item sits at row 37, the grid focuses row 37;
     * if it sits at row 0, or is not found, nothing scrolls.
     */
    public final void scrollToFirstSelectedItem(MediaGalleryData mediaGalleryData, List<MediaItem> selectedItems) {

        int firstSelectedPosition = 0;

        if (simpleChooserPresenter.getFirstNodePosition() > 0) {
            firstSelectedPosition = simpleChooserPresenter.getFirstNodePosition();
        } else {

            // Can't search items if none are selected.
            if (selectedItems.isEmpty()) return;

            Persistable firstSelectedItem = selectedItems.get(0);
            // The first selected node id is recorded in the presenter before the scan, even if the
            // cursor turns out to be closed or empty.
            simpleChooserPresenter.setFirstSelectedNodeId(firstSelectedItem.getNodeId());
            Cursor c = mediaGalleryData.getCursor();
            if(c.isClosed() || c.getCount() == 0) return;

            // Only the first 500 rows are scanned for the selected item.
            c.moveToPosition(-1);
            // The loop does not break, so the last matching row among rows 0 to 499 wins, and at
            // most 500 rows are compared.
            while (c.moveToNext() && c.getPosition() < 500) {
                if (firstSelectedItem.equals(SQLiteDaoUtil.itemFromCursor(c, mediaItemDao))) {
                    firstSelectedPosition = c.getPosition();
                }
            }
        }

        // A position of 0 means either no match or that the item is already at the top, so no
        // focus change is needed.
        if (firstSelectedPosition > 0) {
            focusOnMediaItemPosition(firstSelectedPosition);
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        // The load subscriptions are disposed after the base teardown. A disposed
        // CompositeDisposable also disposes anything added to it later.
        disposables.dispose();
    }

    public final void onSelectionChangedEvent(SelectionChangedEvent event) {
        // The redraw is posted to mainHandler rather than run inline, so the adapter is notified
        // on that handler's thread, whatever thread delivers the event.
        mainHandler.post(adapter::notifyDataSetChanged);
    }
}
