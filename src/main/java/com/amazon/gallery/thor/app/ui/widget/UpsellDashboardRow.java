/*
 * Shows an upsell card whose heading, detail and button texts come from SharedPreferences, each
 * falling back to a localized string when its key is absent. The row reports itself loaded as soon
 * as a load starts, since it has nothing to fetch. While attached it listens for preference
 * changes and updates the matching text in place; detaching stops the listening. Select or Enter
 * opens the upsell activity with the home-screen source, and focus swaps the button's highlight
 * colour.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.UpsellActivity;
import com.amazon.bueller.photos.metrics.TvUpsellMetricsHelper;
import com.amazon.gallery.framework.ui.view.state.ViewStateListener;

import org.apache.commons.lang3.StringUtils;

public class UpsellDashboardRow extends DashboardRow implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final SharedPreferences sharedPreferences;
    /**
     * These views are assigned in attachToView and stay null before the first attach; change
     * callbacks start only after they are set, because the listener is registered last.
     */
    public Button actionButton;
    public TextView titleText;
    public TextView detailText;

    public UpsellDashboardRow(final Context context, final DashboardInfo dashboardInfo, final SharedPreferences sharedPreferences) {
        super(context, dashboardInfo);
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public RowType getRowType() {
        return RowType.Upsell;
    }

    @Override
    public RowViewType getRowViewType() {
        return RowViewType.UpsellRow;
    }

    @Override
    public void startDataLoad() {
        // Reports DATA_LOADED for this row type immediately, with no load step.
        getDashboardRowStateListener().notifyDashboardRowState(ViewStateListener.ViewState.DATA_LOADED, getRowType());
    }

    @Override
    public void attachToView(final View parentView) {
        super.attachToView(parentView);
        parentView.findViewById(R.id.rootView).setVisibility(View.VISIBLE);

        titleText = parentView.findViewById(R.id.tv_empty_title);
        detailText = parentView.findViewById(R.id.tv_empty_detail);
        actionButton = parentView.findViewById(R.id.tv_empty_button);

        titleText.setText(sharedPreferences.getString("upsellHeading", context.getString(R.string.adrive_gallery_empty_state_main_text_upsell)));
        detailText.setText(sharedPreferences.getString("upsellDetail", context.getString(R.string.adrive_gallery_empty_state_sub_text_upsell)));
        actionButton.setText(sharedPreferences.getString("upsellAction", context.getString(R.string.adrive_gallery_empty_state_button_text_upsell)));

        // Registered only after the views above are found, so callbacks never see them unset;
        // detachFromView removes the registration.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void detachFromView() {
        super.detachFromView();
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override public void onRowFocusChanged(boolean hasFocus) {
        super.onRowFocusChanged(hasFocus);
        View rowView = getAttachedView();

        if(rowView != null) {
            Button unlockButton = rowView.findViewById(R.id.tv_empty_button);
            // The focused row shows highlight 1 on the button, the unfocused row highlight 2.
            if (hasFocus){
                unlockButton.setBackground(context.getResources().getDrawable(R.color.tv_common_highlight_1));
            } else {
                unlockButton.setBackground(context.getResources().getDrawable(R.color.tv_common_highlight_2));
            }
        }
    }

    @Override
    public boolean onRowKeyPress(final View parentView, final int keyCode, final KeyEvent event) {
        // Acts only on key release, so one press opens the activity once; center and Enter are
        // consumed, while every other key returns false to be handled elsewhere.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    onButtonClicked();
                    return true;
            }
        }
        return false;
    }

    public final void onButtonClicked() {
        context.startActivity(UpsellActivity.makeIntent(context, TvUpsellMetricsHelper.UpsellSource.HomeScreen));
    }

    @Override
    public void onViewStateChanged(ViewStateListener.ViewState viewState) {
    }

    @Override
    public void sendOnFocusedAccessibilityEvent() {
        View parentView = getAttachedView();
        // Without an attached view, or when the button has no parent, no accessibility event is
        // sent.
        if (parentView == null)  {
            return;
        }
        Button unlockButton = parentView.findViewById(R.id.tv_empty_button);

        AccessibilityEvent event = AccessibilityEvent.obtain();
        unlockButton.onInitializeAccessibilityEvent(event);
        event.setEventType(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        ViewParent parent = unlockButton.getParent();
        if (parent == null) return;
        parent.requestSendAccessibilityEvent(unlockButton, event);
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Blank keys are ignored, including the null key Android passes when preferences are
        // cleared.
        if(StringUtils.isBlank(key)) {
            return;
        }
        // Only the three upsell keys update their view, each with the same fallback string used on
        // attach; other keys change nothing.
        switch (key) {
            case "upsellHeading":
                titleText.setText(sharedPreferences.getString(key, context.getString(R.string.adrive_gallery_empty_state_main_text_upsell)));
                break;
            case "upsellDetail":
                detailText.setText(sharedPreferences.getString(key, context.getString(R.string.adrive_gallery_empty_state_sub_text_upsell)));
                break;
            case "upsellAction":
                actionButton.setText(sharedPreferences.getString(key, context.getString(R.string.adrive_gallery_empty_state_button_text_upsell)));
                break;
        }
    }
}
