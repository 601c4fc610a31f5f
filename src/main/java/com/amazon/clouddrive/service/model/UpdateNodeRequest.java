/*
 * Request to change the node named by id. Each editable field records whether it was set at all:
 * it starts absent and becomes present once its setter runs. No method here returns a field to
 * absent, so a set field stays set for the life of the object. Ordering and equality build on the
 * superclass comparison, then compare id, name, description, labels and settings in that order,
 * unwrapping each Optional and passing absent as null to ObjectComparator.
 */
package com.amazon.clouddrive.service.model;

import com.amazon.clouddrive.model.ObjectComparator;
import com.amazon.clouddrive.service.android.client.utils.Optional;

import java.util.List;

/**
 * Changes the fields of a node. Only the fields that were set are sent; each is held as an
 * {@link Optional} that is absent until its setter is called.
 */
public class UpdateNodeRequest extends CloudDriveRequest {
    /**
     * A plain field, unlike the others: it is never wrapped, so null is its only unset state.
     */
    private String id;
    private Optional<String> name = Optional.absent();
    private Optional<String> description = Optional.absent();
    private Optional<List<String>> labels = Optional.absent();
    private Optional<Settings> settings = Optional.absent();

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Optional<String> getName() {
        return this.name;
    }

    /**
     * Calling the setter is what marks the field present; the value itself is wrapped as given.
     */
    public void setName(String name) {
        this.name = Optional.of(name);
    }

    public Optional<String> getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = Optional.of(description);
    }

    public Optional<List<String>> getLabels() {
        return this.labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = Optional.of(labels);
    }

    public Optional<Settings> getSettings() {
        return this.settings;
    }

    public void setSettings(Settings settings) {
        this.settings = Optional.of(settings);
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds each field in with the 31 multiplier, in
        // declaration order.
        int result = super.hashCode();
        result = 31 * result + java.util.Objects.hashCode(this.id);
        result = 31 * result + this.name.hashCode();
        result = 31 * result + this.description.hashCode();
        result = 31 * result + this.labels.hashCode();
        result = 31 * result + this.settings.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || (obj instanceof UpdateNodeRequest && compareTo((UpdateNodeRequest) obj) == 0);
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        int value = super.compareTo(other);
        // If the superclass already orders the two, or other is not an UpdateNodeRequest, that
        // result stands, even a tie of 0.
        if (value != 0 || !(other instanceof UpdateNodeRequest)) {
            return value;
        }
        final UpdateNodeRequest that = (UpdateNodeRequest) other;
        value = ObjectComparator.compare(this.id, that.id);
        if (value != 0) {
            return value;
        }
        // Absent is turned into null before comparing, so an unset name is compared exactly as a
        // null would be.
        value = ObjectComparator.compare(this.name.isPresent() ? this.name.get() : null,
                that.name.isPresent() ? that.name.get() : null);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.description.isPresent() ? this.description.get() : null,
                that.description.isPresent() ? that.description.get() : null);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.labels.isPresent() ? this.labels.get() : null,
                that.labels.isPresent() ? that.labels.get() : null);
        if (value != 0) {
            return value;
        }
        return ObjectComparator.compare(this.settings.isPresent() ? this.settings.get() : null,
                that.settings.isPresent() ? that.settings.get() : null);
    }
}
