package amazon.fluid.widget;

import java.util.Collections;
import java.util.List;
import java.util.Stack;

public class FilterItemCreator {
	
	/**
	 * Immutable and empty, so by default the root shows no items; subclasses override onNavigation
	 * to supply them.
	 */
	public final List<FilterItem> mRootItems = Collections.<FilterItem>emptyList();
	
	/**
	 * Override this method to provide dynamically-constructed filter items 
	 * @param path The path from the root item to the previously clicked item
	 * @return The FilterItems to display
	 */
	public List<? extends FilterItem> onNavigation(Stack<FilterItem> path) {
		// An empty path, or a top item without preloaded children, yields the root items.
		if (!path.isEmpty()) {
			FilterItem item = path.peek();
			if (item instanceof FilterItemPreloaded) {
				return ((FilterItemPreloaded)item).mChildren;
			}
		}
		return mRootItems;
	}

}
