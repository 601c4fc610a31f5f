/*
 * Filter item carrying a fixed list of children, which FilterItemCreator returns when this item
 * tops the navigation path.
 */
package amazon.fluid.widget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterItemPreloaded extends FilterItem {
	
	public final List<FilterItem> mChildren;

	public FilterItemPreloaded(CharSequence title, FilterItem... children) {
		// Varargs are copied into a new ArrayList; the List constructor keeps the given list.
		this(title, new ArrayList<FilterItem>(Arrays.asList(children)));
	}
	public FilterItemPreloaded(CharSequence title, List<FilterItem> children) {
		super(title);
		mChildren = children;
		mHasChildren = !children.isEmpty();
	}

	public List<FilterItem> getChildren() {
		return mChildren;
	}

	@Override
	public final boolean hasChildren() {
		return !mChildren.isEmpty();
	}
}
