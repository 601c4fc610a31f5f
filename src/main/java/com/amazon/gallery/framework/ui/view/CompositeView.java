/*
 * Fans out every view callback to a set of child TV views, each paired with the container view it
 * attaches to. A LinkedHashMap keeps the children in the order they were added, so each callback
 * reaches them in that order. Adding the same child twice replaces its container but keeps its
 * first position.
 */
package com.amazon.gallery.framework.ui.view;

import android.os.Bundle;
import android.view.View;

import com.amazon.gallery.framework.ui.view.event.ViewEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.framework.ui.view.state.ViewStateListener;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompositeView<T> extends AbstractTvBaseView<T> {

    public Map<AbstractTvBaseView<T>, View> views;

    public CompositeView() {
        this.views = new LinkedHashMap<AbstractTvBaseView<T>, View>();
    }

    public void addView(AbstractTvBaseView<T> view, View viewContainer) {
        views.put(view, viewContainer);
    }

    public void removeAllViews() {
        views.clear();
    }

    /**
     * Returns the map's live key set, so removing a child through it also drops that child from
     * the map.
     */
    public Set<AbstractTvBaseView<T>> getViews() {
        return views.keySet();
    }

    /**
     * The passed view is ignored; each child attaches to the container that was given with it in
     * addView.
     */
    @Override
    public void attach(View view) {
        for (AbstractTvBaseView<T> innerView : views.keySet()) {
            innerView.attach(views.get(innerView));
        }
    }

    @Override
    public void detach() {
        for (AbstractTvBaseView<T> innerView : views.keySet()) {
            innerView.detach();
        }
    }

    /**
     * Children are destroyed before the map is cleared, so each one gets exactly one destroy call.
     */
    @Override
    public void destroy() {
        for (AbstractTvBaseView<T> innerView : views.keySet()) {
            innerView.destroy();
        }
        removeAllViews();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        for (AbstractTvBaseView<T> innerView : views.keySet()) {
            innerView.onSaveInstanceState(state);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        for (AbstractTvBaseView<T> innerView : views.keySet()) {
            innerView.onRestoreInstanceState(state);
        }
    }

    @Override
    public void onLoadStarted() {
        // super notifies the composite's own state listener, which setViewStateListener below
        // never sets, so state changes reach a listener through the children instead.
        super.onLoadStarted();
        for (AbstractTvBaseView<T> innerView : views.keySet()) {
            innerView.onLoadStarted();
        }
    }

    @Override
    public void onDataLoaded(T data) {
        super.onDataLoaded(data);
        for (AbstractTvBaseView<T> innerView : views.keySet()) {
            innerView.onDataLoaded(data);
        }
    }

    @Override
    public void onLoadError(Throwable throwable) {
        super.onLoadError(throwable);
        for (AbstractTvBaseView<T> innerView : views.keySet()) {
            innerView.onLoadError(throwable);
        }
    }

    @Override
    public void onDataEmpty(T data) {
        super.onDataEmpty(data);
        for (AbstractTvBaseView<T> innerView : views.keySet()) {
            innerView.onDataEmpty(data);
        }
    }

    /**
     * Only the children receive the listener; the composite's own references stay unset.
     */
    @Override
    public void setEventListener(ViewEventListener listener) {
        for (AbstractTvBaseView<T> innerView : views.keySet()) {
            innerView.setEventListener(listener);
        }
    }

    @Override
    public void setViewStateListener(ViewStateListener listener) {
        for (AbstractTvBaseView<T> innerView : views.keySet()) {
            innerView.setViewStateListener(listener);
        }
    }

    @Override
    public void handleEvent(ViewEvent event) {
        for (AbstractTvBaseView<T> innerView : views.keySet()) {
            innerView.handleEvent(event);
        }
    }
}
