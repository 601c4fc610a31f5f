/*
 * Receives the path to a chosen leaf; the shown implementation reads the leaf from its top.
 */
package amazon.fluid.widget;

import java.util.Stack;

public interface FilterItemSelectedListener {
	public void onLeafItemSelected(Stack<FilterItem> path);
}
