/*
 * Fixes the IDs of the four CMS containers at Long.MIN_VALUE plus offsets 0, 2, 3 and 4, with both
 * ObjectID parts set to the same value. Offset 1 is not assigned here.
 */
package com.amazon.gallery.framework.kindle.cms;

import com.amazon.gallery.framework.model.ObjectID;

/**
 * ***** DO NOT CHANGE THESE VALUES BELOW *****
 *
 * Fixed ObjectIDs for the CMS containers, placed just above Long.MIN_VALUE.
 */
public final class CMSContainerID {

    public static final ObjectID ALL_PHOTOS_OBJECT_ID = new ObjectID(Long.MIN_VALUE, Long.MIN_VALUE);
    public static final ObjectID CAMERA_ROLL_OBJECT_ID = new ObjectID(Long.MIN_VALUE + 2, Long.MIN_VALUE + 2);
    public static final ObjectID FAVOURITE_OBJECT_ID = new ObjectID(Long.MIN_VALUE + 3, Long.MIN_VALUE + 3);
    public static final ObjectID VIDEOS_OBJECT_ID = new ObjectID(Long.MIN_VALUE + 4, Long.MIN_VALUE + 4);

    /**
     * These are the same longs in decimal text: ALL_PHOTOS_ID is "-9223372036854775808", and
     * CAMERA_ROLL_ID is "-9223372036854775806".
     */
    public static final String ALL_PHOTOS_ID = String.valueOf(Long.MIN_VALUE);
    public static final String CAMERA_ROLL_ID = String.valueOf(Long.MIN_VALUE + 2);
    public static final String FAVOURITE_ID = String.valueOf(Long.MIN_VALUE + 3);
    public static final String VIDEOS_ID = String.valueOf(Long.MIN_VALUE + 4);

}
