package amazon.fluid.widget;

/**
 * A sort option of the filter and sort popup; when picked, the popup's sort row shows its own
 * "sort by" text.
 */
public class SortFilterItem extends FilterItem {
    public CharSequence mSortByString;

    public SortFilterItem(final CharSequence title, final CharSequence sortByString) {
        super(title);
        mSortByString = sortByString;
    }

    public CharSequence getSortByString() {
        return mSortByString;
    }
}
