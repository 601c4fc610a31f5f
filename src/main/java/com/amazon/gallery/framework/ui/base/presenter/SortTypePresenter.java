/*
 * Presenter that loads the sort type stored for an id: loadSortTypeForId maps the id through the
 * SortHelper inside an Observable given to the inherited loadData, and a null result counts as
 * empty.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.gallery.utils.SortHelper;
import com.amazon.gallery.framework.model.Persistable;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class SortTypePresenter<T extends Persistable> extends RxPresenter<SortType<T>> {

    public final SortHelper<T> sortHelper;

    public Disposable updateSortTypeDisposable;

    public SortTypePresenter(SortHelper<T> sortHelper) {
       this.sortHelper = sortHelper;
    }

    public void loadSortTypeForId(String id) {
        loadData(Observable.just(id).map(sortHelper::getSortTypeForId));
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // Also disposes the separate sort-type update subscription, but only when one was assigned
        // and is still live.
        if (updateSortTypeDisposable != null && !updateSortTypeDisposable.isDisposed()) {
            updateSortTypeDisposable.dispose();
        }
    }

    @Override
    public boolean isDataEmpty(SortType<T> data) {
        return data == null;
    }
}
