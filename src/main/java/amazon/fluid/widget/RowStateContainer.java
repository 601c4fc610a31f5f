/*
 * Lays out a row with a cover image and three badge containers, and places state presenter views
 * in them. State changes go through a StateTransactionManager, whose pending work is completed
 * before each measure and layout pass. The presenter factory, shared per Context, builds
 * presenters whose anchor point names a container; anchorPresenter and removePresenter then add
 * and remove their views. The container views are looked up in onFinishInflate, so anchoring
 * relies on them being in the inflated layout.
 */
package amazon.fluid.widget;

import amazon.fluid.R;
import amazon.fluid.util.MultipleFocusableOnClickListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Badgeable ViewGroup with a cover image.
 */
public class RowStateContainer extends RelativeLayout implements StateContainer<ContentStateFactory>, AnchoringDelegate {
  public static final String LOG_TAG = RowStateContainer.class.getName();

	/**
	 * One cache policy is shared by every container and by every factory built here.
	 */
	public static final PresenterCachePolicy CACHE_POLICY = new PresenterCachePolicy();
	
	/**
	 * Keys are held weakly by the WeakHashMap and values through WeakReference, so the map keeps
	 * neither a Context nor a factory alive; a factory lives while some container still holds it
	 * in mStatePresenterFactory.
	 */
	public static final Map<Context,WeakReference<RowPresenterFactory>> PRESENTER_FACTORIES = new WeakHashMap<Context, WeakReference<RowPresenterFactory>>();
	
  /** Container for primary states */
	public LinearLayout mPrimaryContainer;
	
  /** Container for secondary states */
	public LinearLayout mSecondaryContainer;
	
  /** Container for tertiary states */
	public FrameLayout mTertiaryContainer;
	
  /** The ImageView that displays the row cover */
	public ImageView mCoverImageView;
	
	public final ContentStateFactory mStateFactory;
	
	public final StateTransactionManager<RowStateContainer> mStateTransactionManager;
	
	public AbstractStatePresenterFactory mStatePresenterFactory;
	
	public Context mPresentationContext;

  public RowStateContainer(final Context context, final AttributeSet attributes) {
    this(context, attributes, R.attr.f_rowStateContainerStyle);
  }
	
	/**
	 * A null attribute set is rejected with IllegalArgumentException before the state factory and
	 * transaction manager are built.
	 */
	public RowStateContainer(final Context context, final AttributeSet attributes, final int defaultStyle) {
		super(context, attributes, defaultStyle);
		
    if (attributes == null) {
      throw new IllegalArgumentException("RowStateContainer must be inflated from XML");
    }
		
		mStateFactory = new ContentStateFactory();
		mStateTransactionManager = new StateTransactionManager<RowStateContainer>(this, this, CACHE_POLICY);
		mStatePresenterFactory = initStatePresenterFactory(context);
		
		// Reads the value of the defaultStyle attribute itself (f_rowStateContainerStyle for the
		// two-argument constructor) and uses that resource id as the theme of
		// mPresentationContext; -1 is passed on when it is not set.
		final TypedArray ta = context.obtainStyledAttributes(attributes, new int[]{ defaultStyle });
		final int presentationContextStyleResource = ta.getResourceId(0, -1);
		ta.recycle();
		
		mPresentationContext = new ContextThemeWrapper(context, presentationContextStyleResource);
	}
	
	@Override
  public Context getPresentationContext() {
    return mPresentationContext;
  }
	
	/**
	 * Containers created with the same Context reuse one factory; a new one is made and cached
	 * when there is no entry or its referent has been collected.
	 */
	public AbstractStatePresenterFactory initStatePresenterFactory(final Context context) {
		WeakReference<RowPresenterFactory> factory = PRESENTER_FACTORIES.get(context);
		
		// get() is called once and its result is kept, so the factory cannot be collected in between.
		final RowPresenterFactory cached = factory != null ? factory.get() : null;
		if (cached != null) {
			return cached;
		}
		
		final RowPresenterFactory p = new RowPresenterFactory(CACHE_POLICY);
		PRESENTER_FACTORIES.put(context, new WeakReference<RowPresenterFactory>(p));
		
		return p;
	}
	
	/**
	 * Looks up the badge containers and the cover image view.
	 */
	@Override
  public void onFinishInflate() {
		super.onFinishInflate();
		
		mPrimaryContainer = (LinearLayout)findViewById(R.id.f_primary_badge_container);
		mSecondaryContainer = (LinearLayout)findViewById(R.id.f_secondary_badge_container);
		mTertiaryContainer = (FrameLayout)findViewById(R.id.f_tertiary_badge_container);
		mCoverImageView = (ImageView)findViewById(R.id.f_row_image);
	}
	
  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    // Pending state transactions are completed before measuring, so the measured children include
    // the presenter views for the current states; onLayout makes the same call before laying out.
    mStateTransactionManager.ensureStateTransactionsComplete();
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
  
  @Override
  public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
    mStateTransactionManager.ensureStateTransactionsComplete();
    super.onLayout(changed, l, t, r, b);
  }
  
  public List<State> getStates() {
    return mStateTransactionManager.getStates();
  }
  
  @Override
  public ContentStateFactory getStateFactory() {
    return mStateFactory;
  }
	
	@Override
	public void beginUpdate(final Set<State> addStates, final ArrayList<State> removeStates) { }

	@Override
	public void endUpdate() { }
	
	@Override
	public AbstractStatePresenterFactory getStatePresenterFactory() {
		return mStatePresenterFactory;
	}
	
	/**
	 * Pairs a target container with the layout params used when the presenter's view is added
	 * there; RowPresenterFactory.onPresenterCreated builds it.
	 */
	public static class RowAnchorPoint {
		public StateLocation mLocation;
		public ViewGroup.MarginLayoutParams mMarginLayoutParams;
		
		public RowAnchorPoint(final StateLocation location, final MarginLayoutParams marginLayoutParams) {
			mLocation = location;
			mMarginLayoutParams = marginLayoutParams;
		}
	}
	
	/**
	 * Declaration order matters: RowPresenterFactory indexes values() by an integer style
	 * attribute, so reordering these changes which container each style selects.
	 */
	public static enum StateLocation {
	  PRIMARY_CONTAINER,
	  SECONDARY_CONTAINER,
	  TERTIARY_CONTAINER,
	}
	
	@Override
	public void anchorPresenter(final AbstractViewStatePresenter statePresentation) {
		final View presentation = statePresentation.getStatePresentation();
		final Object anchorPoint = statePresentation.getAnchorPoint();
    
		// Only RowAnchorPoint anchors are handled; any other anchor point, including null, is
		// logged and the view stays unattached.
		if (presentation != null && anchorPoint instanceof RowAnchorPoint) {
		  final RowAnchorPoint rowAnchorPoint = (RowAnchorPoint)anchorPoint;
			final MarginLayoutParams mlp = rowAnchorPoint.mMarginLayoutParams;
			final ViewGroup anchor;
			
      switch (rowAnchorPoint.mLocation) {
        case TERTIARY_CONTAINER:
          anchor = mTertiaryContainer;
          break;
        case PRIMARY_CONTAINER:
          anchor = mPrimaryContainer;
          break;
        case SECONDARY_CONTAINER:
        default:
          anchor = mSecondaryContainer;
          break;
      }
			
			final ViewParent parent = presentation.getParent();
			
			// A detached view is added to the chosen container, which is unhidden first if it was
			// GONE; a view already in that container is left alone, and a view in any other parent
			// raises IllegalStateException.
			if (parent == null) {
				if (anchor.getVisibility() == GONE) {
					anchor.setVisibility(VISIBLE);
				}
				
				anchor.addView(presentation, mlp);
			} else if (parent != anchor) {
				throw new IllegalStateException("Was not the parent during anchor, parent was: " + parent 
							+ ", we wanted: " + anchor + ", presenter: " + presentation);
			}
		} else if (presentation != null) {
			Log.w(LOG_TAG, "Could not anchor state presentation: " + statePresentation + ", anchor: " + anchorPoint);
		}
	}
	
	@Override
	public void removePresenter(final AbstractViewStatePresenter statePresentation) {
		final View presentation = statePresentation.getStatePresentation();
		
		if (presentation != null && presentation.getParent() != null) {
		  final ViewGroup anchor = (ViewGroup)presentation.getParent();
			anchor.removeView(presentation);
			
			// Only the primary container is hidden once it is empty; the secondary and tertiary
			// containers keep their visibility, and anchorPresenter shows the primary one again on
			// the next add.
			if (anchor == mPrimaryContainer && anchor.getChildCount() == 0) {
				anchor.setVisibility(GONE);
			}
		}
		
		
	}
	
	/**
	 * Without an f_row_image view the cover is not set and an error is logged instead of throwing;
	 * setCover(Drawable) behaves the same way.
	 */
	public void setCover(final int resId) {
		if (mCoverImageView != null) {
			mCoverImageView.setImageResource(resId);
		} else {
			Log.e(LOG_TAG, "Tried to set cover resource without an imageview with id f_row_image: " + resId);
		}
	}
	
	public void setCover(final Drawable d) {
		if (mCoverImageView != null) {
			mCoverImageView.setImageDrawable(d);
		} else {
			Log.e(LOG_TAG, "Tried to set cover drawable without an imageview with id f_row_image: " + d);
		}
	}
	
	public ImageView getCoverImageView() {
		return mCoverImageView;
	}
	
	@Override
	public void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo info) {
	  super.onInitializeAccessibilityNodeInfo(info);
	  
    // Badge content from all three containers is merged into this row's accessibility node.
    StateContainerAccessibility.mergeIntoAccessibilityNodeInfo(info, this,
      mPrimaryContainer, mSecondaryContainer, mTertiaryContainer);  
	}
  
  @Override
  public void setOnClickListener(final OnClickListener l) {
    // A listener is wrapped in MultipleFocusableOnClickListener only once, since an already
    // wrapped one passes through unchanged; null also passes through and clears the listener.
    if (l != null && !(l instanceof MultipleFocusableOnClickListener)) {
      super.setOnClickListener(new MultipleFocusableOnClickListener(l));
    } else {
      super.setOnClickListener(l);
    }
  }
}
