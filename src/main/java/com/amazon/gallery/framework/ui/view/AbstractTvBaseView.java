/*
 * Gives TV views a base of no-op lifecycle hooks plus listener plumbing. Each data-loading
 * callback maps to one ViewStateListener.ViewState value and passes it to the state listener, if
 * one is still reachable. Both listeners are held through weak references, so this class never
 * keeps them alive, and subclasses override only the hooks they need.
 */
package com.amazon.gallery.framework.ui.view;

import android.os.Bundle;
import android.view.View;

import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.framework.ui.view.state.ViewStateListener;

import java.lang.ref.WeakReference;

public abstract class AbstractTvBaseView<T> implements BaseView<T>, AttachableView, FocusableView {

    /**
     * Null until setEventListener runs, and even after that the referent may have been collected,
     * so read it through getEventListener.
     */
    public WeakReference<ViewEventListener> eventListener;
    public WeakReference<ViewStateListener> viewStateListener;

    /**
     * Each load callback reads the listener once into a local, so the null check and the call see
     * the same object.
     */
    @Override
    public void onLoadStarted() {
        final ViewStateListener myViewStateListener = getViewStateListener();
        if (myViewStateListener != null) {
            myViewStateListener.onViewStateChanged(ViewStateListener.ViewState.DATA_LOADING);
        }
    }

    @Override
    public void onDataLoaded(T data) {
        final ViewStateListener myViewStateListener = getViewStateListener();
        if (myViewStateListener != null) {
            myViewStateListener.onViewStateChanged(ViewStateListener.ViewState.DATA_LOADED);
        }
    }

    @Override
    public void onLoadError(Throwable throwable) {
        final ViewStateListener myViewStateListener = getViewStateListener();
        if (myViewStateListener != null) {
            myViewStateListener.onViewStateChanged(ViewStateListener.ViewState.DATA_LOAD_ERROR);
        }
    }

    @Override
    public void onDataEmpty(T data) {
        final ViewStateListener myViewStateListener = getViewStateListener();
        if (myViewStateListener != null) {
            myViewStateListener.onViewStateChanged(ViewStateListener.ViewState.DATA_EMPTY);
        }
    }

    @Override
    public void attach(View view) {
        // Default implementation - intentionally empty
    }

    @Override
    public void detach() {
        // Default implementation - intentionally empty
    }

    public void destroy() {
        // Default implementation - intentionally empty
    }

    public void onSaveInstanceState(Bundle state) {
        // Default implementation - intentionally empty
    }

    public void onRestoreInstanceState(Bundle state) {
        // Default implementation - intentionally empty
    }

    @Override
    public void setEventListener(ViewEventListener listener) {
        this.eventListener = new WeakReference<ViewEventListener>(listener);
    }

    public void setViewStateListener(ViewStateListener listener) {
        this.viewStateListener = new WeakReference<ViewStateListener>(listener);
    }

    /**
     * Returns null both when no listener was ever set and when the weak referent has been cleared,
     * so callers must check the result.
     */
    public ViewEventListener getEventListener() {
        ViewEventListener result = null;
        if (eventListener != null) {
            result = eventListener.get();
        }
        return result;
    }

    public ViewStateListener getViewStateListener() {
        ViewStateListener result = null;
        if (viewStateListener != null) {
            result = viewStateListener.get();
        }
        return result;
    }

    @Override
    public void handleEvent(ViewEvent event) {
        // Default implementation - intentionally empty
    }

    /**
     * These defaults report the view as shown and unfocused; overrides supply the real state.
     */
    @Override
    public boolean isShown() {
        return true;
    }

    @Override
    public boolean hasFocus() {
        return false;
    }

    @Override
    public void requestFocus() {
        // Default implementation - intentionally empty
    }

}
