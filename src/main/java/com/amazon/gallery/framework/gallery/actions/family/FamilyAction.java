/*
 * Base for the family archive add and remove actions: it decides whether a selection qualifies
 * and, when online, opens a PersistentFamilyAction confirmation dialog. Subclasses supply the
 * per-item test isValid, the Action value, the message text and the metric event, which
 * createConfirmationFragment combines with the current metric page. Both execute paths stop early
 * when the connectivity helper reports offline. Both also require the activity to be an
 * AppCompatActivity, because of the cast used to reach the fragment manager.
 */
package com.amazon.gallery.framework.gallery.actions.family;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.family.FamilyMetricsHelper;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.kindle.activity.SingleViewActivity;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Family Archive Actions.
 *
 */
public abstract class FamilyAction extends MediaItemAction {
    public static final String TAG = FamilyAction.class.getName();

    public static final TimeUnit TIME_UNIT = TimeUnit.SECONDS;

    public enum Action {ADD, REMOVE}

    public FamilyAction(Activity activity, NetworkConnectivity networkConnectivity,
            Profiler metricsProfiler, int titleResourceId) {
        super(activity, networkConnectivity, metricsProfiler, titleResourceId);
    }

    /**
     * Returns true only if at least one item passes isValid and no item is local-only or hidden;
     * an empty selection yields false. For a selection of a valid cloud item followed by a
     * local-only item, the first sets valid to true, and the second resets it to false and stops
     * the loop.
     */
    @Override
    public boolean canExecute(List<MediaItem> selection) {
        // checks single and batch selections of media items
        boolean valid = false;
        for (MediaItem item : selection) {
            if (isValid(item)) {
                valid = true;
            }

            // local-only and hidden items cannot be added to Family
            if ((MediaItemUtil.isLocalMediaItem(item) && !MediaItemUtil.isCloudMediaItem(item)) || item.isHidden()) {
                valid = false;
                break;
            }
        }
        return valid;
    }

    @Override
    public void execute(List<MediaItem> selection) {
        if (networkConnectivity.promptIfOffline(activity)) {
            return;
        }
        super.execute(selection);
        PersistentFamilyAction familyAction = createConfirmationFragment(selection, null);
        familyAction.show(((AppCompatActivity) activity).getSupportFragmentManager(), TAG);
    }

    /**
     * Unlike the one-argument form, this records metrics through recordOnActionMetrics instead of
     * calling super.execute, and it forwards args to the dialog.
     */
    @Override
    public void execute(List<MediaItem> selection, Bundle args) {
        if (networkConnectivity.promptIfOffline(activity)) {
            return;
        }
        recordOnActionMetrics(selection);
        PersistentFamilyAction familyAction = createConfirmationFragment(selection, args);
        familyAction.show(((AppCompatActivity) activity).getSupportFragmentManager(), TAG);
    }

    /**
     * Final, so subclasses vary the dialog only through the abstract hooks; the last argument is
     * false only when the host is a SingleViewActivity.
     */
    public final PersistentFamilyAction createConfirmationFragment(List<MediaItem> selection, Bundle args) {
        return PersistentFamilyAction.newInstance(selection,
                getAction(),
                getMessage(),
                getMetricEvent(),
                ViewContext.get().getMetricPage(),
                args,
                !(activity instanceof SingleViewActivity));
    }

    public abstract Action getAction();

    public abstract String getMessage();

    public abstract FamilyMetricsHelper.MetricsEvent getMetricEvent();

    @Override
    public abstract void recordOnActionMetrics(List<MediaItem> selection);

}
