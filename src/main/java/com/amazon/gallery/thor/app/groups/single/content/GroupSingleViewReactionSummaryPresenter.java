/*
 * Loads the reaction summary for one group item, or for a collection, through GroupsReactionDao,
 * using RxPresenter's loadData pipeline. An item request made while no view is attached is saved
 * as a single Query and replayed when a view attaches. A detach discards any saved request. Query
 * is an immutable value holding the three ids; it rejects nulls and defines equality and hashing
 * over all three.
 */
package com.amazon.gallery.thor.app.groups.single.content;

import com.amazon.clouddrive.extended.model.ReactionSummary;
import com.amazon.gallery.framework.ui.base.presenter.RxPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao;

public class GroupSingleViewReactionSummaryPresenter extends RxPresenter<ReactionSummary> {
    public final GroupsReactionDao groupsReactionDao;
    /**
     * Holds at most one pending request; each new request made without a view overwrites the last,
     * so only the latest item is loaded.
     */
    public Query queuedRequest = null;

    public GroupSingleViewReactionSummaryPresenter(GroupsReactionDao groupsReactionDao) {
        super();
        this.groupsReactionDao = groupsReactionDao;
    }

    public void loadReactionSummary(String groupId, String ownerId, String nodeId) {
        // With no view the request is only remembered; the DAO is not called until attach.
        if (getView() == null) {
            queuedRequest = Query.create(groupId, ownerId, nodeId);
            return;
        }
        // The previous subscription is dropped first, so only the newest item's load stays
        // subscribed.
        unsubscribe();
        loadData(groupsReactionDao.getReactionSummaryForId(groupId, ownerId, nodeId));
    }

    /**
     * Unlike the item variant, this never queues; it loads even when no view is attached.
     */
    public void loadReactionSummaryForCollection(String groupId, String nodeId) {
        unsubscribe();
        loadData(groupsReactionDao.getReactionSummaryForCollection(groupId, nodeId));
    }

    @Override
    public boolean isDataEmpty(ReactionSummary data) {
        return data == null;
    }


    @Override
    public void attach(BaseView<ReactionSummary> view) {
        // super.attach runs first so getView is non-null during the replay, and the request loads
        // instead of being queued again.
        super.attach(view);
        if (queuedRequest != null) {
            loadReactionSummary(queuedRequest.getGroupId(), queuedRequest.getOwnerId(),
                    queuedRequest.getNodeId());
            queuedRequest = null;
        }
    }

    @Override
    public void detach() {
        // Clearing here stops a later attach from replaying a request for an item that is no
        // longer shown.
        queuedRequest = null;
        super.detach();
    }

    public static class Query {

        public final String groupId;
        public final String ownerId;
        public final String nodeId;

        /**
         * Each id is checked in turn and the first null throws IllegalArgumentException. Callers
         * such as the activity's loadReactionSummary therefore check the ids first.
         */
        public Query(String groupId, String ownerId, String nodeId) {
            if (groupId == null) {
                throw new IllegalArgumentException("groupId is null");
            }
            if (ownerId == null) {
                throw new IllegalArgumentException("ownerId is null");
            }
            if (nodeId == null) {
                throw new IllegalArgumentException("nodeId is null");
            }
            this.groupId = groupId;
            this.ownerId = ownerId;
            this.nodeId = nodeId;
        }

        public static Query create(String groupId, String ownerId, String nodeId) {
            return new Query(groupId, ownerId, nodeId);
        }

        /**
         * equals asks the other object's canEqual, so a subclass that narrows canEqual is never
         * equal to a plain Query.
         */
        public boolean canEqual(Object other) {
            return other instanceof Query;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Query)) {
                return false;
            }
            Query query = (Query) other;
            if (!query.canEqual(this)) {
                return false;
            }
            String thisGroupId = getGroupId();
            String otherGroupId = query.getGroupId();
            if (thisGroupId == null ? otherGroupId != null : !thisGroupId.equals(otherGroupId)) {
                return false;
            }
            String thisOwnerId = getOwnerId();
            String otherOwnerId = query.getOwnerId();
            if (thisOwnerId == null ? otherOwnerId != null : !thisOwnerId.equals(otherOwnerId)) {
                return false;
            }
            String thisNodeId = getNodeId();
            String otherNodeId = query.getNodeId();
            if (thisNodeId == null ? otherNodeId != null : !thisNodeId.equals(otherNodeId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String thisGroupId = getGroupId();
            // Hashes are combined with multiplier 59, and a null id counts as 43. With id hashes
            // 1, 2 and 3: 1+59 is 60, 60*59+2 is 3542, and 3542*59+3 is 208981. Larger values wrap
            // in int arithmetic.
            int result = (thisGroupId == null ? 43 : thisGroupId.hashCode()) + 59;
            String thisOwnerId = getOwnerId();
            result = result * 59 + (thisOwnerId == null ? 43 : thisOwnerId.hashCode());
            String thisNodeId = getNodeId();
            return result * 59 + (thisNodeId != null ? thisNodeId.hashCode() : 43);
        }

        @Override
        public String toString() {
            return "GroupSingleViewReactionSummaryPresenter.Query(groupId=" + getGroupId() + ", ownerId=" + getOwnerId()
                    + ", nodeId=" + getNodeId() + ")";
        }

        public String getGroupId() {
            return groupId;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public String getNodeId() {
            return nodeId;
        }
    }
}
