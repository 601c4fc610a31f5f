/*
 * Describes a file's content: type, checksum, size, version, date, and nested image and video
 * properties. compareTo orders instances field by field in declaration order and returns the first
 * non-zero ObjectComparator result.
 */
package com.amazon.clouddrive.model;

import lombok.Data;

@Data
public class ContentProperties implements Comparable<ContentProperties> {
    public String contentType;
    public String md5;
    public Long size;
    public Long version;
    public String contentDate;
    public ImageProperties image;
    public VideoProperties video;

    @Override
    public int compareTo(final ContentProperties other) {
        // Null sorts after any instance, and a same-reference argument returns 0 without comparing
        // fields.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final ContentProperties that = other;
        int value;
        value = ObjectComparator.compare(this.contentType, that.contentType);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.md5, that.md5);
        if (value != 0) {
            return value;
        }
        // size and version are Long, so either may be null; ObjectComparator decides where null
        // ranks.
        value = ObjectComparator.compare(this.size, that.size);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.version, that.version);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.contentDate, that.contentDate);
        if (value != 0) {
            return value;
        }
        // The nested image and video values are compared last, and only after all five scalar
        // fields tie.
        value = ObjectComparator.compare(this.image, that.image);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.video, that.video);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
