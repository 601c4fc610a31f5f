/*
 * Decides how a TV slideshow starts: either through an APL experience reached by sending a
 * voice-service event, or through the inherited slideshow. execute reads an experiment treatment
 * on an IO thread, reading it synchronously first and otherwise asynchronously while recording a
 * trigger. It then calls launchAplSlideshow only when the remote-config flag is on, the runtime
 * package is installed and the treatment is "T1". launchAplSlideshow maps the view context, group,
 * search filter or tag to a collection type and id, sends it through requestAplSlideshow, and
 * falls back to the superclass when nothing matches.
 */
package com.amazon.gallery.thor.app.actions;

import amazon.speech.simclient.event.EventClient;
import amazon.speech.simclient.event.EventMetadata;
import amazon.speech.simclient.event.EventResult;
import amazon.speech.simclient.event.EventStatusCallback;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.clouddrive.extended.model.Group;
import com.amazon.gallery.foundation.metrics.MinervaComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.actions.ActionMetricsHelper;
import com.amazon.gallery.framework.kindle.activity.TvSlideshowActivity;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;

import static com.amazon.gallery.thor.rx.RxHelper.disposeQuietly;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Set;

public class StartTvSlideshowAction extends StartSlideshowAction {

    private static final String TAG = StartTvSlideshowAction.class.getSimpleName();

    /**
     * Holds the pending treatment lookup; each execute replaces it, and it is disposed once its
     * single result has been handled.
     */
    public Disposable aplSlideshowWeblabDisposable;

    public StartTvSlideshowAction(Activity activity, Profiler profiler) {
        super(activity, profiler);

        // Assigns the inherited componentProfiler to one bound to the TV component's metrics and
        // logger, so every Metrics event below is recorded there under the name
        // "StartSlideshowAction".
        componentProfiler = new MinervaComponentProfiler(profiler,
                "StartSlideshowAction",
                GalleryApplication.getTvAppComponent().getMinervaMetrics(),
                GalleryApplication.getTvAppComponent().getLogger());
    }

    @Override
    public Intent getStartSlideshowIntent() {
        // Override that points the slideshow intent at TvSlideshowActivity.
        return new Intent(activity, TvSlideshowActivity.class);
    }

    @Override
    public boolean canExecute(List<MediaItem> selectedItems) {
        // The selection is ignored: only a true "disable_slideshow" extra on the hosting
        // activity's intent blocks the action, and a missing extra defaults to false, so the
        // action is allowed.
        boolean disableSlideshow = activity.getIntent().getBooleanExtra("disable_slideshow", false);
        return !disableSlideshow;
    }

    @Override
    public void execute(List<MediaItem> selectedItems) {
        // With a null bundle, launchAplSlideshow reads no group, filter or tag, so only a
        // fixed-collection view context can route to APL.
        execute(selectedItems, null);
    }

    @Override
    public void execute(List<MediaItem> selectedItems, Bundle bundle) {
        // Cancels any lookup still running from an earlier call, so two quick executes do not both
        // go on to start a slideshow.
        disposeQuietly(aplSlideshowWeblabDisposable);

        // The lookup and the decision both run on IO threads; a failed lookup becomes "Default_C",
        // which fails the "T1" check and so takes the inherited path.
        aplSlideshowWeblabDisposable = getAplSlideshowWeblabTreatmentObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorReturnItem("Default_C") // treat a failed lookup as the default treatment
                .subscribe((String weblabTreatment) -> {

                    GLogger.i(TAG, "APL slideshow weblab treatment: " + weblabTreatment);

                    // All three gates must pass, and && stops at the first false one, so later
                    // checks and their log lines are skipped. Example: flag on, runtime installed
                    // and treatment "Default_C" gives super.execute.
                    if (isAplEnabled() && isAriaInstalled() && "T1".equals(weblabTreatment)) {
                        launchAplSlideshow(selectedItems, bundle);
                    } else {
                        super.execute(selectedItems, bundle);
                    }

                    // Releases this subscription after its single item so the field does not keep
                    // a finished lookup.
                    disposeQuietly(aplSlideshowWeblabDisposable);
                });
    }

    public final boolean isAplEnabled() {
        // Read from the remote-config preferences on every call, so a changed flag takes effect on
        // the next execute.
        boolean enabled = new RemoteConfigurationPrefs(activity).isAplEnabled();

        GLogger.i(TAG, "APL enabled in remote config: " + enabled);

        return enabled;
    }

    public final boolean isAriaInstalled() {
        try {
            // Only the package's existence matters: getPackageInfo throws NameNotFoundException
            // when it is absent, and that is mapped to false.
            activity.getPackageManager().getPackageInfo("com.amazon.aria", 0);

            GLogger.i(TAG, "APL runtime (Aria) IS installed");

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            GLogger.i(TAG, "APL runtime (Aria) IS NOT installed");

            return false;
        }
    }

    public void launchAplSlideshow(List<MediaItem> selectedItems, Bundle bundle) {
        // Either this context or the source context from the bundle can select a fixed collection
        // below.
        ViewContext currentViewContext = ViewContext.get();

        ViewContext groupViewContext = null;
        Group group = null;
        Set<String> faces = null;
        Set<String> locations = null;
        Tag mediaTag = null;

        // Every bundle key is optional; a missing key leaves its variable null and the matching
        // branch below is skipped.
        if (bundle != null) {
            groupViewContext = (ViewContext) bundle.get("source_view_context");
            group = (Group) bundle.get("com.amazon.bueller.photos.group");

            SearchConfiguration searchConfiguration = (SearchConfiguration) bundle.get("filter");
            // Only face and location values are taken from the filter; other categories play no
            // part in the request.
            if (searchConfiguration != null) {
                faces = searchConfiguration.getValuesForCategory(GallerySearchCategory.FACE);
                locations = searchConfiguration.getValuesForCategory(GallerySearchCategory.LOCATION);
            }

            mediaTag = (Tag) bundle.getSerializable("mediaTag");
        }

        // Views with a fixed collection take precedence over group, filter and tag
        boolean hasCustomContext = (
                (ViewContext.THIS_DAY_YOURS == currentViewContext || ViewContext.THIS_DAY_YOURS == groupViewContext) ||
                        (ViewContext.YOUR_FAVORITES == currentViewContext || ViewContext.YOUR_FAVORITES == groupViewContext) ||
                        (ViewContext.YOUR_PHOTOS == currentViewContext || ViewContext.YOUR_PHOTOS == groupViewContext) ||
                        (ViewContext.FAMILY_VAULT == currentViewContext || ViewContext.FAMILY_VAULT == groupViewContext)
        );

        // Priority order is fixed collection, then group, first face, first location, then tag,
        // and the first match sends one event. Example: a bundle with both a group and a face
        // filter sends "group" with the group id.
        if (hasCustomContext) {
            if (ViewContext.THIS_DAY_YOURS == currentViewContext || ViewContext.THIS_DAY_YOURS == groupViewContext) {
                requestAplSlideshow("thisDay", "default", selectedItems);
            } else if (ViewContext.YOUR_FAVORITES == currentViewContext || ViewContext.YOUR_FAVORITES == groupViewContext) {
                requestAplSlideshow("favorite", "default", selectedItems);
            } else if (ViewContext.YOUR_PHOTOS == currentViewContext || ViewContext.YOUR_PHOTOS == groupViewContext) {
                requestAplSlideshow("yours", "default", selectedItems);
            } else if (ViewContext.FAMILY_VAULT == currentViewContext || ViewContext.FAMILY_VAULT == groupViewContext) {
                requestAplSlideshow("familyVault", "default", selectedItems);
            }
        } else if (group != null) {
            requestAplSlideshow("group", group.getGroupId(), selectedItems);
        } else if (faces != null && !faces.isEmpty()) {
            // With several faces only the iterator's first is sent, and which one that is depends
            // on the Set's ordering.
            String faceId = faces.iterator().next();
            requestAplSlideshow("person", faceId, selectedItems);
        } else if (locations != null && !locations.isEmpty()) {
            String locationValue = locations.iterator().next();
            requestAplSlideshow("location", locationValue, selectedItems);
        } else if (mediaTag != null) {
            // The tag type's enum name is lowercased to form the collection type, and it is paired
            // with the tag's node id.
            requestAplSlideshow(mediaTag.getType().name().toLowerCase(), mediaTag.getNodeId(), selectedItems);
        } else {
            // Nothing identifies a collection, so the fallback is counted and the inherited
            // slideshow runs with the same items and bundle.
            componentProfiler.trackEvent(Metrics.AplSlideshowFallback);

            super.execute(selectedItems, bundle);
        }
    }

    public final void requestAplSlideshow(String type, String id, List<MediaItem> selectedItems) {
        // A new client is made for each request; the outcome arrives later through statusCallback,
        // not as a return value of sendEvent.
        EventClient eventSender = new EventClient(activity);
        EventMetadata eventMetadata = new EventMetadata("Photos", "FrameViewIngressTap");
        // type and id are joined with a hyphen into collectionId; for example, type "group" and id
        // "abc" give "group-abc".
        String payload = String.format("{\"experienceId\": \"ShowPhotos\",\"location\": \"CollectionPage\",\"collectionProvider\": \"AMAZON_PHOTOS\",\"collectionList\":[{\"collectionId\":\"%s-%s\"}]}", type, id);
        EventStatusCallback statusCallback = (result) -> trackEventResult(result);

        GLogger.i(TAG, "Sending Alexa Photos slideshow event");

        eventSender.sendEvent(eventMetadata, payload, statusCallback);

        // Counted as attempted right after sending, before the callback reports an outcome, so
        // attempts can outnumber outcomes.
        trackAplSlideshowRequest(selectedItems);
    }

    public final void trackAplSlideshowRequest(List<MediaItem> selectedItems) {
        // Records the shared SlideShowStart action metric for the selected items.
        ActionMetricsHelper.trackActionStart(componentProfiler, ActionMetricsHelper.MetricsEvent.SlideShowStart, selectedItems);

        componentProfiler.trackEvent(Metrics.AplSlideshowRequestAttempted);
    }

    public final void trackEventResult(EventResult result) {
        // SUCCESS breaks after its metric. ALEXA_DISCONNECTED records its own metric and then
        // falls through into default, so it also logs an error and records
        // AplSlideshowRequestFailed.
        switch (result) {
            case SUCCESS:
                GLogger.i(TAG, "Successfully sent event");
                componentProfiler.trackEvent(Metrics.AplSlideshowRequestSucceeded);
                break;
            case ALEXA_DISCONNECTED:
                componentProfiler.trackEvent(Metrics.AplSlideshowRequestFailed_AlexaDisconnected);
            default:
                GLogger.e(TAG, "Failed to send event: " + result);
                componentProfiler.trackEvent(Metrics.AplSlideshowRequestFailed);
        }
    }

    public final void disposeQuietly(Disposable disposable) {
        // Tolerates null and repeated calls: a subscription that is absent or already disposed is
        // left alone.
        if (disposable != null && disposable.isDisposed() == false) {
            disposable.dispose();
        }
    }

    public final Observable<String> getAplSlideshowWeblabTreatmentObservable() {
        // Attempt reading weblab treatment without sending a trigger
        String synchronousTreatment = getAplSlideshowWeblabProvider(false).getSynchronousWeblabTreatment();

        // Any treatment other than "Default_C" is taken as final and emitted at once, without
        // recording a trigger.
        if (!"Default_C".equals(synchronousTreatment)) {

            return Observable.just(synchronousTreatment);

        } else {
            // Default treatment read; fetch the treatment and record the trigger

            GetWeblabAndRecordTriggerProvider weblabProvider = getAplSlideshowWeblabProvider(true);
            // On this path errors from the provider's observable reach execute's onErrorReturnItem
            // and become "Default_C".
            Observable<String> asynchronousTreatment = weblabProvider.getWeblabTreatmentObservable();

            return asynchronousTreatment;
        }
    }

    public final GetWeblabAndRecordTriggerProvider getAplSlideshowWeblabProvider(boolean recordTrigger) {
        // A new provider is built on each call; recordTrigger decides whether reading the
        // treatment also records a trigger.
        return new GetWeblabAndRecordTriggerProvider(
                GalleryApplication.getTvAppComponent().getWeblabManager(),
                WeblabManager.MobileWeblabs.ZORDON_SERVICE_FIRE_TV_VOICE_SHOULD_USE_MM_HANDLERS_576420.name(),
                componentProfiler,
                recordTrigger);
    }

    /**
     * Event names recorded through componentProfiler; AplSlideshowFallback counts launches where
     * no collection could be derived.
     */
    public enum Metrics {
        AplSlideshowRequestAttempted,
        AplSlideshowRequestSucceeded,
        AplSlideshowRequestFailed,
        AplSlideshowRequestFailed_AlexaDisconnected,
        AplSlideshowFallback;
    }
}
