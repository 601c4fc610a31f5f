/*
 * Two-button toggle group whose children are fixed at construction: an all button and a downloaded
 * button, inflated from layouts and added at indexes 0 and 1. Every add and remove override throws
 * UnsupportedOperationException, so the pair can't be changed later. The group's checked-change
 * event is turned into a boolean callback saying whether the checked button is the all button.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ToggleButton;

public class DownloadedToggle extends ToggleGroup {

    /**
     * toggledButtonIsAll is true only when the checked id equals ALL_BUTTON_ID; any other id,
     * including the downloaded button's, gives false.
     */
    public interface OnToggleListener {
        public void onToggle(DownloadedToggle toggle, boolean toggledButtonIsAll);
    }

    /**
     * Compared with the checked id; if the all-button layout gave its button another id, onToggle
     * would always report false.
     */
    public static final int ALL_BUTTON_ID = R.id.f_downloaded_toggle_all;

    /**
     * While null, checked changes are ignored.
     */
    public OnToggleListener mOnToggleListener;
    public ToggleButton mAllButton;
    public ToggleButton mDownloadedButton;

    /**
     * Installed by initButtons; it only forwards to mOnToggleListener.
     */
    public ToggleGroup.OnCheckedChangeListener mOnCheckedChangedListener = new ToggleGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(ToggleGroup group, int checkedId) {
            if (mOnToggleListener != null) {
                mOnToggleListener.onToggle(DownloadedToggle.this, checkedId == ALL_BUTTON_ID);
            }
        }
    };

    public DownloadedToggle(Context context) {
        this(context, null);
    }

    public DownloadedToggle(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.f_downloadedToggleStyle);
    }

    public DownloadedToggle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Buttons are added in the constructor, so both exist as soon as it returns.
        initButtons();
    }

    public void setOnToggleListener(OnToggleListener onToggleListener) {
        // Pass null to stop receiving toggle callbacks.
        this.mOnToggleListener = onToggleListener;
    }

    /*
     * Denies use of super class methods for adding views.
     */

    @Override
    public void addView(View child) {
        // All five add overloads throw, including the one layout inflation uses for child tags, so
        // this view can't declare children in XML.
        throw new UnsupportedOperationException("DownloadedToggle does not support adding views.");
    }

    @Override
    public void addView(View child, int index) {
        throw new UnsupportedOperationException("DownloadedToggle does not support adding views.");
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        throw new UnsupportedOperationException("DownloadedToggle does not support adding views.");
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        throw new UnsupportedOperationException("DownloadedToggle does not support adding views.");
    }

    @Override
    public void addView(View child, int width, int height) {
        throw new UnsupportedOperationException("DownloadedToggle does not support adding views.");
    }

    /*
     * Denies use of super class methods for removing views.
     */

    @Override
    public void removeAllViews() {
        // Removal throws too, so both buttons stay for the life of the view.
        throw new UnsupportedOperationException("DownloadedToggle does not support removing views.");
    }

    @Override
    public void removeAllViewsInLayout() {
        throw new UnsupportedOperationException("DownloadedToggle does not support removing views.");
    }

    @Override
    public void removeView(View child) {
        throw new UnsupportedOperationException("DownloadedToggle does not support removing views.");
    }

    @Override
    public void removeViewAt(int index) {
        throw new UnsupportedOperationException("DownloadedToggle does not support removing views.");
    }

    @Override
    public void removeViewInLayout(View child) {
        throw new UnsupportedOperationException("DownloadedToggle does not support removing views.");
    }
	
	@Override
	public void removeViews(int start, int count) {
        throw new UnsupportedOperationException("DownloadedToggle does not support removing views.");
	}
	
	@Override
	public void removeViewsInLayout(int start, int count) {
        throw new UnsupportedOperationException("DownloadedToggle does not support removing views.");
	}

    /*
     * Overrides methods for setting accessibility information.
     */

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports this type's class name instead of the superclass's.
        event.setClassName(DownloadedToggle.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(DownloadedToggle.class.getName());
    }

    /*
     * Private methods
     */

    private void initButtons() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is false because attaching during inflation would go through the overridden
        // addView and throw; this parent only supplies layout params.
        mAllButton = (ToggleButton) inflater.inflate(R.layout.f_downloaded_toggle_all, this, false);
        mDownloadedButton = (ToggleButton) inflater.inflate(R.layout.f_downloaded_toggle_downloaded, this, false);

        // super.addView bypasses the overrides above, which reject added views.
        super.addView(mAllButton, 0, mAllButton.getLayoutParams());
        // Fixed indexes keep the all button first and the downloaded button second.
        super.addView(mDownloadedButton, 1, mDownloadedButton.getLayoutParams());

        // Set after both buttons are present.
        setOnCheckedChangeListener(mOnCheckedChangedListener);
    }

}
