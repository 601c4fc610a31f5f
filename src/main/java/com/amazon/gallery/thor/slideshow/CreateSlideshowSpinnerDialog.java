/*
 * Shows a progress dialog that creates a slideshow on the server from a title, an optional
 * subtitle and a list of node ids, then either opens the new slideshow's player or simply closes.
 * Arguments travel through a Bundle filled by populateBundle and read back in setArguments and
 * onCreate. Once the activity exists, injection fills the client and bus fields and
 * createSlideshow starts the request, observed on the main thread. Success stores the returned
 * collection id, records metrics and calls finishActivityAndStartSlideshowView. Failure logs,
 * records a failure, shows an error snackbar and dismisses. Both paths publish a CREATE_SLIDESHOW
 * ActionStatusEvent with the outcome, and onDestroy disposes the pending request.
 */
package com.amazon.gallery.thor.slideshow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricEvent;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.network.bff.operations.CreateSlideshowOperation;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.thor.albums.AlbumSpinnerDialog;
import com.amazon.gallery.thor.metrics.MetricsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CreateSlideshowSpinnerDialog extends AlbumSpinnerDialog {
    public static final String TAG = CreateSlideshowSpinnerDialog.class.getName();

    /**
     * Null until injection in onActivityCreated, so createSlideshow must not run before then.
     */
    @Inject
    public BffClient bffClient;

    @Inject
    public Context appContext;

    @Inject
    public GlobalBusHelper globalBusHelper;

    private static final String SUBTITLE_NAME = "subtitle";

    public String title;

    public String subtitle;

    /**
     * When false, success only dismisses the dialog and leaves the current activity open.
     */
    public boolean shouldOpenSlideshow;

    /**
     * Null until the create request succeeds; finishActivityAndStartSlideshowView opens nothing
     * while it is null.
     */
    public String storyId;

    public List<String> nodeList;

    /**
     * Kept so onDestroy can cancel an in-flight request and keep its callbacks from touching a
     * destroyed dialog.
     */
    private Disposable createSlideshowDisposable;

    @Override
    public void init(final BeanAwareActivity beanAwareActivity) {
        super.init(beanAwareActivity);
        Profiler appProfiler = beanAwareActivity.getApplicationBean(Keys.PROFILER);
        // Wraps the app profiler with the slideshow prefix; until this runs, recordMetrics sees a
        // null profiler and only logs a warning.
        profiler = new ComponentProfiler(appProfiler, SlideshowMetricsHelper.PROFILER_PREFIX);
    }

    public static CreateSlideshowSpinnerDialog getInstance(ArrayList<String> nodes, String title, Boolean shouldOpenSlideshow) {
        final CreateSlideshowSpinnerDialog dialog = new CreateSlideshowSpinnerDialog();
        final Bundle bundle = new Bundle();
        // This factory always passes a null subtitle, so the server call gets none.
        populateBundle(bundle, title, nodes, null, shouldOpenSlideshow);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        title = args.getString("title");
        nodeList = args.getStringArrayList("node_ids");
        subtitle = args.getString(SUBTITLE_NAME);
        shouldOpenSlideshow = args.getBoolean("should_open_slideshow");
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        final Bundle args = getArguments();

        // Re-reads only the title and node ids here; the subtitle and the open flag keep the
        // values setArguments gave them.
        if (args.containsKey("title")) {
            title = args.getString("title");
        }

        if (args.containsKey("node_ids")) {
            nodeList = args.getStringArrayList("node_ids");
        }

        new Handler(Looper.getMainLooper());
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        ((BeanAwareActivity) this.getLifecycleActivity()).getActivityComponent().inject(this);
        // Must follow the inject call above, because the request needs bffClient and its callbacks
        // need globalBusHelper.
        createSlideshow();
    }

    @SuppressLint("CheckResult") // Single error handled in subscribe method
    public final void createSlideshow() {
        CreateSlideshowOperation createSlideshowOperation = new CreateSlideshowOperation(bffClient, nodeList, title, subtitle, profiler);
        // singleOrError turns the operation's stream into one response, so an empty stream or more
        // than one item reaches the error callback. observeOn moves both callbacks to the main
        // thread, where they can dismiss the dialog and start activities.
        createSlideshowDisposable = createSlideshowOperation.get().singleOrError().observeOn(AndroidSchedulers.mainThread()).subscribe(createSlideshowResponse -> {
            storyId = createSlideshowResponse.getCollectionId();
            // Counts one success and also sends a CreateSlideshowTime timer measured from
            // startTimeMs.
            recordMetrics(SlideshowMetricsHelper.MetricsEvent.CreateSlideshowSuccess,
                    SlideshowMetricsHelper.MetricsEvent.CreateSlideshowTime, 1);
            finishActivityAndStartSlideshowView();
        }, throwable -> {
            GLogger.e(TAG, "Error calling CreateStory", throwable);
            // A null timer id records only the failure count, with no duration.
            recordMetrics(SlideshowMetricsHelper.MetricsEvent.CreateSlideshowFailure, null, 1);
            showSnackbar(getErrorMessage());
            dismiss();
            globalBusHelper.publish(new ActionStatusEvent(ActionStatusEvent.ActionSource.CREATE_SLIDESHOW, false));
        });
    }

    @Override
    public void onDestroy() {
        if (createSlideshowDisposable != null) {
            createSlideshowDisposable.dispose();
        }
        super.onDestroy();
    }


    /**
     * The keys written here must match those read in setArguments and onCreate; nodes and subtitle
     * may be null.
     */
    public static void populateBundle(Bundle bundle, String title, ArrayList<String> nodes, String subtitle, boolean shouldOpenSlideshow) {
        bundle.putString("title", title);
        bundle.putString(SUBTITLE_NAME, subtitle);
        bundle.putStringArrayList("node_ids", nodes);
        bundle.putBoolean("should_open_slideshow", shouldOpenSlideshow);
    }

    public final void finishActivityAndStartSlideshowView() {
        final String CREATE_STORY= "CREATE_STORY";
        final String PLAYER = "Player";
        final String SEPARATOR = "/";
        // Opens the player only when there is both a story id and the open flag; otherwise it just
        // dismisses and publishes success.
        if (storyId != null && shouldOpenSlideshow) {
            // For a story id "abc", the resource becomes "CREATE_STORY/Player/abc".
            String resourceUrl = CREATE_STORY +
                    SEPARATOR +
                    PLAYER +
                    SEPARATOR +
                    storyId;

            Context c = getContext();
            Intent viewingSlideshowIntent = IntentUtil.getStoriesDetailIntent(c, resourceUrl);
            // The host is finished before the detail screen starts, so back navigation from the
            // player does not return to the creation screen.
            getLifecycleActivity().finish();
            c.startActivity(viewingSlideshowIntent);
        }

        dismiss();

        // Published after dismiss whether or not the player opened; true marks success.
        globalBusHelper.publish(new ActionStatusEvent(ActionStatusEvent.ActionSource.CREATE_SLIDESHOW, true));
    }

    @Override
    public void recordCustomerMetric(CustomerMetricEvent customerEvent, String eventType) {
        profiler.trackEvent(customerEvent,
                MetricsHelper.createMetricsExtra(customerEvent.getEventName(), eventType, SlideshowMetricsHelper.getPageName()));
    }

    public void recordOperationMetric(final SlideshowMetricsHelper.MetricsEvent eventId, final int count) {
        profiler.trackEvent(eventId,
                MetricsHelper.createMetricsExtra(eventId.name(), null, SlideshowMetricsHelper.getPageName()), count);
    }

    public void recordOperationDuration(final SlideshowMetricsHelper.MetricsEvent eventId) {
        // startTimeMs comes from the base dialog, and uptimeMillis stops during deep sleep. A zero
        // or negative duration sends no timer.
        long durationInMs = SystemClock.uptimeMillis() - startTimeMs;
        if (durationInMs > 0) {
            profiler.trackTimer(eventId, durationInMs,
                    MetricsHelper.createMetricsExtra(eventId.name(), null, SlideshowMetricsHelper.getPageName()));
        }
    }

    public void recordMetrics(SlideshowMetricsHelper.MetricsEvent eventId, final SlideshowMetricsHelper.MetricsEvent timerId, int count) {
        // Guards calls made before init has set the profiler; nothing is tracked then, only a
        // warning is logged.
        if (profiler == null) {
            GLogger.w(TAG, "Failed to record metrics for operation [%s]",
                    CreateSlideshowSpinnerDialog.class.getName());
            return;
        }

        recordOperationMetric(eventId, count);
        // Passing null as timerId records the count alone, as the failure path does.
        if (timerId != null) {
            recordOperationDuration(timerId);
        }
    }

    @Override
    public int getProgressMessage() {
        return R.string.adrive_gallery_slideshow_create_slideshow_progress;
    }

    /**
     * String resource shown in the snackbar when the create request fails.
     */
    public int getErrorMessage() {
        return R.string.adrive_gallery_slideshow_create_error;
    }
}
