/*
 * Presents the items drawn inside one host view to accessibility services as separate virtual
 * nodes. The node provider handles three kinds of id: -1 for the host, -2147483647 for a root
 * whose children are the subclass's visible ids, and any other id for one item the subclass fills
 * in. With touch exploration on, hover events map a point to an id and send hover enter and exit
 * events; focus actions record the focused id, redraw the host and send focus events.
 * Integer.MIN_VALUE marks no item in both tracked ids, and items lacking text or a content
 * description, or bounds, raise a RuntimeException.
 */
package com.amazon.gallery.framework.gallery.accessibility.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityNodeProviderCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.util.LinkedList;
import java.util.List;

public abstract class ExploreByTouchHelper extends AccessibilityDelegateCompat {
    protected final View mHost;
    private final AccessibilityManager mManager;
    /**
     * Scratch rects and array shared by all calls; their contents hold only until the next call
     * that writes them.
     */
    protected final Rect mTempScreenRect = new Rect();
    protected final Rect mTempParentRect = new Rect();
    protected final Rect mTempVisibleRect = new Rect();
    protected final int[] mTempGlobalRect = new int[2];
    /**
     * Integer.MIN_VALUE means nothing has accessibility focus; subclasses can read this to learn
     * which item is focused.
     */
    protected int mFocusedVirtualViewId = Integer.MIN_VALUE;
    /**
     * Compared in setHoveredVirtualViewId so hover events are sent only when the hovered id
     * changes.
     */
    private int mHoveredVirtualViewId = Integer.MIN_VALUE;
    private AccessibilityNodeProviderCompat mNodeProvider = new AccessibilityNodeProviderCompat() {
        @Override
        public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
            // -1 is the host view, -2147483647 the root holding the virtual children
            if (virtualViewId == -1) {
                return createRootNodeInfo();
            } else if (virtualViewId == -2147483647) {
                return getNodeForRoot();
            } else {
                return createVirtualNodeInfo(virtualViewId);
            }
        }

        // Focusing succeeds only when the id changes, while clearing always sends the cleared
        // event and reports success even if that id was not focused. Any other action on the host
        // id goes to the view itself and returns at once.
        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            boolean success = false;
            switch (action) {
                case AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS: {
                    if (ExploreByTouchHelper.this.mFocusedVirtualViewId != virtualViewId) {
                        ExploreByTouchHelper.this.mFocusedVirtualViewId = virtualViewId;

                        ExploreByTouchHelper.this.mHost.invalidate();

                        ExploreByTouchHelper.this.sendEventForVirtualViewId(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);

                        success = true;
                    }
                    break;
                }
                case AccessibilityNodeInfoCompat.ACTION_CLEAR_ACCESSIBILITY_FOCUS: {
                    if (ExploreByTouchHelper.this.mFocusedVirtualViewId == virtualViewId) {
                        ExploreByTouchHelper.this.mFocusedVirtualViewId = Integer.MIN_VALUE;
                    }

                    ExploreByTouchHelper.this.mHost.invalidate();

                    ExploreByTouchHelper.this.sendEventForVirtualViewId(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);

                    success = true;
                    break;
                }
                default:
                    if (virtualViewId == -1) {
                        return ViewCompat.performAccessibilityAction(ExploreByTouchHelper.this.mHost, action, arguments);
                    }
                    break;
            }

            // Non-short-circuit OR, so performActionForVirtualViewId also runs for the two focus
            // actions and for every action not returned early.
            return success | ExploreByTouchHelper.this.performActionForVirtualViewId();
        }
    };

    /**
     * hostDelegateNode gets the view's standard info only so its bounds, visibility, package and
     * class can be copied; the returned node has one child, the virtual root, so services walk
     * host, then root, then items.
     */
    private AccessibilityNodeInfoCompat createRootNodeInfo() {
        AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.obtain(mHost);
        AccessibilityNodeInfoCompat hostDelegateNode = AccessibilityNodeInfoCompat.obtain(mHost);

        ViewCompat.onInitializeAccessibilityNodeInfo(mHost, hostDelegateNode);

        hostDelegateNode.getBoundsInParent(mTempParentRect);
        hostDelegateNode.getBoundsInScreen(mTempScreenRect);

        node.setBoundsInParent(mTempParentRect);
        node.setBoundsInScreen(mTempScreenRect);

        ViewParent parent = mHost.getParent();
        if (parent instanceof View) {
            node.setParent((View) parent);
        }

        node.setVisibleToUser(hostDelegateNode.isVisibleToUser());
        node.setPackageName(hostDelegateNode.getPackageName());
        node.setClassName(hostDelegateNode.getClassName());

        node.addChild(mHost, -2147483647);

        return node;

    }

    /**
     * The class name is set before the subclass fills the node so the subclass can replace it, and
     * bounds come last because setVirtualNodeBounds reads the bounds the subclass set. The focus
     * action offered is the opposite of the node's current focus state.
     */
    private AccessibilityNodeInfoCompat createVirtualNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.obtain();

        node.setEnabled(true);

        // fake the class name with host class name plus $VirtualView
        node.setClassName(this.mHost.getClass().getName() + "$" + "VirtualView");

        // let subclass implement
        populateNodeForVirtualViewId(virtualViewId, node);

        if (TextUtils.isEmpty(node.getText()) && TextUtils.isEmpty(node.getContentDescription())) {
            throw new RuntimeException("You must add text or a content description in populateNodeForVirtualViewId()");
        }

        node.setPackageName(mHost.getContext().getPackageName());

        node.setParent(mHost);
        node.setSource(mHost, virtualViewId);

        if (mFocusedVirtualViewId == virtualViewId) {
            node.setAccessibilityFocused(true);
            node.addAction(AccessibilityNodeInfoCompat.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
        } else {
            node.setAccessibilityFocused(false);
            node.addAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS);
        }

        setVirtualNodeBounds(node, virtualViewId);

        return node;
    }

    protected abstract void getVisibleVirtualViewIds(List<Integer> virtualViewIds);

    protected abstract int getVirtualViewIdAt(float x, float y);

    protected abstract void populateNodeForVirtualViewId(int virtualViewId, AccessibilityNodeInfoCompat node);

    protected abstract void populateEventForVirtualViewId(int virtualViewId, AccessibilityEvent event);

    protected abstract boolean performActionForVirtualViewId();

    /**
     * The accessibility manager is fetched once here and queried on each hover and each send.
     */
    public ExploreByTouchHelper(View view) {
        this.mHost = view;

        Context context = view.getContext();
        this.mManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

    }

    @Override
    public final AccessibilityNodeProviderCompat getAccessibilityNodeProvider(View view) {
        return mNodeProvider;
    }

    /**
     * Returns false when touch exploration is off, leaving the event to normal handling, and true
     * otherwise. A point on no item (MIN_VALUE) maps to the root id, so hovering empty space
     * hovers the container.
     */
    public final boolean dispatchHoverEvent(MotionEvent event) {
        if (!this.mManager.isTouchExplorationEnabled()) {
            return false;
        }

        boolean handled = true;
        final int id = getVirtualViewIdAt(event.getX(), event.getY());
        int virtualViewId = id != Integer.MIN_VALUE ? id : -2147483647;

        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_MOVE:
            case MotionEvent.ACTION_HOVER_ENTER:
                setHoveredVirtualViewId(virtualViewId);
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                setHoveredVirtualViewId(Integer.MIN_VALUE);
                break;
        }
        return handled;
    }

    /**
     * Default null, so events for the root carry only what the host view puts in them.
     */
    protected CharSequence getParentDescription() {
        return null;
    }

    /**
     * Fails for a null or empty rect, a hidden window, or any ancestor View that is not VISIBLE or
     * has zero alpha; otherwise clips rect in place to the host's local visible area. Rect
     * (0,0,100,100) against visible (0,50,200,200) becomes (0,50,100,100) and true is returned.
     */
    protected final boolean intersectVisibleToUser(Rect rect) {
        if (rect == null || rect.isEmpty() || mHost.getWindowVisibility() != View.VISIBLE) {
            return false;
        }
        Object parent = mHost;
        while (parent instanceof View) {
            View view = (View) parent;
            float alpha = view.getAlpha();
            boolean isAlphaVisible = alpha > 0 && view.getVisibility() == View.VISIBLE;

            if (!isAlphaVisible) {
                return false;
            }
            parent = view.getParent();
        }

        return mHost.getLocalVisibleRect(mTempVisibleRect) && rect.intersect(mTempVisibleRect);
    }

    /**
     * Asks the subclass for visible ids on every call, so the root's children follow the current
     * layout in the order the subclass lists them.
     */
    private synchronized AccessibilityNodeInfoCompat getNodeForRoot() {
        AccessibilityNodeInfoCompat nodeForRoot = AccessibilityNodeInfoCompat.obtain(mHost);
        ViewCompat.onInitializeAccessibilityNodeInfo(mHost, nodeForRoot);

        // look for visible children in the view
        List<Integer> children = new LinkedList<>();
        getVisibleVirtualViewIds(children);

        for (Integer child : children) {
            nodeForRoot.addChild(mHost, child);
        }

        nodeForRoot.setParent(mHost);
        nodeForRoot.setSource(mHost, -2147483647);

        return nodeForRoot;
    }

    /**
     * Enter goes to the new id before exit goes to the old one; sendEventForVirtualViewId drops
     * MIN_VALUE ids, so the first hover sends only an enter and a hover exit only an exit.
     */
    private void setHoveredVirtualViewId(int virtualViewId) {
        if (this.mHoveredVirtualViewId != virtualViewId) {
            int oldHoveredVirtualViewId = this.mHoveredVirtualViewId;
            this.mHoveredVirtualViewId = virtualViewId;
            sendEventForVirtualViewId(virtualViewId, AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            sendEventForVirtualViewId(oldHoveredVirtualViewId, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
        }
    }

    /**
     * Bounds are taken as relative to the host: when visible they are clipped to the visible area,
     * then offset by the host's screen position. For a host at (100,200) and an unclipped rect
     * (10,20,50,60), the screen bounds are (110,220,150,260).
     */
    protected void setVirtualNodeBounds(AccessibilityNodeInfoCompat node, int virtualViewId) {
        node.getBoundsInParent(mTempParentRect);

        if (mTempParentRect.isEmpty()) {
            throw new RuntimeException("You must set parent bounds in populateNodeForVirtualViewId() for " + virtualViewId);
        }

        if (intersectVisibleToUser(mTempParentRect)) {
            node.setVisibleToUser(true);
            node.setBoundsInParent(mTempParentRect);
        }

        mHost.getLocationOnScreen(mTempGlobalRect);

        final int offsetX = mTempGlobalRect[0];
        final int offsetY = mTempGlobalRect[1];
        mTempScreenRect.set(mTempParentRect);
        mTempScreenRect.offset(offsetX, offsetY);

        node.setBoundsInScreen(mTempScreenRect);
    }


    /**
     * Returns false without sending for MIN_VALUE, disabled accessibility or a host with no
     * parent. The root id gets an event initialized by the host plus any parent description; other
     * ids get a subclass-filled event that must carry text or a content description. The event
     * goes out through the host's parent.
     */
    public boolean sendEventForVirtualViewId(int virtualViewId, int eventType) {

        if ((virtualViewId == Integer.MIN_VALUE) || !mManager.isEnabled()) {
            return false;
        }

        ViewGroup group = (ViewGroup) this.mHost.getParent();

        if (group == null) {
            return false;
        }

        AccessibilityEvent event;

        if (virtualViewId == -2147483647) {

            event = AccessibilityEvent.obtain(eventType);

            this.mHost.onInitializeAccessibilityEvent(event);

            final CharSequence text = getParentDescription();

            if (text != null) {
                event.setContentDescription(text);
            }

            AccessibilityRecordCompat recordCompat = new AccessibilityRecordCompat(event);
            recordCompat.setSource(mHost, -2147483647);

        } else {
            // call into subclass to populate the event
            event = AccessibilityEvent.obtain(eventType);

            // fake class name using host class plus $ + VirtualView
            event.setEnabled(true);
            event.setClassName(this.mHost.getClass().getName() + "$" + "VirtualView");

            populateEventForVirtualViewId(virtualViewId, event);

            if (event.getText().isEmpty() && TextUtils.isEmpty(event.getContentDescription())) {
                throw new RuntimeException("You must add text or a content description in " +
                        "populateEventForItem()");
            }

            event.setPackageName(mHost.getContext().getPackageName());

            AccessibilityRecordCompat recordCompat = new AccessibilityRecordCompat(event);
            recordCompat.setSource(mHost, virtualViewId);
        }

        return group.requestSendAccessibilityEvent(mHost, event);
    }
}
