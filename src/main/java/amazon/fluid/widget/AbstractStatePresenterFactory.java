package amazon.fluid.widget;

import android.content.Context;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class AbstractStatePresenterFactory
{
	public final SparseArray<Set<AbstractViewStatePresenter>> mRecycle = new SparseArray<Set<AbstractViewStatePresenter>>();
	
	public final PresenterCachePolicy mCachePolicy;
	public SparseArray<Class<? extends AbstractViewStatePresenter>> mPresenterCreators;
	public SparseArray<Integer> mPresenterStyleThemeAttributes;
	
	public AbstractStatePresenterFactory(PresenterCachePolicy cachePolicy)
	{
		mCachePolicy = cachePolicy;
	}
	
	/**
	 * Gets (from the internal recycle list if available) or creates a presenter suitable for drawing the given state.
	 * 
	 * @param stateId The state to draw.
	 * @return An appropriate {@link AbstractViewStatePresenter}.
	 */
	public AbstractViewStatePresenter getPresenter(Context ctx, int stateId)
	{
		// Look in the bin for this exact state first.
		AbstractViewStatePresenter presenter = getAndRemovePresenterFromRecycleBin(mRecycle.get(stateId));
		
		final int[] cooperatingStateIds = mCachePolicy.getStateAssociations(stateId);
		if (presenter == null && cooperatingStateIds != null)
		{
			// Search cooperative presenters
			for (final int coId : cooperatingStateIds)
			{
				// Associated states may reuse each other's recycled presenters. The state's own
				// bin was already checked, so it is skipped here.
				if (coId != stateId)
				{
					presenter = getAndRemovePresenterFromRecycleBin(mRecycle.get(coId));
					if (presenter != null)
					{
						break;
					}
				}
			}
		}
		
		if (presenter == null)
		{
			presenter = createNewPresenter(ctx, stateId);
		}
		
		return presenter;
	}

	/**
	 * Takes any one element out of a HashSet, so which presenter comes back is not defined.
	 * Returns null for a missing or empty bin.
	 */
	public final AbstractViewStatePresenter getAndRemovePresenterFromRecycleBin(Set<AbstractViewStatePresenter> recycleBin)
	{
		if (recycleBin == null)
		{
			return null;
		}
		
		AbstractViewStatePresenter recycled = null;
		for (final Iterator<AbstractViewStatePresenter> iterator = recycleBin.iterator(); iterator.hasNext();)
		{
			recycled = iterator.next();
			iterator.remove();
			break;
		}
		
		return recycled;
	}
	
	public final AbstractViewStatePresenter createNewPresenter(Context ctx, int stateId)
	{
		AbstractViewStatePresenter presenter = null;
		
		// Try to use the registered creator
		if (mPresenterCreators != null)
		{
			final Class<? extends AbstractViewStatePresenter> presenterType = mPresenterCreators.get(stateId);
			if (presenterType != null)
			{
				try
				{
					// Registered presenter classes need a public no-argument constructor; if
					// instantiation fails, an IllegalStateException is thrown.
					presenter = presenterType.newInstance();
				}
				catch (InstantiationException | IllegalAccessException e)
				{
					throw new IllegalStateException("Exception occured using creator for type: " + stateId + ", " + presenterType, e);
				}
			}
		}
		
		// Otherwise, try the subclass
		if (presenter == null)
		{
			// createPresenter may return null, and in that case no creation callback fires and
			// null is returned.
			presenter = createPresenter(ctx, stateId);
		}
		
		// Notify that a presenter was created
		if (presenter != null)
		{
			onPresenterCreated(ctx, presenter, stateId);
		}
		
		return presenter;
	}
	
	/**
	 * For the given state type, this should return the attribute Id used in styles and themes to determine which style
	 * to use to initialize the {@link AbstractViewStatePresenter}.
	 * 
	 * @param stateType The type to style.
	 * @return An attribute ID to be used with a style or theme, indicating the style to apply to the {@link AbstractViewStatePresenter}.
	 */
	public int getPresenterStyleThemeAttr(int stateType)
	{
		// 0 means no style attribute is registered for this state type.
		int styleThemeAttr = 0;
		if (mPresenterStyleThemeAttributes != null)
		{
			final Integer styleIdRef = mPresenterStyleThemeAttributes.get(stateType);
			if (styleIdRef != null)
			{
				styleThemeAttr = styleIdRef;
			}
		}
		
		return styleThemeAttr;
	}
	
	public void recyclePresenter(int stateId, AbstractViewStatePresenter presenter)
	{
		// States are cleared before the presenter goes into a bin, so a reused presenter starts
		// empty.
		presenter.clearStates();
		
		// Add the presenter into the correct recycle bin
		Set<AbstractViewStatePresenter> recycleBin = mRecycle.get(stateId);
		if (recycleBin == null)
		{
			// The set ignores repeats, so recycling the same presenter twice keeps a single entry.
			recycleBin = new HashSet<AbstractViewStatePresenter>();
			mRecycle.put(stateId, recycleBin);
		}
		
		recycleBin.add(presenter);
	}

	/**
	 * Called after a new presenter is created, but before it is handed to client code by
	 * {@link #getPresenter(Context, int)}.
	 * 
	 * @param presenter The presenter that was just created.
	 * @param stateType The state Id that will be displayed by this presenter.
	 */
	public void onPresenterCreated(Context ctx, AbstractViewStatePresenter presenter, int stateType)
	{
		// Default implementation does nothing.
	}
	
	/**
	 * Creates {@link AbstractViewStatePresenter} instances for each stateId in the given set.
	 * NOTE: this is called if a creator isn't explicitly registered for the given stateId in {@link #mPresenterCreators}.
	 * The intention is for subclass to create the presenter.
	 * 
	 * @param ctx The Context to use to build default objects (layout params, drawables)
	 * @param stateId The ID of the State to make a presenter for
	 * 
	 * @return The newly created AbstractViewStatePresenter
	 */
	public abstract AbstractViewStatePresenter createPresenter(Context ctx, int stateId);
}
