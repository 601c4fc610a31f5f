/*
 * Holds the states that one overlay view presents, together with that view, the anchor point the
 * container uses to place it, and a style resource id. Subclasses build the view in create, and
 * update then sets its accessibility text from the states. The container reads
 * getStatePresentation and getAnchorPoint when it anchors or removes the view. The presenter
 * factory calls clearStates before recycling. The static helpers each read one attribute, or four
 * margins, from a style resource.
 */
package amazon.fluid.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

public abstract class AbstractViewStatePresenter<VIEW extends View, STATE extends State>
{
	public int mStyleResourceId;
	public VIEW mStatePresentation;
	/**
	 * Keyed by state id, so adding a state whose id is already present replaces the earlier one.
	 */
	public SparseArray<STATE> mStates = new SparseArray<STATE>();
	/**
	 * Kept as a plain Object; the container only anchors the view when this holds AnchorLayout
	 * layout params, and otherwise logs a warning.
	 */
	public Object mAnchorPoint;
	
	public void setStyleResourceId(int styleResourceId)
	{
		mStyleResourceId = styleResourceId;
	}
	
	public Object getAnchorPoint()
	{
		return mAnchorPoint;
	}
	
	public void setAnchorPoint(Object anchorPoint)
	{
		mAnchorPoint = anchorPoint;
	}
	
	public SparseArray<STATE> getStates()
	{
		return mStates;
	}
	
	public int getStateCount()
	{
		return mStates.size();
	}
	
	public void addState(STATE state)
	{
		mStates.put(state.getStateId(), state);
	}
	
	public void removeState(STATE state)
	{
		mStates.remove(state.getStateId());
	}
	
	/**
	 * Internal helper method for {@link StateTransactionManager} to use to blindly purge removed states.
	 */
	public void clearStates()
	{
		// Re-reads the size and removes index 0 each pass, because every removal shifts the
		// remaining entries down. Going through removeState lets subclass overrides see each
		// removal.
		while (mStates.size() > 0)
		{
			removeState(mStates.valueAt(0));
		}
	}
	
	public STATE getState(int stateId)
	{
		return mStates.get(stateId, null);
	}
	
	public boolean isStateApplied(int stateId)
	{
		return mStates.get(stateId) != null;
	}
	
	/**	
	 * Returns the overlay {@link View} that displays the state
	 */
	public VIEW getStatePresentation()
	{
		return mStatePresentation;
	}

	/**
	 * Creates the presentation {@link View}, drawable or whatever the subclass wishes to use to display the state.
	 * 
	 * @param context The {@link Context} to be used to create the state's presentation.
	 */
	public abstract void create(Context context);
	
	/**
	 * Updates the view to reflect state changes.
	 * 
	 * @param context The {@link Context} for retrieving resources and themes.
	 */
	public void update(Context context)
	{
		// Update content description
		if (mStatePresentation != null)
		{
			// Rebuilt from all current states, so calling update after states change keeps the
			// text in step.
			CharSequence contentDescription = getContentDescription();
			mStatePresentation.setContentDescription(contentDescription);
		}
	}
	
	public CharSequence getContentDescription()
	{
		// First, gather the complete text
		final StringBuilder contentDescription = new StringBuilder();
		boolean first = true;
		for (int i = 0, N = mStates.size(); i < N; ++i)
		{
			STATE state = mStates.valueAt(i);
	    	CharSequence stateCD = state.getContentDescription();
	    	// Text set on the state wins; the resource id is only looked up when there is no text
	    	// and the view exists, since its context resolves the string.
	    	if (stateCD == null)
	    	{
	    		Integer stateCDResId = state.getContentDescriptionResourceId();
	    		if (stateCDResId != null && mStatePresentation != null)
	    		{
	    			stateCD = mStatePresentation.getContext().getString(stateCDResId);
	    		}
	    	}
	    	
	    	// Missing or empty texts are skipped, so states with "Downloaded", none and "New" give
	    	// "Downloaded, New", in ascending state-id order.
	    	if (!TextUtils.isEmpty(stateCD))
	    	{
	    		if (!first)
	    		{
	    			contentDescription.append(", ");
	    		}
	    		contentDescription.append(stateCD);
	    		first = false;
	    	}
		}
		return contentDescription.toString();
	}
	
	public static Drawable getDrawableFromStyle(Context ctx, int styleId, int attrId)
	{
		// With a null AttributeSet the attribute is read from the given style resource; the result
		// is null if the style does not set it.
		final TypedArray a = ctx.obtainStyledAttributes(null, new int[]
		{ attrId }, styleId, 0);
		final Drawable d = a.getDrawable(0);
		a.recycle();

		return d;
	}
	
	public static int[] getMarginsFromStyle(Context ctx, int styleId)
	{
		// Filled as left, top, right, bottom, with 0 for any margin the style leaves unset.
		final int[] margins = new int[4];
		final TypedArray a = ctx.obtainStyledAttributes(null, new int[]
		{ android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop, android.R.attr.layout_marginRight,
				android.R.attr.layout_marginBottom }, styleId, 0);
		try
		{
			margins[0] = a.getDimensionPixelSize(0, 0);
			margins[1] = a.getDimensionPixelSize(1, 0);
			margins[2] = a.getDimensionPixelSize(2, 0);
			margins[3] = a.getDimensionPixelSize(3, 0);
		}
		finally
		{
			a.recycle();
		}

		return margins;
	}
	
	public static int getResourceIdFromStyle(Context ctx, int styleId, int attrId)
	{
		final TypedArray a = ctx.obtainStyledAttributes(null, new int[]
		{ attrId }, styleId, 0);
		// Returns 0 when the style does not set the attribute.
		final int id = a.getResourceId(0, 0);
		a.recycle();

		return id;
	}
	
	public static int getColorFromStyle(Context ctx, int styleId, int attrId)
	{
		final TypedArray a = ctx.obtainStyledAttributes(null, new int[]
		{ attrId }, styleId, 0);
		int color = a.getColor(0, 0);
		a.recycle();

		return color;
	}

	@Override
	public String toString()
	{
		return "AbstractViewStatePresenter{" +
				"mStyleResourceId=" + mStyleResourceId +
				", mStatePresentation=" + mStatePresentation +
				", mStates=" + mStates +
				", mAnchorPoint=" + mAnchorPoint +
				'}';
	}
	
	
}
