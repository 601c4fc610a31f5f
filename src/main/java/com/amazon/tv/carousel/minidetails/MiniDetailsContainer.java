/*
 * Holds one or two interchangeable mini details views, two when the cross-fade setting is on.
 * Views come from setViews or setLayoutId, start hidden, and become children only once every slot
 * is filled and the optional callback agrees. Per-slot alpha, layer type and visibility are
 * cached, so values set before attach are applied when attachChildren adds the views. Any
 * non-negative index is wrapped modulo the slot count, and key presses go to the fully shown
 * child.
 */
package com.amazon.tv.carousel.minidetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.amazon.tv.LauncherLibrarySettings;
import com.amazon.tv.view.FrameLayoutLTR;

import java.util.Arrays;

public class MiniDetailsContainer
  extends FrameLayoutLTR
{
  /**
   * Number of slots: 2 with cross-fade enabled, otherwise 1; fixes the length of every per-slot
   * array.
   */
  private final int mViewCount;
  private View[] mViews;
  /**
   * Cached per-slot state, written by the setViewX methods and replayed in attachChildren;
   * visibility starts as 4 (INVISIBLE), layer type as 0 (none).
   */
  private final int[] mViewLayerType;
  private final int[] mViewVisibility;
  private final float[] mViewAlpha;
  private boolean mAttachedToWindow = false;
  private boolean mChildrenAttached = false;
  /**
   * Fired on the first successful attach and then cleared, so it runs once.
   */
  private OnChildrenAttachedListener mOnChildrenAttachedListener;
  private CanAttachChildrenCallback mCanAttachChildrenCallback;
  
  public MiniDetailsContainer(Context context, AttributeSet attrs)
  {
    this(context, attrs, -1);
  }
  
  public MiniDetailsContainer(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    mViewCount = (LauncherLibrarySettings.getInstance().getCrossFadeMiniDetails() ? 2 : 1);
    mViews = new View[mViewCount];
    mViewAlpha = new float[mViewCount];
    mViewLayerType = new int[mViewCount];
    Arrays.fill(mViewLayerType, 0);
    mViewVisibility = new int[mViewCount];
    Arrays.fill(mViewVisibility, 4);
  }
  
  public void setOnChildrenAttachedListener(OnChildrenAttachedListener listener)
  {
    mOnChildrenAttachedListener = listener;
  }
  
  public void setCanAttachChildrenCallback(CanAttachChildrenCallback callback)
  {
    mCanAttachChildrenCallback = callback;
  }
  
  public final boolean areChildrenAttached()
  {
    return mChildrenAttached;
  }
  
  public final void attachChildren()
  {
    // Attaching happens at most once; after the first success, later calls, including those from
    // setViews, return here.
    if (mChildrenAttached) {
      return;
    }
    boolean allViewsSet = true;
    for (int i = 0; i < mViewCount; i++) {
      if (mViews[i] == null)
      {
        allViewsSet = false;
        break;
      }
    }
    // Attach only when every slot holds a view and a set callback allows it; otherwise a later
    // call must retry.
    boolean readyToAttach = (allViewsSet) && ((mCanAttachChildrenCallback == null) || (mCanAttachChildrenCallback.canAttachMiniDetailsChildren()));
    if (readyToAttach)
    {
      mChildrenAttached = true;
      // Clearing first keeps child order equal to slot order, which the index-based getters rely
      // on.
      removeAllViews();
      for (int i = 0; i < mViews.length; i++)
      {
        View view = mViews[i];
        addView(view);
        // Replays state cached before attach: alpha and layer type in cross-fade mode, visibility
        // otherwise.
        if (LauncherLibrarySettings.getInstance().getCrossFadeMiniDetails())
        {
          setViewAlphaImpl(view, mViewAlpha[i]);
          setViewLayerTypeImpl(view, mViewLayerType[i]);
        }
        else
        {
          view.setVisibility(mViewVisibility[i]);
        }
      }
      if (mOnChildrenAttachedListener != null)
      {
        mOnChildrenAttachedListener.onChildrenAttached();
        mOnChildrenAttachedListener = null;
      }
    }
  }
  
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    mAttachedToWindow = true;
    for (int i = 0; i < getChildCount(); i++) {
      setViewLayerTypeImpl(getChildAt(i), mViewLayerType[i]);
    }
  }
  
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    mAttachedToWindow = false;
  }
  
  public void setLayoutId(int layoutId)
  {
    View[] views = new View[mViewCount];
    // Each slot gets its own inflation of the same layout; attachToRoot is false so attachChildren
    // decides when they become children.
    LayoutInflater inflater = ((LayoutInflater)getContext().getSystemService("layout_inflater")).cloneInContext(getContext());
    for (int i = 0; i < mViewCount; i++) {
      views[i] = inflater.inflate(layoutId, this, false);
    }
    setViews(views);
  }
  
  public int getViewCount()
  {
    return mViewCount;
  }
  
  public void setViews(View[] views)
  {
    // Views must match the slot count and implement IMiniDetailsView, since handleKeyDown casts
    // children to it.
    if (views.length != mViewCount) {
      throw new IllegalArgumentException("Incorrect number of mini details views");
    }
    for (int i = 0; i < mViewCount; i++)
    {
      if (!(views[i] instanceof IMiniDetailsView)) {
        throw new IllegalArgumentException("Incorrect mini details view type");
      }
      mViews[i] = views[i];
      // New views start hidden, by alpha 0 in cross-fade mode or INVISIBLE otherwise.
      if (LauncherLibrarySettings.getInstance().getCrossFadeMiniDetails()) {
        mViews[i].setAlpha(0.0F);
      } else {
        mViews[i].setVisibility(View.INVISIBLE);
      }
    }
    attachChildren();
  }
  
  public View[] getViews()
  {
    return mViews;
  }
  
  public void setVisibility(int visibility)
  {
    super.setVisibility(visibility);
    // Any state other than 0 (VISIBLE) also hides every child through hideView, updating the cache
    // too.
    if (visibility != 0) {
      for (int i = 0; i < getChildCount(); i++) {
        hideView(i);
      }
    }
  }
  
  public final void hideView(int index)
  {
    if (LauncherLibrarySettings.getInstance().getCrossFadeMiniDetails())
    {
      setViewAlpha(index, 0.0F);
      setViewLayerType(index, 0);
    }
    else
    {
      setViewVisibility(index, 4);
    }
  }
  
  public final View getView(int index)
  {
    // Index is wrapped, so with two slots index 3 gives child 1; null before attach.
    return getChildAt(index % mViewCount);
  }
  
  public final float getViewAlpha(int index)
  {
    // Negative indexes read as transparent; once attached the live child alpha wins over the
    // cache, as an animation may change it.
    if (index < 0) {
      return 0.0F;
    }
    index %= mViewCount;
    View child = getChildAt(index);
    if (child != null) {
      return child.getAlpha();
    }
    return mViewAlpha[index];
  }
  
  public final void setViewLayerType(int index, int layerType)
  {
    // Negative indexes are ignored; the value is cached even before attach and applied to an
    // existing child.
    if (index < 0) {
      return;
    }
    index %= mViewCount;
    mViewLayerType[index] = layerType;
    View child = getChildAt(index);
    if (child != null) {
      setViewLayerTypeImpl(child, layerType);
    }
  }
  
  private static void setViewLayerTypeImpl(View view, int layerType)
  {
    if (view.getLayerType() != layerType) {
      view.setLayerType(layerType, null);
    }
  }
  
  public final void setViewVisibility(int index, int visibility)
  {
    if (index < 0) {
      return;
    }
    index %= mViewCount;
    mViewVisibility[index] = visibility;
    View child = getChildAt(index);
    if (child != null) {
      child.setVisibility(visibility);
    }
  }
  
  public final void setViewAlpha(int index, float alpha)
  {
    if (index < 0) {
      return;
    }
    index %= mViewCount;
    mViewAlpha[index] = alpha;
    View child = getChildAt(index);
    if (child != null) {
      setViewAlphaImpl(child, alpha);
    }
  }
  
  private static void setViewAlphaImpl(View view, float alpha)
  {
    view.setAlpha(alpha);
    // Hide the view once its alpha is below one 8-bit step (1/255)
    view.setVisibility(alpha < 0.003921569F ? View.INVISIBLE : View.VISIBLE);
  }
  
  public final boolean handleKeyDown(Context context, int keyCode, KeyEvent event, IMiniDetailsListener miniListener)
  {
    boolean handled = false;
    for (int i = 0; i < getChildCount(); i++)
    {
      View child = getChildAt(i);
      boolean visible;
      if (LauncherLibrarySettings.getInstance().getCrossFadeMiniDetails()) {
        // In cross-fade mode only alpha exactly 1 counts, so mid-fade, e.g. 0.5 and 0.5, neither
        // child gets the key.
        visible = child.getAlpha() == 1.0F;
      } else {
        visible = child.getVisibility() == 0;
      }
      if (visible)
      {
        // Only the first visible child is asked; its result is kept even if false.
        handled = ((IMiniDetailsView)child).handleKeyDown(context, keyCode, event, miniListener);
        break;
      }
    }
    // Consume DPAD_DOWN even when no child handled it
    if ((!handled) && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
      handled = true;
    }
    return handled;
  }
  
  public static abstract interface CanAttachChildrenCallback
  {
    public abstract boolean canAttachMiniDetailsChildren();
  }
  
  public static abstract interface OnChildrenAttachedListener
  {
    public abstract void onChildrenAttached();
  }
}
