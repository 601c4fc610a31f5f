/*
 * Shows a slideshow option control whose layout depends on orientation. In landscape it uses
 * ControlView's inline layout. In any other orientation it shows an icon followed by the selected
 * option, and a tap opens a popup listing every adapter option. populateViews builds the children,
 * activate refreshes the selected-option view, and onClick builds the popup. The open PopupWindow
 * is held in popupWindow and closed through dismissPopup.
 */
package com.amazon.gallery.framework.slideshow;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.amazon.bueller.photos.R;

public class PortraitPopupControlView extends ControlView implements View.OnClickListener {
    public int iconResource;
    public int popupLayoutResource;
    public PopupWindow popupWindow;

    public PortraitPopupControlView(Context context) {
        super(context);
    }

    public PortraitPopupControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context, attrs, 0);
    }

    public PortraitPopupControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context, attrs, defStyleAttr);
    }

    /**
     * Index 0 gives the icon drawable and index 1 the popup layout. Each falls back to the
     * settings icon or settings popup layout when the attribute is absent. The pooled TypedArray
     * is recycled once both are read.
     */
    public final void initResources(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.amazon.photos.R.styleable.PortraitPopupControlView, defStyleAttr, 0);
        iconResource = typedArray.getResourceId(0, R.drawable.f_ic_settings_default_dark_18dp);
        popupLayoutResource = typedArray.getResourceId(1, R.layout.slideshow_settings_popup);
        typedArray.recycle();
    }

    @Override
    public void populateViews() {
        // Outside popup mode, focus and the click listener are cleared, which undoes what popup
        // mode set before a rotation.
        if (!shouldUsePopup()) {
            super.populateViews();
            setFocusable(false);
            setOnClickListener(null);
        } else {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(iconResource);
            addView(imageView);
            setFocusable(true);
            setOnClickListener(this);
            // The selected option is shown right after the icon, so the icon must already be child
            // 0.
            activate(controlAdapter.getSelectedItem());
        }
    }

    @Override
    public void activate(int position) {
        if (!shouldUsePopup()) {
            super.activate(position);
        } else {
            dismissPopup();
            // remove all views except imageView
            removeViews(1, getChildCount() - 1);
            View view = controlAdapter.onCreateView(this, position);
            if (view != null) {
                addView(view);
                // The option view is made non-clickable and non-focusable so that touches and
                // focus stay with this view, whose click opens the popup.
                view.setClickable(false);
                view.setFocusable(false);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismissPopup();
        // Children are removed before populateViews so the rebuild for the new orientation starts
        // empty and the icon lands at index 0.
        removeAllViews();
        populateViews();
    }

    @Override
    public void onClick(View v) {
        // Any earlier popup is closed first, so only the newest one is held.
        dismissPopup();

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup popupView = (ViewGroup) inflater.inflate(
                popupLayoutResource, null, false);

        // Add the content views to the popup
        for (int position = 0; position < controlAdapter.getItemCount(); position++){
            View view = controlAdapter.onCreateView(this, position);
            if (view != null) {
                popupView.addView(view);
            }
        }

        // Set up a popup window
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        // The window is focusable (last constructor argument). Together with outside touches and a
        // transparent ColorDrawable background, a touch outside it closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // Position the popup window at this view's location and offset for status bar
        Rect location = new Rect();
        getWindowVisibleDisplayFrame(location);
        int[] viewLocation = new int[2];
        this.getLocationInWindow(viewLocation);
        location.offset(viewLocation[0], viewLocation[1]);
        // For example, a visible frame starting at (0, 48) and this view at (100, 200) in its
        // window put the popup's top-left at (100, 248).
        int popupWindowX = location.left;
        int popupWindowY = location.top;
        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, popupWindowX, popupWindowY);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        dismissPopup();
    }

    /**
     * Any orientation other than landscape, including undefined, counts as popup mode.
     */
    public final boolean shouldUsePopup() {
        return getContext().getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
    }

    public final void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
