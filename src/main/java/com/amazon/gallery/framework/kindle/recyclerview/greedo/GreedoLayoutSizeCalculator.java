package com.amazon.gallery.framework.kindle.recyclerview.greedo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out in rows that fill the content width, keeping each item's aspect ratio: items are
 * added to a row until, scaled to fill the width, the row is no taller than the maximum row
 * height. Rows are worked out lazily, up to the position asked for, and kept until reset.
 */
public class GreedoLayoutSizeCalculator {

    /**
     * Gives the aspect ratio (width / height) of the item at an index; indexes past the last item
     * must still give a ratio, since a row may look ahead to fill itself.
     */
    public interface SizeCalculatorDelegate {
        double aspectRatioForIndex(int index);
    }

    public static final int DEFAULT_MAX_ROW_HEIGHT = 600;
    public static final int INVALID_CONTENT_WIDTH = -1;

    public final SizeCalculatorDelegate sizeCalculatorDelegate;
    public int contentWidth = INVALID_CONTENT_WIDTH;
    public int maxRowHeight = DEFAULT_MAX_ROW_HEIGHT;

    public final List<Size> sizeForChildAtPosition = new ArrayList<>();
    public final List<Integer> firstChildPositionForRow = new ArrayList<>();
    public final List<Integer> rowForChildPosition = new ArrayList<>();

    public GreedoLayoutSizeCalculator(final SizeCalculatorDelegate sizeCalculatorDelegate) {
        this.sizeCalculatorDelegate = sizeCalculatorDelegate;
    }

    public void setContentWidth(final int contentWidth) {
        if (this.contentWidth != contentWidth) {
            this.contentWidth = contentWidth;
            reset();
        }
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public void setMaxRowHeight(final int maxRowHeight) {
        if (this.maxRowHeight != maxRowHeight) {
            this.maxRowHeight = maxRowHeight;
            reset();
        }
    }

    public Size sizeForChildAtPosition(final int position) {
        if (position >= sizeForChildAtPosition.size()) {
            computeChildSizesUpToPosition(position);
        }
        return sizeForChildAtPosition.get(position);
    }

    public int getRowForChildPosition(final int position) {
        if (position >= rowForChildPosition.size()) {
            computeChildSizesUpToPosition(position);
        }
        return rowForChildPosition.get(position);
    }

    public int getFirstChildPositionForRow(final int row) {
        while (row >= firstChildPositionForRow.size()) {
            computeChildSizesUpToPosition(sizeForChildAtPosition.size());
        }
        return firstChildPositionForRow.get(row);
    }

    public int getLastChildPositionForRow(final int row) {
        return getFirstChildPositionForRow(row + 1) - 1;
    }

    /**
     * Drops every computed row, as after a change of the items or of the sizes.
     */
    public void reset() {
        sizeForChildAtPosition.clear();
        firstChildPositionForRow.clear();
        rowForChildPosition.clear();
    }

    /**
     * Completes rows until the given position has a size. A row is full once the sum of its
     * items' aspect ratios makes it, at the content width, no taller than the maximum height; the
     * pixels lost or gained by rounding are evened out one by one from the row's start.
     */
    public void computeChildSizesUpToPosition(final int lastPosition) {
        if (contentWidth == INVALID_CONTENT_WIDTH) {
            throw new IllegalStateException("Invalid content width. Did you forget to set it?");
        }
        int row = rowForChildPosition.isEmpty() ? 0 : rowForChildPosition.get(rowForChildPosition.size() - 1) + 1;
        int position = sizeForChildAtPosition.size();
        final List<Double> rowAspectRatios = new ArrayList<>();
        double rowAspectRatio = 0.0;
        while (position <= lastPosition || !rowAspectRatios.isEmpty()) {
            final double aspectRatio = sizeCalculatorDelegate.aspectRatioForIndex(position);
            rowAspectRatios.add(aspectRatio);
            rowAspectRatio += aspectRatio;
            final int rowHeight = (int) Math.ceil(contentWidth / rowAspectRatio);
            if (rowHeight <= maxRowHeight) {
                final int childCount = rowAspectRatios.size();
                firstChildPositionForRow.add(position - childCount + 1);
                final int[] widths = new int[childCount];
                int availableSpace = contentWidth;
                for (int i = 0; i < childCount; i++) {
                    widths[i] = (int) Math.floor(rowHeight * rowAspectRatios.get(i));
                    availableSpace -= widths[i];
                }
                for (int i = 0; availableSpace != 0; i = (i + 1) % childCount) {
                    final int step = availableSpace > 0 ? 1 : -1;
                    widths[i] += step;
                    availableSpace -= step;
                }
                for (int i = 0; i < childCount; i++) {
                    sizeForChildAtPosition.add(new Size(Math.max(widths[i], 0), rowHeight));
                    rowForChildPosition.add(row);
                }
                rowAspectRatios.clear();
                rowAspectRatio = 0.0;
                row++;
            }
            position++;
        }
    }
}
