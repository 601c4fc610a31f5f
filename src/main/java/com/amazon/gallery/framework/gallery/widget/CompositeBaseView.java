/*
 * Fans each BaseView callback out to every added view, in the order the views were added. The list
 * is never cleared, and a view added twice receives each callback twice.
 */
package com.amazon.gallery.framework.gallery.widget;

import com.amazon.gallery.framework.ui.base.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public class CompositeBaseView<T> implements BaseView<T> {

    public final List<BaseView<T>> views = new ArrayList<BaseView<T>>();

    public void addView(BaseView<T> view) {
        views.add(view);
    }

    @Override
    public void onLoadStarted() {
        for (BaseView<T> view : views) {
            view.onLoadStarted();
        }
    }

    @Override
    public void onDataLoaded(T data) {
        for (BaseView<T> view : views) {
            view.onDataLoaded(data);
        }
    }

    @Override
    public void onLoadError(Throwable t) {
        for (BaseView<T> view : views) {
            view.onLoadError(t);
        }
    }

    @Override
    public void onDataEmpty(T data) {
        for (BaseView<T> view : views) {
            view.onDataEmpty(data);
        }
    }

}
