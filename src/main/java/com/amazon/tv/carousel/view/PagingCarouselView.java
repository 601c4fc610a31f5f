/*
 * A one-dimensional carousel that reveals cover images from left to right and controls when a
 * freshly shown set of items pops in. A load index marks how far images may appear (canShowImage).
 * onDraw advances it past each loaded cover, either at once or one step per 100 ms through
 * SpillRunnable. Each change invalidates the affected children, so the next draw continues the
 * walk. Adapter changes, showing and popping reset the index and choose a pop-in mode, which
 * WaitForPopInRunnable can hold back for 500 ms, while a SICS caching policy, rebuilt with each
 * image manager, follows show and hide.
 */
package com.amazon.tv.carousel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import com.amazon.sics.IFileIdentifier;
import com.amazon.sics.ISicsImage;
import com.amazon.sics.SicsOperationProgress;
import com.amazon.tv.LauncherLibrarySettings;
import com.amazon.tv.carousel.CoverItemProvider;
import com.amazon.tv.carousel.OnCategoryChangeListener;
import com.amazon.tv.carousel.PagingView;
import com.amazon.tv.carousel.RegionOfInterest;
import com.amazon.tv.carousel.RegionOfInterestListener;
import com.amazon.tv.carousel.adapter.CarouselAdapter;
import com.amazon.tv.carousel.adapter.CarouselAdapter1D;
import com.amazon.tv.sics.ImageManager;
import com.amazon.tv.sics.SICSCachingPolicy;
import com.amazon.tv.util.ObjectCallback;
import com.amazon.tv.util.Utils;

public class PagingCarouselView extends CarouselView1D implements PagingView, RegionOfInterestListener, CoverLoadPolicy {
   private SICSCachingPolicy mSics;
   /**
    * Buffer size for the SICS policy; -1 means none was set, so setNumBufferImages is never called
    * on a newly built policy.
    */
   private int mBufferImages = -1;
   /**
    * Requested SICS state, kept even while no policy exists.
    */
   private boolean mEnableSics = true;
   protected OnCategoryChangeListener mCategoryChangeListener = null;
   private boolean mAllImagesLoaded = false;
   /**
    * Bound to the looper of the thread that builds the view; all three runnables post through it.
    */
   private final Handler mHandler = new Handler();
   private final CheckImagesLoadedRunnable mCheckImagesLoadedRunnable = new CheckImagesLoadedRunnable();

   private boolean mLoadLeftToRight = LauncherLibrarySettings.getInstance().getLoadLeftToRight();

   private final SpillRunnable mSpillRunnable = new SpillRunnable();
   private final WaitForPopInRunnable mWaitForPopInRunnable = new WaitForPopInRunnable();
   /**
    * Items whose index is below this value may show their image; it only falls through
    * resetLeftToRightState, which sets it to 0.
    */
   private int mLeftToRightLoadIndex = 1;
   private PopIn mPopIn = PopIn.NONE;
   /**
    * Number of loaded covers, counted from the left edge of the region, that is enough to pop in;
    * Integer.MAX_VALUE means every item in the region must be loaded.
    */
   private int mMinimumConsecutiveImages = Integer.MAX_VALUE;
   private static final String TAG = PagingCarouselView.class.getSimpleName();

   public PagingCarouselView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public PagingCarouselView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.addRegionOfInterestListener(this);
   }

   // Logs the state of every item in the region of interest if some images are still not drawn.
   private void logImagesNotDrawn() {
      RegionOfInterest roi = this.getRegionOfInterest();
      boolean allDrawn = true;
      for(int i = roi.first; i < roi.second; ++i) {
         View child = this.getChildView(i);
         if(child instanceof DecoratedCoverView && !((DecoratedCoverView)child).isImageDrawn()) {
            allDrawn = false;
            break;
         }
      }

      if(!allDrawn) {
         RegionOfInterest currentRoi = this.getRegionOfInterest();
         Log.w(TAG, String.format("Images not all drawn after %d seconds. regionOfInterest=(%d %d) ltrIndex=%d consecutiveImagesLoaded=%d",
               Integer.valueOf(10), Integer.valueOf(currentRoi.first), Integer.valueOf(currentRoi.second),
               Integer.valueOf(this.getLeftToRightLoadIndex()), Integer.valueOf(this.getConsecutiveImagesLoaded(currentRoi))));

         for(int i = currentRoi.first; i < currentRoi.second; ++i) {
            View child = this.getChildView(i);
            Object item;
            if(this.getAdapter() != null) {
               item = this.getAdapter().getItem(i);
            } else {
               item = null;
            }

            if(child instanceof DecoratedCoverView && item instanceof CoverItemProvider) {
               CoverItemProvider provider = (CoverItemProvider)item;
               DecoratedCoverView coverView = (DecoratedCoverView)child;
               String currentState = "n/a";
               String requestedState = "n/a";
               // For stacks no SICS image is looked up, so both states stay "n/a".
               if(!provider.isStack()) {
                  IFileIdentifier fileIdentifier = Utils.getFileIdentifier(provider, ImageManager.UrlParams.FOR_CAROUSEL);
                  ISicsImage sicsImage = ImageManager.getInstance().getSicsImage(fileIdentifier);
                  if(sicsImage == null) {
                     currentState = "null";
                     requestedState = "null";
                  } else {
                     currentState = sicsImage.getImageState(SicsOperationProgress.Current).toString();
                     requestedState = sicsImage.getImageState(SicsOperationProgress.Request).toString();
                  }
               }

               Log.w(TAG, String.format("item %d: title=\"%s\" isStack=%b imageUrl=%s isImageLoaded=%b isImageDrawn=%b currentState=%s requestedState=%s",
                     Integer.valueOf(i), provider.getTitle(), Boolean.valueOf(provider.isStack()),
                     provider.getImageUrl(), Boolean.valueOf(coverView.isImageLoaded()),
                     Boolean.valueOf(coverView.isImageDrawn()), currentState, requestedState));
            } else {
               Log.w(TAG, String.format("item %d: unknown item or view type", Integer.valueOf(i)));
            }
         }
      }

   }

   public void setSicsEnabled(boolean enable) {
      // Acts only on a change; while no policy exists the flag is only stored.
      if(this.mEnableSics != enable) {
         this.mEnableSics = enable;
         if(this.mSics != null) {
            if(enable) {
               this.mSics.enable();
            } else {
               this.mSics.disable();
            }
         }

      }
   }

   /**
    * Raising the index to first lets every item left of the new region show its image at once; the
    * index never drops here.
    */
   public final void onRegionOfInterestChanged(int first, int last) {
      this.increaseLeftToRightLoadIndex(first);
   }

   private void invalidateAll() {
      RegionOfInterest roi = this.getRegionOfInterest();
      this.invalidateChildrenInRange(roi.first, roi.second);
   }

   /**
    * Clamps the range to the region of interest but always invalidates the carousel itself so
    * onDraw runs again; for example region (2,7) and range (0,4) invalidate children 2 and 3.
    */
   private void invalidateChildrenInRange(int first, int last) {
      this.invalidate();
      RegionOfInterest roi = this.getRegionOfInterest();
      first = Math.max(roi.first, first);
      last = Math.min(roi.second, last);

      for(int i = first; i < last; ++i) {
         View view = this.getChildView(i);
         if(view != null) {
            view.invalidate();
         }
      }

   }

   public void setLoadLeftToRight(boolean loadLeftToRight) {
      this.mLoadLeftToRight = loadLeftToRight;
      this.invalidateAll();
   }

   public boolean getLoadLeftToRight() {
      return this.mLoadLeftToRight;
   }

   public final boolean canShowImage(int index) {
      // With left-to-right loading off every item may show its image; with it on, load index 5
      // allows items 0 to 4.
      return !this.mLoadLeftToRight || index < this.getLeftToRightLoadIndex();
   }

   /**
    * Index 0 hides every image until onDraw raises it again; cancelling both runnables keeps a
    * stale spill or pop-in timer from acting on the new state.
    */
   private void resetLeftToRightState(PagingCarouselView.PopIn popIn) {
      this.setLeftToRightLoadIndex(0);
      this.mPopIn = popIn;
      this.mSpillRunnable.cancel();
      this.mWaitForPopInRunnable.cancel();
   }

   private int getLeftToRightLoadIndex() {
      return this.mLeftToRightLoadIndex;
   }

   /**
    * Invalidates the children between the old and new index in either direction, because
    * canShowImage changes for exactly those items.
    */
   private void setLeftToRightLoadIndex(int index) {
      if(this.mLeftToRightLoadIndex != index) {
         int oldLeftToRightLoadIndex = this.mLeftToRightLoadIndex;
         this.mLeftToRightLoadIndex = index;
         this.getRegionOfInterest();
         if(index > oldLeftToRightLoadIndex) {
            this.invalidateChildrenInRange(oldLeftToRightLoadIndex, index);
         } else {
            this.invalidateChildrenInRange(index, oldLeftToRightLoadIndex);
         }
      }

   }

   private void increaseLeftToRightLoadIndex(int index) {
      this.setLeftToRightLoadIndex(Math.max(index, this.getLeftToRightLoadIndex()));
   }

   /**
    * Counts covers from roi.first up to the first DecoratedCoverView whose image is not loaded;
    * other or missing children count as loaded. Region (2,6) with child 4 unloaded gives 2; an
    * empty region gives 0.
    */
   private int getConsecutiveImagesLoaded(RegionOfInterest roi) {
      for(int i = roi.first; i < roi.second; ++i) {
         View child = this.getChildView(i);
         if(child instanceof DecoratedCoverView && !((DecoratedCoverView)child).isImageLoaded()) {
            return i - roi.first;
         }
      }

      return roi.second - roi.first;
   }

   public boolean getAllImagesLoaded() {
      return this.mAllImagesLoaded;
   }

   public void setMinimumConsecutiveImages(int count) {
      this.mMinimumConsecutiveImages = count;
   }

   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      RegionOfInterest roi = this.getRegionOfInterest();
      boolean popInNow;
      // In the hiding mode the draw returns early, leaving the load index untouched, until enough
      // covers are loaded or the 500 ms timer has run; a FINISHED timer falls through with
      // popInNow false, so covers then appear gradually.
      if(this.mPopIn == PagingCarouselView.PopIn.HIDE_UNTIL_ALL_VISIBLE_OR_TIMEOUT) {
         int consecutiveImagesLoaded = this.getConsecutiveImagesLoaded(roi);
         boolean enoughLoaded = consecutiveImagesLoaded == roi.second - roi.first || consecutiveImagesLoaded >= this.mMinimumConsecutiveImages;
         if(!enoughLoaded) {
            if(this.mWaitForPopInRunnable.getStatus() == PagingCarouselView.PopInRunnableStatus.INACTIVE) {
               this.mWaitForPopInRunnable.post();
               return;
            }

            if(this.mWaitForPopInRunnable.getStatus() == PagingCarouselView.PopInRunnableStatus.PENDING) {
               return;
            }
         }

         popInNow = enoughLoaded;
      } else if(this.mPopIn == PagingCarouselView.PopIn.IMMEDIATE) {
         popInNow = true;
      } else {
         popInNow = false;
      }

      // The pop-in decision is made once, and later draws take the normal path; raising the index
      // to roi.first + 1 lets the leftmost visible item show.
      this.mPopIn = PagingCarouselView.PopIn.NONE;
      this.mWaitForPopInRunnable.cancel();
      this.increaseLeftToRightLoadIndex(roi.first + 1);
      // During a long scroll or a pop-in the whole region is scanned and revealed at once;
      // otherwise the scan stops at the load index.
      boolean loadGradually = !this.mScroller.isLongScrolling() && !popInNow;
      int end = loadGradually?Math.min(this.getLeftToRightLoadIndex(), roi.second):roi.second;

      View child;
      int index;
      // Stops at the first unloaded cover. Region (3,8), load index 4 and item 3 loaded give index
      // 4 and newLoadIndex 5, so item 4 is revealed 100 ms later, and the invalidation that causes
      // drives the next step.
      for(index = roi.first; index < end; ++index) {
         child = this.getChildView(index);
         if(child instanceof DecoratedCoverView && !((DecoratedCoverView)child).isImageLoaded()) {
            break;
         }
      }

      int newLoadIndex = Math.max(this.getLeftToRightLoadIndex(), index + 1);
      if(this.getLeftToRightLoadIndex() != newLoadIndex) {
         if(loadGradually) {
            // A pending spill is not replaced, which keeps reveals at least 100 ms apart.
            if(!this.mSpillRunnable.isPending()) {
               this.mSpillRunnable.post(newLoadIndex);
            }
         } else {
            this.increaseLeftToRightLoadIndex(newLoadIndex);
         }
      }

      // Covers revealed together skip the fade-in animation.
      if(popInNow) {
         for(int i = roi.first; i < roi.second; ++i) {
            View coverChild = this.getChildView(i);
            if(coverChild instanceof DecoratedCoverView) {
               ((DecoratedCoverView)coverChild).disableFadeInAnim();
            }
         }
      }

      boolean insideCarousel2D = false;
      ViewParent parent = this.getParent();

      // The not-drawn check is scheduled only when no ancestor is a CarouselView2D; each draw
      // restarts its 10 s delay, so it fires only after 10 s without a draw.
      while(parent != null) {
         if(parent instanceof CarouselView2D) {
            insideCarousel2D = true;
            break;
         }

         parent = parent.getParent();
      }

      if(!insideCarousel2D) {
         this.mCheckImagesLoadedRunnable.post();
      }

   }

   public void setAdapter(CarouselAdapter adapter) {
      // A new adapter hides covers until they load or the timer runs, while a change reported
      // through onAdapterChanged shows them at once.
      this.resetLeftToRightState(PagingCarouselView.PopIn.HIDE_UNTIL_ALL_VISIBLE_OR_TIMEOUT);
      this.mAllImagesLoaded = false;
      super.setAdapter(adapter);
   }

   public final void onAdapterChanged() {
      this.resetLeftToRightState(PagingCarouselView.PopIn.IMMEDIATE);
      this.mAllImagesLoaded = false;
      super.onAdapterChanged();
   }

   public void setImageManager(ImageManager imageManager) {
      // The old policy is released before a new one is built for the new manager; a buffer count
      // set earlier is carried over.
      if(imageManager != this.mImageManager) {
         super.setImageManager(imageManager);
         if(this.mSics != null) {
            this.mSics.release();
         }

         ImageManager.UrlParams params = CarouselAdapter1D.getImageUrlParams();

         this.mSics = new SICSCachingPolicy(this.mImageManager, this, params);
         if(this.mBufferImages >= 0) {
            this.mSics.setNumBufferImages(this.mBufferImages);
         }

         if(this.mEnableSics) {
            this.mSics.enable();
         } else {
            this.mSics.disable();
         }
      }

   }

   public void setOnCategoryChangeListener(OnCategoryChangeListener listener) {
      this.mCategoryChangeListener = listener;
   }

   public OnCategoryChangeListener getOnCategoryChangeListener() {
      return this.mCategoryChangeListener;
   }

   public final void refreshImages() {
      for(int i = 0; i < this.getChildCount(); ++i) {
         View child = this.getChildAt(i);
         if(child instanceof DecoratedCoverView) {
            ((DecoratedCoverView)child).refreshImages();
         }
      }

      this.requestUpdate();
   }

   public final void loadImages() {
      super.loadImages();
      this.setSicsEnabled(true);
   }

   public final void onShow() {
      super.onShow();
      this.setSicsEnabled(true);
      // The reset follows the enable, so the reappearing carousel hides covers until they load or
      // the timer runs.
      this.resetLeftToRightState(PagingCarouselView.PopIn.HIDE_UNTIL_ALL_VISIBLE_OR_TIMEOUT);
   }

   public void onHide() {
      super.onHide();
      this.setSicsEnabled(false);
      // Hiding also drops any pending not-drawn log.
      this.mCheckImagesLoadedRunnable.cancel();
   }

   /**
    * The selected view gets the key first, and only while the carousel is enabled; the carousel's
    * own handling runs only if the view did not consume it.
    */
   public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
      View view = this.getSelectedView();
      boolean handled = false;
      if(null != view && this.isEnabled()) {
         handled = view.onKeyDown(keyCode, keyEvent);
      }

      if(!handled) {
         handled = super.onKeyDown(keyCode, keyEvent);
      }

      return handled;
   }

   public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
      View view = this.getSelectedView();
      boolean handled = false;
      if(null != view && this.isEnabled()) {
         handled = view.onKeyUp(keyCode, keyEvent);
      }

      if(!handled) {
         handled = super.onKeyUp(keyCode, keyEvent);
      }

      return handled;
   }

   public final CarouselAdapter popAdapter() {
      if(this.mCategoryChangeListener != null) {
         // The listener gets the popTitle result before super.popAdapter runs.
         this.mCategoryChangeListener.onCategoryChanged(this.popTitle());
      }

      this.mAllImagesLoaded = false;
      // Drops any lowered pop-in threshold, so the restored level waits for all visible covers.
      this.setMinimumConsecutiveImages(2147483647);
      this.resetLeftToRightState(PagingCarouselView.PopIn.HIDE_UNTIL_ALL_VISIBLE_OR_TIMEOUT);
      return super.popAdapter();
   }

   public void setNumBufferImages(int numBufferImages) {
      this.mBufferImages = numBufferImages;
      // The value is kept even without a policy, and setImageManager applies it to the next one.
      if(this.mSics != null && this.mBufferImages >= 0) {
         this.mSics.setNumBufferImages(this.mBufferImages);
      }

   }

   protected final void restoreStack(final int[] stack) {
      // Re-selects each stack level in turn, opening it once its data has loaded.
      ObjectCallback<Void> selectionLoader = new ObjectCallback<Void>() {
         private final int[] mStack = stack;
         private int mIndex = 0;

         // Each call selects one stored position; for all but the last it clicks the selected item
         // and registers itself again, so the next level is selected when its data arrives. Stack
         // {2, 5} selects 2, opens it, then selects 5 and stops.
         public final void onCallback() {
            if(this.mIndex < this.mStack.length) {
               PagingCarouselView.this.setSelection(this.mStack[this.mIndex]);
               if(this.mIndex != this.mStack.length - 1) {
                  PagingCarouselView.this.getAdapter().onCarouselItemClicked(PagingCarouselView.this,
                        PagingCarouselView.this.getSelectedView(),
                        PagingCarouselView.this.getSelectedItemPosition());
                  ++this.mIndex;
                  CarouselAdapter1D.setOnStackDataLoadedCallback(this);
               }
            }
         }
      };
      CarouselAdapter1D.setOnStackDataLoadedCallback(selectionLoader);
   }

   /**
    * NONE draws normally, HIDE_UNTIL_ALL_VISIBLE_OR_TIMEOUT holds covers back in onDraw, and
    * IMMEDIATE reveals the whole region at once.
    */
   private enum PopIn {
      NONE,
      HIDE_UNTIL_ALL_VISIBLE_OR_TIMEOUT,
      IMMEDIATE;
   }

   /**
    * FINISHED marks that the 500 ms wait has run, letting onDraw go on without popping in; cancel
    * returns the status to INACTIVE.
    */
   private enum PopInRunnableStatus {
      INACTIVE,
      PENDING,
      FINISHED;
   }

   private final class CheckImagesLoadedRunnable implements Runnable {
      private boolean mIsPending = false;

      /**
       * Each post replaces a pending one, so the log fires 10 s after the last post.
       */
      public final void post() {
         this.cancel();
         PagingCarouselView.this.mHandler.postDelayed(this, 10000L);
         this.mIsPending = true;
      }

      public final void cancel() {
         if(this.mIsPending) {
            PagingCarouselView.this.mHandler.removeCallbacks(this);
         }

         this.mIsPending = false;
      }

      public final void run() {
         PagingCarouselView.this.logImagesNotDrawn();
         this.mIsPending = false;
      }
   }

   private final class SpillRunnable implements Runnable {
      private int mIndex;
      private boolean mIsPending = false;

      /**
       * Delays raising the load index to index by 100 ms; a new post replaces the stored index.
       */
      public final void post(int index) {
         this.cancel();
         PagingCarouselView.this.mHandler.postDelayed(this, 100L);
         this.mIndex = index;
         this.mIsPending = true;
      }

      public final boolean isPending() {
         return this.mIsPending;
      }

      public final void cancel() {
         if(this.mIsPending) {
            PagingCarouselView.this.mHandler.removeCallbacks(this);
         }

         this.mIsPending = false;
      }

      public final void run() {
         PagingCarouselView.this.increaseLeftToRightLoadIndex(this.mIndex);
         this.mIsPending = false;
      }
   }

   private final class WaitForPopInRunnable implements Runnable {
      private PagingCarouselView.PopInRunnableStatus mStatus;

      private WaitForPopInRunnable() {
         this.mStatus = PagingCarouselView.PopInRunnableStatus.INACTIVE;
      }

      public final PagingCarouselView.PopInRunnableStatus getStatus() {
         return this.mStatus;
      }

      public final void post() {
         this.cancel();
         PagingCarouselView.this.mHandler.postDelayed(this, 500L);
         this.mStatus = PagingCarouselView.PopInRunnableStatus.PENDING;
      }

      public final void cancel() {
         if(this.mStatus == PagingCarouselView.PopInRunnableStatus.PENDING) {
            PagingCarouselView.this.mHandler.removeCallbacks(this);
         }

         this.mStatus = PagingCarouselView.PopInRunnableStatus.INACTIVE;
      }

      /**
       * Invalidating the region triggers the draw that sees FINISHED and goes on.
       */
      public final void run() {
         PagingCarouselView.this.invalidateAll();
         this.mStatus = PagingCarouselView.PopInRunnableStatus.FINISHED;
      }
   }
}
