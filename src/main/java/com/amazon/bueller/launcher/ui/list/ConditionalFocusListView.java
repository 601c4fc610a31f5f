/*
 * A list view that moves its selection itself on up and down D-pad presses, placing the newly
 * selected row a fixed pixel offset below the top. The offset comes from a styled attribute or the
 * setter. A click sound plays only on the first event of a held key, not on repeats. Every other
 * key goes to the standard ListView handling.
 */
package com.amazon.bueller.launcher.ui.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.widget.ListView;

import com.amazon.bueller.launcher.R;

public class ConditionalFocusListView extends ListView {
    
    /**
     * Pixel distance from the list's top edge at which a newly selected row is placed; stays 0
     * when the attribute is absent.
     */
    int mSelectedPositionFromTopPX = 0;
    
    public ConditionalFocusListView(Context context) {
        this(context, null);
    }

    public ConditionalFocusListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConditionalFocusListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConditionalFocusListView);
        mSelectedPositionFromTopPX = a.getDimensionPixelOffset(R.styleable.ConditionalFocusListView_selectedPositionFromTopPX, mSelectedPositionFromTopPX);
        a.recycle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Up and down are reported as consumed even when no move happens, at either end or while
        // disabled, so the base class never handles them.
        boolean eventConsumed = true;

        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (event.getRepeatCount() == 0) {
                playSoundEffect(SoundEffectConstants.CLICK);
            }
                    
            // With 5 items and row 4 selected, the target is 5, which is not below getCount(), so
            // the selection stays. With nothing selected the position is -1, so down selects row
            // 0.
            int selectedItemPosition = getSelectedItemPosition() + 1;
            
            if (isEnabled() && selectedItemPosition < getCount()) {
                setSelectionFromTop(selectedItemPosition, mSelectedPositionFromTopPX);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (event.getRepeatCount() == 0) {
                playSoundEffect(SoundEffectConstants.CLICK);
            }
            
            int selectedItemPosition = getSelectedItemPosition() - 1;
            
            // Going up from row 0 gives -1, which fails the check, so the first row stays
            // selected.
            if (isEnabled() && selectedItemPosition >= 0) {
                setSelectionFromTop(selectedItemPosition, mSelectedPositionFromTopPX);
            }
        } else {
            eventConsumed = super.onKeyDown(keyCode, event);
        }
        
        return eventConsumed;
    }

    public int getSelectedPositionFromTopPX() {
        return mSelectedPositionFromTopPX;
    }

    public void setSelectedPositionFromTopPX(int value) {
        mSelectedPositionFromTopPX = value;
    }

}
