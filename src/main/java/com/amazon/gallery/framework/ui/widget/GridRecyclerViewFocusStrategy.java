/*
 * Moves focus through a grid filled column by column: each column holds numRows consecutive
 * positions before the next column starts. Up and down therefore step by 1, and left and right
 * step by numRows. A move past an edge returns -2, which FocusManagement treats as refused. A page
 * move jumps by numRows times the number of completely visible columns, clamped to the collection.
 * collectionSize is the only state that changes; onCollectionSizeChanged updates it.
 */
package com.amazon.gallery.framework.ui.widget;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridRecyclerViewFocusStrategy implements FocusStrategy {
    public int collectionSize;
    public final int defaultStartingFocus;
    public final GridLayoutManager layoutManager;
    public final int numRows;

    public GridRecyclerViewFocusStrategy(GridLayoutManager layoutManager, int numRows, int defaultStartingFocus) {
        this(layoutManager, numRows, defaultStartingFocus, 0);
    }

    public GridRecyclerViewFocusStrategy(GridLayoutManager layoutManager, int numRows, int defaultStartingFocus, int initialCollectionSize) {
        this.layoutManager = layoutManager;
        this.numRows = numRows;
        this.defaultStartingFocus = defaultStartingFocus;
        this.collectionSize = initialCollectionSize;
    }

    @Override
    public int onCollectionSizeChanged(int currentPosition, int newCollectionSize) {
        this.collectionSize = newCollectionSize;
        // Clamps to the last item: current 9 with a new size of 5 gives 4, and a new size of 0
        // gives -1, which clears focus.
        if (currentPosition >= this.collectionSize) {
            int newPosition = this.collectionSize - 1;
            return newPosition;
        }
        return currentPosition;
    }

    @Override
    public boolean isPositionValidForFocus(int position) {
        return position >= 0 && position < this.collectionSize;
    }

    @Override
    public int getDefaultFocusPosition() {
        return this.defaultStartingFocus;
    }

    @Override
    public FocusStrategy.FocusResult manipulateFocus(int startingFocus, FocusManagement.FocusKeyEvent focusKeyEvent) {
        int nextPosition;
        switch (focusKeyEvent) {
            case ItemLeft:
                // With numRows 3, position 4 (column 1) moves to 1; position 2 is in column 0, so
                // the move is refused.
                nextPosition = inFirstColumn(startingFocus) ? -2 : startingFocus - this.numRows;
                break;
            case ItemRight:
                // Clamped because the last column may be short: with size 8 and numRows 3,
                // position 5 plus 3 is 8, which clamps to 7.
                nextPosition = inLastColumn(startingFocus) ? -2 : boundsCheckPosition(startingFocus + this.numRows);
                break;
            case ItemUp:
                // Up never wraps to the bottom of the previous column.
                nextPosition = inFirstRow(startingFocus) ? -2 : startingFocus - 1;
                break;
            case ItemDown:
                if (inLastRow(startingFocus)) {
                    nextPosition = -2;
                    break;
                }
                // At the final item the clamp returns the same position, and that is refused: with
                // size 8, position 7 plus 1 clamps back to 7, giving -2.
                int nextPosition2 = boundsCheckPosition(startingFocus + 1);
                if (nextPosition2 != startingFocus) {
                    nextPosition = nextPosition2;
                    break;
                } else {
                    nextPosition = -2;
                    break;
                }
            case PageLeft:
                nextPosition = decreasePositionByPage(startingFocus);
                break;
            case PageRight:
                nextPosition = increasePositionByPage(startingFocus);
                break;
            default:
                nextPosition = -1;
                break;
        }
        return new FocusStrategy.FocusResult(nextPosition);
    }

    public final int increasePositionByPage(int currentPosition) {
        // With numRows 3 and 4 fully visible columns the step is 12, so 5 becomes 17 in a 30-item
        // collection; with no fully visible item the step is 0 and the position stays.
        return boundsCheckPosition(currentPosition + (this.numRows * getNumColumns(true)));
    }

    public final int decreasePositionByPage(int currentPosition) {
        return boundsCheckPosition(currentPosition - (this.numRows * getNumColumns(true)));
    }

    /**
     * Keeps the result in 0 to size-1: with size 10, -4 gives 0 and 15 gives 9. An empty
     * collection gives 0, not -1.
     */
    public final int boundsCheckPosition(int position) {
        if (this.collectionSize == 0) {
            return 0;
        }
        return Math.min(Math.max(position, 0), this.collectionSize - 1);
    }

    public final int getRow(int position) {
        // Row is the position modulo numRows and column is the position divided by numRows: with
        // numRows 3, position 7 is row 1, column 2. numRows must be nonzero.
        return position % this.numRows;
    }

    public final int getColumn(int position) {
        return position / this.numRows;
    }

    public final boolean inFirstRow(int position) {
        return getRow(position) == 0;
    }

    public final boolean inLastRow(int position) {
        return getRow(position) == this.numRows - 1;
    }

    public final boolean inFirstColumn(int position) {
        return getColumn(position) == 0;
    }

    public final boolean inLastColumn(int position) {
        // An empty collection counts as the last column, so any move right is refused.
        if (this.collectionSize == 0) {
            return true;
        }
        // lastColumn is the column count: size 7 with numRows 3 gives 6/3 + 1 = 3, so the last
        // column index is 2.
        int lastColumn = ((this.collectionSize - 1) / this.numRows) + 1;
        return getColumn(position) == lastColumn - 1;
    }

    public final int getNumColumns(boolean onlyCompletelyVisible) {
        int firstVisibleItem = onlyCompletelyVisible ? this.layoutManager.findFirstCompletelyVisibleItemPosition() : this.layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = onlyCompletelyVisible ? this.layoutManager.findLastCompletelyVisibleItemPosition() : this.layoutManager.findLastVisibleItemPosition();
        // The layout manager reports -1 when no item is visible, which gives 0 columns.
        if (!(firstVisibleItem != -1)) {
            return 0;
        }
        int firstVisibleColumn = getColumn(firstVisibleItem);
        int lastVisibleColumn = getColumn(lastVisibleItem);
        return (lastVisibleColumn - firstVisibleColumn) + 1;
    }
}
