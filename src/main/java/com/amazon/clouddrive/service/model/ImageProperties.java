/*
 * Width and height pair compared by value: equals defers to compareTo, and hashCode folds the same
 * two fields.
 */
package com.amazon.clouddrive.service.model;

import com.amazon.clouddrive.model.ObjectComparator;

public class ImageProperties implements Comparable<ImageProperties> {
    private Integer width;
    private Integer height;

    public Integer getWidth() {
        return this.width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return this.height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    @Override
    public int hashCode() {
        // With width 3 and height 4 the fold gives 31*1+3=34, then 31*34+4=1058; a null field adds
        // 0.
        int result = 1;
        result = 31 * result + java.util.Objects.hashCode(this.width);
        result = 31 * result + java.util.Objects.hashCode(this.height);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || (obj instanceof ImageProperties && compareTo((ImageProperties) obj) == 0);
    }

    @Override
    public int compareTo(final ImageProperties other) {
        // A null other returns -1, so this instance sorts before null; width decides first and
        // height breaks ties.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final ImageProperties that = other;
        int value;
        value = ObjectComparator.compare(this.width, that.width);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.height, that.height);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
