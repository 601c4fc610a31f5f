package com.amazon.gallery.thor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of round avatar slots, one per profile, e.g. the family members that own the photos of a
 * timeline day. The slots overlap a little so that a long list stays short; the caller loads the
 * avatar of each slot through {@link #getViewAt(int)}.
 */
public class ProfilesView extends LinearLayout {
    /**
     * Size of one avatar slot, in dp.
     */
    public static final int AVATAR_SIZE_DP = 24;
    /**
     * How far a slot slides under the one before it, in dp.
     */
    public static final int AVATAR_OVERLAP_DP = 6;

    public final int avatarSize;
    public final int avatarOverlap;

    public ProfilesView(final Context context) {
        this(context, null);
    }

    public ProfilesView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfilesView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        avatarSize = dpToPx(AVATAR_SIZE_DP);
        avatarOverlap = dpToPx(AVATAR_OVERLAP_DP);
    }

    /**
     * Shows exactly the given number of avatar slots. Slots that are kept keep their image until
     * the caller loads a new one; slots beyond the number are removed.
     */
    public void setNumProfiles(final int numProfiles) {
        final int count = Math.max(0, numProfiles);
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            final ImageView avatar = new ImageView(getContext());
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final LayoutParams params = new LayoutParams(avatarSize, avatarSize);
            if (getChildCount() > 0) {
                params.setMarginStart(-avatarOverlap);
            }
            addView(avatar, params);
        }
    }

    /**
     * @return the avatar slot at the given index, or null when there is no such slot
     */
    public ImageView getViewAt(final int index) {
        if (index < 0 || index >= getChildCount()) {
            return null;
        }
        return (ImageView) getChildAt(index);
    }

    public int getNumProfiles() {
        return getChildCount();
    }

    public final int dpToPx(final int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
