package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.ui.base.presenter.SortTypePresenter;

/**
 * View for Sort Type
 *
 * @param <T> item type the sort type applies to
 */
public abstract class SortTypeView<T extends Persistable> implements BaseView<SortType<T>> {
    /**
     * Adapts BaseView callbacks to sort-type callbacks; setup and destroy attach and detach the
     * presenter.
     */
    public final SortTypePresenter<T> presenter;

    public SortTypeView(SortTypePresenter<T> presenter) {
        this.presenter = presenter;
    }

    /**
     * Attach the Sort Type View
     */
    public void setup() {
        presenter.attach(this);
    }

    /**
     * Loads SortType for a given id
     *
     * @param id SortType id
     */
    public void reloadSortType(String id) {
        presenter.loadSortTypeForId(id);
    }

    /**
     * Detach the Sort Type View
     */
    public void destroy() {
        presenter.detach();
    }

    @Override
    public void onLoadStarted() {
        // no-op
    }

    @Override
    public void onDataLoaded(SortType<T> type) {
        onSortTypeLoaded(type);
    }

    @Override
    public void onLoadError(Throwable cause) {
        onSortTypeLoadError(cause);
    }

    @Override
    public void onDataEmpty(SortType<T> type) {
        onSortTypeLoaded(null);
    }

    /**
     * Called when data is loaded; null when no data was found
     *
     * @param sortType sortType loaded
     */
    public abstract void onSortTypeLoaded(SortType<T> sortType);

    /**
     * Called when there is an error loading data
     *
     * @param cause the exception containing the error
     */
    public abstract void onSortTypeLoadError(Throwable cause);
}
