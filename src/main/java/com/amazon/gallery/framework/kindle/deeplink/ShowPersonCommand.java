package com.amazon.gallery.framework.kindle.deeplink;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;

/**
 * Command to show full album for a cluster
 */
@EqualsAndHashCode(callSuper = false)
@Getter
public class ShowPersonCommand extends DeepLinkCommand {

    /**
     * Equality depends only on this id since callSuper is false.
     */
    @NonNull
    public final String clusterId;

    /**
     * Constructs the command
     * @param clusterId The cluster id
     */
    public ShowPersonCommand(@NonNull final String clusterId) {
        super(Type.SHOW_PERSON);
        // Explicit null check rejects a missing cluster id before the field is set.
        if (clusterId == null) {
            throw new IllegalArgumentException("clusterId is null");
        }
        this.clusterId = clusterId;
    }
}
