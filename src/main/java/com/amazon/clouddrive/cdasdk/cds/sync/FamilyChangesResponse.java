/*
 * Holds the parsed change events in feed order and the checkpoint of the last checkpoint event.
 * Both are filled by FamilyChangesResponseDeserializer.
 */
package com.amazon.clouddrive.cdasdk.cds.sync;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class FamilyChangesResponse {
    public String lastCheckpoint;
    public List<FamilyChangeEvent> events;

    public void setEvents(final List<FamilyChangeEvent> events) {
        this.events = events;
    }

    public void setLastCheckpoint(final String lastCheckpoint) {
        this.lastCheckpoint = lastCheckpoint;
    }
}
