package amazon.fluid.widget;

import amazon.fluid.R;
import amazon.fluid.util.MultipleFocusableOnClickListener;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public abstract class AbstractCoverStateContainer extends AnchorLayout implements StateContainer<ContentStateFactory>,
		AnchoringDelegate
{
	public static final String LOG_TAG = AbstractCoverStateContainer.class.getName();
	public static final PresenterCachePolicy CACHE_POLICY = new PresenterCachePolicy();
	// State weights: high weights are displayed on top of low weights
	public static final SparseIntArray STATE_WEIGHTS = new SparseIntArray();
	
	public final Matrix mCoverImageMatrix = new Matrix();
	public final ContentStateFactory mStateFactory;
	public final StateTransactionManager<AbstractCoverStateContainer> mStateTransactionManager;
	public final AbstractStatePresenterFactory mStatePresenterFactory;
	public final ImageView mCoverImage;
	public Context mPresentationContext;
	
	public Drawable mSelectableItemBackground;
	
	public static final Comparator<State> STATE_WEIGHT_COMPARATOR = new Comparator<State>()
	{
		@Override
		public int compare(State lhs, State rhs)
		{
			// Weights come from the f_badgeZOrder array position, starting at 1; a state id
			// missing from that array gets 0 and so sorts below every listed state.
			int lhsStateWeight = STATE_WEIGHTS.get(lhs.getStateId());
			int rhsStateWeight = STATE_WEIGHTS.get(rhs.getStateId());
			
			// Ascending order, so the heaviest state comes last in the list and is anchored last,
			// which puts it on top.
			return lhsStateWeight < rhsStateWeight ? -1 : lhsStateWeight == rhsStateWeight ? 0 : 1;
		}
	};
	
	public AbstractCoverStateContainer(Context context)
	{
		this(context, null);
	}
	
	public AbstractCoverStateContainer(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
    @SuppressLint("ResourceType")
	public AbstractCoverStateContainer(Context context, AttributeSet attrs, int defStyleAttr)
	{
		// The super constructor runs before the final fields below are assigned, so anything it
		// triggers sees them as null.
		super(context, attrs, defStyleAttr);
		
		// These init hooks run before subclass field initializers, so overrides must not depend on
		// subclass fields.
		mStateFactory = initStateFactory();
		mStateTransactionManager = initTransactionManager();
		mStatePresenterFactory = initStatePresenterFactory(context);
		
		// Index 0 is the cover scale type, index 1 resolves defStyleAttr itself to the presentation style
		final TypedArray a = context.obtainStyledAttributes(attrs, new int[]
		{
			android.R.attr.scaleType, defStyleAttr
		}, defStyleAttr, R.style.Widget_Fluid_CoverStateContainer);
		
		// Index 1 is defStyleAttr itself, resolved to the style that themes the presentation
		// context; -1 is the fallback when it does not resolve.
		final int styleId = a.getResourceId(1, -1);
		
		final int scaleType = a.getInt(0, -1);
		
		a.recycle();
		
		mPresentationContext = new ContextThemeWrapper(context, styleId);
		
		// Load the z-order weights once
		if (STATE_WEIGHTS.size() == 0) // Init
		{
			final TypedArray statesZOrder = context.getResources().obtainTypedArray(R.array.f_badgeZOrder);
			int z = 0;
			for (int i = 0, N = statesZOrder.length(); i < N; ++i)
			{
				final int stateId = statesZOrder.getResourceId(i, -1);
				// Pre-increment makes weights start at 1, keeping them apart from the 0 returned
				// for unknown ids. Three entries give weights 1, 2 and 3.
				STATE_WEIGHTS.put(stateId, ++z);
			}
			statesZOrder.recycle();
		}
		
		mCoverImage = new ImageView(context);
		mCoverImage.setAdjustViewBounds(true);

		// Setting ScaleType here is optional.  Based on the presence of default values, either
		// use the user specially-provided value, or use CENTER_INSIDE.
		if (scaleType != -1)
		{
			// The attribute's int is used directly as an index into ScaleType.values(), so it must
			// match that enum's declaration order.
			mCoverImage.setScaleType(ImageView.ScaleType.values()[scaleType]);
		}
		else
		{
			mCoverImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		
		addView(mCoverImage, new AnchorLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				AnchorLayout.LayoutParams.Horizontal.MIDDLE,
				AnchorLayout.LayoutParams.Vertical.MIDDLE));
	}
	
	/**
	 * Returns the {@link ImageView} contained within this widget.
	 */
	public ImageView getCoverImageView()
	{
		return mCoverImage;
	}
	
	/**
	 * Sets the scale type of the {@link ImageView} contained within this widget.
	 */
	public void setCoverImageScaleType(ImageView.ScaleType scaleType)
	{
		mCoverImage.setScaleType(scaleType);
	}
	
	/**
	 * Gets the scale type of the {@link ImageView} contained within this widget.
	 */
	public ImageView.ScaleType getCoverImageScaleType()
	{
		return mCoverImage.getScaleType();
	}
	
    public void updateCoverImageMatrix(Matrix imageMatrix, ImageView imageView)
    {
        // With no drawable the matrix is left as the caller passed it; onMeasure resets it to
        // identity first.
        if (imageView.getDrawable() != null)
        {
            // Intrinsic size is -1 for drawables without one, which makes the scale negative, and
            // a size of 0 divides to infinity.
            final int drawableWidth = imageView.getDrawable().getIntrinsicWidth();
            final int drawableHeight = imageView.getDrawable().getIntrinsicHeight();
            final int dwidth = imageView.getMeasuredWidth();
            final int dheight = imageView.getMeasuredHeight();
            
            final float vwidth = dwidth;
            final float vheight = dheight;
            final float dw = drawableWidth;
            final float dh = drawableHeight;
            
            // Fit the image to the view, preserving aspect ratio, which means the image will look fully contained and can either have center or side letterboxes.
            final float maxScale = Math.min(vwidth * 1.F / dw, vheight * 1.F / dh);
            
            // Make it scale to fit
            imageMatrix.postScale(maxScale, maxScale);
            // Center the scaled image horizontally and align it to the bottom of the view
            imageMatrix.postTranslate((vwidth - (dw * maxScale)) / 2, vheight - (dh * maxScale));
        }
    }
	
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params)
	{
		// The cover image copies this container's width and height, so MATCH_PARENT or a fixed
		// size carries through to how it measures.
		super.setLayoutParams(params);
		final ViewGroup.LayoutParams layoutParams = mCoverImage.getLayoutParams();
		layoutParams.width = params.width;
		layoutParams.height = params.height;
		mCoverImage.setLayoutParams(layoutParams);
	}

	@Override
	public Context getPresentationContext()
	{
		return mPresentationContext;
	}
	
	/**
	 * Initializes the caching PresenterFactory to create the appropriate type of presenters for the given states.
	 */
	public abstract AbstractStatePresenterFactory initStatePresenterFactory(Context context);
	
	/**
	 * Subclasses that create custom subclasses of {@link ContentState} should override this method instead of directly
	 * setting the {@link #mStateFactory}, because it may be accessed before the subclass initializes new members.
	 * 
	 * @return The factory for creating {@link ContentState} objects associated with this container.
	 */
	public ContentStateFactory initStateFactory()
	{
		return new ContentStateFactory();
	}
	
	/**
	 * Initializes the {@link StateTransactionManager} for this container.  Subclasses should call the super implementation if
	 * they wish to accept the default behavior and further configure the resulting instance.
	 * 
	 * @return The transaction manager to be used.
	 */
	public StateTransactionManager<AbstractCoverStateContainer> initTransactionManager()
	{
		return new StateTransactionManager<AbstractCoverStateContainer>(this, this, CACHE_POLICY);
	}
	
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// Pending state transactions are completed before layout, attach and detach so that
		// presenter views are already added, moved or removed when those passes run.
		mStateTransactionManager.ensureStateTransactionsComplete();
		super.onLayout(changed, l, t, r, b);
	}
	
	@Override
	public void onAttachedToWindow()
	{
		mStateTransactionManager.ensureStateTransactionsComplete();
		super.onAttachedToWindow();
	}
	
	@Override
	public void onDetachedFromWindow()
	{
		mStateTransactionManager.ensureStateTransactionsComplete();
		super.onDetachedFromWindow();
	}
	
	public List<State> getStates()
	{
		return mStateTransactionManager.getStates();
	}
	
	public AbstractStateFactory getStateFactory()
	{
		return getContentStateFactory();
	}
	
	public ContentStateFactory getContentStateFactory()
	{
		return mStateFactory;
	}
	
	@Override
	public AbstractStatePresenterFactory getStatePresenterFactory()
	{
		return mStatePresenterFactory;
	}
	
	@Override
	public void beginUpdate(Set<State> removedStates, ArrayList<State> addedStates)
	{
		// Keep the states sorted by weight.
		Collections.sort((ArrayList<State>)getStates(), STATE_WEIGHT_COMPARATOR);
	}

	@Override
	public void anchorPresenter(AbstractViewStatePresenter presenter)
	{
		final View statePresentation = presenter.getStatePresentation();
		
		final Object anchorPointObj = presenter.getAnchorPoint();
		
		if (statePresentation != null && anchorPointObj instanceof LayoutParams)
		{
			final LayoutParams anchorPoint = (LayoutParams)anchorPointObj;
			
			final ViewParent parent = statePresentation.getParent();
			if (parent == null)
			{
				// Presenters are handled in weight order, so a newly added view goes on top of
				// earlier ones.
				addView(statePresentation, anchorPoint);
			}
			else if (parent == this)
			{
				// Raise the child!
				statePresentation.bringToFront();
				
				// Set any new params
				final LayoutParams lp = (LayoutParams)statePresentation.getLayoutParams();
				if (lp != anchorPoint)
				{
					statePresentation.setLayoutParams(anchorPoint);
				}
			}
			else
			{
				// A presentation view may be anchored by only one container at a time; a view that
				// still belongs to another parent is rejected.
				throw new IllegalStateException("Was not the parent during anchor, parent was: " + parent + ", we are: "
						+ this + ", presenter: " + statePresentation);
			}
		}
		else if (statePresentation != null)
		{
			Log.w(LOG_TAG, "Could not anchor state presentation: " + presenter + ", anchor: " + anchorPointObj);
		}
	}
	
	@Override
	public void endUpdate()
	{
	}

	@Override
	public void removePresenter(AbstractViewStatePresenter presenter)
	{
		// Get the state presentation out of the parent
		final View statePresentation = presenter.getStatePresentation();
		if (statePresentation != null)
		{
			final ViewParent parent = statePresentation.getParent();
			// The view is removed from its actual parent, which need not be this container.
			if (parent != null)
			{
				((ViewGroup)parent).removeView(statePresentation);
			}
		}
	}
	
	public void setCover(int resId)
	{
		mCoverImage.setImageResource(resId);
	}
	
	public void setCover(Drawable drawable)
	{
		mCoverImage.setImageDrawable(drawable);
	}
	
	@Override
	public void setPressed(boolean pressed)
	{
		// Swaps the drawable state on the background so the TransitionBackground can display/dismiss.
		if (mSelectableItemBackground != null && isPressed() != pressed)
		{
			final Drawable drawable = mSelectableItemBackground.getCurrent();
			if (drawable != null && drawable instanceof TransitionDrawable)
			{
				final TransitionDrawable transitionDrawable = (TransitionDrawable)drawable;
				if (pressed)
				{
					if (isLongClickable())
					{
						// When long click is possible, the transition runs for the long-press
						// timeout and so shows how long the press has been held.
						transitionDrawable.startTransition(ViewConfiguration.getLongPressTimeout());
					}
					else
					{
						transitionDrawable.resetTransition();
					}
				}
				else
				{
					transitionDrawable.resetTransition();
				}
			}
		}
		
		super.setPressed(pressed);
	}

	@Override
	public void setFocusable(boolean focusable)
	{
		super.setFocusable(focusable);
		
		setupItemBackground();
	}

	@Override
	public void setLongClickable(boolean longClickable)
	{
		super.setLongClickable(longClickable);
		
		setupItemBackground();
	}

	@Override
	public void setClickable(boolean clickable)
	{
		super.setClickable(clickable);
		
		setupItemBackground();
	}
	
	public final void setupItemBackground()
	{
		// The background is loaded only once, the first time the view becomes focusable, clickable
		// or long-clickable; turning these off later does not remove it.
		if (mSelectableItemBackground == null && (isFocusable() || isClickable() || isLongClickable()))
		{
			final int[] attrs = new int[]
			{ R.attr.f_selectableGridItemBackground };
			final TypedArray a = getContext().obtainStyledAttributes(attrs);
			
			mSelectableItemBackground = a.getDrawable(0);
			// If it fails due to resource issues, just don't do the transition background
			if (mSelectableItemBackground != null)
			{
				// Setting the callback, together with verifyDrawable, lets the drawable's
				// invalidations redraw this view.
				mSelectableItemBackground.setCallback(this);
				mSelectableItemBackground.setVisible(true, false);
			}
			
			a.recycle();
		}
	}
	
	@Override
	public void dispatchDraw(Canvas canvas)
	{
		// The background is drawn after the children and limited to the cover image's bounds, so
		// it sits above the cover and the badges.
		super.dispatchDraw(canvas);
		
		if (mSelectableItemBackground != null)
		{
			mSelectableItemBackground.setBounds(mCoverImage.getLeft(), mCoverImage.getTop(), mCoverImage.getRight(), mCoverImage.getBottom());
			mSelectableItemBackground.draw(canvas);
		}
	}
	
	@Override
    public boolean verifyDrawable(Drawable drawable)
    {
        // Without this, invalidations from the background would be ignored and animations would
        // not show.
        return super.verifyDrawable(drawable) || drawable == mSelectableItemBackground;
    }
    
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
    public void drawableHotspotChanged(float x, float y)
    {
    	super.drawableHotspotChanged(x, y);
    	
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
    	{
    		if (mSelectableItemBackground != null)
    		{
    			mSelectableItemBackground.setHotspot(x, y);
    		}
    	}
    }
    
    @Override
    public void jumpDrawablesToCurrentState()
    {
    	super.jumpDrawablesToCurrentState();
    	
    	if (mSelectableItemBackground != null && mSelectableItemBackground.isStateful())
    	{
    		mSelectableItemBackground.jumpToCurrentState();
    	}
    }
    
    @Override
	public void drawableStateChanged()
    {
    	super.drawableStateChanged();
    	
    	if (mSelectableItemBackground != null && mSelectableItemBackground.isStateful())
    	{
    		mSelectableItemBackground.setState(getDrawableState());
    	}
    }
    
    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect)
    {
    	super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    	
    	if (mSelectableItemBackground != null)
    	{
    		// Toggling visibility with restart=true restarts any animation in the background on
    		// each focus change.
    		mSelectableItemBackground.setVisible(false, true);
    		mSelectableItemBackground.setVisible(true, true);
    	}
    }
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The cover is measured first against the parent's specs, and the container then takes
		// exactly the size the cover measured.
		mCoverImage.measure(widthMeasureSpec, heightMeasureSpec);
		
		if (mCoverImage.getScaleType() == ImageView.ScaleType.MATRIX)
		{
			// Reset before recomputing, because updateCoverImageMatrix only adds post-transforms
			// and would otherwise stack them on every measure.
			mCoverImageMatrix.reset();
			updateCoverImageMatrix(mCoverImageMatrix, mCoverImage);
			mCoverImage.setImageMatrix(mCoverImageMatrix);
		}
		
		// The container takes exactly the size measured by the cover image
		final int width = mCoverImage.getMeasuredWidth();
		final int height = mCoverImage.getMeasuredHeight();
		
		// Transactions finish before children are measured so that presenter views are present
		// during this pass.
		mStateTransactionManager.ensureStateTransactionsComplete();
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
	
	@Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info)
    {
        super.onInitializeAccessibilityNodeInfo(info);
        
        StateContainerAccessibility.mergeIntoAccessibilityNodeInfo(info, this);
    }
	
	@Override
	public void setOnClickListener(OnClickListener listener)
	{
		// The listener is wrapped only once; a listener that is already wrapped, or null, is
		// passed straight through.
		if (listener != null
				&& !(listener instanceof MultipleFocusableOnClickListener))
		{
			super.setOnClickListener(
					new MultipleFocusableOnClickListener(listener,
					getContext().getString(R.string.f_multiple_focusable_select_item)));
		}
		else
		{
			super.setOnClickListener(listener);
		}
	}
}
