/*
 * Wraps the cloud drive reaction calls for groups: creating quick reactions and comments, fetching
 * or deleting one reaction, and reading reaction summaries for a node or collection topic. Every
 * call goes through the foreground client of the injected client manager. Topics are plain strings
 * built by the static helpers ("nodes/<ownerId>/<nodeId>", "collections/<id>", "groups/<id>"), and
 * the summary lookups reuse the string they sent as the key into the response maps. Create and
 * delete turn service failures into an error ResponseWrapper inside the stream, while the get and
 * summary streams deliver errors to the subscriber.
 */
package com.amazon.gallery.thor.app.groups.model;

import android.util.Pair;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.BulkGetReactionSummariesRequest;
import com.amazon.clouddrive.extended.model.BulkGetReactionSummariesResponse;
import com.amazon.clouddrive.extended.model.CreateReactionRequest;
import com.amazon.clouddrive.extended.model.CreateReactionResponse;
import com.amazon.clouddrive.extended.model.DeleteReactionRequest;
import com.amazon.clouddrive.extended.model.GetReactionRequest;
import com.amazon.clouddrive.extended.model.GetReactionResponse;
import com.amazon.clouddrive.extended.model.ReactionSummary;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.app.groups.comment.ReactionTopic;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.google.common.base.Preconditions;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class GroupsReactionDao {
    /**
     * Prefix for log tags, joined as TAG + "#method" in each call site.
     */
    public static final String TAG = GroupsReactionDao.class.getName();
    public final CloudDriveServiceClientManager clientManager;

    @Inject
    public GroupsReactionDao(CloudDriveServiceClientManager clientManager) {
        this.clientManager = clientManager;
    }

    // Topic format is "nodes/<ownerId>/<nodeId>"; returns (nodeId, ownerId)
    public static Pair<String, String> getNodeOwnerIdPairFromTopic(String topic) {
        // Only the segment count is checked, not the leading word: "nodes/o1/n1" gives ("n1",
        // "o1"), any other three-part topic such as "x/o1/n1" gives the same, and "collections/c1"
        // has two parts and returns null.
        String[] splitString = topic.split("/");
        if (splitString.length == 3) {
            String nodeId = splitString[2];
            String ownerId = splitString[1];
            return new Pair<>(nodeId, ownerId);
        }
        return null;
    }

    public Observable<ResponseWrapper<Notification>> createGroupQuickReaction(
            String groupId, String topic, String reactionType) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkNotNull(topic);
        Preconditions.checkNotNull(reactionType);

        // A quick reaction is sent with no text and no request id, unlike createGroupCommentSync,
        // which supplies both.
        final CreateReactionRequest createQuickReactionRequest = new CreateReactionRequest(groupId, reactionType,
                null, topic, null);
        // The service call sits inside map, so nothing is sent until subscription and each new
        // subscriber sends it again; both checked exceptions become an error ResponseWrapper, so
        // the stream completes normally on service failure.
        return Observable.just(createQuickReactionRequest)
                .map(request -> {
                    try {
                        clientManager.getForegroundCdsClient().createReaction(request);
                        return ResponseWrapper.success(Notification.INSTANCE);
                    } catch (CloudDriveException | InterruptedException ex) {
                        GLogger.ex(TAG + "#createGroupQuickReaction", "Error calling CreateReaction", ex);
                        return ResponseWrapper.<Notification>error(ex);
                    }
                });
    }

    /**
     * Blocks the calling thread for the network call. The topic is built with Event.CREATE, so a
     * group topic becomes "groups/<groupId>" here rather than null; text is passed through
     * unchecked.
     */
    public ResponseWrapper<CreateReactionResponse> createGroupCommentSync(
            ReactionTopic groupsReactionTopic, String text) {
        Preconditions.checkNotNull(groupsReactionTopic);

        try {
            // A fresh random UUID is the request id on every call, so calling this method again
            // after a failure sends a new id.
            final CreateReactionRequest commentRequest = new CreateReactionRequest(groupsReactionTopic.getGroupId(),
                    "COMMENT", text, reactionTopicToString(groupsReactionTopic, Event.CREATE),
                    UUID.randomUUID().toString());

            return ResponseWrapper.success(clientManager.getForegroundCdsClient().createReaction(commentRequest));

        } catch (CloudDriveException e) {
            GLogger.ex(TAG + "#createGroupComment", "Error calling CreateReaction", e);
            return ResponseWrapper.error(e);
        } catch (InterruptedException e) {
            GLogger.ex(TAG + "#createGroupComment", "Error calling CreateReaction - interrupted", e);
            return ResponseWrapper.error(e);
        }
    }

    public Observable<GetReactionResponse> getReaction(String groupId, String reactionId) {
        final GetReactionRequest.GetReactionRequestBuilder builder = GetReactionRequest.builder();
        builder.groupId(groupId);
        builder.reactionId(reactionId);
        final GetReactionRequest request = builder.build();

        // The method reference evaluates getForegroundCdsClient() now, when the Observable is
        // built, not at subscription; any exception from getReaction reaches the subscriber as
        // onError. groupId and reactionId are not validated.
        return Observable.just(request).map(clientManager.getForegroundCdsClient()::getReaction);
    }

    public Observable<ResponseWrapper<Notification>> deleteGroupReaction(
            String groupId, String reactionId, String topic, String requestId) {
        // Only groupId is validated; reactionId, topic and requestId go into the request as given,
        // null included.
        checkNotNullOrEmpty(groupId);

        final DeleteReactionRequest request = new DeleteReactionRequest(reactionId, groupId, topic, requestId);

        // Because map catches both checked exceptions itself, doOnError only sees other
        // throwables, which logThrowable logs with an empty message before they continue to the
        // subscriber.
        return Observable.just(request)
                .map(deleteGroupReactionRequest -> {
                    try {
                        clientManager.getForegroundCdsClient().deleteReaction(deleteGroupReactionRequest);
                        return ResponseWrapper.success(Notification.INSTANCE);
                    } catch (CloudDriveException ex) {
                        GLogger.ex(TAG + "#deleteGroupReaction", "Error calling DeleteReaction", ex);
                        return ResponseWrapper.<Notification>error(ex);
                    } catch (InterruptedException ex) {
                        GLogger.ex(TAG + "#deleteGroupReaction", "Error calling DeleteReaction - interrupted", ex);
                        return ResponseWrapper.<Notification>error(ex);
                    }
                }).doOnError(logThrowable(TAG + "#deleteGroupReaction", "Error calling DeleteReaction",
                        "Error calling DeleteReaction - interrupted"));
    }

    public Observable<BulkGetReactionSummariesResponse> getReactionSummaries(String groupId, String topic) {
        checkNotNullOrEmpty(groupId);
        checkNotNullOrEmpty(topic);

        // The request holds a one-element topic list; the client is bound when this method runs,
        // and errors are logged by doOnError and still passed on to the subscriber.
        return Observable.just(new BulkGetReactionSummariesRequest(groupId, Collections.singletonList(topic)))
                .map(clientManager.getForegroundCdsClient()::bulkGetReactionSummaries)
                .doOnError(logThrowable(TAG + "#getReactionSummaries", "Error calling BulkGetReactionSummaries",
                        "Error calling BulkGetReactionSummaries - interrupted"));
    }

    /**
     * Note the parameter order (groupId, ownerId, nodeId); the topic becomes
     * "nodes/<ownerId>/<nodeId>", the same form parsed back by getNodeOwnerIdPairFromTopic.
     */
    public Observable<ReactionSummary> getReactionSummaryForId(String groupId, String ownerId, String nodeId) {
        checkNotNullOrEmpty(groupId);
        checkNotNullOrEmpty(nodeId);
        checkNotNullOrEmpty(ownerId);

        String reactionSummaryTopic = reactionTopicToString(ownerId, nodeId);

        return getReactionSummaries(groupId, reactionSummaryTopic)
                .map(response -> {
                    Map<String, ReactionSummary> summaryMap = response.getSummaryMap();
                    // The lookup key is the exact string that was sent. If it is missing, the
                    // thrown Exception turns into onError, with the error map entry appended when
                    // present, e.g. "Error getting summary for topic: nodes/o1/n1 , cause:
                    // <entry>".
                    if (summaryMap != null && summaryMap.containsKey(reactionSummaryTopic)) {
                        return summaryMap.get(reactionSummaryTopic);

                    } else {
                        String errorMessage = "Error getting summary for topic: " + reactionSummaryTopic;

                        Map<String, String> errorMap = response.getErrorMap();
                        if (errorMap != null && errorMap.containsKey(reactionSummaryTopic)) {
                            errorMessage += " , cause: " + errorMap.get(reactionSummaryTopic);
                        }
                        throw new Exception(errorMessage);
                    }
                });
    }

    public Observable<ReactionSummary> getReactionSummaryForCollection(String groupId, String collectionId) {
        checkNotNullOrEmpty(groupId);
        checkNotNullOrEmpty(collectionId);

        // Same lookup as getReactionSummaryForId, but keyed by "collections/<collectionId>".
        String reactionSummaryTopic = reactionCollectionTopicToString(collectionId);

        return getReactionSummaries(groupId, reactionSummaryTopic)
                .map(response -> {
                    Map<String, ReactionSummary> summaryMap = response.getSummaryMap();
                    if (summaryMap != null && summaryMap.containsKey(reactionSummaryTopic)) {
                        return summaryMap.get(reactionSummaryTopic);

                    } else {
                        String errorMessage = "Error getting summary for topic: " + reactionSummaryTopic;

                        Map<String, String> errorMap = response.getErrorMap();
                        if (errorMap != null && errorMap.containsKey(reactionSummaryTopic)) {
                            errorMessage += " , cause: " + errorMap.get(reactionSummaryTopic);
                        }
                        throw new Exception(errorMessage);
                    }
                });
    }

    /**
     * Runs eagerly when the calling method is invoked, not at subscription: null throws
     * NullPointerException, "" throws IllegalArgumentException, and whitespace-only strings pass.
     */
    public final void checkNotNullOrEmpty(String field) {
        Preconditions.checkNotNull(field);
        Preconditions.checkArgument(!field.isEmpty());
    }

    /**
     * Builds a doOnError callback that only logs, choosing the message by exception type; any
     * other throwable is logged with an empty message, and the error still flows on.
     */
    public final Consumer<Throwable> logThrowable(String tag, String exceptionMessage, String interruptedMessage) {
        return throwable -> {
            if(throwable instanceof CloudDriveException) {
                GLogger.ex(tag, exceptionMessage, throwable);
            } else if(throwable instanceof InterruptedException) {
                GLogger.ex(tag, interruptedMessage, throwable);
            } else {
                GLogger.ex(tag, "", throwable);
            }
        };
    }

    /**
     * Selects the topic form in reactionTopicToString; the two values only differ for group
     * topics.
     */
    public enum Event {
        CREATE,
        LIST
    }

    /**
     * Example: ("o1", "n1") gives "nodes/o1/n1". Locale.US keeps the formatting independent of the
     * device locale.
     */
    public static String reactionTopicToString(String ownerId, String nodeId) {
        return String.format(Locale.US, "nodes/%s/%s", ownerId, nodeId);
    }

    public static String reactionCollectionTopicToString(String collectionId) {
        return String.format(Locale.US, "collections/%s", collectionId);
    }

    /**
     * NodeTopic gives "nodes/<ownerId>/<nodeId>", CollectionTopic gives "collections/<id>", and
     * GroupTopic gives "groups/<groupId>" for CREATE but null for LIST, so callers passing LIST
     * must handle null. A null topic or any other subtype fails every instanceof and throws
     * IllegalArgumentException.
     */
    public static String reactionTopicToString(ReactionTopic reactionTopic, Event event) {
        if (reactionTopic instanceof ReactionTopic.NodeTopic) {
            ReactionTopic.NodeTopic nodeTopic = (ReactionTopic.NodeTopic) reactionTopic;
            return reactionTopicToString(nodeTopic.getOwnerId(), nodeTopic.getNodeId());

        } else if (reactionTopic instanceof ReactionTopic.GroupTopic) {
            if (event == Event.LIST) {
                return null;

            } else {
                return String.format(Locale.US, "groups/%s", reactionTopic.getGroupId());
            }

        } else if (reactionTopic instanceof ReactionTopic.CollectionTopic) {
            ReactionTopic.CollectionTopic collectionTopic = (ReactionTopic.CollectionTopic) reactionTopic;
            return String.format(Locale.US, "collections/%s", collectionTopic.getCollectionId());

        } else {
            throw new IllegalArgumentException("Unsupported topic type:" + reactionTopic);
        }
    }
}
