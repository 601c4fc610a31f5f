package com.amazon.weblab.mobile.service.ratelimiter;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * the history of requests made to retrieve assignments. it keeps a finite number of entries.
 */
public final class RequestHistory {

    public final LinkedList<GetTreatmentAssignmentEntry> mEntries = new LinkedList<GetTreatmentAssignmentEntry>();
    public final int mMaxSize;

    /**
     * Creates {@code RequestHistory} if history with values {@code size > 0} is required.
     * If {@code size == 0} it means no information needs to be saved about current history.
     * However: if it is called with a negative argument, {@code IllegalArgumentException} will be thrown.
     */
    public RequestHistory (final int size){
        // Zero is allowed and means no entries are kept: addEntry evicts each entry as soon as it
        // is added.
        if(size < 0) throw new IllegalArgumentException("Size is negative");
        mMaxSize = size;
    }

    /**
     *
     * @return all of the entries in the history as a {@code List<GetTreatmentAssignmentEntry>} object
     */
    public List<GetTreatmentAssignmentEntry> getHistoryEntries(){
        // A read-only view of the live list, so callers see later additions but cannot change the
        // history themselves.
        return Collections.unmodifiableList(mEntries);
    }

    /**
     * Add a new request entry to the history.
     * This will evict the oldest entry if history size is exceeded.
     *
     * @param entry the entry to add
     */
    public void addEntry(GetTreatmentAssignmentEntry entry){
        mEntries.addLast(entry);

        // Adding first and then trimming keeps at most mMaxSize entries, with the oldest removed
        // first.
        if(mEntries.size() > mMaxSize) mEntries.removeFirst();
    }
}
