/*
 * Drives the mini-details panel shown beside the selected item of a carousel. Carousel callbacks
 * report item setup, updates and key presses. From these it picks the selected position, asks that
 * item's provider to configure a view taken from the container, and shows the view either at once
 * or through an alpha fade. A position-keyed cache records which container view already holds
 * configured details, and it is dropped whenever positions may shift. A fade-in that cannot finish
 * yet, because the container's children are not attached or the provider is not ready, is
 * remembered in a pending flag and retried when attachment is reported.
 */
package com.amazon.tv.carousel.minidetails;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.tv.LauncherLibrarySettings;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.adapter.CarouselAdapter;
import com.amazon.tv.carousel.adapter.CarouselListener;
import com.amazon.tv.carousel.view.DecoratedCoverView;
import com.amazon.tv.carousel.view.ICarouselItemView;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.FrameTime;
import com.amazon.tv.util.Utils;
import com.amazon.tv.view.DynamicMiniDetailsView;
import com.amazon.tv.view.MiniDetailsView;

public class MiniDetailsManager<ViewType extends IMiniDetailsView> extends CarouselListener {
   private static final String TAG = MiniDetailsManager.class.getSimpleName();
   /**
    * Shared by key handling and the item callbacks; its mItem is nulled when an item is removed or
    * a provider reports NO_MINI_DETAILS, and button clicks are then ignored.
    */
   protected final MiniDetailsManager<ViewType>.MiniDetailsListener mMiniDetailsListener = new MiniDetailsManager.MiniDetailsListener();
   private MiniDetailsContainer mMiniDetailsContainer = null;
   /**
    * Maps a carousel position to the container view already configured for it;
    * configureMiniDetails keeps each view under at most one position.
    */
   private final SparseArray<View> mMiniDetailsViews = new SparseArray<>(2);
   /**
    * Fade-in and fade-out run on separate instances, so with cross-fade the outgoing and incoming
    * views can animate at the same time.
    */
   private final MiniDetailsManager<ViewType>.Transition mFadeInTransition = new MiniDetailsManager.Transition();
   private final MiniDetailsManager<ViewType>.Transition mFadeOutTransition = new MiniDetailsManager.Transition();
   private final Handler mHandler = new Handler();
   /**
    * -1 means nothing is selected; onCarouselItemSetup only starts a new selection while it holds
    * -1.
    */
   private int mSelectedPosition = -1;
   private IMiniDetailsProvider<ViewType> mSelectedItem = null;
   /**
    * Posted with no delay from onCarouselItemSetup, so the fade-in runs after the current setup
    * pass returns; deselection and clearMiniDetails remove it.
    */
   private final Runnable mFadeInTask = new Runnable() {
      public final void run() {
         MiniDetailsManager.this.fadeInSelectedItemMiniDetails();
      }
   };
   /**
    * Completes a fade-in that stopped earlier because the container's children were not attached
    * yet.
    */
   private final MiniDetailsContainer.OnChildrenAttachedListener mOnMiniDetailsChildrenAttachedListener = new MiniDetailsContainer.OnChildrenAttachedListener() {
      public final void onChildrenAttached() {
         if(MiniDetailsManager.this.mFadeInAnimationPending) {
            MiniDetailsManager.this.fadeInSelectedItemMiniDetails();
         }

      }
   };
   /**
    * True while a fade-in is still owed: the children were unattached or the provider answered
    * NOT_READY.
    */
   private boolean mFadeInAnimationPending;
   private String mStyle;

   /**
    * Builds one DynamicMiniDetailsView per container slot, each filling its parent with top-left
    * gravity (51). Padding is summed before truncation: with a left position of 40.5 and shadow
    * padding of 4, leftPadding is (int)44.5 = 44. When specs is null the views get no added
    * layouts.
    */
   public static MiniDetailsManager<DynamicMiniDetailsView> createWithDynamicViews(MiniDetailsContainer container, DynamicMiniDetailsView.LayoutSpec[] specs) {
      MiniDetailsManager manager = new MiniDetailsManager(container);
      Resources resources = container.getResources();
      float shadowPadding = resources.getDimension(R.dimen.fontable_button_shadow_padding_selected);
      int leftPadding = (int)(resources.getDimension(R.dimen.item_carousel_left_position) + shadowPadding);
      int topPadding = (int)(resources.getDimension(R.dimen.mini_details_top_padding) + shadowPadding);
      Context context = container.getContext();
      int viewCount = container.getViewCount();
      View[] views = new View[viewCount];

      for(int index = 0; index < viewCount; ++index) {
         DynamicMiniDetailsView view = new DynamicMiniDetailsView(context);
         views[index] = view;
         view.setMiniDetailsManager(manager);
         view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
         view.setPadding(leftPadding, topPadding, 0, 0);
         view.setFocusable(false);
         if(specs != null) {
            view.addLayouts(specs);
         }
      }

      manager.mMiniDetailsContainer.setViews(views);
      return manager;
   }

   /**
    * Field initializers have already created the transitions and handler, so clearMiniDetails can
    * cancel them and hide both container views. If the children are already attached the listener
    * is invoked at once, but with nothing pending it does nothing.
    */
   private MiniDetailsManager(MiniDetailsContainer container) {
      this.mMiniDetailsContainer = container;
      this.clearMiniDetails();
      this.mFadeInAnimationPending = false;
      if(this.mMiniDetailsContainer != null) {
         if(this.mMiniDetailsContainer.areChildrenAttached()) {
            this.mOnMiniDetailsChildrenAttachedListener.onChildrenAttached();
         } else {
            this.mMiniDetailsContainer.setOnChildrenAttachedListener(this.mOnMiniDetailsChildrenAttachedListener);
         }
      }

   }

   public final void setIsVisible(boolean visible) {
      if(this.mMiniDetailsContainer != null) {
         byte visibility;
         // 0 is View.VISIBLE and 8 is View.GONE; while the container is not VISIBLE,
         // configureMiniDetails and key handling do nothing.
         if(visible) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         this.mMiniDetailsContainer.setVisibility(visibility);
      }

   }

   /**
    * Only proceeds once the container's children are attached; otherwise pending stays true and
    * the attach listener retries.
    */
   public final void fadeInSelectedItemMiniDetails() {
      boolean pending = true;
      if(this.mMiniDetailsContainer != null && this.mMiniDetailsContainer.areChildrenAttached()) {
         LauncherLibrarySettings.getInstance();
         boolean crossFade = LauncherLibrarySettings.getCrossFadeMiniDetails();
         // The fade-out is compared by container view, not by position, so a fade-out on the same
         // view is cancelled before the two transitions could fight over its alpha.
         if(crossFade && this.mFadeOutTransition.isAnimatingViewAtPosition(this.mSelectedPosition)) {
            this.mFadeOutTransition.cancel();
         }

         IMiniDetailsProvider.ConfigureResult result = this.configureMiniDetails(this.mSelectedItem, this.mSelectedPosition, false);
         if(result == IMiniDetailsProvider.ConfigureResult.SUCCESS) {
            if(crossFade) {
               this.mFadeInTransition.initialize(this.mSelectedItem, this.mSelectedPosition, 1.0F);
            } else {
               this.mMiniDetailsContainer.setViewVisibility(this.mSelectedPosition, 0);
            }
         }

         // NO_MINI_DETAILS also ends the pending state; only NOT_READY keeps it, so a later attach
         // can try again.
         if(result != IMiniDetailsProvider.ConfigureResult.NOT_READY) {
            pending = false;
         }
      }

      this.mFadeInAnimationPending = pending;
   }

   /**
    * Resets selection, stops both fades and any queued fade-in, forgets all cached bindings, and
    * hides both container views.
    */
   public final void clearMiniDetails() {
      this.mSelectedItem = null;
      this.mSelectedPosition = -1;
      this.mFadeInTransition.cancel();
      this.mFadeOutTransition.cancel();
      this.mHandler.removeCallbacks(this.mFadeInTask);
      this.mFadeInAnimationPending = false;
      this.mMiniDetailsViews.clear();
      if(this.mMiniDetailsContainer != null) {
         this.mMiniDetailsContainer.hideView(0);
         this.mMiniDetailsContainer.hideView(1);
      }

   }

   public final void onCarouselViewAdded(CarouselView<?> carouselView) {
      this.clearMiniDetails();
   }

   public final void onCarouselViewRemoved(CarouselView<?> carouselView) {
      this.clearMiniDetails();
   }

   public final void onCarouselItemsChanged(CarouselView<?> carouselView) {
      this.clearMiniDetails();
   }

   /**
    * An insertion shifts positions, so position-keyed bindings are dropped while the current
    * selection is kept.
    */
   public final void onCarouselItemAdded(CarouselView<?> carouselView, int position) {
      this.mMiniDetailsViews.clear();
   }

   /**
    * An empty adapter resets everything. Otherwise only the listener's item and the cached
    * bindings are dropped, because positions shift. A null view or adapter is ignored.
    */
   public final void onCarouselItemRemoved(CarouselView<?> carouselView, int position) {
      if(carouselView != null) {
         CarouselAdapter adapter = carouselView.getAdapter();
         if(adapter != null) {
            if(adapter.isEmpty()) {
               this.clearMiniDetails();
            } else {
               this.mMiniDetailsListener.mItem = null;
               this.mMiniDetailsViews.clear();
            }
         }
      }

   }

   /**
    * Handles keys only while the container is VISIBLE. The listener is loaded with the item under
    * the key first, so enter, leave and click callbacks act on it. The adapter item must implement
    * IMiniDetailsProvider or the cast throws.
    */
   public final boolean onCarouselKeyDown(CarouselView<?> carouselView, View itemView, int position, int keyCode, KeyEvent event) {
      boolean handled = false;
      if(carouselView != null) {
         IMiniDetailsProvider item = (IMiniDetailsProvider)carouselView.getAdapter().getItem(position);
         if(item != null && this.mMiniDetailsContainer != null && this.mMiniDetailsContainer.getVisibility() == 0) {
            this.mMiniDetailsListener.setData(carouselView, itemView, item);
            handled = this.mMiniDetailsContainer.handleKeyDown(carouselView.getContext(), keyCode, event, this.mMiniDetailsListener);
         }
      }

      return handled;
   }

   public final void onCarouselItemSetup(CarouselView<?> carouselView, View itemView, int position, float selectedAmount, float offset) {
      if(carouselView != null) {
         IMiniDetailsProvider item = (IMiniDetailsProvider)carouselView.getAdapter().getItem(position);
         // Deselects when a selection exists, the carousel's selected position has moved away from
         // it, and this item is no longer fully selected. With cross-fade the old view fades to
         // alpha 0; otherwise it becomes INVISIBLE (4).
         if(this.mSelectedPosition != -1 && this.mSelectedPosition != carouselView.getSelectedItemPosition() && selectedAmount < 1.0F) {
            this.mHandler.removeCallbacks(this.mFadeInTask);
            LauncherLibrarySettings.getInstance();
            if(LauncherLibrarySettings.getCrossFadeMiniDetails()) {
               if(this.mFadeInTransition.isAnimatingViewAtPosition(this.mSelectedPosition)) {
                  this.mFadeInTransition.cancel();
               }

               this.mFadeOutTransition.initialize(this.mSelectedItem, this.mSelectedPosition, 0.0F);
            } else {
               this.mMiniDetailsContainer.setViewVisibility(this.mSelectedPosition, 4);
            }

            this.mFadeInAnimationPending = false;
            this.mSelectedPosition = -1;
            this.mSelectedItem = null;
         }

         // Selects only the carousel's selected position, once it is more than 1/256 selected, not
         // during a long scroll, and while the container is on screen. The fade-in is queued, not
         // run inline.
         if(item != null && this.mSelectedPosition == -1 && selectedAmount > 0.00390625F && position == carouselView.getSelectedItemPosition() && !carouselView.isLongScrolling() && this.mMiniDetailsContainer.isShown()) {
            this.mSelectedPosition = position;
            this.mSelectedItem = item;
            this.mMiniDetailsListener.setData(carouselView, itemView, item);
            this.mHandler.postDelayed(this.mFadeInTask, 0L);
         }

         // A focused mini-details view dims its cover halfway toward 1, as onEnterMiniDetails
         // does: 0.2 becomes (0.2 + 1) * 0.5 = 0.6.
         View miniDetailsView = (View)this.mMiniDetailsViews.get(position);
         if(miniDetailsView != null && miniDetailsView.isFocused() && itemView instanceof ICarouselItemView) {
            ICarouselItemView carouselItemView = (ICarouselItemView)itemView;
            carouselItemView.setDimmedAmount((carouselItemView.getDimmedAmount() + 1.0F) * 0.5F);
         }

      }
   }

   /**
    * For the selected position the item is refetched and its view reconfigured with force. For any
    * other position only its cached binding is dropped, so it is configured afresh next time.
    */
   public final void onCarouselItemUpdate(CarouselView<?> carouselView, View itemView, int position) {
      CarouselAdapter adapter = carouselView.getAdapter();
      if(adapter != null) {
         if(position == this.mSelectedPosition) {
            this.mSelectedItem = (IMiniDetailsProvider)adapter.getItem(position);
            if(this.mMiniDetailsContainer != null && this.mMiniDetailsContainer.areChildrenAttached()) {
               this.configureMiniDetails(this.mSelectedItem, position, true);
            }
         } else {
            this.mMiniDetailsViews.remove(position);
         }
      }

   }

   /**
    * Resumes a fade-in that was deferred while a selection still exists.
    */
   public final void onChildViewsAttached() {
      if(this.mSelectedItem != null && this.mFadeInAnimationPending) {
         this.fadeInSelectedItemMiniDetails();
      }

   }

   /**
    * Returns SUCCESS without touching views when the provider or container is null, when the
    * container is not VISIBLE, or when a cached view exists and force is false. The container
    * decides which view serves a position. Only SUCCESS caches the binding.
    */
   private IMiniDetailsProvider.ConfigureResult configureMiniDetails(IMiniDetailsProvider provider, int position, boolean force) {
      IMiniDetailsProvider.ConfigureResult result = IMiniDetailsProvider.ConfigureResult.SUCCESS;
      if(provider != null && this.mMiniDetailsContainer != null && this.mMiniDetailsContainer.getVisibility() == 0) {
         View view = (View)this.mMiniDetailsViews.get(position);
         if(view == null || force) {
            view = this.mMiniDetailsContainer.getView(position);
            // Clears the view's tag before the provider is attached.
            view.setTag((Object)null);
            if(view instanceof DynamicMiniDetailsView) {
               ((DynamicMiniDetailsView)view).setMiniDetailsProvider(provider);
            } else if(view instanceof MiniDetailsView) {
               ((MiniDetailsView)view).setMiniDetailsProvider(provider);
            }

            // The container reuses views across positions. If view A was cached under position 3
            // and position 4 now maps to A, the old entry is removed so position 3 cannot reuse A
            // while A shows position 4's details.
            int index = this.mMiniDetailsViews.indexOfValue(view);
            if(index >= 0) {
               this.mMiniDetailsViews.removeAt(index);
            }

            result = provider.configureMiniDetails((IMiniDetailsView)view);
            switch(result) {
            case SUCCESS:
               view.setVisibility(View.VISIBLE);
               this.mMiniDetailsViews.put(position, view);
               ((IMiniDetailsView)view).onConfigured();
               break;
            // Clearing the listener's item stops clicks from reaching a provider that shows
            // nothing; control then continues into the hide step.
            case NO_MINI_DETAILS:
               this.mMiniDetailsListener.mItem = null;
               // falls through to hide the view
            case NOT_READY:
               this.mMiniDetailsContainer.hideView(position);
               break;
            default:
               break;
            }
         }

         if(view != null) {
            IMiniDetailsProvider.ConfigureResult unused = IMiniDetailsProvider.ConfigureResult.SUCCESS;
         }
      }

      return result;
   }

   public final String getStyle() {
      return this.mStyle;
   }

   public final MiniDetailsContainer getMiniDetailsContainer() {
      return this.mMiniDetailsContainer;
   }

   /**
    * A time-based linear alpha animation of one container view, driven by reposting itself on the
    * manager's handler until its timer reaches the duration.
    */
   private final class Transition implements Runnable {
      private boolean mAnimating = false;
      private int mPosition = -1;
      protected float mDuration;
      protected float mEndAlpha;
      protected float mMaxDuration;
      protected float mStartAlpha;
      private float mTimer = 0.0F;
      private long mLastVSyncNanos = 0L;
      private IMiniDetailsProvider<ViewType> mItem = null;

      /**
       * Cancels any running animation first, then starts from the view's current alpha. Duration
       * scales with distance, up to 150 ms for a full swing: from 0.4 to 1.0 it is 0.6 * 150 = 90
       * ms. At zero distance nothing is scheduled. A hardware layer (2) is used while it runs.
       */
      public final void initialize(IMiniDetailsProvider<ViewType> item, int position, float endAlpha) {
         this.cancel();
         this.mItem = item;
         this.mPosition = position;
         this.mStartAlpha = MiniDetailsManager.this.getMiniDetailsContainer().getViewAlpha(position);
         this.mEndAlpha = endAlpha;
         this.mMaxDuration = 150.0F;
         this.mDuration = Math.abs(this.mEndAlpha - this.mStartAlpha) * this.mMaxDuration;
         if(this.mDuration > 0.0F) {
            this.mAnimating = true;
            this.mTimer = 0.0F;
            this.mLastVSyncNanos = FrameTime.getNanos();
            MiniDetailsManager.this.getMiniDetailsContainer().setViewLayerType(this.mPosition, 2);
            this.scheduleFrame();
         }

      }

      /**
       * Does nothing unless animating; otherwise it restores layer type 0 and drops the queued
       * frame.
       */
      public final void cancel() {
         if(this.mAnimating) {
            MiniDetailsManager.this.getMiniDetailsContainer().setViewLayerType(this.mPosition, 0);
            MiniDetailsManager.this.mHandler.removeCallbacks(this);
            this.mAnimating = false;
         }

      }

      public final boolean isAnimatingViewAtPosition(int position) {
         return this.mAnimating && this.mPosition != -1 && MiniDetailsManager.this.mMiniDetailsContainer.getView(this.mPosition) == MiniDetailsManager.this.mMiniDetailsContainer.getView(position);
      }

      /**
       * Adds the elapsed milliseconds since the last frame, clamps the timer to [0, duration], and
       * interpolates. With start 0.4, end 1.0, duration 90 and timer 45 the alpha is 0.4 + 0.5 *
       * 0.6 = 0.7.
       */
      public final void run() {
         long nanos = FrameTime.getNanos();
         this.mTimer += (float)(nanos - this.mLastVSyncNanos) / 1000000.0F;
         this.mTimer = Math.max(0.0F, Math.min(this.mTimer, this.mDuration));
         this.mLastVSyncNanos = nanos;
         // A zero duration would divide by zero below; initialize never schedules a frame in that
         // case.
         if(this.mDuration == 0.0F && !Utils.isUserBuild()) {
            throw new AssertionError("mDuration was zero during Transition!");
         } else {
            float alpha = this.mStartAlpha + this.mTimer / this.mDuration * (this.mEndAlpha - this.mStartAlpha);
            MiniDetailsManager.this.getMiniDetailsContainer().setViewAlpha(this.mPosition, alpha);
            if(this.mItem != null && alpha == 0.0F) {
               IMiniDetailsProvider item = this.mItem;
            }

            // When time runs out the alpha has been set exactly to the end value, because the
            // timer was clamped to the duration.
            if(this.mTimer < this.mDuration) {
               this.scheduleFrame();
            } else {
               MiniDetailsManager.this.getMiniDetailsContainer().setViewLayerType(this.mPosition, 0);
               this.mAnimating = false;
            }

         }
      }

      /**
       * Progress comes from measured frame time, not from the 1 ms delay, so how often this runs
       * changes only smoothness.
       */
      private void scheduleFrame() {
         MiniDetailsManager.this.mHandler.postDelayed(this, 1L);
      }
   }

   /**
    * Carries the carousel, cover view and item most recently set by key handling or selection into
    * the container's mini-details callbacks.
    */
   private final class MiniDetailsListener implements IMiniDetailsListener {
      public IMiniDetailsProvider mItem;
      private CarouselView mCarouselView;
      private View mCoverView;

      private MiniDetailsListener() {
         this.mCarouselView = null;
         this.mCoverView = null;
         this.mItem = null;
      }

      MiniDetailsListener(byte unused) {
         this();
      }

      public final void setData(CarouselView carouselView, View coverView, IMiniDetailsProvider item) {
         this.mCarouselView = carouselView;
         this.mCoverView = coverView;
         this.mItem = item;
      }

      /**
       * Dims the cover halfway toward 1 on entering the panel, then asks the carousel to redraw.
       */
      public final void onEnterMiniDetails() {
         if(this.mCoverView instanceof ICarouselItemView) {
            ((ICarouselItemView)this.mCoverView).setDimmedAmount((((ICarouselItemView)this.mCoverView).getDimmedAmount() + 1.0F) * 0.5F);
         }

         if(this.mItem != null) {
            IMiniDetailsProvider item = this.mItem;
            CarouselView carouselView = this.mCarouselView;
         }

         if(this.mCarouselView != null) {
            this.mCarouselView.requestUpdate();
         }

      }

      /**
       * Undims the cover fully, replays the focus animation on decorated covers, and asks the
       * carousel to redraw.
       */
      public final void onLeaveMiniDetails() {
         if(this.mCoverView instanceof ICarouselItemView) {
            ((ICarouselItemView)this.mCoverView).setDimmedAmount(0.0F);
         }

         if(this.mCoverView instanceof DecoratedCoverView) {
            ((DecoratedCoverView)this.mCoverView).playFocusedAnimation();
         }

         if(this.mItem != null) {
            IMiniDetailsProvider item = this.mItem;
            CarouselView carouselView = this.mCarouselView;
         }

         if(this.mCarouselView != null) {
            this.mCarouselView.requestUpdate();
         }

      }

      /**
       * Forwards the button index to the current item; the click is dropped when mItem has been
       * cleared.
       */
      public final void onMiniDetailsItemClicked(int index) {
         if(this.mItem != null) {
            this.mItem.onMiniDetailsButtonClick(index);
         }

      }
   }
}
