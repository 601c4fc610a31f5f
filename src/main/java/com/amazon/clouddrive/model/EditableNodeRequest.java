/*
 * Holds five editable node fields with plain accessors, and derives hashCode, equals and ordering
 * from them alone, in the order name, kind, description, labels, parents. equals delegates to
 * compareTo, and the CloudDriveRequest overload narrows to the typed compareTo. All three read
 * through the getters, so subclasses that set fields via setters, as CreateNodeRequest does, are
 * covered.
 */
package com.amazon.clouddrive.model;

import java.util.List;

/**
 * Base of the requests that create or change a node: the node fields a client may set.
 */
public abstract class EditableNodeRequest implements CloudDriveRequest, Comparable<EditableNodeRequest> {

    public String name;
    public String kind;
    public String description;
    public List<String> labels;
    public List<String> parents;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<String> getParents() {
        return parents;
    }

    public void setParents(List<String> parents) {
        this.parents = parents;
    }

    public int hashCode() {
        int hashCode = 1;
        // Uses a 31-based hash over the five fields, with null counting as 0. With only name set
        // to "a", the steps give 31+97=128, then 3968, 123008, 3813248 and finally 118210688.
        hashCode = hashCode * 31 + ((this.getName() == null) ? 0 : this.getName().hashCode());
        hashCode = hashCode * 31 + ((this.getKind() == null) ? 0 : this.getKind().hashCode());
        hashCode = hashCode * 31 + ((this.getDescription() == null) ? 0 : this.getDescription().hashCode());
        hashCode = hashCode * 31 + ((this.getLabels() == null) ? 0 : this.getLabels().hashCode());
        hashCode = hashCode * 31 + ((this.getParents() == null) ? 0 : this.getParents().hashCode());
        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only EditableNodeRequest is checked, so instances of two different subclasses are equal
        // when all five fields compare as 0.
        if ((obj instanceof EditableNodeRequest) == false) {
            return false;
        }
        return compareTo((EditableNodeRequest) obj) == 0;
    }

    @Override
    public int compareTo(CloudDriveRequest o) {
        // A request of another type returns 1, so this one sorts after it, and null returns -1.
        if ((o instanceof EditableNodeRequest) == false) {
            return o == null ? -1 : 1;
        }
        return compareTo((EditableNodeRequest) o);
    }

    public int compareTo(EditableNodeRequest o) {
        if (o == null) {
            return -1;
        }
        if (o == this) {
            return 0;
        }
        // Fields are compared one at a time and the first non-zero result wins; parents decides
        // only when the other four tie.
        int value = ObjectComparator.compare(this.getName(), o.getName());
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.getKind(), o.getKind());
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.getDescription(), o.getDescription());
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.getLabels(), o.getLabels());
        if (value != 0) {
            return value;
        }
        return ObjectComparator.compare(this.getParents(), o.getParents());
    }
}
