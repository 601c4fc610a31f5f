/*
 * Positions a list of items in layout space, keeps a scroll translation stored in the
 * LayoutItemList, and clamps that translation against the layout bounds with an optional
 * overscroll margin. layout() has the subclass compute the area of all items, unions it with the
 * client rect, pads it by the softkey bar and commits the items. setTranslation hands the raw
 * request to the LayoutThread, which runs layoutTranslation in the background, then clamps and
 * stores the translation on the calling thread. The item list, client rect and layout thread must
 * be set before these calls; screen coordinates equal layout coordinates plus the translation.
 */
package com.amazon.gallery.foundation.ui.layout;

import android.graphics.PointF;
import android.graphics.RectF;

import com.amazon.gallery.foundation.gfx.RenderDecision;
import com.amazon.gallery.foundation.ui.controller.NavDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class Layout {
	
	/**
	 * Result of clamping a translation: edge is the limit offset that was passed, and isMax is
	 * true when the request went past that limit plus the allowed overscroll and was pinned there.
	 */
	public static final class Overscroll{
         
         public final float edge;	
         public final boolean isMax;
         
        
		public Overscroll(float edge, boolean isMax) {
			  this.edge = edge;
			  this.isMax = isMax;
		}      
	}	

	/**
	 * Full view rectangle; init() copies it into clientRect when scrolling horizontally.
	 */
	protected RectF viewRect;

	/** the client rect of the layout */
	protected RectF clientRect;

	/**
	 * Scratch rect rewritten by every clamp with the client rect in layout coordinates, possibly
	 * grown by the softkey bar.
	 */
	protected RectF adjustedClientRect = new RectF();

	/** the bounding box of the layout bounds, in layout coordinate space */
	protected RectF layoutBounds;

	/** the scroll direction of the layout */
	protected ScrollDirection scrollDirection = ScrollDirection.HORIZONTAL;

	/** layout items accessor */
	protected LayoutItemList layoutItems;

	/** layout padding  between items */
	protected int padding;

	/* allowed overscroll distance past the layout edges */
	protected float allowedOverscroll = 0;

	/**
	 * Background worker that receives every setTranslation and fakeTranslation request; it must be
	 * set before either is called.
	 */
	protected LayoutThread layoutThread;

	/* size of the softkey bar. Assumed to be on the bottom in portrait and on the right in landscape */
	protected float softkeyBarSize = 0;

	/**
	 * Set once the softkey size has been added to layoutBounds and never cleared here; clamping
	 * also reads it to decide whether to widen the client rect.
	 */
	private boolean softkeyBarSizeAdded = false;

	public abstract LayoutType getType();

	/* ===  user calls  === */

	/** core layout method. called once to perform layout */
	public void layout() {
		setupLayoutBounds();
		layoutItems.commit();
	}

	/** layout and goes to a specific item */
	public void layout(int index) {
		// 0.5 centres the item: its middle is aligned with the middle of the viewport along the
		// scroll axis.
		layout(index, 0.5f);
	}

	public void layout(int index, float offset) {
		setupLayoutBounds();

		// Runs after the bounds are rebuilt because bringToView clamps against layoutBounds, and
		// before commit.
		bringToView(index, offset);
		layoutItems.commit();
	}

	/** computes the layout area of layout items around this point */
	public abstract void layoutTranslation(float viewX, float viewY, LayoutDirection direction);

	/** makes sure the total layout area is properly computed */
	public void ensureLayout() {
		// by default does nothing
	}

	private void setupLayoutBounds() {
		// Starting from the client rect and only growing by union means the bounds always cover at
		// least the visible area, even with zero items.
		layoutBounds = new RectF(clientRect);
		RectF totalBounds = layout(0, layoutItems.getItemCount());
		layoutBounds.union(totalBounds);

		addSoftkeyBarSize();
	}

	protected final void addSoftkeyBarSize() {
		if (softkeyBarSizeAdded) {
			return;
		}
		// Padding goes on the trailing edge along the scroll axis: right when horizontal, bottom
		// when vertical.
		if (scrollDirection == ScrollDirection.HORIZONTAL) {
			layoutBounds.right += softkeyBarSize;
		} else {
			layoutBounds.bottom += softkeyBarSize;
		}
		softkeyBarSizeAdded = true;
	}

	public void bringToView(int index, float offset) {
		bringToView(layoutItems.getItem(index), offset);
	}

	public final LayoutItem getItem(int index) {
		return layoutItems.getItem(index);
	}

	public final int getItemCount() {
		return layoutItems.getItemCount();
	}

	/** hit test over all items; same as <code>hitTest(x, y, 0, getItemCount())</code> */
	public HitTestResult hitTest(float x, float y) {
		return hitTest(x, y, 0, layoutItems.getItemCount());
	}

	/**
	 * returns the item under the given view point, searching the index range [start, end),
	 * or null if none is hit
	 */
	public final HitTestResult hitTest(float x, float y, int start, int end) {
		// The range is clamped to existing items; an empty or inverted range returns null without
		// testing anything.
		int startIndex = Math.max(0, start);
		int endIndex = Math.min(end, layoutItems.getItemCount());

		// Input is in view coordinates while item rects are in layout coordinates, so the point is
		// converted once, and the converted point is what the result carries.
		PointF p = layoutItems.viewCoordToLayoutCoord(x, y);
		x = p.x;
		y = p.y;

		RectF content = new RectF();

		// Null items are skipped, and the lowest matching index wins when rects overlap.
		for (int i = startIndex; i < endIndex; i++) {
			LayoutItem r = layoutItems.getItem(i);
			if (r == null) {
				continue;
			}

			r.getRect(content);
			if (content.contains(x, y)) {
				return new HitTestResult(x, y, i, r);
			}
		}

		return null;
	}

	/**
	 * Scratch point reused by setTranslation to read the current translation without allocating.
	 */
	private PointF checkDirectionPoint = new PointF();

	/**
	 * @return the overscroll state if the translation passes a layout edge, otherwise null
	 */
	public final Overscroll setTranslation(float x, float y) {
		getTranslation(checkDirectionPoint);
		LayoutDirection direction;
		// Moving to a smaller or equal coordinate counts as FORWARD; going from x 0 to -50 lays
		// out forward, going to +50 lays out in REVERSE.
		if (scrollDirection == ScrollDirection.HORIZONTAL) {
			direction = x <= checkDirectionPoint.x ? LayoutDirection.FORWARD : LayoutDirection.REVERSE;
		} else {
			direction = y <= checkDirectionPoint.y ? LayoutDirection.FORWARD : LayoutDirection.REVERSE;
		}
		// The background layout receives the requested, unclamped values, while the clamped
		// translation is stored right after on this thread.
		layoutThread.process(this, x, y, direction);
		return setTranslationHelper(x, y, layoutBounds);
	}

	public final PointF getDeltaTranslationForNavigationTo(int itemIndex){
		// An out-of-range index gives null rather than a delta.
		LayoutItem item = getItemSafe(itemIndex);
		if(item == null){
			return null;
		}
		RectF viewport = new RectF();		
		// Viewport in layout space: the client rect converted by the item list, then shifted by
		// minus the current translation.
		layoutItems.viewRectToLayoutRect(clientRect, viewport );
		RectF itemRect = new RectF();
		item.getRect(itemRect);
		PointF cTrans = new PointF();
		getTranslation(cTrans);
		viewport.offset(-cTrans.x, -cTrans.y);
		PointF ret = new PointF(0, 0);
		// Only the first overflowing edge is reported, checked right, bottom, left, top; viewport
		// right 100 and item right 130 give (30, 0), and an item fully inside gives (0, 0).
		if (itemRect.right > viewport.right) {
			ret.x = itemRect.right - viewport.right;
		} else if (itemRect.bottom > viewport.bottom) {
			ret.y = itemRect.bottom - viewport.bottom;
		} else if (itemRect.left < viewport.left) {
			ret.x = itemRect.left - viewport.left;
		} else if (itemRect.top < viewport.top) {
			ret.y = itemRect.top - viewport.top;
		}
		return ret;
	}

	public static void setFocusSafe(LayoutItem item, boolean focus){
		// Null items are ignored.
		if(item != null){
			item.setFocus(focus);
		}
	}

	public final LayoutItem getItemSafe(int index) {
		// Bounds-checked lookup that returns null instead of asking the list for an out-of-range
		// index.
		if (index < 0 || index >= getItemCount()) {
			return null;
		}
		return getItem(index);
	}

	public final int getNextIndex(int itemIndex, NavDirection dir) {
		// IN and OUT never move between siblings, so the index is returned unchanged.
		if (dir == NavDirection.IN || dir == NavDirection.OUT) {
			return itemIndex;
		}

		LayoutItem item = getItemSafe(itemIndex);
		if (item != null) {
			RectF itemRect = new RectF();
			item.getRect(itemRect);
			float point_x = itemRect.centerX();
			float point_y = itemRect.centerY();
			// Probe distance is twice the padding; with padding 4, moving RIGHT from a 0..100
			// square probes (108, 42), just past the right edge and slightly above centre.
			float dpUnit = padding * 2;
			switch (dir) {
				case LEFT:
					point_x = itemRect.left - dpUnit;
					point_y = itemRect.centerY() + dpUnit; // add some bias
					break;
				case UP:
					point_x = itemRect.centerX() + dpUnit; //add some bias
					point_y = itemRect.top - dpUnit;
					break;
				case RIGHT:
					point_x = itemRect.right + dpUnit;
					point_y = itemRect.centerY() - dpUnit; //subtract some bias
					break;
				case DOWN:
					point_x = itemRect.centerX() - dpUnit; // subtract some bias
					point_y = itemRect.bottom + dpUnit;
					break;
			}
			RectF rec = new RectF();
			// Only the ten indices on either side of the current item are searched; if no item
			// there contains the probe, the current index is returned.
			int visibleRange=10;
			int startIndex = Math.max(0, itemIndex - visibleRange);
			int endIndex = Math.min(layoutItems.getItemCount(), itemIndex + visibleRange + 1);
			for (int i = startIndex; i < endIndex; i++) {
				LayoutItem r = layoutItems.getItem(i);
				if (r == null) {
					continue;
				}
				r.getRect(rec);
				if (rec.contains(point_x, point_y)) {
					return  i;
				}
			}

		}
		return itemIndex;
	}

	/** creates a fake translation that results in initial layout */
	public final void fakeTranslation() {
		// Resetting clears the thread's pending request and sets firstRun, so the following
		// process call is not dropped as a repeat of the previous coordinates.
		layoutThread.reset();
		PointF p = new PointF();
		layoutItems.getTranslation(p);
		// BOTH asks for items on both sides of the current translation.
		layoutThread.process(this, p.x, p.y, LayoutDirection.BOTH);
	}

	public void initTranslation(){
		// Lays out synchronously on the calling thread from the origin, then clamps (0, 0) against
		// layoutBounds, which layout() must already have set.
		layoutTranslation(0,0, LayoutDirection.FORWARD);
	 	setTranslationHelper(0, 0, layoutBounds);
	}

	public List<HitTestResult > getVisibleLayoutItems(){
		return getVisibleLayoutItems(0, layoutItems.getItemCount());
	}

	protected final List<HitTestResult > getVisibleLayoutItems(int startIndex, int endIndex){
		// Only endIndex is clamped; startIndex is used as given.
		endIndex = Math.min(endIndex, layoutItems.getItemCount());
		List<HitTestResult> items = new ArrayList<HitTestResult>();
		PointF translation = new PointF();
		layoutItems.getTranslation(translation);
		RectF viewportRec = new RectF(clientRect);
		viewportRec.offset(-translation.x, -translation.y);

		boolean visibleFound = false;
		RectF itemRec = new RectF();
		for (int i = startIndex; i < endIndex; i++) {
			LayoutItem r = layoutItems.getItem(i);
			if (r == null) {
				// Once a visible item has been seen, the first null or off-screen item ends the
				// scan, so only the first contiguous visible run in index order is returned.
				if (visibleFound){
					return items;
				}
				continue;
			}
			r.getRect(itemRec);
			if (!RectF.intersects(viewportRec, itemRec)) {
				if (visibleFound){
					return items;
				}
				continue;
			}
			visibleFound = true;
			items.add(new HitTestResult(i, r));
		}
		return items;
	}

	/* === layout engine level calls === */



	/**
	 * sets the translation against the given bounds, centering them if smaller than the client rect
	 */
	public final Overscroll setTranslation(float x, float y, RectF bounds) {
		// Bounds smaller than the client rect are widened equally on both sides, mutating the
		// caller's rect; client height 800 and bounds height 500 move top up and bottom down by
		// 150 each.
		float height = bounds.height();
		float width = bounds.width();
		if (height < clientRect.height()) {
			float diff = (clientRect.height() - height) / 2;
			bounds.top -= diff;
			bounds.bottom += diff;
		}
		if (bounds.width() < clientRect.width()) {
			float diff = (clientRect.width() - width) / 2;
			bounds.left -= diff;
			bounds.right += diff;
		}
		return setTranslationHelper(x, y, bounds);
	}


	/**
	 * Scratch objects used by getFirstVisibleItemIndex, which is synchronized because they are
	 * reused across calls.
	 */
	private final PointF visibleTrans = new PointF();
	private final RectF visibleViewport = new RectF();
	private final RectF visibleRect = new RectF();


	public synchronized int getFirstVisibleItemIndex(LayoutDirection direction) {
		int i, end ,next;
		// FORWARD and BOTH scan upward from index 0, REVERSE downward from the last index; -1
		// means nothing intersects the viewport, including an empty list.
		if(direction == LayoutDirection.FORWARD || direction == LayoutDirection.BOTH){
			next = 1;
			end = layoutItems.getItemCount();
			i = 0;
		}else{
			next = -1;
			i = layoutItems.getItemCount() - 1;
			end = -1;
		}
		layoutItems.getTranslation(visibleTrans);
		visibleViewport.set(clientRect);
		visibleViewport.offset(-visibleTrans.x, -visibleTrans.y);
		while (i != end) {
			final LayoutItem r = layoutItems.getItem(i);
			if (r != null) {
				r.getRect(visibleRect);
				if (RectF.intersects(visibleViewport, visibleRect)) {
					return i;
				}

			}
			i += next;
		}

		return -1;
	}

	private Overscroll setTranslationHelper(float x, float y, RectF bounds) {
		return setTranslationHelper(x, y, bounds, allowedOverscroll);
	}

	private Overscroll setTranslationHelper(float x, float y, RectF bounds, float allowedOverscroll) {
		Overscroll overscroll = null;
		// Client rect in layout coordinates; the offsets computed below are the translations at
		// which this rect lines up with each edge of the bounds.
		layoutItems.viewRectToLayoutRect(clientRect, adjustedClientRect);
		if (softkeyBarSizeAdded) {
			// When the bounds exceed the client rect by exactly the softkey size along its longer
			// side, the rect is grown by that size so the padding adds no scroll range.
			if (clientRect.width() > clientRect.height()) { // landscape
				if (bounds.width() - softkeyBarSize == clientRect.width()) {
					adjustedClientRect.right += softkeyBarSize;
				}
			} else {
				if (bounds.height() - softkeyBarSize == clientRect.height()) {
					adjustedClientRect.bottom += softkeyBarSize;
				}
			}
		}
		// If the converted client rect spans 0..100 and the bounds 0..300 horizontally,
		// offsetRight is -200 and offsetLeft 0, so allowed x lies in [-200, 0].
		float offsetRight = adjustedClientRect.right - bounds.right;
		float offsetLeft = adjustedClientRect.left - bounds.left;
		float offsetBottom = adjustedClientRect.bottom - bounds.bottom;
		float offsetTop = adjustedClientRect.top - bounds.top;

		if (scrollDirection == ScrollDirection.VERTICAL) {
			// The vertical case mirrors the horizontal one: bottom is the farther edge, top the
			// nearest, and either check is skipped when its hook returns false.
			if (y < offsetBottom && hasFartherEdgeAround()) { //bottom
				if(y < offsetBottom - allowedOverscroll) {
					y = offsetBottom - allowedOverscroll;
					overscroll = new Overscroll(offsetBottom, true);
				}
				else {
					overscroll = new Overscroll(offsetBottom, false);
				}
			} else if (y > offsetTop && hasNearestEdgeAround())
			{                                     // top
				if(y > offsetTop + allowedOverscroll) {
					y = offsetTop + allowedOverscroll;
					overscroll = new Overscroll(offsetTop, true);

				}
				else {
					overscroll = new Overscroll(offsetTop, false);
				}
			}

			// The cross axis is clamped hard to its limits, with no overscroll.
			x = correctOrthogonalDirection(x, offsetRight, offsetLeft);

		} else {
			// Past the right limit with allowedOverscroll 30, x = -250 is pinned to -230 with
			// isMax true, while x = -210 is kept with isMax false.
			if (x < offsetRight && hasFartherEdgeAround()) { // right
				if(x <offsetRight - allowedOverscroll) {
					x = offsetRight - allowedOverscroll;
					overscroll = new Overscroll(offsetRight, true);
				}
				else {
					overscroll = new Overscroll(offsetRight, false);
				}
			} else if (x > offsetLeft && hasNearestEdgeAround()) {  //left
				if(x > offsetLeft + allowedOverscroll){
					x = offsetLeft + allowedOverscroll;
					overscroll = new Overscroll(offsetLeft, true);
				}
				else {
					overscroll = new Overscroll(offsetLeft, false);
				}
			}

			y = correctOrthogonalDirection(y, offsetBottom, offsetTop);
		}

		layoutItems.setTranslation(x, y);
		RenderDecision.needsRender();

		return overscroll;
	}



	/**
	 * maxAllowedOffset is the lower limit and mixAllowedOffset the upper; the upper check runs
	 * first, so if the limits cross, a value above the upper one returns the upper.
	 */
	private static float correctOrthogonalDirection(float value,  float maxAllowedOffset, float mixAllowedOffset){
	    float ret;
		if (value > mixAllowedOffset) {
			ret = mixAllowedOffset;
		} else if (value < maxAllowedOffset) {
			ret= maxAllowedOffset;
		} else {
			ret = value;
		}
	return ret;
	}

	protected final void bringToView(LayoutItem item, float offset) {
		// A null item leaves the translation unchanged.
		if (item == null) {
			return;
		}

		PointF p = new PointF();
		layoutItems.getTranslation(p);

		RectF viewRect = new RectF(clientRect);
		viewRect.offset(-p.x, -p.y);

		RectF rect = new RectF();
		item.getRect(rect);

		PointF newp = new PointF(p.x, p.y);
		if (scrollDirection == ScrollDirection.HORIZONTAL) {
			// Aligns the point at fraction offset of the item with the same fraction of the
			// viewport: viewport 0..100, offset 0.5, item left 300 width 40 gives 320 - 50, so x
			// drops by 270.
			float startx = viewRect.left + viewRect.width() * offset;
			newp.x -= rect.left + rect.width() * offset - startx;
		} else {
			float starty = viewRect.top + viewRect.height() * offset;
			newp.y -= rect.top + rect.height() * offset - starty;
		}

		// Zero overscroll means items near either end stop at the bounds instead of reaching the
		// requested position.
		setTranslationHelper(newp.x, newp.y, layoutBounds, 0) ;//no overscroll allowed
	}

	/**
	 * Computes the actual area contained in a given layout range. The range of the
	 * layout is contained between [start, end)
	 */
	protected abstract RectF layout(int start, int end);

	/* === getters and setters, most are self explanatory === */

	public final void setSoftkeyBarSize(float softkeyBarSize) {
		this.softkeyBarSize = softkeyBarSize;
	}

	public void getLayoutBounds(RectF r, Set<LayoutEdge> outEdges) {
		r.set(layoutBounds);

		// All four edges are always reported.
		outEdges.add(LayoutEdge.TOP);
		outEdges.add(LayoutEdge.BOTTOM);
		outEdges.add(LayoutEdge.LEFT);
		outEdges.add(LayoutEdge.RIGHT);
	}

	public final void setViewRect(RectF viewRect) {
		// Copied, so later changes to the caller's rect do not affect the layout.
		this.viewRect = new RectF(viewRect);
	}

	public void setClientRect(RectF clientRect) {
		this.clientRect = new RectF(clientRect);
	}

	public final void getTranslation(PointF p) {
		layoutItems.getTranslation(p);
	}

	public final void getClientRect(RectF clientRect) {
		clientRect.set(this.clientRect);
	}

	public void setScrollDirection(ScrollDirection scrollDirection) {
		this.scrollDirection = scrollDirection;
	}

	public final void setLayoutItems(LayoutItemList items) {
		layoutItems = items;
		// The item list is told the layout type as soon as it is attached.
		layoutItems.setLayoutType(getType());
	}

	public final float getSoftkeybarSize() {
		return softkeyBarSize;
	}

	public final ScrollDirection getScrollDirection() {
		return scrollDirection;
	}

	public void setPadding(int padding) {
		this.padding = padding;
	}

	public void init() {
		// If for horizontal scroll, the client rect is the same as the view
		if (scrollDirection == ScrollDirection.HORIZONTAL) {
			setClientRect(viewRect);
		}
	}
	
	
    /**
     * Subclass hook; returning false disables clamping at the top edge when vertical or the left
     * edge when horizontal.
     */
    protected boolean hasNearestEdgeAround()
    {
    	return true;
    }
    
    /**
     * Subclass hook; returning false disables clamping at the bottom edge when vertical or the
     * right edge when horizontal.
     */
    protected  boolean hasFartherEdgeAround()
    {
    	return true;
    }
    
    public final void setAllowedOverscroll(float overscroll )
    {
    	// Extra distance a translation may pass an edge before being pinned; bringToView ignores
    	// it.
    	allowedOverscroll = overscroll;
    }
    
    public final float getAllowedOverscroll()
    {
    	return allowedOverscroll;
    }


	public final void setLayoutThread(LayoutThread layoutThread) {
		this.layoutThread = layoutThread;
	}
}
