package com.amazon.gallery.framework.kindle.deeplink;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;

/**
 * Command to show a location
 */
@EqualsAndHashCode(callSuper = false)
@Getter
public class ShowLocationCommand extends DeepLinkCommand {

    /**
     * Equality and hashing include this id, so two commands match only for the same location.
     */
    @NonNull
    public final String locationId;

    /**
     * Constructs the command
     * @param locationId The location id
     */
    public ShowLocationCommand(@NonNull final String locationId) {
        super(Type.SHOW_LOCATION);
        // Lombok @NonNull on the parameter may already check; this explicit check throws
        // IllegalArgumentException instead.
        if (locationId == null) {
            throw new IllegalArgumentException("locationId is null");
        }
        this.locationId = locationId;
    }
}
