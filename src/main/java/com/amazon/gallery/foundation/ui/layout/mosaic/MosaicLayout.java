/*
 * Paged layout that hands item placement to a MosaicGenerator. Its setters copy the padding,
 * client rect and scroll direction into the generator, so both hold the same values.
 */
package com.amazon.gallery.foundation.ui.layout.mosaic;

import android.graphics.RectF;

import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.foundation.ui.layout.PagedLayout;
import com.amazon.gallery.foundation.ui.layout.ScrollDirection;

public class MosaicLayout extends PagedLayout
{
    private MosaicGenerator mosaicGenerator;
    private static final String TAG = MosaicLayout.class.getName();
    private int itemsPerPage;

    public MosaicLayout()
    {
        // By default a page holds 23 items.
        this.itemsPerPage = 23;
        this.mosaicGenerator = new MosaicGenerator();
    }

    public final void setEaters(RootImageEater[] eaters)
    {
        // Must be called before the first layout, since generate reads the eaters array.
        this.mosaicGenerator.eaters = eaters;
    }

    protected final RectF layout(int startIndex, int endIndex)
    {
        // singlePage is true when every item fits on one page, which lowers the eater-0 penalty
        // and adds the screen-shape term in generate.
        return this.mosaicGenerator.generate(this.layoutItems, startIndex, endIndex, this.getItemCount() <= itemsPerPage);
    }

    protected final int itemsPerPage()
    {
        return this.itemsPerPage;
    }

    public final LayoutType getType()
    {
        return LayoutType.MOSAIC;
    }

    public final void setPadding(int padding)
    {
        super.setPadding(padding);
        this.mosaicGenerator.padding = padding;
    }

    public final void setClientRect(RectF clientRect)
    {
        super.setClientRect(clientRect);
        this.mosaicGenerator.setClientRect(clientRect);
    }

    public final void setScrollDirection(ScrollDirection scrollDirection)
    {
        super.setScrollDirection(scrollDirection);
        this.mosaicGenerator.scrollDirection = scrollDirection;
    }

}
