/*
 * Replaces the list's D-pad up and down handling so each press moves the selection by exactly one
 * item and places that item at a fixed pixel offset from the top of the list. The offset is read
 * from a styled attribute at construction and can be changed later through the setter. Every other
 * key goes to the parent list's normal handling.
 */
package com.amazon.tv.launcher.ui.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;

import com.amazon.tv.uilibrary.R;
import com.amazon.tv.view.ListViewPlus;

/**
 * Overrides focus behavior
 */
public class ConditionalFocusListView extends ListViewPlus {

    /** If this view is focused, this is the selected position from the top px */
    int mSelectedPositionFromTopPX = 0;

    public ConditionalFocusListView(Context context) {
        this(context, null);
    }

    public ConditionalFocusListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConditionalFocusListView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConditionalFocusListView);

        // Reads the first attribute of the styleable as a pixel offset, keeping 0 when the layout
        // doesn't set it; recycle releases the TypedArray.
        mSelectedPositionFromTopPX = a.getDimensionPixelOffset(R.styleable.ConditionalFocusListView_selected_position_from_top, mSelectedPositionFromTopPX);
        a.recycle();
    }

    /**
     * Scroll to the selection on key down
     *
     * @param event {@inheritDoc}
     * @return {@inheritDoc}
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Starts true so up and down are always reported as handled, even at either end of the
        // list, and never reach the parent's own navigation.
        boolean result = true;
        if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN){
            // Clicks only on the first press, so holding the key down scrolls silently.
            if(!(event.getRepeatCount()> 0))
                playSoundEffect(SoundEffectConstants.CLICK);
            final int selectedItemPosition = getSelectedItemPosition();
            final int nextPosition = selectedItemPosition + 1;
            // don't go past the last item
            if(isEnabled() && (nextPosition < getCount())){
                // Example: item 3 selected with an offset of 120 px puts item 4 at 120 px below
                // the top; with 5 items and item 4 selected, 5 is not below the count, so nothing
                // moves.
                setSelectionFromTop(nextPosition, mSelectedPositionFromTopPX);
            }
        }
        else
        if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP){
            if(!(event.getRepeatCount()> 0))
                playSoundEffect(SoundEffectConstants.CLICK);
            final int selectedItemPosition = getSelectedItemPosition();
            final int nextPosition = selectedItemPosition - 1;
            // don't go beyond zero
            if(isEnabled() && (nextPosition >= 0)){
                setSelectionFromTop(nextPosition, mSelectedPositionFromTopPX);
            }
        }
        else{
            // Any other key, such as left, right or center, keeps the parent list's behavior and
            // result.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    public int getSelectedPositionFromTopPX() {
        return mSelectedPositionFromTopPX;
    }

    public void setSelectedPositionFromTopPX(int selectedPositionFromTopPX) {
        this.mSelectedPositionFromTopPX = selectedPositionFromTopPX;
    }

}
