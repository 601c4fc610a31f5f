/*
 * Turns a JSON push payload into a CloudDriveNotification in two stages. One readValue call reads
 * the top-level object, then separate reads parse the cover and images strings into NodeInfo
 * objects. A single ObjectMapper serves all three reads. A failure in the top-level read ends the
 * call with NoRetryServiceException, while a failure in either nested read is only logged and
 * leaves that typed field null.
 */
package com.amazon.mixtape.notification.model;

import android.util.Log;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.exceptions.NoRetryServiceException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;

import java.io.IOException;
import java.util.List;

/**
 * Deserializes a push notification into a CloudDriveNotification object.
 */
public final class CloudDriveNotificationDeserializer {
    public static final String TAG = CloudDriveNotificationDeserializer.class.getSimpleName();

    public ObjectMapper objectMapper = new ObjectMapper();

    public CloudDriveNotificationDeserializer() {
        // Keys the class does not declare are skipped rather than failing the whole parse, so
        // payloads with extra fields still deserialize.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * Deserializes a notification
     *
     * @param value the JSON formatted string containing a notification.
     * @return the unmarshalled object.
     * @throws CloudDriveException if it fails to unmarshal.
     */
    public CloudDriveNotification deserialize(final String value) throws CloudDriveException {
        try {
            final CloudDriveNotification notification = objectMapper.readValue(value, CloudDriveNotification.class);

            // the nested objects arrive as JSON strings and are deserialized separately
            deserializeCover(notification);
            deserializeImages(notification);

            return notification;
        } catch (final IOException e) {
            // Only the top-level read can reach this catch. The nested reads below catch their own
            // IOExceptions.
            throw new NoRetryServiceException("Failed to parse Cloud Drive Notification", e);
        }
    }

    /**
     * Does nothing when coverJson is null, so cover keeps whatever value it had.
     */
    public final void deserializeCover(final CloudDriveNotification notification) {
        if (notification.getCoverJson() != null) {
            CloudDriveNotification.NodeInfo cover = null;
            try {
                cover = objectMapper.readValue(notification.getCoverJson(), CloudDriveNotification.NodeInfo.class);
            } catch (final IOException e) {
                Log.e(TAG, "Failed deserializing cover field", e);
            }

            // Runs even after a failed read, so a bad coverJson overwrites any earlier cover with
            // null.
            notification.setCover(cover);
        }
    }

    public final void deserializeImages(final CloudDriveNotification notification) {
        if (notification.getImagesJson() != null) {
            // A CollectionType is needed because List.class alone would lose the element type.
            // With it, "[{...},{...}]" becomes a two-element List of NodeInfo.
            final CollectionType type = objectMapper.getTypeFactory().constructCollectionType(List.class, CloudDriveNotification.NodeInfo.class);

            List<CloudDriveNotification.NodeInfo> images = null;
            try {
                images = objectMapper.readValue(notification.getImagesJson(), type);
            } catch (IOException e) {
                Log.e(TAG, "Failed deserializing images field", e);
            }

            // As with cover, a parse failure stores null rather than leaving the old list.
            notification.setImages(images);
        }
    }
}
