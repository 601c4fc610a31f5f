package com.amazon.gallery.framework.ui.base.presenter;

import com.amazon.gallery.framework.ui.base.view.BaseView;

/**
 * Holds the view a presenter delivers its data to, from {@link #attach} until {@link #detach}.
 *
 * @param <T> type of the data the view shows
 * @param <V> type of the view
 */
public abstract class BasePresenter<T, V extends BaseView<T>> {
    private V view;

    public void attach(V view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    /**
     * @return the attached view, or null when none is attached
     */
    public V getView() {
        return view;
    }
}
