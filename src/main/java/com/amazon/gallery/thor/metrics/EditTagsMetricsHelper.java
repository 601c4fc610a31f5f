/*
 * Records the people-tag editing flow as events of the "EditTags" component, turning each user
 * action or cloud call outcome into one tracked event. Plain events carry no extras. The two
 * result methods also pass a face count. Call outcomes pick the Success or Failure constant of a
 * pair from one boolean. Nothing is kept between calls except the component profiler built in the
 * constructor.
 */
package com.amazon.gallery.thor.metrics;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

import java.util.Map;

import javax.inject.Inject;

/**
 * Metrics of editing the people tags (face clusters) of items.
 */
public class EditTagsMetricsHelper extends MetricsHelper {

    /**
     * Where faces were moved to.
     */
    public enum ChangeTagAction {
        ToNamedCluster
    }

    /**
     * Constant names are the event names sent; each Success/Failure pair is chosen by the boolean
     * of the matching log...Call method.
     */
    public enum MetricsEvent {
        EditTagAttempt,
        ChangeTagCancelled,
        RemoveTagCancelled,
        RemoveTagResult,
        BulkGetFacesForPersonSuccess,
        BulkGetFacesForPersonFailure,
        GetFacesForNodeSuccess,
        GetFacesForNodeFailure,
        RemoveFacesFromPersonSuccess,
        RemoveFacesFromPersonFailure,
        AddFaceToPersonSuccess,
        AddFaceToPersonFailure,
        CreatePersonSuccess,
        CreatePersonFailure
    }

    private final ComponentProfiler componentProfiler;

    @Inject
    public EditTagsMetricsHelper(Profiler profiler) {
        this.componentProfiler = new ComponentProfiler(profiler, "EditTags");
    }

    public void logEditTagAttempt() {
        componentProfiler.trackEvent(MetricsEvent.EditTagAttempt);
    }

    public void logChangeTagCancelled() {
        componentProfiler.trackEvent(MetricsEvent.ChangeTagCancelled);
    }

    public void logRemoveTagCancelled() {
        componentProfiler.trackEvent(MetricsEvent.RemoveTagCancelled);
    }

    /**
     * Counts the faces removed by one change.
     */
    public void logRemoveTagResult(int faceCount) {
        // Passes no extras and the face count as the event's count; the null cast selects the
        // trackEvent overload that takes a name, an extras map and a count.
        componentProfiler.trackEvent(MetricsEvent.RemoveTagResult.name(), (Map<String, String>) null, faceCount);
    }

    /**
     * Counts the faces moved by one change, under the action's name.
     */
    public void logChangeTagResult(ChangeTagAction action, int faceCount) {
        // The event is named after the action constant, such as ToNamedCluster, not after a
        // MetricsEvent, so change counts are tracked apart from the remove counts above.
        componentProfiler.trackEvent(action.name(), (Map<String, String>) null, faceCount);
    }

    public void logBulkGetFacesForPersonCall(boolean success) {
        componentProfiler.trackEvent(success ? MetricsEvent.BulkGetFacesForPersonSuccess
                : MetricsEvent.BulkGetFacesForPersonFailure);
    }

    public void logGetFacesForNodeCall(boolean success) {
        componentProfiler.trackEvent(success ? MetricsEvent.GetFacesForNodeSuccess
                : MetricsEvent.GetFacesForNodeFailure);
    }

    public void logRemoveFacesFromPersonCall(boolean success) {
        componentProfiler.trackEvent(success ? MetricsEvent.RemoveFacesFromPersonSuccess
                : MetricsEvent.RemoveFacesFromPersonFailure);
    }

    public void logAddFaceToPersonCall(boolean success) {
        componentProfiler.trackEvent(success ? MetricsEvent.AddFaceToPersonSuccess
                : MetricsEvent.AddFaceToPersonFailure);
    }

    public void logCreatePersonCall(boolean success) {
        componentProfiler.trackEvent(success ? MetricsEvent.CreatePersonSuccess
                : MetricsEvent.CreatePersonFailure);
    }
}
