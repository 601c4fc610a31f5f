package com.amazon.gallery.thor.albums;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricEvent;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.DynamicAlbumDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.amazon.gallery.thor.widget.AppCompatProgressDialog;

/**
 * Base of the dialogs that show a spinner while an album operation runs: it holds the daos and the
 * cloud client the operations use, times the operation from the dialog's creation and records the
 * album metrics, and shows the operation's result as a snackbar.
 */
public abstract class AlbumSpinnerDialog extends PersistentDialogFragment {
    public static final String TAG = AlbumSpinnerDialog.class.getName();

    public CloudDriveServiceClientManager cdsClientManager;
    public MediaItemDao mediaItemDao;
    public TagDao tagDao;
    public DynamicAlbumDao dynamicAlbumDao;
    public ComponentProfiler profiler;
    /**
     * Uptime at creation; operation timers measure from here.
     */
    public long startTimeMs;

    /**
     * The message shown beside the spinner.
     */
    public abstract int getProgressMessage();

    /**
     * Takes the services from the application; subclasses add their own after calling this.
     */
    public void init(final BeanAwareActivity activity) {
        cdsClientManager = activity.getAppComponent().getCdsManager();
        mediaItemDao = activity.getAppComponent().getMediaItemDao();
        tagDao = activity.getAppComponent().getTagDao();
        dynamicAlbumDao = activity.getAppComponent().getDynamicAlbumDao();
        profiler = new ComponentProfiler(activity.getAppComponent().getProfiler(), AlbumsMetricsHelper.PROFILER_PREFIX);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        init((BeanAwareActivity) activity);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTimeMs = SystemClock.uptimeMillis();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AppCompatProgressDialog.Builder builder = new AppCompatProgressDialog.Builder(getActivity());
        builder.setMessage(getString(getProgressMessage()));
        builder.setCancellable(false);
        return builder.build();
    }

    /**
     * Records the count of the event and, with a timer event, the time since the dialog was created.
     */
    public void recordMetrics(final AlbumsMetricsHelper.MetricsEvent eventId,
                              final AlbumsMetricsHelper.MetricsEvent timerId, final int count) {
        if (profiler == null) {
            GLogger.w(TAG, "Failed to record metrics for operation [%s]", getClass().getName());
            return;
        }
        profiler.trackEvent(eventId,
                MetricsHelper.createMetricsExtra(eventId.name(), null, MetricsHelper.getPageName()), count);
        if (timerId != null) {
            final long durationInMs = SystemClock.uptimeMillis() - startTimeMs;
            if (durationInMs > 0) {
                profiler.trackTimer(timerId, durationInMs,
                        MetricsHelper.createMetricsExtra(timerId.name(), null, MetricsHelper.getPageName()));
            }
        }
    }

    public void recordCustomerMetric(final CustomerMetricEvent customerEvent, final String eventType) {
        profiler.trackEvent(customerEvent,
                MetricsHelper.createMetricsExtra(customerEvent.getEventName(), eventType, MetricsHelper.getPageName()));
    }

    /**
     * Shows a failure message; the host activity's mailbox puts it on screen.
     */
    public void showSnackbar(final int messageId) {
        final Activity activity = getActivity();
        if (activity != null) {
            GlobalBusHelper.getInstance().publish(
                    new MessageMailbox.SnackbarMessageMailEvent(activity.getString(messageId), false));
        }
    }

    /**
     * Shows a success message with an action (for example undo); a null listener shows no action.
     */
    public void showSnackbar(final String message, final View.OnClickListener clickListener, final String actionText) {
        GlobalBusHelper.getInstance().publish(clickListener == null
                ? new MessageMailbox.SnackbarMessageMailEvent(message, true)
                : new MessageMailbox.SnackbarMessageMailEvent(message, clickListener, actionText));
    }
}
