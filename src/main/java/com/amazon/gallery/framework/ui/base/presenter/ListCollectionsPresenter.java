/*
 * Loads the collections for a date range. loadThisDayCollections wraps the client and the two date
 * strings in a ThisDayCollectionsOperation and passes its observable to the inherited loadData.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import com.amazon.gallery.framework.network.bff.operations.ListCollectionsResponse;
import com.amazon.gallery.framework.network.bff.operations.ThisDayCollectionsOperation;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;

/**
 * Presenter to query the collection list {@link com.amazon.gallery.framework.model.media.collection.Collection}
 */
public class ListCollectionsPresenter extends RxPresenter<ListCollectionsResponse>{
    public final BffClient client;

    public ListCollectionsPresenter(final BffClient client){
        this.client = client;
    }

    public void loadThisDayCollections(String startDate, String endDate) {
        final ThisDayCollectionsOperation operation = new ThisDayCollectionsOperation(client, startDate, endDate);
        loadData(operation.get());
    }

    @Override
    public boolean isDataEmpty(ListCollectionsResponse data) {
        // A null response, or one whose collection list is empty, counts as empty.
        return data == null || data.getCollections().isEmpty();
    }
}
