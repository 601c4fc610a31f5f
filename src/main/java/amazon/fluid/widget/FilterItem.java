/*
 * Plain data holder for one filter menu entry: a title, an accessibility description, a children
 * flag and an auto-reset flag that defaults to true and has no setter here.
 */
package amazon.fluid.widget;

public class FilterItem {
	public CharSequence mTitle;
	public boolean mAutoResetToRootIfLeaf = true;

    public CharSequence mContentDescription;
    public boolean mHasChildren;

    public FilterItem(CharSequence title) {
        mTitle = title;
    }
    
    public CharSequence getTitle() {
    	return mTitle;
    }

    public void setTitle(CharSequence title) {
    	mTitle = title;
    }

    public boolean getAutoResetToRootIfLeaf() {
    	return mAutoResetToRootIfLeaf;
    }

    public CharSequence getContentDescription() {
        return mContentDescription;
    }

    public boolean hasChildren() {
        return mHasChildren;
    }

    @Override
	public String toString() {
    	// A null title gives an empty string instead of throwing.
    	if(mTitle == null) {
    		return "";
    	}
		return mTitle.toString();
	}
}
