/*
 * Carries one checkpoint string from the change feed with a fixed CHECKPOINT type, which the
 * response deserializer uses to record the last checkpoint.
 */
package com.amazon.clouddrive.cdasdk.cds.sync;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class CheckpointEvent implements FamilyChangeEvent {
    public String checkpoint;

    @Override
    public FamilyChangeEventType getEventType() {
        return FamilyChangeEventType.CHECKPOINT;
    }

    public void setCheckpoint(final String checkpoint) {
        this.checkpoint = checkpoint;
    }
}
