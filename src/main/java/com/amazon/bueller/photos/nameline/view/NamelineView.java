/*
 * A horizontal carousel of nameline letters with fading edges. It keeps the current entry that
 * item views compare against before jumping the photos carousel, and updates it on every
 * setSelection. setItemSelection turns an item name into the position of the matching letter. The
 * masks come from initMasks and are drawn with the destination-out paint built after inflation.
 */
package com.amazon.bueller.photos.nameline.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.nameline.NamelineViewManager;
import com.amazon.bueller.photos.nameline.adapter.NamelineAdapter;
import com.amazon.bueller.photos.nameline.model.NamelineEntry;
import com.amazon.bueller.photos.ui.view.MaskedCarouselView1D;

import java.util.ArrayList;
import java.util.List;

public class NamelineView extends MaskedCarouselView1D{

    private NamelineEntry currentEntry = null;
    private float maskWidth;
    private Paint maskPaint;
    private Animation fadeInAnimation;

    public NamelineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NamelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NamelineAdapter getNamelineAdapter(){
        return (NamelineAdapter) getAdapter();
    }

    /**
     * Item views read this to decide whether a focus change needs a jump; it stays null until the
     * first selection or jump sets it.
     */
    public synchronized NamelineEntry getCurrentEntry() {
        return currentEntry;
    }

    public synchronized void setCurrentEntry(NamelineEntry entry){
        this.currentEntry = entry;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.fadeInAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.sort_text_fade_in);
        initializePaintMask();
        maskWidth = getContext().getResources().getDimension(R.dimen.timeline_fade_mask_width);
    }

    private void initializePaintMask() {
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setFilterBitmap(false);
        // DST_OUT erases the destination in proportion to the mask's alpha, so opaque parts of a
        // mask hide the content beneath them.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }


    public final void show() {
        this.setVisibility(VISIBLE);
        this.startAnimation(fadeInAnimation);
    }

    /**
     * Unlike show, hiding is immediate and has no animation.
     */
    public final void hide() {
        this.setVisibility(GONE);

    }

    public void setItemSelection(String entryLabel) {

        // Does nothing until the nameline has a selected item, which also leaves an empty adapter
        // untouched.
        if (entryLabel != null && (NamelineEntry) getSelectedItem() != null) {

            // Remove focus/selection from previously selected entry
            NamelineItemView selectedView = (NamelineItemView) getSelectedView();
            if (selectedView != null) {
                selectedView.clearFocusAndSelection();
            }

            int index = 0;
            // An empty label keeps index 0. Otherwise the first character is looked up: "ßeach"
            // becomes "S", and "apple" becomes "a", which indexOfName upper-cases to "A". A
            // missing letter yields -1, which the range check below skips.
            if (!entryLabel.isEmpty()) {
                String sortName = entryLabel.substring(0, 1);
                sortName = NamelineViewManager.getLocalizedSortChar(sortName);
                index = getNamelineAdapter().indexOfName(sortName);
            }

            if (index >= 0 && index < getNamelineAdapter().getCount()) {
                setSelection(index);
            }
        }
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        // Keeps the current entry in step with every selection; getItem clamps, so an out-of-range
        // position records the nearest entry.
        NamelineEntry entry = (NamelineEntry) getAdapter().getItem(position);
        setCurrentEntry(entry);
    }


    @Override
    protected final List<Mask> initMasks() {
        List<Mask> masks = new ArrayList<Mask>();
        // Each edge strip is maskWidth wide and as tall as the view, so masks built before layout
        // have zero size. The gradients run from transparent to opaque black over the first 60%
        // and clamp beyond that. Both point outward, so the outer edges are erased most.
        Mask startMask = new Mask(
                new Rect(0, 0, (int) maskWidth, getHeight()),
                new LinearGradient(maskWidth, getHeight(), 0, 0, new int[] {
                        0, 0xFF000000,
                },
                        new float[] {
                                0f, 0.6f,
                        },
                        Shader.TileMode.CLAMP
                ));
        Mask endMask = new Mask(
                new Rect(getWidth() - (int) maskWidth, 0, getWidth(), getHeight()),
                new LinearGradient(getWidth() - maskWidth, 0, getWidth(), getHeight(), new int[] {
                        0, 0xFF000000,
                },
                        new float[] {
                                0f, 0.6f,
                        },
                        Shader.TileMode.CLAMP
                ));

        masks.add(startMask);
        masks.add(endMask);

        return masks;
    }

    @Override
    protected Paint getMaskPaint() {
        return maskPaint;
    }
}
