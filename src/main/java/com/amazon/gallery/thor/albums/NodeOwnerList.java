/*
 * Keeps each node and owner pair two ways: a flat list of entries in the order they were added,
 * used for iteration and parceling, and a map from owner to that owner's node ids. addNodeId is
 * the only way in and updates both, so they always hold the same pairs. Readers get unmodifiable
 * views. A parcel holds the entry count and then an owner and a node string per entry. CREATOR
 * replays those pairs through addNodeId, which rebuilds the per-owner map instead of writing it to
 * the parcel.
 */
package com.amazon.gallery.thor.albums;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cloud node ids with the customer who owns each, in the order they were added, also grouped by
 * owner. The signed-in customer's nodes are under {@link #CURRENT_OWNER}.
 */
public class NodeOwnerList implements Parcelable, Iterable<NodeOwnerList.Entry> {

    public static final String CURRENT_OWNER = "currentOwner";

    public static final Parcelable.Creator<NodeOwnerList> CREATOR = new Parcelable.Creator<NodeOwnerList>() {
        @Override
        public NodeOwnerList createFromParcel(Parcel in) {
            final NodeOwnerList nodeOwnerList = new NodeOwnerList();
            // This count is the one writeToParcel writes first, so the loop reads exactly as many
            // pairs as were written.
            final int size = in.readInt();
            for (int i = 0; i < size; i++) {
                // Java evaluates arguments left to right, so the first string read becomes the
                // owner, matching the owner-then-node order of writeToParcel.
                nodeOwnerList.addNodeId(in.readString(), in.readString());
            }
            return nodeOwnerList;
        }

        @Override
        public NodeOwnerList[] newArray(int size) {
            return new NodeOwnerList[size];
        }
    };

    /**
     * One node and its owner.
     */
    public static class Entry {
        private final String ownerId;
        private final String nodeId;

        public Entry(String ownerId, String nodeId) {
            this.ownerId = ownerId;
            this.nodeId = nodeId;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public String getNodeId() {
            return nodeId;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    /**
     * The linked map keeps owners in the order they were first seen: adding (A, n1), (B, n2), (A,
     * n3) gives A to [n1, n3] and B to [n2], with A listed before B.
     */
    private final Map<String, List<String>> nodeIdsByOwner = new LinkedHashMap<>();

    /**
     * Duplicates are not rejected; adding the same pair twice stores it twice in both the list and
     * the owner's node ids.
     */
    public void addNodeId(final String ownerId, final String nodeId) {
        entries.add(new Entry(ownerId, nodeId));
        List<String> nodeIds = nodeIdsByOwner.get(ownerId);
        if (nodeIds == null) {
            nodeIds = new ArrayList<>();
            nodeIdsByOwner.put(ownerId, nodeIds);
        }
        nodeIds.add(nodeId);
    }

    public int size() {
        return entries.size();
    }

    @Override
    public Iterator<Entry> iterator() {
        // The iterator's remove throws, so entries change only through addNodeId.
        return Collections.unmodifiableList(entries).iterator();
    }

    public Set<String> getNodeOwners() {
        return Collections.unmodifiableSet(nodeIdsByOwner.keySet());
    }

    public List<String> getNodeIdsForOwners(final String ownerId) {
        final List<String> nodeIds = nodeIdsByOwner.get(ownerId);
        // An owner with no nodes gets an empty list, never null.
        return nodeIds == null ? Collections.<String>emptyList() : Collections.unmodifiableList(nodeIds);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(entries.size());
        for (final Entry entry : entries) {
            dest.writeString(entry.getOwnerId());
            dest.writeString(entry.getNodeId());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
