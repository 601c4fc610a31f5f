/*
 * Controller that ignores all input: every event returns false, the setup methods store nothing,
 * and navigateTo returns -1. Several methods are final, so a subclass can override only setLayout,
 * the tap, double-tap, two-finger-tap and long-tap handlers, onPinch (not onStartPinch),
 * onTouchUp, onKeyDown and navigateTo.
 */
package com.amazon.gallery.foundation.ui.controller;

import com.amazon.gallery.foundation.ui.layout.Layout;

public class NoOpController implements Controller {

    @Override
    public final void waitUntilReady() {

    }

    @Override
    public void setLayout(Layout layout) {

    }

    @Override
    public final void setScrollListener(ScrollListener scrollListener) {

    }

    @Override
    public boolean onTwoFingerTap() {
        return false;
    }

    @Override
    public boolean onDoubleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onLongTap(float x, float y) {
        return false;
    }

    @Override
    public final boolean onStartPinch(float p1x, float p1y, float p2x, float p2y) {
        return false;
    }

    @Override
    public boolean onPinch(float p1x, float p1y, float p2x, float p2y, float scale) {
        return false;
    }

    @Override
    public final boolean onDrag(float dx, float dy) {
        return false;
    }

    @Override
    public final boolean onDragFinished() {
        return false;
    }

    @Override
    public final boolean onFling(float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final boolean onTouchDown(float x, float y) {
        return false;
    }

    @Override
    public boolean onTouchUp(float x, float y) {
        return false;
    }

    @Override
    public final boolean onKeyUp(int key) {
        return false;
    }

    @Override
    public boolean onKeyDown(int key) {
        return false;
    }

    @Override
    public int navigateTo(int offset, NavDirection direction) {
        // Same -1 that AbstractController returns by default.
        return -1;
    }
}
