package amazon.fluid.widget;

import java.util.Stack;

/**
 * Implements a "multi-tag" view.
 * Selecting a leaf item adds it to the tag cloud, or removes it if it is already there.
 *
 */
public class FilterItemSelectedMultiTagManager implements FilterItemSelectedListener {
	
	public final FilterSortPopup mFilterSortPopup;
	
	public FilterItemSelectedMultiTagManager(FilterSortPopup filterSortPopup) {
		mFilterSortPopup = filterSortPopup;
	}
	
	@Override
	public void onLeafItemSelected(Stack<FilterItem> fullPath) {
		// Assumes a non-empty path; an empty stack makes peek throw.
		FilterItem leaf = fullPath.peek();
		toggleTagCloudItem(leaf);
	}
	
	public void toggleTagCloudItem(FilterItem item) {
		// Selecting the same leaf twice adds it and then removes it again.
		if (mFilterSortPopup.containsTagCloudItem(item)) {
			mFilterSortPopup.removeTagCloudItem(item);
		} else {
			mFilterSortPopup.addTagCloudItem(item);
		}		
	}
	
}
