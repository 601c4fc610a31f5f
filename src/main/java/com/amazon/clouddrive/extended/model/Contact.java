package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

/**
 * Model class for Contact.
 */
@Data
@Builder
@AllArgsConstructor
@ToString
public final class Contact implements Comparable<Contact> {

    /**
     * ID of this contact.
     */
    public final String id;

    /**
     * Object type for this contact.
     */
    public final String kind;

    /**
     * Name for this contact (if available).
     */
    public final String name;

    /**
     * Description for this contact.
     */
    public final String description;

    /**
     * List of capabilities.
     */
    public final List<String> capabilities;

    /**
     * Cover photo for this contact.
     */
    public final GroupCoverPhoto coverPhoto;

    /**
     * Map of tags.
     */
    public final Map<String, String> tags;

    /**
     * Compare using all fields, returning a -ve number if this is "less" than the other object, +ve
     * if greater and 0 if the objects are equal. Each attribute is compared in turn.
     *
     * @param contact The other {@link Contact} to compare to.
     *
     * @return A negative integer, zero, or a positive integer as this object is less than, equal to, or greater to the
     *         specified object.
     */
    @Override
    public int compareTo(final Contact contact) {
        // Null sorts before every contact, mirroring Collection, and the identity check skips the
        // field walk when comparing an instance with itself.
        if (contact == null) {
            return -1;
        } else if (contact == this) {
            return 0;
        }

        // Getters are used rather than fields; with lombok Data they return the same final values,
        // so order is id, kind, name, description, capabilities, cover photo, tags.
        int result = ObjectComparator.compare(getId(), contact.getId());
        if (result != 0) {
            return result;
        }

        result = ObjectComparator.compare(getKind(), contact.getKind());
        if (result != 0) {
            return result;
        }

        result = ObjectComparator.compare(getName(), contact.getName());
        if (result != 0) {
            return result;
        }

        result = ObjectComparator.compare(getDescription(), contact.getDescription());
        if (result != 0) {
            return result;
        }

        result = ObjectComparator.compare(getCapabilities(), contact.getCapabilities());
        if (result != 0) {
            return result;
        }

        // The cover photo comparison depends on how ObjectComparator orders GroupCoverPhoto
        // values.
        result = ObjectComparator.compare(getCoverPhoto(), contact.getCoverPhoto());
        if (result != 0) {
            return result;
        }

        result = ObjectComparator.compare(getTags(), contact.getTags());
        if (result != 0) {
            return result;
        }

        // Every field matched, so equal contacts compare as zero, keeping compareTo in step with
        // the generated equals.
        return 0;
    }
}
