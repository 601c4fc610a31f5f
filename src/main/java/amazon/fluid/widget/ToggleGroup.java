/*
 * Keeps at most one CompoundButton child checked: each button added gets an id and the group's
 * shared listener, and check unchecks every other button before reporting the new id.
 * mProtectFromCheckedChange is raised around the group's own setChecked calls, so the shared
 * listener ignores those changes instead of calling check again from inside check. Touching the
 * checked button again leaves it checked.
 */
package amazon.fluid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A row of toggle buttons of which at most one is checked, like a radio group: checking one
 * unchecks the one checked before.
 */
public class ToggleGroup extends LinearLayout {

    /**
     * Told when the checked button changes; the id is View.NO_ID when none is checked.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(ToggleGroup group, int checkedId);
    }

    /**
     * Set by check, and by addView for the first button that arrives already checked.
     */
    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            // Changes made by check and by the re-check below come back through this listener;
            // returning here stops them from starting another check.
            if (mProtectFromCheckedChange) {
                return;
            }
            if (isChecked) {
                check(buttonView.getId());
            } else if (buttonView.getId() == mCheckedId) {
                // The checked button cannot be unchecked by touching it again.
                mProtectFromCheckedChange = true;
                buttonView.setChecked(true);
                mProtectFromCheckedChange = false;
            }
        }
    };

    public ToggleGroup(final Context context) {
        this(context, null);
    }

    public ToggleGroup(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleGroup(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public int getCheckedId() {
        return mCheckedId;
    }

    /**
     * Checks the button with the given id and unchecks the others.
     */
    public void check(final int id) {
        // Checking the id that is already checked changes nothing and does not notify the
        // listener.
        if (id == mCheckedId) {
            return;
        }
        mProtectFromCheckedChange = true;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setChecked(child.getId() == id);
            }
        }
        mProtectFromCheckedChange = false;
        // Set after the loop, so a listener calling getCheckedId sees the new id.
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    @Override
    public void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        if (child instanceof CompoundButton) {
            final CompoundButton button = (CompoundButton) child;
            // The group tracks the checked button by id, so a button without one gets a freshly
            // generated id.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(mChildListener);
            // Only the first button added while already checked keeps its check, and the listener
            // is not told about it; later checked buttons are unchecked. That uncheck reaches the
            // shared listener, but the button's id is not mCheckedId, so nothing else happens.
            if (button.isChecked()) {
                if (mCheckedId != View.NO_ID) {
                    button.setChecked(false);
                } else {
                    mCheckedId = button.getId();
                }
            }
        }
        super.addView(child, index, params);
    }
}
