package amazon.fluid.widget;

import amazon.fluid.R;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tag item is anything you want it to be with an optional delete icon on the
 * right side. You could treat it like an overgrown button.
 * <p/>
 * Delete icons show up by default; you can programmatically hide or show the
 * delete icon if needed. To do so, see {@link View#setVisibility(int)}.
 */
public class TagItem extends LinearLayout {

    public final ImageButton mDeleteIcon;

    public TagItem(Context context) {
        this(context, null);
    }

    public TagItem(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.f_tagItemStyle);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public TagItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The inflated layout must contain the delete icon, and it becomes the only child, so it
        // starts as the last one.
        View.inflate(context, R.layout.f_filtersort_tag_icon, this);

        mDeleteIcon = (ImageButton)findViewById(R.id.f_tag_item_delete_icon);
        // Clicking the icon counts as clicking the whole item, so the item's click listener
        // handles deletes.
        mDeleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The icon is hidden from accessibility; the item's own node describes all children
            // instead.
            mDeleteIcon.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        TypedArray tagItem = context.obtainStyledAttributes(attrs,
                R.styleable.f_TagItem, defStyle, 0);
        try {
            int deleteIcon = tagItem.getResourceId(R.styleable.f_TagItem_f_deleteIconSrc,
                    android.R.drawable.ic_input_delete);
            setDeleteIcon(deleteIcon);
        } finally {
            tagItem.recycle();
        }
    }

    public TagItem setDeleteIcon(int iconResourceId) {
        mDeleteIcon.setImageResource(iconResourceId);
        return this;
    }

    public TagItem setOnDeleteIconClickListener(OnClickListener listener) {
        // Sets the click listener of the whole item, so a tap anywhere on it, not just on the
        // icon, reaches the listener.
        setOnClickListener(listener);
        return this;
    }

    @Override
    public void dispatchSetPressed(boolean pressed) {
        // Make sure the delete icon shows pressed as well.
        super.dispatchSetPressed(pressed);
        mDeleteIcon.setPressed(pressed);
    }

    /*
     * Overrides to ensure that the delete icon stays attached as the last child.
     */

    /**
     * Always add directly before the delete icon.
     */
    @Override
    public void addView(View child, int width, int height) {
        LayoutParams params = generateDefaultLayoutParams();
        params.width = width;
        params.height = height;
        // This will call addView(child, index, params);
        addView(child, params);
    }

    /**
     * Always add directly before the delete icon.
     */
    @Override
    public void addView(View child) {
        // Index childCount - 1 is the delete icon's slot, so inserting there pushes the icon one
        // place right and keeps it last.
        int index = indexBeforeLastChild();
        addView(child, index);
    }

    /**
     * Always add directly before the delete icon.
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        int index = indexBeforeLastChild();
        addView(child, index, params);
    }

    public final int indexBeforeLastChild() {
        return getChildCount() - 1;
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, bestIndexToAddChild(index));
    }

    /**
     * Won't add at the requested index if it's invalid.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, bestIndexToAddChild(index), params);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        return super.addViewInLayout(child, bestIndexToAddChild(index), params);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params,
            boolean preventRequestLayout) {
        return super.addViewInLayout(child, bestIndexToAddChild(index), params,
                preventRequestLayout);
    }

    @Override
    public void attachViewToParent(View child, int index,
            ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, bestIndexToAddChild(index), params);
    }

    public final int bestIndexToAddChild(int index) {
        // Indexes past the icon are moved to childCount - 1, and -1 counts as valid and passes
        // through. With 3 children, index 5 becomes 2.
        return (index > getChildCount() - 1) ? (getChildCount() - 1) : index;
    }

    @Override
    public void removeViews(int start, int count) {
        super.removeViews(start, bestCountForRemovingChildren(start, count));
    }

    @Override
    public void removeViewsInLayout(int start, int count) {
        super.removeViewsInLayout(start, bestCountForRemovingChildren(start, count));
    }

    public final int bestCountForRemovingChildren(int start, int count) {
        // Meant to keep the last child; when start + count reaches it, the count is cut so the
        // range stops just before it.
        return ((start + count) < (getChildCount() - 1)) ? count
                : (getChildCount() - 1 - start);
    }

    /**
     * Skips requests to remove the delete icon instead of removing it.
     */
    @Override
    public void removeViewAt(int index) {
        int newIndex = bestIndexToRemoveChild(index);
        if (newIndex != -1) {
            super.removeViewAt(newIndex);
        }
    }

    /**
     * Keeps people from removing the delete icon.
     * <p/>
     * Returns -1 if the child at the index must not be removed.
     */
    public final int bestIndexToRemoveChild(int index) {
        // The last child, the delete icon, is never removed by index; the call is then skipped.
        if (index < getChildCount() - 1) {
            return index;
        }
        return -1;
    }

    @Override
    public void removeAllViews() {
        // The icon is detached with everything else and then added back so it is again the only
        // child.
        super.removeAllViews();
        // Re-add the delete icon now we've removed all child views.
        removeView(mDeleteIcon);
        addView(mDeleteIcon);
    }

    public boolean addViewInLayout(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = generateDefaultLayoutParams();
            if (params == null) {
                throw new IllegalArgumentException(
                        "generateDefaultLayoutParams() cannot return null");
            }
        }
        // preventRequestLayout is true, so the caller is expected to be inside a layout pass.
        return addViewInLayout(child, -1, params, true);
    }

    @Override
    public void removeAllViewsInLayout() {
        super.removeAllViewsInLayout();
        removeViewInLayout(mDeleteIcon);
        addViewInLayout(mDeleteIcon);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Builds one description from each child's content description, or its text for a TextView
        // with none, separated by spaces.
        StringBuilder contentDescription = new StringBuilder();
        final int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            CharSequence description = child.getContentDescription();
            if (!TextUtils.isEmpty(description)) {
                contentDescription.append(description);
                contentDescription.append(" ");
            } else if (child instanceof TextView) {
                CharSequence text = ((TextView) child).getText();
                if (!TextUtils.isEmpty(text)) {
                    contentDescription.append(text);
                    contentDescription.append(" ");
                }
            }
        }
        info.setContentDescription(contentDescription.toString());
    }
}
