package com.amazon.gallery.framework.gallery.actions;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.app.activity.BottomTabActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * A utility class used to display Snackbar Messages
 */
public class SnackbarHelper {
    public static final String TAG = SnackbarHelper.class.getName();
    /**
     * Delay in milliseconds before the snackbar is shown; it is a mutable static, so a change
     * affects every later call.
     */
    public static int POST_DELAY = 1000;

    /**
     * Shows a snackbar for some length of time
     * @param activity
     *          the app activity
     * @param view
     *          the view used to find a parent for the snackbar
     * @param message
     *          the message to display
     * @param backgroundColorResId
     *          true for a successful operation (accent background), false for a failed one
     * @param clickListener
     *          the listener to invoke on click on the action button
     * @param actionText
     *          the text to display in the action button
     * @param callback
     *          the callback to invoke on dismissing the SnackbarMessage
     * @param duration
     *          the duration for how long the snackbar should show
     * @param eventType
     *          the snackbar event type - used in determining color of button text
     */
    public static void showSnackbar(final AppCompatActivity activity, final View view, final String message,
                            boolean backgroundColorResId, View.OnClickListener clickListener,
                            String actionText, Snackbar.Callback callback, int duration,
                            MessageMailbox.SnackbarMessageMailEvent.SnackbarEventType eventType) {
        // The snackbar attaches under a parent found from the given view, so the view must already
        // be in the activity's hierarchy.
        final Snackbar snackbar = Snackbar.make(view, message, duration);
        if (callback != null) {
            snackbar.setCallback(callback);
        }

        final View snackbarView = snackbar.getView();
        // The message view is looked up by id and cast without a null check; a layout without that
        // id throws here.
        TextView tv = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
        // Allows long messages up to three lines before truncation.
        tv.setMaxLines(3);

        // change background according to operation type (success, failure)
        if (backgroundColorResId) {
            snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.accent_color));
        } else {
            snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.operation_failed_background));
        }

        // The action button is added only when a listener is given; eventType is then read, so it
        // must be non-null whenever clickListener is.
        if (clickListener != null) {
            snackbar.setAction(actionText, clickListener);
            final int buttonTextColor = eventType.buttonTextColor;
            snackbar.setActionTextColor(ContextCompat.getColor(activity, buttonTextColor));
        }
        // Showing is posted to the main looper, so this method may be called from any thread and
        // the snackbar appears POST_DELAY milliseconds later.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // On Fire tablets inside the bottom-tab activity the snackbar is lifted by the
                // navigation bar offset so the bar does not cover it; the cast assumes the parent
                // is a CoordinatorLayout.
                if (BuildFlavors.isFireTablet() && activity instanceof BottomTabActivity) {
                    ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams)snackbarView.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, activity.getResources()
                            .getDimensionPixelSize(R.dimen.bottom_navigation_bar_offset));
                    snackbarView.setLayoutParams(layoutParams);
                }
                snackbar.show();
            }
        }, POST_DELAY);
    }

    /**
     * Shows a snackbar for some length of time
     * @param activity
     *          the app activity
     * @param message
     *          the message to display
     * @param backgroundColorResId
     *          true for a successful operation (accent background), false for a failed one
     * @param clickListener
     *          the listener to invoke on click on the action button
     * @param actionText
     *          the text to display in the action button
     */
    public static void showSnackbar(final AppCompatActivity activity, final String message, boolean backgroundColorResId,
                                    View.OnClickListener clickListener, String actionText) {
        // Looks up the container by R.id.content; when the activity has no such view the request
        // is logged and dropped.
        final View snackbarContainer = activity.findViewById(R.id.content);
        if (snackbarContainer == null) {
            GLogger.w(TAG, "Request for snackbar message but no snackbar container was found!");
            return;
        }

        // Zero is passed straight to Snackbar.make as the duration value.
        final int duration = 0;
        showSnackbar(activity, snackbarContainer, message, backgroundColorResId, clickListener, actionText, null,
                duration, MessageMailbox.SnackbarMessageMailEvent.SnackbarEventType.DEFAULT);
    }

}
