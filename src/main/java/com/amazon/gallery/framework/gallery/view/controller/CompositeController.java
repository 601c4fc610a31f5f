/*
 * Fans one set of input events out to an ordered list of controllers so that they act as a single
 * Controller. Configuration calls (layout, scroll listener and the readiness wait) go to every
 * child in array order. Each gesture or key event is offered to the children one at a time until
 * one reports it handled, and later children never see that event. Array order is therefore
 * priority: a child placed first can swallow events meant for the ones after it.
 */
package com.amazon.gallery.framework.gallery.view.controller;

import com.amazon.gallery.foundation.ui.controller.Controller;
import com.amazon.gallery.foundation.ui.controller.NavDirection;
import com.amazon.gallery.foundation.ui.controller.ScrollListener;
import com.amazon.gallery.foundation.ui.layout.Layout;

public final class CompositeController implements Controller {

    /**
     * Children in priority order, as passed to the constructor; an empty array leaves every event
     * unhandled and makes navigateTo return -1.
     */
    private final Controller[] controllers;

    public CompositeController(Controller... controllers) {
        this.controllers = controllers;
    }

    /**
     * Broadcast rather than first-match: every child receives the same layout, so each can
     * hit-test its own events against it.
     */
    @Override
    public final void setLayout(Layout layout) {
        for (Controller controller : controllers) {
            controller.setLayout(layout);
        }
    }

    @Override
    public final void setScrollListener(ScrollListener scrollListener) {
        for (Controller controller : controllers) {
            controller.setScrollListener(scrollListener);
        }
    }

    @Override
    public final boolean onTwoFingerTap() {
        // Every event method follows the same first-match pattern: with children [A, B, C], if A
        // returns false and B returns true, C is never called and the result is true; if all of
        // them return false, so does this method.
        boolean handled = false;
        for (Controller controller : controllers) {
            if (controller.onTwoFingerTap()) {
                handled = true;
                break;
            }
        }
        return handled;
    }

    @Override
    public final boolean onDoubleTap(float x, float y) {
        boolean handled = false;
        for (Controller controller : controllers) {
            if (controller.onDoubleTap(x, y)) {
                handled = true;
                break;
            }
        }
        return handled;
    }

    @Override
    public final boolean onTap(float x, float y) {
        boolean handled = false;
        for (Controller controller : controllers) {
            if (controller.onTap(x, y)) {
                handled = true;
                break;
            }
        }
        return handled;
    }

    @Override
    public final boolean onLongTap(float x, float y) {
        boolean handled = false;
        for (Controller controller : controllers) {
            if (controller.onLongTap(x, y)) {
                handled = true;
                break;
            }
        }
        return handled;
    }

    @Override
    public final boolean onStartPinch(float x1, float y1, float x2, float y2) {
        boolean handled = false;
        for (Controller controller : controllers) {
            if (controller.onStartPinch(x1, y1, x2, y2)) {
                handled = true;
                break;
            }
        }
        return handled;
    }

    @Override
    public final boolean onPinch(float x1, float y1, float x2, float y2, float dScaleSpan) {
        boolean handled = false;
        for (Controller controller : controllers) {
            if (controller.onPinch(x1, y1, x2, y2, dScaleSpan)) {
                handled = true;
                break;
            }
        }
        return handled;
    }

    @Override
    public final boolean onDrag(float dx, float dy) {
        boolean handled = false;
        for (Controller controller : controllers) {
            if (controller.onDrag(dx, dy)) {
                handled = true;
                break;
            }
        }
        return handled;
    }

    @Override
    public final boolean onDragFinished() {
        boolean handled = false;
        for (Controller controller : controllers) {
            if (controller.onDragFinished()) {
                handled = true;
                break;
            }
        }
        return handled;
    }

    @Override
    public final boolean onFling(float vx, float vy) {
        boolean handled = false;
        for (Controller controller : controllers) {
            if (controller.onFling(vx, vy)) {
                handled = true;
                break;
            }
        }
        return handled;
    }

    @Override
    public final boolean onTouchDown(float x, float y) {
        boolean handled = false;
        for (Controller controller : controllers) {
            if (controller.onTouchDown(x, y)) {
                handled = true;
                break;
            }
        }
        return handled;
    }

    /**
     * Touch down and touch up are routed independently, so a child that consumed touch-down does
     * not stop the other children from being offered touch-up.
     */
    @Override
    public final boolean onTouchUp(float x, float y) {
        boolean handled = false;
        for (Controller controller : controllers) {
            if (controller.onTouchUp(x, y)) {
                handled = true;
                break;
            }
        }
        return handled;
    }

    @Override
    public final boolean onKeyUp(int keyCode) {
        boolean handled = false;
        for (Controller controller : controllers) {
            if (controller.onKeyUp(keyCode)) {
                handled = true;
                break;
            }
        }
        return handled;
    }

    @Override
    public final boolean onKeyDown(int keyCode) {
        boolean handled = false;
        for (Controller controller : controllers) {
            if (controller.onKeyDown(keyCode)) {
                handled = true;
                break;
            }
        }
        return handled;
    }

    /**
     * A non-negative result is the index a child navigated to and ends the search, while -1 means
     * the child declined. For example, if A returns -1 and B returns 4, then 4 is returned and C
     * is never asked. Index 0 counts as success because the test is >= 0.
     */
    @Override
    public final int navigateTo(int index, NavDirection direction) {
        for  (Controller controller : controllers) {
            final int newIndex = controller.navigateTo(index, direction);
            if (newIndex >= 0) {
                return newIndex;
            }
        }
        return -1;
    }

    /**
     * Calls each child in turn, so this returns only after the last child's waitUntilReady has
     * returned.
     */
    @Override
    public final void waitUntilReady() {
        for (Controller controller : controllers) {
            controller.waitUntilReady();
        }
    }
}
