/*
 * Draws one carousel cover. For a plain item that is a single image; for a stack item it is up to
 * mMaxStackSize images from a stack adapter, fanned to the right, with shadow, dimmer, loading,
 * banner and decorator decorations layered over them. Each image slot owns an ImageData whose
 * SicsObserver watches an image load and passes the result to setImageDrawable, which recomputes
 * that slot's transform and asks the parent carousel for an update. onMeasure sizes the cover from
 * the front image's aspect ratio, any running expand animation and the stack spacing, and stores
 * mCoverBounds, which getDrawableBounds and onDraw then read. Padding, the stack shadow and the
 * app tile background are static and shared by all instances, so instances must be built on the
 * main thread.
 */
package com.amazon.bueller.launcher.ui.carousel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ViewParent;
import android.widget.Adapter;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.animation.Animation;
import com.amazon.bueller.launcher.ui.animation.Arrive;
import com.amazon.bueller.launcher.ui.carousel.CarouselView;
import com.amazon.bueller.launcher.ui.carousel.DefaultMissingImageFactory;
import com.amazon.bueller.launcher.ui.carousel.MissingImageFactory;
import com.amazon.bueller.launcher.ui.carousel.ViewDecoration;
import com.amazon.bueller.launcher.ui.carousel.ViewDecorator;
import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter1D;
import com.amazon.bueller.launcher.ui.carousel.decorations.BannerDecoration;
import com.amazon.bueller.launcher.ui.carousel.decorations.DimmerDecoration;
import com.amazon.bueller.launcher.ui.carousel.decorations.LoadingDecoration;
import com.amazon.bueller.launcher.ui.carousel.decorations.ShadowDecoration;
import com.amazon.bueller.launcher.ui.graphics.FocusedShimmerGradient;
import com.amazon.tv.view.IconForType;
import com.amazon.bueller.launcher.ui.list.CoverItemProvider;
import com.amazon.bueller.launcher.ui.list.OnCategoryChangeListener;
import com.amazon.bueller.launcher.ui.list.PagingView;
import com.amazon.bueller.launcher.ui.list.RegionOfInterest;
import com.amazon.bueller.launcher.ui.list.RegionOfInterestListener;
import com.amazon.bueller.launcher.ui.list.handler.ItemListListener;
import com.amazon.bueller.launcher.ui.view.FocusedShimmerView;
import com.amazon.bueller.launcher.ui.view.ViewLTR;
import com.amazon.bueller.launcher.util.BuellerSicsObserver;
import com.amazon.bueller.launcher.util.Releasable;
import com.amazon.bueller.launcher.util.Utils;
import com.amazon.bueller.sics.ImageManager;
import com.amazon.bueller.sics.SICSCachingPolicy;
import com.amazon.sics.IFileIdentifier;
import com.amazon.sics.ISicsImage;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A cover view that draws an item's image, or a stack of images, together with its
 * decorations.
 */
@SuppressLint("ViewConstructor")
public class DecoratedCoverView extends ViewLTR implements ICarouselItemView, PagingView, Releasable {
    private static final String TAG = DecoratedCoverView.class.getSimpleName();

    /**
     * FIT_XY will scale the image independently in x and y.
     */
    public enum ScaleType { FIT_XY, CENTER_CROP };

    /*
     * Static resources shared by all instances of this view
     */
    private static float sAppIconReductionAmount = 0.9f;
    // Padding to inset all covers as uniformly as possible
    private static Rect sViewPadding = new Rect();
    /**
     * Zero means the dimension has not been read yet. The first constructor loads it from
     * resources, and every later instance copies it into mDefaultCoverWidth.
     */
    private static float sDefaultOtherCoverWidth = 0;
    /**
     * Created once by getViewPadding; that method checks only whether it exists.
     */
    private static ShadowDecoration sDummyShadowDecoration = null;
    /**
     * Loaded lazily by the first setAdapter call with a non-null adapter, and drawn in onDraw as a
     * strip along the right edge of every stack image except the last slot.
     */
    private static NinePatchDrawable sStackShadowDrawable;
    /**
     * Width in pixels of the stack shadow strip drawn beside each stacked image.
     */
    private static float sShadowWidth;
    private static Bitmap sStackShadowBitmap;

    /*
     * Resources used by the decorator
     */
    private final ViewDecorator mDecorator = new ViewDecorator();
    /**
     * Its dim amount is read directly by onDraw and getDimmedAmount; setDimmedAmount reports
     * whether the value actually changed.
     */
    private final DimmerDecoration mDimmerDecoration = new DimmerDecoration();
    private final ShadowDecoration mShadowDecoration;
    protected ImageData mMissingImageOverlay;
    private final LoadingDecoration mLoadingDecoration;

    /*
     * Core view state
     */
    private final Rect mCoverBounds = new Rect();
    /**
     * Scratch copy of mCoverBounds handed to each decoration. onDraw resets it to mCoverBounds
     * after every decoration, so each one starts from the full cover rect.
     */
    private final Rect mCachedCoverBounds = new Rect();
    private final RegionOfInterest mRegionOfInterest = new RegionOfInterest();
    /**
     * Item shown by this view. When it reports itself as a stack, the images come from
     * mStackAdapter instead of from the item.
     */
    protected CoverItemProvider<?> mItem = null;
    private boolean mDelayFocusAnimation = false;
    private boolean mDim = true;
    /**
     * Adapter of stacked items. Slot i shows adapter item i, and this view registers
     * mDataSetObserver on it while it is set.
     */
    protected CarouselAdapter1D<?> mStackAdapter = null;
    protected ScaleType mScaleType = ScaleType.FIT_XY;
    /**
     * One entry per stack slot, with index 0 as the front image. It is filled to mMaxStackSize
     * entries in the constructor and never resized; only the first mStackSize entries are in use.
     */
    protected ArrayList<ImageData> mImageData;
    private ImageData mMissingBgImageData;
    private float mDefaultCoverWidth;
    private final Resources mResources;
    private final StackDataSetObserver mDataSetObserver = new StackDataSetObserver();
    /**
     * Set by every onDraw to whether the front image is missing. setImageDrawable consumes it when
     * the front image arrives, to arm the fade-in.
     */
    private boolean mRequestFadeIn = false;
    private Animation mFadeInAnimation = null;
    /**
     * -1 when the item was set through setItem(item). Otherwise it is the position the load policy
     * uses to decide whether this cover may show its image yet.
     */
    private int mAdapterIndex = -1;
    /**
     * Content width before the front image arrived, used as the start value of the expand
     * animation; -1 after a new item or adapter is set.
     */
    private int mPreExpandWidth = -1;
    private boolean mFadeInAnimPending = false;
    /**
     * Spacing between stacked images when the cover is not selected.
     */
    private final int mCollapsedSpacing;
    /**
     * Holds only the extra spacing on top of mCollapsedSpacing. For example, collapsed 50 and
     * revealed 100 store 50 here, so spacing grows from 50 to 100 as the select amount goes from 0
     * to 1.
     */
    private int mRevealedSpacing;
    /**
     * Caching policy for the stack's images; it is updated before the slot observers reload and
     * refreshed when a new adapter is set.
     */
    private final SICSCachingPolicy mSics;
    private Animation mExpandAnimation;
    private final ImageManager mImageManager;
    private final MissingImageFactory mMissingImageFactory;
    /**
     * Scratch rect reused by getDrawableBounds callers to avoid allocating during measure and
     * draw.
     */
    private final Rect mTempDrawableBounds = new Rect();
    /**
     * Number of slots in use: always 1 for a plain item, and for a stack the adapter count capped
     * at mMaxStackSize, or 0 with no adapter.
     */
    private int mStackSize;
    private int mMaxStackSize;

    /*
     * Static resources used by all instances
     */
    private static Future<Drawable> sAppIconBackgroundFuture;

    /**
     *  Construct a new DecoratedCoverView.
     *
     * @param context The context used to inflate the view.
     * @param imageManager The image manager used to load images.
     * @param item The cover item this view shows.
     * @param missingImageFactory The missing image factory to use when an image
     *             is not loaded. May be {@code null} for the default missing cover.
     * @param screenType The screen type this view will be shown on. See {@link IconForType}
     */
    public DecoratedCoverView(Context context, ImageManager imageManager, CoverItemProvider<?> item,
            MissingImageFactory missingImageFactory, int screenType) {
        // Static preloading comes first; it throws unless called on the main thread, so building
        // this view off the main thread fails here.
        super(context);
        doPreloading(getContext());
        mResources = getResources();

        mLoadingDecoration = new LoadingDecoration(context, screenType);

        // Only the first instance reads the dimension; later instances reuse the cached static
        // value.
        if (sDefaultOtherCoverWidth == 0) {
            sDefaultOtherCoverWidth = context.getResources().getDimension(
                    R.dimen.carousel_cover_default_other_width);
        }
        mDefaultCoverWidth = sDefaultOtherCoverWidth;
        TypedValue tv = new TypedValue();
        // The reduction amount is stored as a float resource and rewritten into the static field
        // by every constructor.
        context.getResources().getValue(R.string.cover_app_icon_reduction_amount, tv, true);
        sAppIconReductionAmount = tv.getFloat();
        setWillNotDraw(false);

        // Reads the RollupView attributes: the collapsed spacing (default 50), the maximum stack
        // size (default 3) and the revealed spacing (default 100).
        TypedArray attributes = context.obtainStyledAttributes(null /* attrs */,
                R.styleable.RollupView, R.attr.rollupViewStyle, 0);
        mCollapsedSpacing = (int) attributes.getDimension(R.styleable.RollupView_collapsed_spacing, 50);
        mMaxStackSize = attributes.getInt(R.styleable.RollupView_stack_size, 3);
        mRevealedSpacing = (int) attributes.getDimension(R.styleable.RollupView_revealed_spacing, 100);
        mRevealedSpacing -= mCollapsedSpacing;
        attributes.recycle();

        // A zero or negative maximum from the theme would leave no image slots, so it falls back
        // to 3.
        if (mMaxStackSize <= 0) {
            mMaxStackSize = 3;
        }
        mImageData = new ArrayList<ImageData>(mMaxStackSize);

        // Create one SICSObserver per cover.
        for (int i = 0; i < mMaxStackSize; i++) {
            // Each observer is given its slot index, so its callbacks write into the matching
            // ImageData through setImageDrawable.
            mImageData.add(new ImageData(new SicsObserver(imageManager, i)));
        }
        mImageManager = imageManager;
        mSics = new SICSCachingPolicy(imageManager, this);
        // No buffer images are kept beyond those on screen.
        mSics.setNumBufferImages(0);
        mShadowDecoration = new ShadowDecoration(context);
        // With no factory given, every instance shares one lazily created default factory.
        if (missingImageFactory == null) {
            if (DefaultMissingImageFactory.sInstance == null) {
                DefaultMissingImageFactory.sInstance = new DefaultMissingImageFactory(context,
                        imageManager);
            }
            mMissingImageFactory = DefaultMissingImageFactory.sInstance;
        } else {
            mMissingImageFactory = missingImageFactory;
        }
        // Index -1 makes this observer's setImageDrawable calls target the missing image overlay
        // rather than a stack slot.
        mMissingImageOverlay = new ImageData(new SicsObserver(imageManager, -1));
        // Preload the missing image.
        mImageManager.loadImage(mMissingImageFactory.getMissingImage());
        // Must come last: setItem reads mImageData, mSics, the factory and the loading decoration,
        // all of which are initialised above.
        setItem(item);
    }

    /**
     * @see {@link #DecoratedCoverView(Context, ImageManager, CoverItemProvider, MissingImageFactory, int)}
     */
    @Deprecated
    public DecoratedCoverView(Context context, ImageManager imageManager,
            CoverItemProvider<?> item) {
        // A null factory selects the shared default missing image factory.
        this(context, imageManager, item, null);
    }

    /**
     * @see {@link #DecoratedCoverView(Context, ImageManager, CoverItemProvider, MissingImageFactory, int)}
     */
    @Deprecated
    public DecoratedCoverView(Context context, ImageManager imageManager,
            CoverItemProvider<?> item, MissingImageFactory missingImageFactory) {
        // Uses the screen type reported by IconForType for the loading decoration.
        this(context, imageManager, item, missingImageFactory, IconForType.currentScreenType());
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who != null;
    }

    @Override
    public final void release() {
        // Only the first mStackSize observers are deregistered, matching the slots setItem and
        // updateImage registered. The animations are nulled so that onMeasure and onDraw treat
        // them as absent afterwards.
        mLoadingDecoration.release();
        for (int i = 0; i < mStackSize; i++) {
            mImageData.get(i).sicsObserver.deregisterImageObservation();
        }

        mMissingImageOverlay.sicsObserver.deregisterImageObservation();
        if (mExpandAnimation != null) {
            mExpandAnimation.release();
            mExpandAnimation = null;
        }
        if (mFadeInAnimation != null) {
            mFadeInAnimation.release();
            mFadeInAnimation = null;
        }
        mDecorator.release();
    }

    /**
     * Sets whether the shadow decoration uses the 2D list shadows.
     *
     * @param use2dListShadows {@code true} will use the 2D list-shadows, {@code false} otherwise.
     */
    public void setUse2dListShadows(boolean use2dListShadows) {
        mShadowDecoration.setUse2dListShadows(use2dListShadows);
    }

    /**
     * Only a real change recomputes the transforms, for every slot and not only those in use, and
     * then asks for a relayout.
     */
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != mScaleType) {
            mScaleType = scaleType;
            updateAllImageTransforms();
            requestCarouselUpdate();
        }
    }

    /**
     * @param defaultCoverWidth
     *            The default width of the cover, used while no image is known.
     */
    public void setDefaultCoverWidth(float defaultCoverWidth) {
        // Takes effect at the next measure, where it sets the width used while no front image is
        // known.
        mDefaultCoverWidth = defaultCoverWidth;
        requestCarouselUpdate();
    }
    public ScaleType getScaleType() {
        return mScaleType;
    }

    /**
     * Updates the image in a canonical manner
     *
     * @param drawable
     *            The image to display, or {@code null} to clear it.
     * @param drawableIndex
     *            Index into the internal drawable array where an index of
     *            {@code -1} refers to the missing image overlay and an index of
     *            {@code -2} refers to the missing background image.
     */
    public final void setImageDrawable(Drawable drawable, int drawableIndex) {

        // Routes the index to its ImageData: -2 is the missing background, -1 is the missing image
        // overlay, and 0 and up are stack slots, where 0 is the front image.
        boolean viewStateChange = false;
        ImageData data = null;
        switch (drawableIndex) {
            case -2:
                data = mMissingBgImageData;
                break;
            case -1:
                data = mMissingImageOverlay;
                break;
            default:
                data = mImageData.get(drawableIndex);
        }
        Drawable old = data.drawable;

        // Arms the fade-in only when the front image arrives after the last draw found it missing.
        // mPreExpandWidth then records the starting width: the old image's intrinsic width, or the
        // measured width minus padding. For example, measured 220 with 10 padding per side gives
        // 200.
        if (drawable != null && drawableIndex == 0 && mRequestFadeIn) {
            mRequestFadeIn = false;
            mFadeInAnimPending = true;
            viewStateChange = true;
            if (old != null) {
                mPreExpandWidth = old.getIntrinsicWidth();
            } else {
                mPreExpandWidth = getMeasuredWidth()
                        - sViewPadding.left - sViewPadding.right;
            }
        } else {
            // Any other change of drawable also needs a relayout, because the image's aspect ratio
            // drives the measured size; setting the same drawable only repaints.
            viewStateChange |= drawable != old;
        }
        data.drawable = drawable;
        data.scaleDownImage = false;
        updateImageTransform(data, drawableIndex);
        if (viewStateChange) {
            requestCarouselUpdate();
        } else {
            invalidate();
        }
        // The paging carousel parent is repainted as well, since it may draw content that depends
        // on this cover.
        if (getParent() instanceof PagingCarouselView) {
            ((PagingCarouselView) getParent()).invalidate();
        }
    }

    private boolean isStack() {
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

    public final void refreshImages(boolean useExpiredEntry) {
        // With useExpiredEntry true, images are reloaded only when the front image is missing;
        // otherwise they are always reloaded.
        if (!useExpiredEntry || mImageData.get(0).drawable == null) {
            updateImage();
        }
    }

    /*
     * Unregister items and register new.
     */
    public void setItem(CoverItemProvider<?> item) {
        setItem(item, -1);
    }

    public final void setItem(CoverItemProvider<?> item, int index) {
        // Resets the fade and expand state and drops any stack adapter. A stack item set this way
        // therefore gets a stack size of 0 until setAdapter supplies an adapter.
        mAdapterIndex = index;
        mPreExpandWidth = -1;
        mFadeInAnimPending = false;
        if (mStackAdapter != null) {
            mStackAdapter.unregisterDataSetObserver(mDataSetObserver);
            mStackAdapter = null;
        }
        // Observers are deregistered only when the item really changes, and only for the slots
        // that were in use. updateImage still runs when the same item is passed again.
        if (mItem != item) {
            if (mItem != null) {
                // Deregister if there is a different provider and only if there were items to
                // deregister.
                for (int i = 0; i < mStackSize; i++) {
                    mImageData.get(i).sicsObserver.deregisterImageObservation();
                }
            }
            mItem = item;
            updateItemCount();
            mLoadingDecoration.setItemData();
        }
        updateImage();
    }

    public final void setAdapter(CoverItemProvider<?> item, CarouselAdapter1D<?> adapter, int index) {
        // Same state reset as setItem, but the item and adapter are replaced unconditionally and
        // the count is taken from the new adapter.
        mAdapterIndex = index;
        mPreExpandWidth = -1;
        mFadeInAnimPending = false;
        if (mStackAdapter != null) {
            mStackAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mItem = item;
        mStackAdapter = adapter;
        updateItemCount();
        if (mStackAdapter != null) {
            final Context context = getContext();
            // Loads the shared nine-patch stack shadow and its width once, for all instances.
            if (sStackShadowBitmap == null) {
                Resources resources = context.getResources();
                sStackShadowBitmap = BitmapFactory.decodeResource(resources,
                        R.drawable.stack_shadow_12);
                sStackShadowDrawable = new NinePatchDrawable(resources,
                        sStackShadowBitmap, sStackShadowBitmap.getNinePatchChunk(), new Rect(),
                        null);
                sShadowWidth = resources.getDimension(R.dimen.cover_stack_drop_shadow_width);
            }
            // Rewinds the adapter before observing it, so slot i maps to adapter item i.
            mStackAdapter.setPosition(0);
            mStackAdapter.registerDataSetObserver(mDataSetObserver);
            mSics.refresh();
        }
        mLoadingDecoration.setItemData();
        updateImage();
    }

    public final void updateItemCount() {
        // For example, an adapter with 5 items and a maximum of 3 gives a stack size of 3; an
        // adapter with 2 items gives 2.
        final int oldStackSize = mStackSize;
        if (isStack()) {
            mStackSize = mStackAdapter == null ?
                    0 :
                    Math.min(mStackAdapter.getCount(), mMaxStackSize);
        } else {
            mStackSize = 1;
        }
        for (int i = mStackSize; i < oldStackSize; i++) {
            mImageData.get(i).sicsObserver.deregisterImageObservation();
        }
    }

    public final void updateImage() {
        // For a stack, the caching policy is updated first, then each slot in use starts observing
        // its adapter item's image. A plain item uses slot 0 only.
        if (isStack()) {
            mSics.update();
            for (int i = 0; i < mStackSize; i++) {
                mImageData.get(i).sicsObserver.updateImage((CoverItemProvider<?>) mStackAdapter.getItem(i));
            }
        } else {
            mImageData.get(0).sicsObserver.updateImage(mItem);
        }
        requestCarouselUpdate();
    }

    private void updateAllImageTransforms() {
        for (int i = 0; i < mImageData.size(); i++) {
            updateImageTransform(mImageData.get(i), i);
        }
    }

    /**
     * Sets data.drawableBounds and data.imageTransform for one slot. A null drawable only clears
     * the transform and keeps the old bounds.
     */
    private void updateImageTransform(ImageData data, int drawableIndex) {
        Drawable drawable = data.drawable;

        if (drawable == null) {
            data.imageTransform = null;
        } else {
            // Index -1, the overlay, is clamped to 0 so it shares the front image's cell.
            getDrawableBounds(Math.max(0, drawableIndex), drawable, mTempDrawableBounds);

            int imageWidth = drawable.getIntrinsicWidth();
            int imageHeight = drawable.getIntrinsicHeight();
            int cellWidth = mTempDrawableBounds.right - mTempDrawableBounds.left;
            int cellHeight = mTempDrawableBounds.bottom - mTempDrawableBounds.top;

            Rect imageBounds = data.drawableBounds;
            if (imageBounds == null) {
                imageBounds = new Rect();
                data.drawableBounds = imageBounds;
            }

            // FIT_XY stretches the drawable into the cell rect and needs no matrix.
            if (mScaleType == ScaleType.FIT_XY) {
                imageBounds.set(mTempDrawableBounds);
                data.imageTransform = null;

            } else {
                // For cropping, the drawable keeps its intrinsic size at the origin and the matrix
                // maps it into the cell. The existing matrix is reused to avoid allocating.
                imageBounds.set(0, 0, imageWidth, imageHeight);
                final Matrix cropTransform;
                if (data.imageTransform == null) {
                    cropTransform = new Matrix();
                } else {
                    cropTransform = data.imageTransform;
                    cropTransform.reset();
                }

                // Scales uniformly so the image covers the whole cell and centres the overflow.
                // For example, a 400x300 image in a 200x200 cell: 400*200 > 200*300, so scale =
                // 200/300 ≈ 0.667, the scaled width is ≈ 266.7 and dx shifts by (200 - 266.7) *
                // 0.5 ≈ -33, so about 33 px overflow on each side and are clipped in onDraw.
                if (mScaleType == ScaleType.CENTER_CROP) {
                    float dx = mTempDrawableBounds.left;
                    float dy = mTempDrawableBounds.top;
                    float scale;
                    // Crop scaling
                    if (imageWidth * cellHeight > cellWidth * imageHeight) {
                        // fit to cell height
                        scale = (float) cellHeight / (float) imageHeight;
                        dx += (cellWidth - imageWidth * scale) * 0.5f;
                    } else {
                        // fit to cell width
                        scale = (float) cellWidth / (float) imageWidth;
                        dy += (cellHeight - imageHeight * scale) * 0.5f;
                    }

                    cropTransform.setScale(scale, scale);
                    // The translation is rounded to whole pixels by adding 0.5 before truncating.
                    cropTransform.postTranslate(
                            (int) (dx + 0.5f),
                            (int) (dy + 0.5f));
                }
                data.imageTransform = cropTransform;
            }
        }
    }

    /**
     * Computes the cell rect for a slot from mCoverBounds, which onMeasure set. Cells always span
     * the full cover height. Slot 0 is left-aligned, and higher slots are right-aligned and sized
     * to their image's aspect ratio.
     */
    private void getDrawableBounds(int drawableIndex, Drawable drawable, Rect bounds) {
        int cellX;
        int cellWidth;

        final float selectedAmount = getSelectedAmount();
        // Spacing grows linearly with the select amount, from the collapsed spacing to collapsed
        // plus revealed.
        final int itemSpacing = mCollapsedSpacing + (int) (mRevealedSpacing * selectedAmount);
        final int drawableSpan = drawableIndex * itemSpacing;

        // Each slot ends one spacing step left of the slot after it. For example, with stack 3,
        // spacing 50 and cover 0..300: slot 0 ends at 200, and slot 2 ends at 300; for a 150x200
        // image on a 200-high cover, slot 2 starts at 300 - 150 = 150.
        final int rightOffset = ((mStackSize - 1 - drawableIndex) * itemSpacing);
        final int right = mCoverBounds.right - rightOffset;
        // Slot 0, and any slot with no drawable, starts from the cover's left edge plus its
        // spacing offset instead of using the image width.
        if (drawable == null || drawableIndex <= 0) {
            cellX = mCoverBounds.left + drawableSpan;
        } else {
            cellWidth = (int) Math.ceil((float) drawable.getIntrinsicWidth()
                    / drawable.getIntrinsicHeight() * mCoverBounds.height());
            cellX = right - cellWidth;
        }

        bounds.set(cellX, mCoverBounds.top, right, mCoverBounds.bottom);
    }

    public ViewDecorator getDecorator() {
        return mDecorator;
    }

    @Override
    public final boolean setDimmedAmount(float amount) {
        // Repaints only when the dimmer reports that the amount actually changed.
        if (mDimmerDecoration.setDimmedAmount(amount)) {
            invalidate();
            return true;
        }
        return false;
    }

    @Override
    public float getDimmedAmount() {
        return mDimmerDecoration.mDimAmount;
    }

    @Override
    public final boolean setSelectAmount(float amount) {
        // The decorator always receives the amount. A relayout is requested only when the shadow's
        // value changes, because the select amount widens the stack spacing in onMeasure.
        getDecorator().setSelectAmount(amount);

        if (mShadowDecoration.setSelectAmount(amount)) {
            requestCarouselUpdate();
            return true;
        }
        return false;
    }

    public float getSelectedAmount() {
        return mShadowDecoration.getSelectedAmount();
    }

    /*
     * This method never results in requestLayout.
     */
    public void set2DSelectAmount(float amount) {
        // Updates the shadow's select amount without invalidating or requesting an update.
        mShadowDecoration.setSelectAmount(amount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is removed first, so all the size maths below works on content size, and it is
        // added back before setMeasuredDimension.
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec)
                - sViewPadding.left - sViewPadding.right;
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec)
                - sViewPadding.bottom - sViewPadding.top;

        Drawable drawable =  mStackSize == 0 ? null : mImageData.get(0).drawable;
        // Width to height ratio of the front image, or -1 when unknown
        float ratio = -1f;
        // While the expand animation runs, its current width over the image height replaces the
        // intrinsic ratio, so the cover grows smoothly. A finished animation is released here.
        if (drawable != null) {
            if (mExpandAnimation != null) {
                ratio = mExpandAnimation.update() / drawable.getIntrinsicHeight();
                if (mExpandAnimation.isComplete()) {
                    mExpandAnimation.release();
                    mExpandAnimation = null;
                }
            } else {
                ratio = (float) drawable.getIntrinsicWidth() / drawable
                        .getIntrinsicHeight();
            }
        }

        // With both dimensions exact the spec sizes are kept. Otherwise the free dimension is
        // derived from the known one through the ratio.
        if (widthSpecMode != MeasureSpec.EXACTLY || heightSpecMode != MeasureSpec.EXACTLY) {
            if (widthSpecMode != MeasureSpec.UNSPECIFIED) {
                // For example, width 300 and ratio 0.75 give height 400. With no ratio, the
                // divisor becomes parentWidth / mDefaultCoverWidth, so the height equals
                // mDefaultCoverWidth.
                parentHeight = (int) Math.ceil(parentWidth
                        / (ratio > 0f ? ratio : parentWidth / mDefaultCoverWidth));
            } else if (heightSpecMode != MeasureSpec.UNSPECIFIED) {
                // For example, height 400 and ratio 0.75 give width 300. With no ratio, the width
                // becomes mDefaultCoverWidth.
                parentWidth = (int) Math.ceil(
                        (ratio > 0f ? ratio : mDefaultCoverWidth / parentHeight) * parentHeight);
            } else {
                // With no constraint at all, the front image's intrinsic size is used, or a square
                // of the default width when there is no image.
                if (drawable == null) {
                    // Missing image or in the process of resetting the stack
                    // adapter.
                    parentWidth = (int) mDefaultCoverWidth;
                    parentHeight = parentWidth;
                } else {
                    parentWidth = drawable.getIntrinsicWidth();
                    parentHeight = drawable.getIntrinsicHeight();
                }
            }
        }

        if (drawable != null) {
            // Adds room for the stacked images behind the front one. For example, 3 images, 50
            // collapsed, 50 revealed and select 0.5 add 2 * (50 + 25) = 150.
            parentWidth += Math.max(0, mStackSize - 1)
                    * (mCollapsedSpacing + getSelectedAmount() * mRevealedSpacing);
        }
        // mCoverBounds is the content rect inside the shared padding; getDrawableBounds and onDraw
        // read it.
        mCoverBounds.top = sViewPadding.top;
        mCoverBounds.left = sViewPadding.left;
        mCoverBounds.bottom = sViewPadding.top + parentHeight;
        mCoverBounds.right = sViewPadding.left + parentWidth;

        /* The missing image overlay has no image treatments so special case
         * it here.
         */
        updateImageTransform(mMissingImageOverlay, -1);
        // sizeChanged is compared against the previous measured size, so it must be computed
        // before setMeasuredDimension overwrites that size.
        parentWidth += sViewPadding.left + sViewPadding.right;
        parentHeight += sViewPadding.bottom + sViewPadding.top;
        boolean sizeChanged = parentWidth != getMeasuredWidth()
                || parentHeight != getMeasuredHeight();
        setMeasuredDimension(parentWidth, parentHeight);
        // The transforms depend on the mCoverBounds just set, so they are recomputed after it.
        updateAllImageTransforms();
        invalidate();

        // Plays a focus animation that was delayed while images were loading, and restarts the
        // shimmer when the cover size changed.
        if ((mDelayFocusAnimation || sizeChanged) && isImageLoaded()) {
            mDelayFocusAnimation = false;
            playFocusedAnimation();
        }
    }

    /**
     * 255 when no fade runs; otherwise the animation's current value (0 to 1) scaled to 0..255.
     */
    private int getFadeInAlpha() {
        if (mFadeInAnimation == null) {
            return 255;
        }
        return (int) (mFadeInAnimation.update() * 255f);
    }

    public final void disableFadeInAnim() {
        // Cancels a pending fade-in before onDraw starts it. A fade already running is not
        // affected.
        mFadeInAnimPending = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The loading decoration is released once no fade runs, and a completed fade is released
        // so later frames draw at full alpha.
        final CoverLoadPolicy policy = getLoadPolicy();
        if (mFadeInAnimation == null) {
            mLoadingDecoration.release();
        } else if (mFadeInAnimation.isComplete()) {
            mFadeInAnimation.release();
            mFadeInAnimation = null;
        }

        boolean viewNeedsInvalidate =  mFadeInAnimation != null;
        final boolean showLoadingTiles = policy.getShowLoadingTiles();
        mCachedCoverBounds.set(mCoverBounds);
        // If the image is available, draw it into the rect, otherwise draw
        // the loading tiles when the policy allows them.
        boolean drawFadeInCover = false;

        // For fade-in animation
        mRequestFadeIn = mImageData.get(0).drawable == null;

        // The image is shown when the front image exists and either the cover has no adapter
        // position or the left-to-right load policy allows that position. Before this,
        // mRequestFadeIn was set to whether the front image is missing.
        final boolean canShowImage;
        if (mStackSize > 0 && mImageData.get(0).drawable != null) {
            if (mAdapterIndex < 0) {
                canShowImage = true;
            } else {
                // With left to right loading the policy decides whether this
                // cover may be shown yet.
                if (policy.getLoadLeftToRight() && !policy.canShowImage(mAdapterIndex)) {
                    canShowImage = false;
                } else {
                    canShowImage = true;
                }
            }
        } else {
            canShowImage = false;
        }

        if (canShowImage) {
            drawFadeInCover = true;
            // Starts the 0.3-unit fade from 0 to 1 once, on the first draw that can show the newly
            // arrived image.
            if (mFadeInAnimPending) {
                // Start fadeIn
                mFadeInAnimPending = false;
                Drawable drawable = mImageData.get(0).drawable;
                if (drawable != null) {
                    mFadeInAnimation = Arrive.transition(0.3f, 0f, 1f, mFadeInAnimation);
                    int imageWidth = drawable.getIntrinsicWidth();
                    // Expands from the recorded width to the new image width, but only while
                    // loading tiles are showing. A relayout is requested either way, so onMeasure
                    // picks up the new width.
                    if (mPreExpandWidth != imageWidth) {
                        if (policy.getShowLoadingTiles()) {
                            // Show animation only when underlying view was
                            // showing.
                            mExpandAnimation = Arrive.transition(0.3f, (float) mPreExpandWidth,
                                    (float) imageWidth, mExpandAnimation);
                        }
                        requestCarouselUpdate();
                    }
                }
            }

            // Draws back to front, so slot 0, the front image, ends up on top, and each slot is
            // clipped to both the cover and its own cell.
            for (int i = mStackSize - 1; i >= 0; i--) {
                ImageData drawableData = mImageData.get(i);
                Drawable drawable = drawableData.drawable;
                if (drawable != null) {
                    getCoverItemProvider(i);
                    getDrawableBounds(i, drawable, mTempDrawableBounds);
                    canvas.save();
                    canvas.clipRect(mCoverBounds);
                    canvas.clipRect(mTempDrawableBounds);

                    Matrix matrix = drawableData.imageTransform;
                    if (matrix != null) {
                        canvas.concat(matrix);
                    }

                    // Every slot uses the same fade alpha. A partial alpha keeps frames coming,
                    // and loading tiles are painted beneath the fading image.
                    final int alpha = getFadeInAlpha();
                    viewNeedsInvalidate |= alpha != 255;
                    drawable.setAlpha(alpha);
                    boolean drawLoadingTiles = alpha != 255 && showLoadingTiles;
                    if (drawLoadingTiles) {
                        mLoadingDecoration.draw(canvas, mTempDrawableBounds);
                    }
                    Rect bounds = drawableData.drawableBounds;
                    doPreloading(getContext());
                    // The app tile background comes from the shared future that doPreloading
                    // started.
                    Drawable background = (Drawable) Utils.getFromFuture(sAppIconBackgroundFuture);
                    // Draws the image over the app tile background, inset 5% from the top-left and
                    // reduced by sAppIconReductionAmount. For example, 200x200 bounds with 0.9
                    // give a 180x180 image at offset (10, 10).
                    if (drawableData.scaleDownImage && background != null) {
                        background.setBounds(bounds);
                        background.draw(canvas);
                        // Draw the image reduced and inset over the app tile background
                        int tempheight = (int) (bounds.width() * sAppIconReductionAmount);
                        int tempWidth = (int) (bounds.height() * sAppIconReductionAmount);
                        int top = bounds.top + (int) (bounds.height() * 0.05f);
                        int left = bounds.left + (int) (bounds.width() * 0.05f);
                        drawable.setBounds(left, top, left + tempheight, top + tempWidth);
                    } else {
                        drawable.setBounds(bounds);
                    }
                    drawable.draw(canvas);
                    canvas.restore();
                    // Every slot except the last gets a shadow strip beside its right edge, drawn
                    // over the slot that follows it.
                    if (i != mStackSize - 1) {
                        sStackShadowDrawable.setBounds(mTempDrawableBounds.right,
                                mTempDrawableBounds.top,
                                mTempDrawableBounds.right + (int) sShadowWidth,
                                mTempDrawableBounds.bottom);
                        sStackShadowDrawable.draw(canvas);
                    }
                }
            }
            // The overlay uses slot 0's cell and its own bounds, at a fixed alpha of 230 out of
            // 255.
            if (mMissingImageOverlay.drawable != null) {
                getDrawableBounds(0, mMissingImageOverlay.drawable, mTempDrawableBounds);
                canvas.save();
                canvas.clipRect(mCoverBounds);
                canvas.clipRect(mTempDrawableBounds);
                mMissingImageOverlay.drawable.setBounds(mMissingImageOverlay.drawableBounds);
                mMissingImageOverlay.drawable.setAlpha(230);
                mMissingImageOverlay.drawable.draw(canvas);
                canvas.restore();
            }
            // Draw each decoration into a fresh copy of the cover bounds
            mDecorator.bounds.set(mCachedCoverBounds);
            // Each decoration gets a fresh copy of the cover bounds. Any decoration that reports
            // itself invalidated sets the decorator's flag, which schedules another frame.
            int decorationCount = mDecorator.mDecorations.size();
            for (int i = 0; i < decorationCount; i++) {
                ViewDecoration decoration = mDecorator.mDecorations.get(i);
                decoration.draw(canvas, mDecorator.bounds);
                if (decoration.isDecorationInvalidated()) {
                    mDecorator.mInvalidated = true;
                }
                mDecorator.bounds.set(mCachedCoverBounds);
            }
            if (mDecorator.mInvalidated) {
                mDecorator.mInvalidated = false;
                viewNeedsInvalidate = true;
            }
        } else if (showLoadingTiles) {
            // With no image to show, the loading tiles fill the cover and keep invalidating while
            // they animate.
            mLoadingDecoration.draw(canvas, mCachedCoverBounds);
            viewNeedsInvalidate |= mLoadingDecoration.isDecorationInvalidated();
            mCachedCoverBounds.set(mCoverBounds);
        }

        // Shadow and dimming are drawn whenever the cover or the loading tiles are visible; with
        // tiles they use full alpha rather than the fade alpha.
        drawFadeInCover |= showLoadingTiles;
        if (drawFadeInCover) {
            final int alpha = showLoadingTiles ?
                    255 :
                    getFadeInAlpha();
            mShadowDecoration.setAlpha(alpha);
            mShadowDecoration.draw(canvas, mCachedCoverBounds);
            mCachedCoverBounds.set(mCoverBounds);

            if (mDim) {
                float dimAmount = mDimmerDecoration.mDimAmount;
                // Scale the dimming by the fade-in alpha while drawing, then restore it.
                float reverseRatio = dimAmount / .5f;
                mDimmerDecoration.setDimmedAmount(
                        (alpha / 255f) * reverseRatio);
                mDimmerDecoration.draw(canvas, mCachedCoverBounds);
                mDimmerDecoration.setDimmedAmount(reverseRatio);
                mCachedCoverBounds.set(mCoverBounds);
            }
        }

        // The shimmer is drawn only on a selected, undimmed, fully selected cover while the window
        // and the paging carousel both have focus and the carousel is entered.
        boolean drawFocusedAnimation = isSelected()
                && hasWindowFocus()
                && getParent() != null
                && ((PagingCarouselView) getParent()).hasFocus()
                && ((PagingCarouselView) getParent()).isEntered()
                && getDimmedAmount() == 0f
                && getSelectedAmount() == 1f;
        if (drawFocusedAnimation) {
            FocusedShimmerView shimmerView = FocusedShimmerView.getInstance(getContext());
            if (shimmerView != null && FocusedShimmerGradient.isEnabled() && isImageLoaded()) {
                // The shimmer waits for the fade-in to finish, and claims the shared shimmer view
                // when another cover holds it.
                if (drawFadeInCover && (mFadeInAnimation == null || mFadeInAnimation.isComplete())) {
                    if (shimmerView.getParentView() != this) {
                        playFocusedAnimation();
                    }
                    shimmerView.draw(canvas);
                    // Posting an invalidate keeps the shimmer animating frame by frame.
                    postInvalidateOnAnimation();
                }
            }
        }

        // While the expand animation runs, the width comes from onMeasure, so each frame asks for
        // a relayout rather than only a repaint.
        if (mExpandAnimation != null) {
            requestCarouselUpdate();
        } else if (viewNeedsInvalidate) {
            invalidate();
        }
    }

    @SuppressWarnings("unchecked")
    private CoverItemProvider<?> getCoverItemProvider(int drawableIndex) {
        return isStack()
            ? (CoverItemProvider<?>) mStackAdapter.getItem(drawableIndex)
                :  mItem;
    }

    /**
     * Computes the padding shared by all instances. A dw by dh rect is grown by
     * ShadowDecoration.getViewPadding, and the growth on each side becomes the padding. For
     * example, a returned rect of (-4, -2, dw + 6, dh + 8) gives left 4, top 2, right 6, bottom 8.
     */
    public static Rect getViewPadding(Context context, int dw, int dh) {
        if (sDummyShadowDecoration == null) {
            sDummyShadowDecoration = new ShadowDecoration(context);
        }
        // The static rect is reused and then replaced by the returned rect, so all instances
        // measure with the values from the latest call.
        sViewPadding.set(0, 0, dw, dh);
        sViewPadding = ShadowDecoration.getViewPadding(sViewPadding);
        sViewPadding.right -= dw;
        sViewPadding.bottom -= dh;
        sViewPadding.top *= -1;
        sViewPadding.left *= -1;
        return sViewPadding;
    }

    private BannerDecoration getBannerDecoration() {
        BannerDecoration decoration = null;
        for (ViewDecoration exists : mDecorator.mDecorations) {
            if (exists instanceof BannerDecoration) {
                return (BannerDecoration) exists;
            }
        }
        // A new banner is acquired and added to the decorator only when the loop found no banner
        // in it.
        decoration = BannerDecoration.acquire(getContext());
        mDecorator.addDecoration(decoration);
        return decoration;
    }

    /*
     * Handling for the focused animation.
     */
    @Override
    public void setSelected(boolean selected) {
        // Acts only on a change of state: becoming selected plays the shimmer, losing selection
        // stops it, and repeated calls with the same value do nothing.
        boolean alreadySelected = isSelected();
        super.setSelected(selected);
        if (!alreadySelected && selected) {
            playFocusedAnimation();
        } else if (alreadySelected && !selected) {
            stopFocusedAnimation();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Regaining window focus while selected restarts the shimmer; any other focus change stops
        // it.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && isSelected()) {
            playFocusedAnimation();
        } else {
            stopFocusedAnimation();
        }
    }

    public final void playFocusedAnimation() {
        // There is one shared shimmer view. When every focus condition holds but the images are
        // not loaded, mDelayFocusAnimation is set instead, and onMeasure plays the shimmer once
        // the images are loaded.
        FocusedShimmerView shimmerView = FocusedShimmerView.getInstance(getContext());
        if (shimmerView != null) {
            // Verify environment and item state before attempting to play
            if (isSelected()
                    && hasWindowFocus()
                    && getParent() != null
                    && ((PagingCarouselView) getParent()).hasFocus()
                    && ((PagingCarouselView) getParent()).isEntered()) {
                // A delay already pending keeps deferring; only onMeasure clears the flag and
                // plays.
                if (isImageLoaded() && !mDelayFocusAnimation) {
                    shimmerView.attemptLayout(
                            mCoverBounds.left,
                            mCoverBounds.top,
                            mCoverBounds.right,
                            mCoverBounds.bottom);
                    shimmerView.setupAndPlayAnimation(this, 400f, 32f, 640f);
                } else {
                    mDelayFocusAnimation = true;
                }
            }
        }
    }

    public final void stopFocusedAnimation() {
        FocusedShimmerView shimmerView = FocusedShimmerView.getInstance(getContext());
        // Stops the shimmer only when it is attached to this view, so one cover cannot stop
        // another's animation.
        if (shimmerView != null && shimmerView.getParentView() == this) {
            shimmerView.stopAnimation();
        }
    }

    public final boolean isImageLoaded() {
        // True only when every slot in use has a drawable. An empty stack counts as not loaded.
        for (int i = 0; i < mStackSize; i++) {
            if (mImageData.get(i).drawable == null) {
                return false;
            }
        }
        return mStackSize > 0;
    }

    /*
     * End focused animation
     */
    private void requestCarouselUpdate() {
        // A carousel parent runs its own update, so forceLayout only marks this view for
        // remeasuring without sending a layout request upward; any other parent gets a normal
        // requestLayout.
        final ViewParent parent = getParent();
        if (parent instanceof CarouselView) {
            ((CarouselView) parent).requestUpdate();
            forceLayout();
        } else {
            requestLayout();
        }
    }

    @Override
    public void setOnCategoryChangeListener(OnCategoryChangeListener listener) {
        // Category changes are ignored by this view.
    }

    public OnCategoryChangeListener getOnCategoryChangeListener() {
        // Cannot change category.
        return null;
    }

    @Override
    public final void addRegionOfInterestListener(RegionOfInterestListener listener) {
        // This view never sends region of interest events.
    }

    @Override
    public final void removeRegionOfInterestListener(RegionOfInterestListener listener) {
        // This view never sends region of interest events.
    }

    @Override
    public final void addItemListListener(ItemListListener listener) {
        // Not supported by this view.
    }

    @Override
    public final void removeItemListListener(ItemListListener listener) {
        // Not supported by this view.
    }

    @Override
    public RegionOfInterest getRegionOfInterest() {
        // Reports the whole stack, [0, mStackSize), and returns the same object each time, mutated
        // in place.
        mRegionOfInterest.first = 0;
        mRegionOfInterest.second = mStackSize;
        return mRegionOfInterest;
    }

    @Override
    public boolean getWrap() {
        return false;
    }

    public void setWrap(boolean wrap) {
    }

    /**
     * Per-slot image state. A null drawable means nothing is loaded yet; drawableBounds is created
     * lazily by updateImageTransform.
     */
    private static final class ImageData {
        public Drawable drawable = null;
        public SicsObserver sicsObserver;
        public Rect drawableBounds;
        public Matrix imageTransform;
        /**
         * Selects the reduced image over the app tile background in onDraw; setImageDrawable
         * resets it to false on every call.
         */
        public boolean scaleDownImage;

        public ImageData(SicsObserver sicsObserver) {
            this.sicsObserver = sicsObserver;
            this.drawableBounds = null;
            this.imageTransform = null;
            this.scaleDownImage = false;
        }
    }

    /**
     * Watches one slot's image and forwards loads and clears to setImageDrawable with its slot
     * index; -1 targets the missing image overlay.
     */
    private final class SicsObserver extends BuellerSicsObserver {
        private final int mDrawableIndex;
        /**
         * Whether the image was already available when observation started. It decides if the
         * unknown icon must show while the missing image loads.
         */
        private boolean mImageWasInMemory = false;

        public SicsObserver(ImageManager imageManager, int drawableIndex) {
            super(imageManager);
            mDrawableIndex = drawableIndex;
        }

        @Override
        public final void onSicsError(ISicsImage image) {
            // On a load error, the slot switches to observing the missing image, and a non-stack
            // cover with a title also gets a title banner.
            deregisterImageObservation();

            CoverItemProvider<?> item = mItem;
            ImageData data = mImageData.get(mDrawableIndex);
            IFileIdentifier missingImage = mMissingImageFactory.getMissingImage();
            mImageManager.loadImage(missingImage);
            data.sicsObserver.observeImageState(missingImage);
            // The unknown icon fills in only while the missing image is not yet in memory.
            if (!data.sicsObserver.mImageWasInMemory) {
                // Show the unknown icon until the missing image has been loaded.
                mLoadingDecoration.setUnknownIcon();
            }
            if (!isStack() && item != null && item.getTitle() != null) {
                BannerDecoration decoration = getBannerDecoration();
                if (decoration != null) {
                    decoration.setupBanner(item.getTitle(), null, false);
                }
            }
            super.onSicsError(image);
        }

        @Override
        protected final boolean showImage() {
            // Returns whether a drawable was available; when it was, the image is pushed into this
            // observer's slot and marked as in memory.
            Drawable normalImage = getObservingImage().getDrawable();
            if (normalImage != null) {
                getCoverItemProvider(mDrawableIndex);
                setImageDrawable(normalImage, mDrawableIndex);
                mImageWasInMemory = true;
            }
            return normalImage != null;
        }

        @Override
        protected final void hideImage() {
            // Clears this observer's slot, which makes the cover shrink back or show loading state
            // on the next measure and draw.
            setImageDrawable(null, mDrawableIndex);
        }

        @Override
        public final void observeImageState(IFileIdentifier imageIdentifier) {
            // The readiness is recorded before observing starts, because the base class may show
            // the image during observeImageState.
            mImageWasInMemory = isDrawableReady(imageIdentifier);
            super.observeImageState(imageIdentifier);
        }

        /**
         * Update the image that is being displayed.
         *
         * @param cover The cover item this updates the image with.
         */
        public final void updateImage(CoverItemProvider<?> cover) {
            // A null cover clears the missing image overlay and stops observing.
            mImageWasInMemory = false;
            if (cover == null) {
                setImageDrawable(null, -1);
                deregisterImageObservation();
                return;
            }
            IFileIdentifier file = Utils.getFileIdentifier(cover,
                    ImageManager.UrlParams.FOR_CAROUSEL);
            // A resolvable image is observed, and the missing image overlay is cleared.
            if (file != null) {
                observeImageState(file);
                setImageDrawable(null, -1);
            } else {
                deregisterImageObservation();

                // No image for the cover, so fall back to the missing image.
                IFileIdentifier missingImage = mMissingImageFactory.getMissingImage();
                // A cover without an image falls back to the missing image, with the unknown icon
                // while it loads and a title banner for a non-stack cover.
                mImageManager.loadImage(missingImage);
                ImageData data = mImageData.get(mDrawableIndex);
                data.sicsObserver.observeImageState(missingImage);
                if (!data.sicsObserver.mImageWasInMemory) {
                    mLoadingDecoration.setUnknownIcon();
                }
                if (!isStack() && cover != null && cover.getTitle() != null) {
                    BannerDecoration decoration = getBannerDecoration();
                    if (decoration != null) {
                        decoration.setupBanner(cover.getTitle(), null, false);
                    }
                }
            }
        }
    }

    /**
     * Keeps the stack in step with its adapter: onChanged recounts the slots before reloading,
     * while onInvalidated only reloads the images.
     */
    private final class StackDataSetObserver extends DataSetObserver {
        @Override
        public final void onChanged() {
            updateItemCount();
            updateImage();
        }

        @Override
        public final void onInvalidated() {
            updateImage();
        }

    }

    private CoverLoadPolicy getLoadPolicy() {
        // A parent that implements CoverLoadPolicy decides when images may show; otherwise the
        // default policy instance is used.
        ViewParent p = getParent();
        if (p instanceof CoverLoadPolicy) {
            return (CoverLoadPolicy) p;
        }
        return DefaultCoverLoadPolicy.getInstance();
    }

    public static int getDefaultStackSize() {
        // Matches the stack size the constructor falls back to when the theme gives none.
        return 3;
    }

    public boolean getDimEnabled() {
        return mDim;
    }

    public void setDimEnabled(boolean dim) {
        // Takes effect at the next draw, since nothing is invalidated here.
        mDim = dim;
    }

    /**
     * Preloads static content required by the view, loading the app tile background on a
     * background thread. This must be called from the main UI thread to prevent race conditions
     * on the Futures.
     *
     * @param context A context with which static content can be loaded.
     */
    private static void doPreloading(final Context context) {
        // The static future is checked and set without locking, so only the main thread may run
        // this.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("Preloading must be triggered from the main thread to "
                    + "prevent race conditions.");
        }
        // Runs once per process. The app tile background is decoded on a single worker thread, and
        // onDraw reads it from the future.
        if (sAppIconBackgroundFuture == null) {
            ExecutorService service = Executors.newSingleThreadExecutor();
            final Resources res = context.getResources();
            sAppIconBackgroundFuture = service.submit(new Callable<Drawable>() {
                @Override
                public Drawable call() throws Exception {
                    return res.getDrawable(R.drawable.app_tile);
                }
            });
            // Creates the shared shimmer view early, so the first focus animation does not have to
            // build it.
            FocusedShimmerView.getInstance(context); // Preload the shimmer view
        }
    }
}
