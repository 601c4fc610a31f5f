/*
 * Holds one push notification as a mutable value object that Jackson fills from JSON through its
 * public fields. The cover and images arrive as JSON strings: the "cover" and "images" keys bind
 * to coverJson and imagesJson, while the typed cover and images fields are skipped by Jackson and
 * set afterwards through setCover and setImages. equals and hashCode cover the scalar fields plus
 * the typed cover and images, but not coverJson or imagesJson. The class and NodeInfo are both
 * Serializable, so a notification whose nested nodes are already parsed can be serialized whole.
 */
package com.amazon.mixtape.notification.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Value object for an AmazonCloudDrive notification.
 */
public final class CloudDriveNotification implements Serializable {

    public String id;

    public String title;

    public String body;

    public String notificationUrl;

    public String targetSourceId;

    public String eventCreationTime;

    public String notificationType;

    public String priority;

    public String notificationTopic;

    public String eventType;

    /**
     * An Integer rather than an int, so a payload without this key leaves it null instead of 0.
     */
    public Integer minSdk;

    /**
     * Ignored by Jackson so that the "cover" key binds to coverJson. It stays null until setCover
     * is called.
     */
    @JsonIgnore
    public NodeInfo cover;

    /**
     * Ignored by Jackson for the same reason as cover. It stays null until setImages is called.
     */
    @JsonIgnore
    public List<NodeInfo> images;

    public String mediaUrl;

    /**
     * Raw JSON text for the cover node, kept apart from the parsed cover field.
     */
    @JsonProperty("cover")
    public String coverJson;

    @JsonProperty("images")
    public String imagesJson;

    /**
     * @return The kind of event
     */
    @SuppressWarnings("unused")
    public String getEventType() {
        return eventType;
    }

    /**
     * @return the Android platform minimum SDK version the notification
     * is targeted for
     */
    @SuppressWarnings("unused")
    public Integer getMinSdk() {
        return minSdk;
    }

    /**
     * @return the push notification topic name identifying the notification type
     */
    @SuppressWarnings("unused")
    public String getNotificationTopic() {
        return notificationTopic;
    }

    /**
     * @return the sourceId the notification is targeted at
     */
    @SuppressWarnings("unused")
    public String getTargetSourceId() {
        return targetSourceId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public String getNotificationType() {
        return notificationType;
    }

    /**
     * @return the event creation time
     */
    @SuppressWarnings("unused")
    public String getEventCreationTime() {
        return eventCreationTime;
    }

    /**
     * @return the delivery priority
     */
    @SuppressWarnings("unused")
    public String getPriority() {
        return priority;
    }

    /**
     * priority is the only scalar field with a setter, although every field is also public.
     */
    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * @return the cover image
     */
    @SuppressWarnings("unused")
    public NodeInfo getCover() {
        return cover;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public void setCover(NodeInfo cover) {
        this.cover = cover;
    }

    public void setImages(List<NodeInfo> images) {
        this.images = images;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getCoverJson() {
        return coverJson;
    }

    public String getImagesJson() {
        return imagesJson;
    }

    /**
     * Two notifications that differ only in coverJson or imagesJson compare equal, because those
     * fields are not checked.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CloudDriveNotification that = (CloudDriveNotification) o;

        // NodeInfo does not override equals, so cover and images are compared by identity. Two
        // separately parsed notifications with the same non-null cover are therefore unequal.
        return Objects.equals(id, that.id) &&
            Objects.equals(title, that.title) &&
            Objects.equals(body, that.body) &&
            Objects.equals(notificationUrl, that.notificationUrl) &&
            Objects.equals(targetSourceId, that.targetSourceId) &&
            Objects.equals(eventCreationTime, that.eventCreationTime) &&
            Objects.equals(notificationType, that.notificationType) &&
            Objects.equals(priority, that.priority) &&
            Objects.equals(notificationTopic, that.notificationTopic) &&
            Objects.equals(eventType, that.eventType) &&
            Objects.equals(minSdk, that.minSdk) &&
            Objects.equals(cover, that.cover) &&
            Objects.equals(images, that.images) &&
            Objects.equals(mediaUrl, that.mediaUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects hash alike. Both lists
        // must change together.
        return Objects.hash(
            id,
            title,
            body,
            notificationUrl,
            targetSourceId,
            eventCreationTime,
            notificationType,
            priority,
            notificationTopic,
            eventType,
            minSdk,
            cover,
            images,
            mediaUrl);
    }

    /**
     * Serializable, so a notification with a parsed cover or images can be serialized.
     */
    public static class NodeInfo implements Serializable {
        /**
         * Public and without a setter, so Jackson fills it directly from the "ownerId" key.
         */
        public String ownerId;

        public String nodeId;

        public String getNodeId() {
            return nodeId;
        }

        public String getOwnerId() {
            return ownerId;
        }
    }
}
