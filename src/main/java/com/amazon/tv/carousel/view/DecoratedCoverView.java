/*
 * Draws one cover image, or up to three overlapping covers taken from a stack adapter, together
 * with decorations, a drop shadow and an optional focus shimmer inside a carousel. setItem or
 * setAdapter resets the state, counts the stack and calls updateImage, which registers one image
 * observer per stack index. When an image arrives, that observer calls setImageDrawable, which
 * recomputes the image transform and asks the parent carousel, or the view hierarchy, for a new
 * layout. onMeasure derives mCoverBounds from the first image's aspect ratio and the shared static
 * padding, and onDraw paints the images back to front inside those bounds. After release,
 * invalidation and layout requests are ignored until an item is set or the images are refreshed
 * again.
 */
package com.amazon.tv.carousel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewParent;
import android.widget.Adapter;

import com.amazon.android.graphics.drawable.DirectTextureDrawable;
import com.amazon.sics.IFileIdentifier;
import com.amazon.sics.ISicsImage;
import com.amazon.tv.animation.Animation;
import com.amazon.tv.animation.Arrive;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.CoverItemProvider;
import com.amazon.tv.carousel.DefaultMissingImageFactory;
import com.amazon.tv.carousel.ItemListListener;
import com.amazon.tv.carousel.MissingImageFactory;
import com.amazon.tv.carousel.OnCategoryChangeListener;
import com.amazon.tv.carousel.PagingView;
import com.amazon.tv.carousel.RegionOfInterest;
import com.amazon.tv.carousel.RegionOfInterestListener;
import com.amazon.tv.carousel.adapter.CarouselAdapter1D;
import com.amazon.tv.carousel.adapter.CarouselAdapter1DMode;
import com.amazon.tv.carousel.decorations.BannerDecoration;
import com.amazon.tv.carousel.decorations.ShadowDecoration;
import com.amazon.tv.carousel.decorations.ViewDecoration;
import com.amazon.tv.carousel.decorations.ViewDecorator;
import com.amazon.tv.concurrent.AsyncTaskManager;
import com.amazon.tv.concurrent.TaskType;
import com.amazon.tv.sics.ImageManager;
import com.amazon.tv.sics.SICSCachingPolicy;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.Releasable;
import com.amazon.tv.util.SicsObserver;
import com.amazon.tv.util.Utils;
import com.amazon.tv.view.DimmingColorFilter;
import com.amazon.tv.view.FocusedShimmerGradient;
import com.amazon.tv.view.FocusedShimmerView;
import com.amazon.tv.view.ViewLTR;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * A ViewLTR for displaying a cover image, or a stack of cover images, together with decorations.
 *
 * <p>To enable stack mode, an {@link com.amazon.tv.carousel.adapter.CarouselAdapter1D} needs to be provided, which
 * contains
 * the {@link com.amazon.tv.carousel.CoverItemProvider} objects to load the underlying image drawables.
 *
 * <p>When stack mode is enabled, the first item is on top of the other items. The {@link ViewDecorator} decorates the
 * whole cover.</p>
 */
@SuppressLint("ViewConstructor")
public class DecoratedCoverView extends ViewLTR implements PagingView, ICarouselItemView, Releasable {

    /**
     * Log tag shared by every instance and by the static initializer below.
     */
    private static final String TAG = DecoratedCoverView.class.getSimpleName();

    /** Background drawn behind scaled down images. */
    private static Future<Drawable> sAppIconBackgroundFuture;
    /**
     * Fraction of the bounds kept by a scaled-down image drawn over the app tile background. Every
     * constructor overwrites it from a resource, so all instances share the value read most
     * recently.
     */
    private static float sAppIconReductionAmount = 0.9f;
    /**
     * Per-side padding around the cover bounds, shared by all instances. getViewPadding fills it
     * and onMeasure reads it, so getViewPadding must run before measuring for the shadow space to
     * be reserved.
     */
    private static Rect sViewPadding = new Rect();
    /**
     * Read from resources by the first constructor, while it is still 0, and then reused as the
     * starting default width of every later instance.
     */
    private static float sDefaultOtherCoverWidth = 0;
    /**
     * Width of the stack shadow strip drawn at the right edge of each stacked cover. It is loaded
     * together with the shadow bitmap.
     */
    private static float sShadowWidth;
    /**
     * Decoded once, the first time setAdapter receives a non-null adapter, and shared by all
     * instances afterwards.
     */
    private static Bitmap sStackShadowBitmap;
    private static NinePatchDrawable sStackShadowDrawable;
    /**
     * Stays null when the reflective lookup in the static block fails.
     */
    private static Method sFullyTransparent22Method = null;

    /**
     * Created once by getViewPadding, so that a ShadowDecoration has been built before its static
     * padding helper is called.
     */
    private static ShadowDecoration sDummyShadowDecoration = null;

    /**
     * Set by release and cleared by setItem, setAdapter, updateImage and refreshImages. While it
     * is set, invalidate, requestLayout and requestCarouselUpdate do nothing.
     */
    private boolean mIsReleased;

    static {
        // Look for the API that improves the performance of draw()
        try {
            // The lookup runs once, when the class loads. Any exception leaves the method null and
            // logs only at debug level, so the class loads either way.
            sFullyTransparent22Method = DirectTextureDrawable.class.getDeclaredMethod("fullyTransparent22");
        } catch (Exception e) {
            sFullyTransparent22Method = null;
            Log.d(TAG, "DirectTextureDrawable.fullyTransparent22 fast path unavailable");
        }
    }

    /**
     * How a cover image is scaled into its bounds: stretched to fill them, or scaled and centered so that it covers
     * them while keeping its aspect ratio.
     */
    public enum ScaleType {
        /**
         * FIT_XY draws the image into the computed stack bounds with no matrix. CENTER_CROP draws
         * it at its intrinsic size through a scale-and-translate matrix built in
         * updateImageTransform.
         */
        FIT_XY, CENTER_CROP
    }

    /** Maximum number of covers in a stack. */
    private static final int DEFAULT_STACK_SIZE = 3;

    /**
     * Holds the cover's decorations, their shared bounds and the color filter last applied to
     * them.
     */
    private final ViewDecorator mDecorator = new ViewDecorator();
    /**
     * Produces the color filter for the current dimmed amount combined with the fade-in alpha. The
     * same filter is pushed to the decorator, the images and the app tile.
     */
    private final DimmingColorFilter mDimmingColorFilter = new DimmingColorFilter();
    /**
     * Area the covers occupy inside the padded view. Only onMeasure writes it, and
     * getDrawableBounds, onDraw and the shimmer layout read it.
     */
    private final Rect mCoverBounds = new Rect();

    /**
     * Working copy of mCoverBounds that is handed to decorations and to the shadow, which may
     * change the rectangle they receive. It is reset from mCoverBounds after each use.
     */
    private final Rect mCachedCoverBounds = new Rect();

    /**
     * Reused by getRegionOfInterest; every call rewrites and returns this same object.
     */
    private final RegionOfInterest mRegionOfInterest = new RegionOfInterest();

    private float mDefaultCoverWidth;
    private final Resources mResources;
    /**
     * The cover currently shown. In stack mode it only reports isStack, and the images come from
     * mStackAdapter.
     */
    protected CoverItemProvider<?> mItem = null;
    /**
     * Set when the focus animation was requested before the image was loaded. onMeasure plays the
     * animation and clears the flag once the image is loaded.
     */
    private boolean mDelayFocusAnimation = false;
    /**
     * Selection state kept separately from the platform's selected flag. It drives the start and
     * stop of the focus shimmer.
     */
    private boolean mSelected = false;
    /**
     * Only non-null after setAdapter. clearItemInternal unregisters the observer and drops it, so
     * an adapter is never observed twice by one view.
     */
    protected CarouselAdapter1D<?> mStackAdapter = null;
    /**
     * Created once per view and re-registered with each new adapter.
     */
    private final StackDataSetObserver mDataSetObserver;

    protected ScaleType mScaleType = ScaleType.FIT_XY;

    /**
     * Caching policy that buffers stack images. update is called from updateImage in stack mode,
     * and refresh is called when an adapter is attached.
     */
    private final SICSCachingPolicy mSics;

    /**
     * Scratch rectangle reused by updateImageTransform and onDraw to avoid allocating during
     * measure and draw.
     */
    private final Rect mTempDrawableBounds = new Rect();

    /**
     * Per-view shadow. Its select amount is also the source of getSelectedAmount, which widens the
     * stack spacing.
     */
    private final ShadowDecoration mShadowDecoration;

    /**
     * onDraw sets this to true while the top image is missing. When the top image then arrives,
     * setImageDrawable turns it into a pending fade-in.
     */
    private boolean mRequestFadeIn = false;
    /**
     * Current fade-in animation, or null when no fade is running. getFadeInAlpha maps its progress
     * onto an alpha from 0 to 255.
     */
    private Animation mFadeInAnimation = null;
    /**
     * Position of this cover in its carousel. A negative value makes canShowImage always allow
     * drawing.
     */
    private int mAdapterIndex = -1;

    /**
     * Set by setImageDrawable and consumed by the next onDraw, which only then creates the fade-in
     * animation, so the fade starts on the first frame that actually draws the image.
     */
    private boolean mFadeInAnimPending = false;

    /** Missing image factory. */
    private final MissingImageFactory mMissingImageFactory;

    /** Stack View specific variables. */
    private final int mCollapsedSpacing;
    /**
     * Both spacings are fixed at 50 px in the constructor. The step between stacked covers is the
     * collapsed spacing plus the revealed spacing scaled by the selected amount.
     */
    private final int mRevealedSpacing;
    /**
     * Fixed at DEFAULT_STACK_SIZE. The image lists below hold exactly this many entries, and
     * mStackSize never exceeds it.
     */
    private final int mMaxStackSize;
    /**
     * Decides which image URL variant Utils.getFileIdentifier and the caching policy use for this
     * cover.
     */
    private final ImageManager.UrlParams mImageUrlParams;

    /**
     * Banner that this view added itself to show the item title while the missing image is shown.
     * removeMissingImageDecorations removes it from the decorator and releases it.
     */
    private BannerDecoration mMissingImageDecoration;
    /**
     * One entry per stack index, kept separate from mImageData because the same index can hold
     * both a cover image and a missing image background.
     */
    private ArrayList<ImageData> mMissingImageBackgroundImageData;
    /**
     * One entry per stack index, with index 0 being the cover drawn on top.
     */
    private ArrayList<ImageData> mImageData;
    /**
     * Number of covers in use: 0 when there is no item, 1 for a single cover, otherwise the
     * adapter count capped at mMaxStackSize. Every per-index loop is bounded by it.
     */
    private int mStackSize;
    private final ImageManager mImageManager;

    public DecoratedCoverView(final Context context,
                              final ImageManager imageManager,
                              final CoverItemProvider<?> item,
                              final MissingImageFactory missingImageFactory) {
        // Uses the carousel URL parameters when none are given.
        this(context, imageManager, item, missingImageFactory, ImageManager.UrlParams.FOR_CAROUSEL);
    }

    /**
     *  @deprecated The 'image request config' constant is unused.
     */
    @Deprecated
    public DecoratedCoverView(final Context context,
                              final ImageManager imageManager,
                              final CoverItemProvider<?> item,
                              final MissingImageFactory missingImageFactory,
                              final int imageRequestConfig) {
        // The imageRequestConfig argument is ignored.
        this(context, imageManager, item, missingImageFactory);
    }

    @Deprecated
    public DecoratedCoverView(final Context context,
                              final ImageManager imageManager,
                              final CoverItemProvider<?> item) {
        // A null factory makes the main constructor use the shared default missing image factory.
        this(context, imageManager, item, null);
    }

    public DecoratedCoverView(final Context context,
                              final ImageManager imageManager,
                              final CoverItemProvider<?> item,
                              final MissingImageFactory missingImageFactory,
                              final ImageManager.UrlParams imageUrlParams) {
        // Field setup follows. The two ImageData lists must exist before the observers are
        // created, because each DCVSicsObserver captures one of the lists in its constructor.
        super(context);

        // Start preloading the shared static drawable.
        doPreloading(getContext());

        // Only the first instance reads the dimension resource; the static zero acts as the "not
        // loaded yet" marker.
        if (sDefaultOtherCoverWidth == 0) {
            sDefaultOtherCoverWidth = context.getResources().getDimension(R.dimen.carousel_cover_default_other_width);
        }
        mDefaultCoverWidth = sDefaultOtherCoverWidth;
        mResources = getResources();

        // Reads a float stored as a string resource. Because it writes the static field, a
        // different value in a new context changes the reduction for all instances.
        final TypedValue typedValue = new TypedValue();
        context.getResources().getValue(R.string.cover_app_icon_reduction_amount, typedValue, true);
        sAppIconReductionAmount = typedValue.getFloat();

        // ViewLTR views may skip onDraw by default. Clearing that flag ensures onDraw runs.
        setWillNotDraw(false);
        mCollapsedSpacing = 50;
        mRevealedSpacing = 50;
        mMaxStackSize = DEFAULT_STACK_SIZE;

        mImageUrlParams = imageUrlParams;

        // Allocate multiple holders for the position images in stack mode
        mImageData = new ArrayList<>(mMaxStackSize);
        // Allocate multiple holders for the position missing image backgrounds in stack mode
        // Use a separate Sics observer for each stack index
        mMissingImageBackgroundImageData = new ArrayList<>(mMaxStackSize);
        // Creates one image observer and one background observer per possible stack index. Each
        // observer knows its index and list, so callbacks land in the right slot.
        for (int i = 0; i < mMaxStackSize; i++) {
            mImageData.add(new ImageData(new DCVSicsObserver(imageManager, i, false)));
            mMissingImageBackgroundImageData.add(new ImageData(new DCVSicsObserver(imageManager, i, true)));
        }

        mDataSetObserver = new StackDataSetObserver();

        mImageManager = imageManager;

        // Register with sics so our drawable is set and we can be notified
        mSics = new SICSCachingPolicy(imageManager, this, mImageUrlParams);

        // turn off prefetch for super large number of images rendered by carousel
        mSics.setNumBufferImages(0);

        // An object to manage the ShadowDecoration properties
        mShadowDecoration = new ShadowDecoration(context);

        // Create a default MissingImageFactory if provided one is null.
        if (missingImageFactory == null) {
            // The default factory is created lazily and shared process-wide, built with the
            // context and image manager of the first view that needs it.
            if (DefaultMissingImageFactory.sInstance == null) {
                DefaultMissingImageFactory.sInstance = new DefaultMissingImageFactory(context, imageManager);
            }

            mMissingImageFactory = DefaultMissingImageFactory.sInstance;
        } else {
            mMissingImageFactory = missingImageFactory;
        }

        // Starts loading the missing image right away, so it can be shown immediately if an item
        // has no image or its image fails.
        mImageManager.loadImage(mMissingImageFactory.getMissingImage());
        // setItem depends on the factory, the observers and the caching policy created above, so
        // it must run last.
        setItem(item);

        // Taken from the platform state after setup. setSelected later compares against this value
        // to decide whether to start or stop the shimmer.
        mSelected = super.isSelected();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepts any non-null drawable as one of this view's own, so invalidation callbacks from
        // the cover images and decorations reach the view.
        return super.verifyDrawable(who) || who != null;
    }

    /** On release we clear the display's objects to avoid leaking. */
    @Override
    public final void release() {
        // Remove our ImageObservation registration
        mIsReleased = true;

        // Only indices below mStackSize are deregistered here. updateImage deregisters the higher
        // image indices.
        for (int i = 0; i < mStackSize; i++) {
            mImageData.get(i).mSicsObserver.deregisterImageObservation();
            mMissingImageBackgroundImageData.get(i).mSicsObserver.deregisterImageObservation();
        }
        if (mFadeInAnimation != null) {
            mFadeInAnimation.release();
            mFadeInAnimation = null;
        }
    }

    /**
     * Switches the shadow between its 1D and 2D list styles; setMode calls this.
     */
    public void setUse2dListShadows(boolean use2dListShadows) {
        mShadowDecoration.setUse2dListShadows(use2dListShadows);
    }

    public void setScaleType(ScaleType scaleType) {
        // Setting the current type again does nothing. A real change rebuilds every transform and
        // then asks for a new layout.
        if (scaleType != mScaleType) {
            mScaleType = scaleType;
            updateAllImageTransforms();
            requestCarouselUpdate();
        }
    }

    /**
     * Affects onMeasure only while no cover drawable is available to supply an aspect ratio.
     */
    public void setDefaultCoverWidth(float defaultCoverWidth) {
        mDefaultCoverWidth = defaultCoverWidth;
        requestCarouselUpdate();
    }

    public ScaleType getScaleType() {
        return mScaleType;
    }

    /**
     * Sets the drawable at the given stack index, either as the cover image or as the missing image background, and
     * requests a layout update or a redraw.
     */
    public final void setImageDrawable(Drawable imageDrawable, int stackIndex, boolean isMissingImageBackground) {
        // Pick the image or the missing image background list to see what was the previous drawable
        // (stackIndex can be the same between two lists!).
        ImageData imageDataAtStackIndex =
            isMissingImageBackground
            ? mMissingImageBackgroundImageData.get(stackIndex)
            : mImageData.get(stackIndex);

        // If both the old and the new drawable are null, the call returns early, with no
        // invalidation or layout request.
        if (imageDrawable == null && imageDataAtStackIndex.mDrawable == null) {
            // No new image, no changes
            return;
        }

        Drawable previousDrawable = imageDataAtStackIndex.mDrawable;
        final boolean layoutChange;
        // The first image to arrive at index 0 after onDraw saw no top image always forces a
        // layout and marks the fade-in as pending. Any other call only requests a layout when the
        // drawable object actually changed.
        if (imageDrawable != null && stackIndex == 0 && mRequestFadeIn) {
            // Add fade in animation for the top level image.
            mRequestFadeIn = false;
            mFadeInAnimPending = true;

            layoutChange = true;
        } else {
            layoutChange = imageDrawable != previousDrawable;
        }
        // Storing the drawable before updateImageTransform is required, because the transform is
        // computed from imageData.mDrawable.
        imageDataAtStackIndex.mDrawable = imageDrawable;
        getCoverItemProvider(stackIndex);
        imageDataAtStackIndex.mScaleDownImage = false;

        // Background drawables get no transform; only the cover images are laid out by scale type.
        if (!isMissingImageBackground) {
            updateImageTransform(imageDataAtStackIndex, stackIndex);
        }
        if (imageDataAtStackIndex.mDrawable != null) {
            // Applies the current dimming and fade alpha right away, so a new drawable never
            // appears for one frame without the filter.
            imageDataAtStackIndex.mDrawable.setColorFilter(mDimmingColorFilter.getColorFilter(getFadeInAlpha()));
        }

        if (layoutChange) {
            requestCarouselUpdate();
        } else {
            invalidate();
        }

        // Also invalidates the parent carousel, which may draw this cover itself. This is skipped
        // once the view has been released.
        if (!mIsReleased) {
            // Let the carousel redraw as well.
            ViewParent parent = getParent();
            if (parent instanceof CarouselView) {
                CarouselView carousel = (CarouselView)parent;
                carousel.invalidate();
            }
        }
    }

    private boolean isStack() {
        // Stack mode depends on the item alone, so a stack item without an adapter yields a stack
        // size of 0.
        return mItem != null && mItem.isStack();
    }

    @Override
    public Adapter getAdapter() {
        return mStackAdapter;
    }

    @Override
    public final void refreshImages() {
        refreshImages(false);
    }

    /**
     * Updates the image
     * @param ifNotSet If true, only update the image if its currently not set (useful for some use cases).
     */
    public final void refreshImages(final boolean ifNotSet) {
        mIsReleased = false;
        // With ifNotSet true, images are reloaded only while the top cover is still missing. For
        // example, a call made after the cover arrived does nothing, while a call made before it
        // arrived restarts observation.
        if (!ifNotSet || mImageData.get(0).mDrawable == null) {
            updateImage();
        }
    }

    public CoverItemProvider<?> getItem() {
        return mItem;
    }

    /**
     * Resets everything tied to the previous item: the adapter observer, the adapter index, the
     * stack count, any pending fade and the title banner. Observers are not deregistered here;
     * updateImage takes care of that.
     */
    private void clearItemInternal() {
        if (mStackAdapter != null) {
            mStackAdapter.unregisterDataSetObserver(mDataSetObserver);
            mStackAdapter = null;
        }
        mItem = null;
        mAdapterIndex = -1;
        mStackSize = 0;
        mFadeInAnimPending = false;
        removeMissingImageDecorations();
    }

    public void setItem(final CoverItemProvider<?> item) {
        // An index of -1 means no load-policy ordering applies to this cover.
        setItem(item, -1);
    }

    public final void setItem(final CoverItemProvider<?> item, final int adapterIndex) {
        mIsReleased = false;
        // Clears the previous state first, so that updateItemCount sees the new item and no stale
        // adapter.
        clearItemInternal();

        mItem = item;
        mAdapterIndex = adapterIndex;

        // The count must be set before updateImage, which loops over mStackSize.
        updateItemCount();

        updateImage();

    }

    public final void setAdapter(final CoverItemProvider<?> item, final CarouselAdapter1D<?> adapter,
            final int adapterIndex) {
        mIsReleased = false;
        clearItemInternal();

        mItem = item;
        mAdapterIndex = adapterIndex;
        // The adapter is stored before the count is taken, because a stack's size comes from the
        // adapter.
        mStackAdapter = adapter;

        updateItemCount();

        if (mStackAdapter != null) {
            final Context context = getContext();
            // Lazy load stack shadow.
            if (sStackShadowBitmap == null) {
                final Resources resources = context.getResources();
                sStackShadowBitmap = BitmapFactory.decodeResource(resources, R.drawable.stack_shadow_12);
                sStackShadowDrawable = new NinePatchDrawable(resources, sStackShadowBitmap,
                                sStackShadowBitmap.getNinePatchChunk(), new Rect(), null);
                sShadowWidth = resources.getDimension(R.dimen.cover_stack_drop_shadow_width);
            }

            // Resets the adapter to position 0 before observing it.
            mStackAdapter.setPosition(0);
            mStackAdapter.registerDataSetObserver(mDataSetObserver);
            mSics.refresh();
        }

        updateImage();
    }

    public final void updateItemCount() {
        if (isStack()) {
            // Caps the stack at mMaxStackSize; for example, an adapter with 5 items gives 3 covers
            // and one with 2 items gives 2.
            mStackSize = mStackAdapter != null ? Math.min(mStackAdapter.getCount(), mMaxStackSize) : 0;
        } else {
            mStackSize = mItem != null ? 1 : 0;
        }
    }

    /** Starts observing the images of the current item(s), or shows the missing image where there is none. */
    public final void updateImage() {
        mIsReleased = false;
        // Drops any title banner first. setMissingImage adds it back if an item still has no
        // image.
        removeMissingImageDecorations();
        if (isStack()) {
            // SICS caching policy needs to refresh to manage the image buffering.
            mSics.update();
        }
        // Each index is resolved to an item and a file identifier. Without an identifier, the
        // missing image is observed through the index's image observer, or nothing at all if the
        // item is null.
        for (int i = 0; i < mStackSize; i++) {
            CoverItemProvider<?> item = getCoverItemProvider(i);
            IFileIdentifier imageId = null;
            if (item != null) {
                imageId = Utils.getFileIdentifier(item, mImageUrlParams);
            }

            if (item == null || imageId == null) {
                mImageData.get(i).mSicsObserver.deregisterImageObservation();
                mMissingImageBackgroundImageData.get(i).mSicsObserver.deregisterImageObservation();
                if (item != null) {
                    setMissingImage(item, mImageData.get(i));
                }
            } else {
                // Stop observing the missing image background and observe the item's image instead
                mMissingImageBackgroundImageData.get(i).mSicsObserver.deregisterImageObservation();
                // Deregistering the background observer first means a missing image background
                // from an earlier item cannot overwrite this slot later.
                mImageData.get(i).mSicsObserver.observeImageState(imageId);
            }
        }
        // Deregister observation on any unused indices
        for (int i = mStackSize; i < mMaxStackSize; i++) {
            mImageData.get(i).mSicsObserver.deregisterImageObservation();
        }
        requestCarouselUpdate();
    }

    /**
     * Call this method when something changes that might affect the color filter. If no change is required, this is a
     * no-op.
     */
    private void updateColorFilters() {
        // If anything has changed that affects the color filter, we'll need to update the various
        // drawables. This might cause a bit of over invalidation, but it's better than figuring out
        // to the pixel when these things have become dirty.
        ColorFilter oldFilter = mDecorator.mColorFilter;
        // Reuses the filters only if the new filter is a different object from the one the
        // decorator holds. When the dimming and the fade alpha produce the same instance again,
        // nothing is reapplied.
        ColorFilter newFilter = mDimmingColorFilter.getColorFilter(getFadeInAlpha());
        if (oldFilter != newFilter) {
            mDecorator.setColorFilter(newFilter);
            // Covers both the cover image and the missing image background at every used index.
            for (int i = mStackSize - 1; i >= 0; i--) {
                final Drawable drawable = mImageData.get(i).mDrawable;
                if (drawable != null) {
                    drawable.setColorFilter(newFilter);
                }

                // update the filter of the missing image background
                final Drawable drawableBg0 = mMissingImageBackgroundImageData.get(i).mDrawable;
                if (drawableBg0 != null) {
                    drawableBg0.setColorFilter(newFilter);
                }
            }
        }
    }

    private void updateAllImageTransforms() {
        // Covers all slots, not only those below mStackSize; slots without a drawable just get a
        // null transform.
        for (int i = 0; i < mImageData.size(); i++) {
            updateImageTransform(mImageData.get(i), i);
        }
    }

    /**
     * Stores in imageData both the rectangle the drawable is drawn into and an optional matrix.
     * onDraw concatenates the matrix and then draws into that rectangle.
     */
    private void updateImageTransform(final ImageData imageData, int stackIndex) {
        final Drawable drawable = imageData.mDrawable;
        if (drawable == null) {
            imageData.mImageTransform = null;
            return;
        }

        // A negative index is clamped to 0, giving the top cover's bounds.
        getDrawableBounds(Math.max(0, stackIndex), drawable, mTempDrawableBounds);

        final int intrinsicWidth = drawable.getIntrinsicWidth();
        final int intrinsicHeight = drawable.getIntrinsicHeight();
        final int boundsWidth = mTempDrawableBounds.right - mTempDrawableBounds.left;
        final int boundsHeight = mTempDrawableBounds.bottom - mTempDrawableBounds.top;

        Rect drawableBounds = imageData.mDrawableBounds;
        if (drawableBounds == null) {
            drawableBounds = new Rect();
            imageData.mDrawableBounds = drawableBounds;
        }

        // FIT_XY draws straight into the stack bounds, with no matrix.
        if (mScaleType == ScaleType.FIT_XY) {
            drawableBounds.set(mTempDrawableBounds);
            imageData.mImageTransform = null;
            return;
        }

        // For CENTER_CROP the drawable is drawn at its own size, and the matrix then maps that
        // rectangle onto the stack bounds.
        drawableBounds.set(0, 0, intrinsicWidth, intrinsicHeight);

        Matrix imageTransform = imageData.mImageTransform;
        if (imageTransform == null) {
            imageTransform = new Matrix();
        } else {
            imageTransform.reset();
        }

        if (mScaleType == ScaleType.CENTER_CROP) {
            float scale;
            float translateX = mTempDrawableBounds.left;
            float translateY = mTempDrawableBounds.top;
            // Compares the aspect ratios by cross-multiplying, which avoids dividing. Example: a
            // 400x300 image into 200x200 bounds at (10,20) gives 80000 > 60000, so scale = 200/300
            // ≈ 0.667 and translateX = 10 + (200 − 266.7) × 0.5 ≈ −23.3.
            if (intrinsicWidth * boundsHeight > boundsWidth * intrinsicHeight) {
                // Excess horizontal space; scale to vertically fit.
                scale = (float)boundsHeight / intrinsicHeight;
                translateX += (boundsWidth - intrinsicWidth * scale) * .5f;
            } else {
                // Excess vertical space; scale to horizontally fit.
                scale = (float)boundsWidth / intrinsicWidth;
                translateY += (boundsHeight - intrinsicHeight * scale) * .5f;
            }
            imageTransform.setScale(scale, scale);
            // Adding 0.5 and casting rounds non-negative offsets to the nearest pixel. The cast
            // truncates toward zero, so −23.3 becomes −22.
            imageTransform.postTranslate((int)(translateX + .5f), (int)(translateY + .5f));
        }
        imageData.mImageTransform = imageTransform;
    }

    /**
     * Computes the bounds of the drawable at the given stack index within the cover bounds, taking the stack offsets
     * into account.
     */
    private void getDrawableBounds(final int stackIndex, Drawable drawable, Rect outBounds) {
        // The per-cover step grows with selection. With selectedAmount 0.5 it is 50 + 25 = 75 px.
        // For a stack of 3, index 1 gets right = cover right − 75, and index 0 gets right = cover
        // right − 150 with left = cover left.
        float selectedAmount = getSelectedAmount();
        final int xOffset = (mCollapsedSpacing + (int)(mRevealedSpacing * selectedAmount)) * stackIndex;
        int rightOffset = (mCollapsedSpacing + (int)(mRevealedSpacing * selectedAmount))
                * (mStackSize - 1 - stackIndex);
        int right = mCoverBounds.right - rightOffset;
        int left;
        // Covers below the top keep their own aspect ratio and are anchored to their right edge.
        // The top cover, or a slot with no drawable, starts at the left edge plus the index
        // offset.
        if (drawable != null && stackIndex > 0) {
            final int desiredWidth = (int)Math.ceil(mCoverBounds.height()
                    * ((float)drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight()));
            left = right - desiredWidth;
        } else {
            left = mCoverBounds.left + xOffset;
        }

        outBounds.set(left, mCoverBounds.top, right, mCoverBounds.bottom);
    }

    public ViewDecorator getDecorator() {
        // Returning the decorator also removes any missing image banner, so callers that edit
        // decorations begin without it.
        removeMissingImageDecorations();
        return mDecorator;
    }

    @Override
    public final boolean setDimmedAmount(float dimmedAmount) {
        // Color filters are refreshed and the view redrawn only when the filter reports that the
        // amount changed; the return value reports that change.
        if (mDimmingColorFilter.setDimmedAmount(dimmedAmount)) {
            updateColorFilters();
            invalidate();
            return true;
        }

        return false;
    }

    @Override
    public float getDimmedAmount() {
        return mDimmingColorFilter.getDimmedAmount();
    }

    @Override
    public void setMode(CarouselAdapter1DMode mode) {
        switch (mode) {
            case ONE_D:
                setUse2dListShadows(false);
                break;

            case TWO_D:
                setUse2dListShadows(true);
                break;

            default:
                break;

        }
    }

    @Override
    public final boolean setSelectAmount(float selectedAmount) {
        // The decorator always receives the new amount. A carousel update is requested only when
        // the shadow reports a change, because the shadow's amount sets the stack spacing and the
        // measured width.
        getDecorator().setSelectAmount(selectedAmount);

        if (mShadowDecoration.setSelectAmount(selectedAmount)) {
            // Request an update because the shadow decoration might change the layout of the view.
            requestCarouselUpdate();
            return true;
        }
        return false;
    }

    public float getSelectedAmount() {
        return mShadowDecoration.getSelectedAmount();
    }

    /**
     * Sets the select amount of the shadow without requesting a carousel update.
     */
    public void set2DSelectAmount(float selectAmount) {
        // do not call requestCarouselUpdate()
        mShadowDecoration.setSelectAmount(selectAmount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        // The measure specs include the shared padding, which is subtracted first so that width
        // and height describe the cover area alone.
        final int measureWidth = MeasureSpec.getSize(widthMeasureSpec) - sViewPadding.left - sViewPadding.right;
        final int measureHeight = MeasureSpec.getSize(heightMeasureSpec) - sViewPadding.bottom - sViewPadding.top;

        final Drawable coverDrawable;
        if (mStackSize == 0) {
            coverDrawable = null;
        } else {
            // The cover drawable size is used to determine the aspect ratio. While this could introduce changes to the
            // cover style based on the current drawable, which is unlikely to be the same for all covers, it's good
            // enough for now.
            coverDrawable = mImageData.get(0).mDrawable;
        }

        final float imageAspectRatio;
        if (coverDrawable != null) {
            imageAspectRatio = (float)coverDrawable.getIntrinsicWidth() / coverDrawable.getIntrinsicHeight();
        } else {
            // A negative ratio marks "no image yet", and the branches below then fall back to
            // mDefaultCoverWidth.
            imageAspectRatio = -1f;
        }

        final int width;
        final int height;
        // If all sizes are defined then we don't need to fuss with it.
        if (measureWidthMode == MeasureSpec.EXACTLY && measureHeightMode == MeasureSpec.EXACTLY) {
            width = measureWidth;
            height = measureHeight;
        } else if (measureWidthMode == MeasureSpec.UNSPECIFIED) {
            // With both dimensions unspecified, the view takes the image's intrinsic size, or a
            // square of the default width when there is no image.
            if (measureHeightMode == MeasureSpec.UNSPECIFIED) {
                width = coverDrawable == null
                        ? (int)mDefaultCoverWidth
                        : coverDrawable.getIntrinsicWidth();
                height = coverDrawable == null
                        ? (int)mDefaultCoverWidth
                        : coverDrawable.getIntrinsicHeight();
            } else {
                // Height is given, so width follows the aspect ratio. Without an image the ratio
                // is default width / height, which makes the width equal the default width.
                width = (int)Math.ceil(measureHeight * (imageAspectRatio > 0 ? imageAspectRatio : (mDefaultCoverWidth
                        / measureHeight)));
                height = measureHeight;
            }
        } else {
            // Reached when the width is bounded and the height is not exact. For example, a
            // 300x400 image (ratio 0.75) at width 300 gives height 400; with no image the height
            // works out to the default width.
            width = measureWidth;
            height = (int)Math.ceil(width / (imageAspectRatio > 0 ? imageAspectRatio : (width / mDefaultCoverWidth)));
        }

        // if there's no image data, or it was able to be loaded then we use the measured dimensions
        int calculatedWidth = width;
        if (coverDrawable != null) {
            // Widens the area by one step per extra cover. Example: 3 covers at selectedAmount 0
            // add 2 × 50 = 100 px to the width.
            float stackOffset = mCollapsedSpacing + getSelectedAmount() * mRevealedSpacing;
            calculatedWidth = (int)(calculatedWidth + Math.max(0, mStackSize - 1) * stackOffset);
        }

        mCoverBounds.top = sViewPadding.top;
        mCoverBounds.left = sViewPadding.left;
        mCoverBounds.bottom = sViewPadding.top + height;
        mCoverBounds.right = sViewPadding.left + calculatedWidth;

        final int totalMeasuredWidth = sViewPadding.left + sViewPadding.right + calculatedWidth;
        final int totalMeasuredHeight = sViewPadding.bottom + sViewPadding.top + height;

        // Compared before setMeasuredDimension overwrites the old values.
        final boolean dimensionChanged = totalMeasuredWidth != getMeasuredWidth()
                || totalMeasuredHeight != getMeasuredHeight();

        setMeasuredDimension(totalMeasuredWidth, totalMeasuredHeight);

        // Calling this is necessary because we use mCoverBounds to compute the destination bounds of the drawable.
        // This is not a "normal" usage of a view where the view's width and height are used as the source of truth
        // when drawing.
        updateAllImageTransforms();

        invalidate();

        // Starts a focus animation that was deferred or whose bounds changed, but only once every
        // stack image is loaded.
        if ((mDelayFocusAnimation || dimensionChanged) && isImageLoaded()) {
            mDelayFocusAnimation = false;
            playFocusedAnimation();
        }
    }

    /** Whether the load policy allows the image at this view's adapter index to be shown. */
    private boolean canShowImage(final CoverLoadPolicy loadPolicy) {
        // Drawing is allowed for views without an adapter index, for policies that don't load left
        // to right, or for indices that the policy permits.
        return mAdapterIndex < 0 || !loadPolicy.getLoadLeftToRight() || loadPolicy.canShowImage(mAdapterIndex);
    }

    private int getFadeInAlpha() {
        // Full opacity when no fade is running. Otherwise the animation's progress is scaled, e.g.
        // 0.5 gives alpha 127.
        return mFadeInAnimation == null ? 255 : (int)(mFadeInAnimation.update() * 255);
    }

    /**
     * Cancels a fade that is pending but not started yet; a running fade continues.
     */
    public final void disableFadeInAnim() {
        mFadeInAnimPending = false;
    }

    /**
     * Entry point where rendering of the cover image occurs. Assumes that we've been told a size by measuredWidth and
     * measuredHeight via onMeasure.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fetch proper load policy.
        CoverLoadPolicy loadPolicy = getLoadPolicy();

        boolean hasAlphaAndShouldInvalidate;
        // A completed fade is dropped before the alpha is read, so getFadeInAlpha returns 255 from
        // here on.
        if (mFadeInAnimation != null && mFadeInAnimation.isComplete()) {
            mFadeInAnimation.release();
            mFadeInAnimation = null;
        }

        // Keep invalidating while the fade in animation runs.
        hasAlphaAndShouldInvalidate = mFadeInAnimation != null;

        // Decorations and the shadow receive this copy, so their changes never alter mCoverBounds.
        mCachedCoverBounds.set(mCoverBounds);

        // Request a fade in animation for when the top cover image arrives, if it has not been loaded yet.
        mRequestFadeIn = (mImageData.get(0).mDrawable == null);

        // Apply the current dimming and fade in alpha to all drawables.
        updateColorFilters();

        // Loop backwards over all images and draw them.
        boolean imageDrawn = false;
        // Nothing is drawn, including the decorations, until the top image exists and the load
        // policy allows this index.
        if (mStackSize > 0 && mImageData.get(0).mDrawable != null && canShowImage(loadPolicy)) {
            // The fade begins on the first frame that actually draws, rather than when the image
            // arrived.
            if (mFadeInAnimPending) {
                mFadeInAnimPending = false;
                mFadeInAnimation = Arrive.transition(0.3f, 0, 1, mFadeInAnimation);
            }

            // Paints from the bottom of the stack up to index 0, so the top cover and the shadows
            // of higher covers end up over the ones below.
            for (int i = mStackSize - 1; i >= 0; i--) {
                ImageData imageData = mImageData.get(i);
                Drawable drawable = imageData.mDrawable;
                if (drawable != null) {
                    getCoverItemProvider(i);

                    getDrawableBounds(i, drawable, mTempDrawableBounds);

                    // Each lower cover starts where the recorded bounds of the cover above it end,
                    // so only the part that is not covered gets drawn.
                    if (i != 0) {
                        ImageData previous = mImageData.get(i - 1);
                        // Check if the bounds have been measured for this imageData.
                        if (previous.mDrawableBounds != null) {
                            // Start this image where the one above it ends.
                            mTempDrawableBounds.left = previous.mDrawableBounds.right;
                        }
                    }

                    // Clip to both the cover bounds and this image's bounds.
                    canvas.save();
                    // Image bounds.
                    canvas.clipRect(mCoverBounds);
                    // This image's bounds.
                    canvas.clipRect(mTempDrawableBounds);
                    // After the matrix is applied, these bounds are in the drawable's own
                    // coordinates for CENTER_CROP, or in view coordinates for FIT_XY.
                    Rect drawableBounds = imageData.mDrawableBounds;

                    Matrix imageTransform = imageData.mImageTransform;
                    if (imageTransform != null) {
                        canvas.concat(imageTransform);
                    }

                    // Any alpha below 255 means the fade is still running, so another frame is
                    // requested at the end of onDraw.
                    int alpha = getFadeInAlpha();
                    if (alpha != 255) {
                        // While fading in content, request more frames.
                        hasAlphaAndShouldInvalidate = true;
                    }
                    drawable.setAlpha(alpha);

                        // ensure it's loaded.
                        doPreloading(getContext());

                        // Fetch the appIcon Drawable.
                        final Drawable appIcon = Utils.getFromFuture(sAppIconBackgroundFuture);

                        // When set, the app tile is drawn over the full bounds and the image is
                        // inset to sAppIconReductionAmount of the width and height at a 5% offset.
                        // For example, 200x300 bounds with a reduction of 0.9 give a 180x270 image
                        // at (+10, +15).
                        if (imageData.mScaleDownImage && appIcon != null) {
                            // Scale down and center.
                            appIcon.setColorFilter(mDimmingColorFilter.getColorFilter(getFadeInAlpha()));
                            appIcon.setBounds(drawableBounds);
                            appIcon.draw(canvas);

                            int width = (int)(drawableBounds.width() * sAppIconReductionAmount);

                            int height = (int)(drawableBounds.height() * sAppIconReductionAmount);

                            int top = drawableBounds.top + (int)(drawableBounds.height() * .05f);

                            int left = drawableBounds.left + (int)(drawableBounds.width() * .05f);

                            drawable.setBounds(left, top, left + width, top + height);
                        } else {
                            // Otherwise the image covers the complete area.
                            drawable.setBounds(drawableBounds);
                        }
                    // Logged at most once per process, using the static flag.
                    if (!sNonHwAcceleratedRenderingLogged && !canvas.isHardwareAccelerated()) {
                        // If this ever occurs the UI performance will be abysmal. Pay attention to it.
                        Log.wtf(TAG, "DecoratedCoverView drawing to a non-hardware accelerated canvas."
                                + " UI performance may be severely degraded.");
                        sNonHwAcceleratedRenderingLogged = true;
                    }
                    drawable.draw(canvas);
                    canvas.restore();

                    // The bottom cover gets no stack shadow, and a single cover never does, so the
                    // lazily loaded static shadow is only used once an adapter has supplied a
                    // stack.
                    if (i != mStackSize - 1) {
                        sStackShadowDrawable.setBounds(
                           mTempDrawableBounds.right - 1,
                           mTempDrawableBounds.top,
                           mTempDrawableBounds.right - 1 + (int)sShadowWidth,
                           mTempDrawableBounds.bottom);
                        sStackShadowDrawable.draw(canvas);
                    }

                    imageDrawn = true;
                }
            }

            // Finally, draw the cover's decorations.
            mDecorator.bounds.set(mCachedCoverBounds);
            // The decorator bounds are reset after every decoration, so each one starts from the
            // cover bounds. A decoration that marked itself invalidated forces another frame.
            final int decorationCount = mDecorator.mDecorations.size();
            for (int i = 0; i < decorationCount; i++) {
                ViewDecoration decoration = mDecorator.mDecorations.get(i);
                decoration.draw(canvas, mDecorator.bounds);
                if (decoration.mInvalidated) {
                    decoration.mInvalidated = false;
                    mDecorator.mInvalidated = true;
                }
                // Reset the bounds, which the decoration may have changed.
                mDecorator.bounds.set(mCachedCoverBounds);
            }
            if (mDecorator.mInvalidated) {
                mDecorator.mInvalidated = false;
                hasAlphaAndShouldInvalidate = true;
            }
        }

        // The shadow is drawn only if at least one image was painted, and it fades in together
        // with the images.
        if (imageDrawn) {
            mShadowDecoration.setAlpha(getFadeInAlpha());
            mShadowDecoration.draw(canvas, mCachedCoverBounds);

            // Re-init the mCachedCoverBounds after drawing the shadow.
            mCachedCoverBounds.set(mCoverBounds);
        }

        // show and play focus animation
        boolean hasFocus = FocusedShimmerGradient.isEnabled() && isSelected() && hasWindowFocus()
                && getParent() != null && ((CarouselView)getParent()).hasFocus()
                && ((CarouselView)getParent()).isEntered()
                && (getDimmedAmount() == 0) && (getSelectedAmount() == 1);

        // The shimmer needs feature enablement, selection, window and carousel focus, an entered
        // carousel, no dimming and a full select amount.
        if (hasFocus) {
            // draw the focusShimmerView over the image
            FocusedShimmerView view = FocusedShimmerView.getInstance(getContext());
            // The shimmer waits until the fade-in has finished. postInvalidateOnAnimation keeps
            // frames coming while it plays.
            if (view != null && isImageLoaded() && imageDrawn
                    && (mFadeInAnimation == null || mFadeInAnimation.isComplete())) {
                // Restart the animation if the shimmer is currently attached to another view.
                if (view.getParentView() != this) {
                    playFocusedAnimation();
                }

                view.draw(canvas);

                postInvalidateOnAnimation();
            }
        }

        // Another frame is requested while the fade runs or when a decoration reported itself
        // invalidated.
        if (hasAlphaAndShouldInvalidate) {
            invalidate();
        }
    }

    /**
     * Get the cover item provider at the corresponding index of the stack.
     *
     * @param stackIndex The index of the stack.
     * @return The {@link CoverItemProvider} at the corresponding index if available; or null otherwise.
     */
    private CoverItemProvider<?> getCoverItemProvider(int stackIndex) {
        // In stack mode the item at an index comes from the adapter, otherwise the single item is
        // used at every index.
        if (isStack()) {
            return mStackAdapter != null ? ((CoverItemProvider<?>)mStackAdapter.getItem(stackIndex)) : null;
        }
        return mItem;
    }

    /**
     * Computes the shared padding that onMeasure reserves around the cover. The view size is
     * passed to the static ShadowDecoration.getViewPadding and the result is turned into per-side
     * insets. Because sViewPadding is static, every instance uses the most recent call's result.
     */
    public static Rect getViewPadding(Context context, int width, int height) {
        if (sDummyShadowDecoration == null) {
            sDummyShadowDecoration = new ShadowDecoration(context);
        }

        // The returned rectangle is turned into insets: right and bottom lose the size, and top
        // and left are negated. For example, a result of (−8, −4, 208, 312) for 200x300 becomes
        // left 8, top 4, right 8, bottom 12.
        sViewPadding.set(0, 0, width, height);
        sViewPadding = ShadowDecoration.getViewPadding(sViewPadding);
        sViewPadding.right -= width;
        sViewPadding.bottom -= height;
        sViewPadding.top *= -1;
        sViewPadding.left *= -1;

        return sViewPadding;
    }

    private void setMissingImage(CoverItemProvider<?> item, ImageData imageData) {
        // The missing image is observed through the image observer of the given slot, so it is
        // displayed like an ordinary cover.
        IFileIdentifier missingImageId = mMissingImageFactory.getMissingImage();
        mImageManager.loadImage(missingImageId);
        imageData.mSicsObserver.observeImageState(missingImageId);
        // Only show banners when we show the missing image and are not a stack
        if (!isStack() && item != null && item.getTitle() != null) {
            // A title banner is added only for a single cover with a title, and only when the
            // decorator has no BannerDecoration yet, so a banner that the caller added is left in
            // place.
            if (mMissingImageDecoration == null) {
                // Only add a new BannerDecoration if the decorator doesn't have one yet.
                boolean hasBanner = false;
                for (ViewDecoration decoration : mDecorator.mDecorations) {
                    if (decoration instanceof BannerDecoration) {
                        hasBanner = true;
                        break;
                    }
                }

                if (!hasBanner) {
                    mMissingImageDecoration = BannerDecoration.acquire(getContext());
                    mDecorator.addDecoration(mMissingImageDecoration);
                }
            }
            if (mMissingImageDecoration != null) {
                // Refreshes the banner text on every call, including when the banner already
                // existed.
                mMissingImageDecoration.setupBanner(item.getTitle(), null, false);
            }
        }
    }

    private void removeMissingImageDecorations() {
        if (mMissingImageDecoration != null) {
            mDecorator.mDecorations.remove(mMissingImageDecoration);
            mMissingImageDecoration.release();
            mMissingImageDecoration = null;
        }
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        // Only transitions start or stop the shimmer; setting the same value twice does nothing.
        boolean wasSelected = mSelected;
        mSelected = isSelected;
        if (!wasSelected && isSelected) {
            playFocusedAnimation();
        } else if (wasSelected && !isSelected) {
            stopFocusedAnimation();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // update the animation with window focus change
        if (hasWindowFocus && isSelected()) {
            playFocusedAnimation();
        } else {
            stopFocusedAnimation();
        }
    }

    /**
     * Play focused animation on selected covers.
     */
    public final void playFocusedAnimation() {
        if (FocusedShimmerGradient.isEnabled()) {
            // play animation.
            FocusedShimmerView view = FocusedShimmerView.getInstance(getContext());
            if (view != null) {
                // Uses the same focus conditions as onDraw, apart from dimming and select amount.
                boolean selected = isSelected() && hasWindowFocus() && getParent() != null
                        && ((CarouselView)getParent()).hasFocus() && ((CarouselView)getParent()).isEntered();
                if (selected) {
                    // Delay the animation until the image is loaded and measured.
                    if (isImageLoaded() && !mDelayFocusAnimation) {
                        // The shimmer is laid out over the cover area, not over the padded view.
                        view.attemptLayout(mCoverBounds.left, mCoverBounds.top, mCoverBounds.right, mCoverBounds.bottom);
                        view.setupAndPlayAnimation(this, 400f, 32f, 640f);
                    } else {
                        mDelayFocusAnimation = true;
                    }
                }
            }
        }
    }

    /**
     * Stop focused animation on selected covers.
     */
    public final void stopFocusedAnimation() {
        if (FocusedShimmerGradient.isEnabled()) {
            // check if need to clean up focus ring for this view holder
            FocusedShimmerView view = FocusedShimmerView.getInstance(getContext());
            if (view != null) {
                // The shimmer is shared, so it is stopped only if this view currently owns it.
                if (view.getParentView() == this) {
                    view.stopAnimation();
                }
            }
        }
    }

    /** Returns whether the image has been loaded for this view. */
    public final boolean isImageLoaded() {
        for (int i = 0; i < mStackSize; i++) {
            if (mImageData.get(i).mDrawable == null) {
                return false;
            }
        }
        // An empty stack never counts as loaded, so a view without an item reports false.
        return mStackSize > 0;
    }

    /** Returns image drawn for this view. */
    public final boolean isImageDrawn() {
        // Drawn means loaded and allowed by the current load policy, matching the condition onDraw
        // checks.
        return isImageLoaded() && canShowImage(getLoadPolicy());
    }

    private void requestCarouselUpdate() {
        if (!mIsReleased) {
            // Inside a carousel, the carousel is asked to update and this view is only marked for
            // layout; elsewhere a regular layout request travels up the hierarchy.
            ViewParent possibleCarousel = getParent();
            if (possibleCarousel instanceof CarouselView) {
                ((CarouselView)possibleCarousel).requestUpdate();
                // Request that the carousel measure and layout this view.
                forceLayout();
            } else {
                requestLayout();
            }
        }
    }

    @Override
    public void invalidate() {
        if (!mIsReleased) {
            super.invalidate();
        }
    }

    @Override
    public void requestLayout() {
        if (!mIsReleased) {
            super.requestLayout();
        }
    }

    /**
     * DecoratedCoverView doesn't support the category change event.
     */
    @Override
    public void setOnCategoryChangeListener(OnCategoryChangeListener listener) {}

    public OnCategoryChangeListener getOnCategoryChangeListener() {
        return null;
    }

    @Override
    public final void addRegionOfInterestListener(RegionOfInterestListener listener) {}

    @Override
    public final void removeRegionOfInterestListener(RegionOfInterestListener listener) {}

    @Override
    public final void addItemListListener(ItemListListener listener) {}

    @Override
    public final void removeItemListListener(ItemListListener listener) {}

    @Override
    public RegionOfInterest getRegionOfInterest() {
        // The region always spans the whole stack, from 0 up to mStackSize, with the upper end
        // exclusive.
        mRegionOfInterest.first = 0;
        mRegionOfInterest.second = mStackSize;
        return mRegionOfInterest;
    }

    @Override
    public boolean getWrap() {
        return false;
    }

    public void setWrap(boolean shouldWrap) {}

    /**
     * @return default maximum number of covers in a stack
     */
    public static int getDefaultStackSize() {
        return DEFAULT_STACK_SIZE;
    }

    /** Image data per stack level. */
    private static final class ImageData {
        /**
         * Null until an observer delivers an image, and again after hideImage.
         */
        public Drawable mDrawable = null;
        public DCVSicsObserver mSicsObserver;
        /**
         * Allocated on the first transform and reused afterwards; it stays null until a drawable
         * has been measured.
         */
        public Rect mDrawableBounds;
        /**
         * Null for FIT_XY or when there is no drawable.
         */
        public Matrix mImageTransform;
        public boolean mScaleDownImage;

        public ImageData(final DCVSicsObserver observer) {
            mSicsObserver = observer;
            mDrawableBounds = null;
            mImageTransform = null;
            mScaleDownImage = false;
        }
    }

    /**
     * Clears the preloaded app icon background so that it can be garbage collected; it is loaded again when needed.
     */
    public static void trimPreload() {
        // The next doPreloading call, which onDraw makes, submits the load again.
        sAppIconBackgroundFuture = null;
    }

    /**
     * Static, so the warning about software rendering is logged once for all instances.
     */
    private static boolean sNonHwAcceleratedRenderingLogged = false;

    /** Private method to start loading the mAppIcon. */
    private static void doPreloading(final Context context) {
        // Runs only while no load is pending or done. Because of the main-thread check, two
        // threads cannot both see null and submit twice.
        if (sAppIconBackgroundFuture == null) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new RuntimeException("Preloading must be triggered from the main thread to prevent race"
                    + " conditions.");
            }

            ExecutorService executor = AsyncTaskManager.getExecutor(TaskType.SHORT_LIVED);
            final Resources res = context.getResources();
            // The app tile is loaded on a short-lived background executor. onDraw later reads it
            // through the Future.
            sAppIconBackgroundFuture = executor.submit(new Callable<Drawable>() {
                @Override
                public Drawable call() throws Exception {
                    return res.getDrawable(R.drawable.app_tile);
                }
            });

            // Preload the shared animation and image resource.
            FocusedShimmerView.getInstance(context);
        }
    }

    /**
     * Compute the {@link CoverLoadPolicy} for this {@link DecoratedCoverView}: the parent if it is a
     * CoverLoadPolicy, otherwise the default policy.
     *
     * @return The policy of the {@link DecoratedCoverView}.
     */
    private CoverLoadPolicy getLoadPolicy() {
        // Evaluated on every draw, so moving the view to a different parent changes its policy
        // right away.
        return getParent() instanceof CoverLoadPolicy
                ? (CoverLoadPolicy)getParent()
                : DefaultCoverLoadPolicy.getInstance();
    }

    /** Image transition interface for Sics. */
    private final class DCVSicsObserver extends SicsObserver {
        /**
         * Decides which list the callbacks write to, and whether an error falls back to the
         * missing image.
         */
        private final boolean mIsMissingImageBackground;
        private final ArrayList<ImageData> mObserverImageDataList;
        private final int mStackIndex;

        public DCVSicsObserver(final ImageManager imageManager, int stackIndex, boolean missingImageBg) {
            super(imageManager);
            mStackIndex = stackIndex;
            mObserverImageDataList = missingImageBg ? mMissingImageBackgroundImageData : mImageData;
            mIsMissingImageBackground = missingImageBg;
        }

        @Override
        public final void onSicsError(final ISicsImage sicsImage) {
            // Stops observing the failed image before asking for the missing image, so the same
            // observer can observe the replacement.
            deregisterImageObservation();
            // Errors on a background only stop observation; showing the missing image in response
            // applies only to cover images.
            if (!mIsMissingImageBackground) {
                // Show the missing image in place of the image that failed to load.
                setMissingImage(getCoverItemProvider(mStackIndex), mObserverImageDataList.get(mStackIndex));
            }
            super.onSicsError(sicsImage);
        }

        @Override
        protected final boolean showImage() {
            // Reports whether a drawable was available, and pushes it into its slot only when it
            // was.
            final Drawable drawable = getObservingImage().getDrawable();
            if (drawable != null) {
                setImageDrawable(drawable, mStackIndex, mIsMissingImageBackground);
            }
            return drawable != null;
        }

        @Override
        protected final void hideImage() {
            // Clearing goes through setImageDrawable, so the layout and redraw rules apply there
            // too; clearing an empty slot does nothing.
            setImageDrawable(null, mStackIndex, mIsMissingImageBackground);
        }
    }

    private final class StackDataSetObserver extends DataSetObserver {

        @Override
        public final void onChanged() {
            // A content change can alter the stack size, so the covers are recounted before the
            // images are reloaded.
            updateItemCount();
            updateImage();
        }

        @Override
        public final void onInvalidated() {
            // The count is kept and only the images are observed again.
            updateImage();
        }
    }
}
