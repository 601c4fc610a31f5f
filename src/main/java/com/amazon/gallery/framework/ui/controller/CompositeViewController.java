/*
 * Chains controllers: each event goes to them in the given order until one returns true, which
 * becomes the result. If none does, or the array is empty, the result is false.
 */
package com.amazon.gallery.framework.ui.controller;

import android.view.View;

/**
 * Controller implementation for chaining a collection of controllers.
 * @param <T> The type of object contained in the views being controlled
 */
public class CompositeViewController<T> implements ViewController<T> {
    /**
     * Order matters, since an earlier controller that returns true keeps the event from all later
     * ones.
     */
    public final ViewController<T>[] controllers;

    @SafeVarargs
    public CompositeViewController(ViewController<T>... controllers) {
        this.controllers = controllers;
    }

    @Override
    public boolean onClick(View view, T item, int position, int mediaPosition) {
        for (ViewController<T> controller : controllers) {
            if (controller.onClick(view, item, position, mediaPosition)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onLongClick(View view, T item, int position, int mediaPosition) {
        for (ViewController<T> controller : controllers) {
            if (controller.onLongClick(view, item, position, mediaPosition)) {
                return true;
            }
        }
        return false;
    }
}
