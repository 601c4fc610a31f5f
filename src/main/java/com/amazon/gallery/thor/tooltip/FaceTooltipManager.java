package com.amazon.gallery.thor.tooltip;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;

/**
 * Shows the tooltip that points the user at the edit-tags button of the single view, until it has
 * been seen once: dismissing it records {@link #EDIT_TAG_DISPLAYED} in the account preferences,
 * which the activity listens to.
 */
public class FaceTooltipManager {
    public static final String EDIT_TAG_DISPLAYED = "edit_tag_displayed";

    private final Activity activity;
    private final EditTagsMetricsHelper metricsHelper;
    private PopupWindow popupWindow;
    private SharedPreferences accountSharedPref;

    public FaceTooltipManager(Activity activity, EditTagsMetricsHelper metricsHelper) {
        this.activity = activity;
        this.metricsHelper = metricsHelper;
    }

    public void initView(SharedPreferences accountSharedPref) {
        this.accountSharedPref = accountSharedPref;
        View content = LayoutInflater.from(activity).inflate(R.layout.tool_tip_item, null);
        ((TextView) content.findViewById(R.id.tool_tip_title)).setText(R.string.adrive_gallery_edit_tags_tooltip_title);
        ((TextView) content.findViewById(R.id.tool_tip_content)).setText(R.string.adrive_gallery_edit_tags_tooltip_content);
        content.setOnClickListener(v -> hide());
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this::markDisplayed);
    }

    /**
     * Shows the tooltip under the edit-tags button, or moves it there when it already shows.
     */
    public void updateViewPosition() {
        View anchor = activity.findViewById(R.id.edit_tags_button);
        if (popupWindow == null || anchor == null || activity.isFinishing()) {
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.update(anchor, -1, -1);
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    /**
     * Whether the tooltip is showing.
     */
    public boolean isEnabled() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void hide() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void markDisplayed() {
        accountSharedPref.edit().putBoolean(EDIT_TAG_DISPLAYED, true).apply();
    }
}
