/*
 * Contract between input handling and a Layout: a controller is given a layout and scroll
 * listener, then receives tap, pinch, drag, touch, fling and key events, each returning a boolean,
 * and navigateTo, which takes an offset and direction and returns an int.
 */
package com.amazon.gallery.foundation.ui.controller;

import com.amazon.gallery.foundation.ui.layout.Layout;

public interface Controller {

    void waitUntilReady();

    void setLayout(Layout layout);

    void setScrollListener(ScrollListener scrollListener);

    boolean onTwoFingerTap();

    boolean onDoubleTap(float x, float y);

    boolean onTap(float x, float y);

    boolean onLongTap(float x, float y);

    boolean onStartPinch(float p1x, float p1y, float p2x, float p2y);

    boolean onPinch(float p1x, float p1y, float p2x, float p2y, float scale);

    boolean onDrag(float dx, float dy);

    boolean onDragFinished();

    boolean onTouchDown(float x, float y);

    boolean onTouchUp(float x, float y);

    boolean onFling(float velocityX, float velocityY);

    boolean onKeyUp(int key);

    boolean onKeyDown(int key);

    int navigateTo(int offset, NavDirection direction);
}
