/*
 * Immutable record of a created reaction, assembled through the nested Builder. With final fields,
 * @Data generates getters but no setters, plus a constructor taking the seven fields in
 * declaration order. Builder.build passes its values to that constructor, and instances order by
 * reactionId, then createdDate, then text.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

/**
 * The reaction (a quick reaction or a comment) the service created.
 */
@Data
public class CreateReactionResponse implements CloudDriveResponse {
    /**
     * These fields are final, so once build has run a response cannot be changed through setters.
     */
    public final String reactionId;
    public final String groupId;
    public final String kind;
    public final String text;
    public final String topic;
    public final String createdBy;
    public final String createdDate;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        // Null returns -1, the same instance returns 0 and another response class returns 1.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof CreateReactionResponse)) {
            return 1;
        }
        final CreateReactionResponse that = (CreateReactionResponse) other;
        // Only reactionId, createdDate and text take part, so two responses that differ only in
        // kind, topic, groupId or createdBy compare as 0.
        int value = ObjectComparator.compare(this.reactionId, that.reactionId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.createdDate, that.createdDate);
        if (value != 0) {
            return value;
        }
        // text breaks the final tie, and its result is returned directly.
        return ObjectComparator.compare(this.text, that.text);
    }

    /**
     * Collects the fields of a reaction as they are read.
     */
    public static class Builder {
        /**
         * Any field whose with-method is never called stays null and reaches the response as null.
         */
        private String reactionId;
        private String groupId;
        private String kind;
        private String text;
        private String topic;
        private String createdBy;
        private String createdDate;

        public Builder withReactionId(String reactionId) {
            this.reactionId = reactionId;
            return this;
        }

        public Builder withGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder withKind(String kind) {
            this.kind = kind;
            return this;
        }

        public Builder withText(String text) {
            this.text = text;
            return this;
        }

        public Builder withTopic(String topic) {
            this.topic = topic;
            return this;
        }

        public Builder withCreatedBy(String createdBy) {
            this.createdBy = createdBy;
            return this;
        }

        public Builder withCreatedDate(String createdDate) {
            this.createdDate = createdDate;
            return this;
        }

        public CreateReactionResponse build() {
            // The arguments must follow the declared field order of the generated constructor. All
            // seven are strings, so swapping two of them would still compile while storing values
            // in the wrong fields.
            return new CreateReactionResponse(reactionId, groupId, kind, text, topic, createdBy, createdDate);
        }
    }
}
