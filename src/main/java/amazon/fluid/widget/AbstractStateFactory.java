package amazon.fluid.widget;

import android.util.SparseArray;

/**
 * <p>
 * An abstract class for lazily creating {@link State} objects.
 * </p>
 * 
 */
public abstract class AbstractStateFactory
{
	/**
	 * Two-level cache of states, keyed by sparse integers.
	 */
	private final SparseArray<SparseArray<State>> mStateCache = new SparseArray<SparseArray<State>>();
}
