/*
 * Stores group-add captions as upload-destination properties through the injected Context's
 * content resolver; getPropertyType supplies the GROUP_ADD_CAPTION type to the base class.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import android.content.Context;

import javax.inject.Inject;

/**
 * Class for storing/retrieving caption information during local adds
 */
public class GroupLocalCaptionUtil extends UploadDestinationPropertyUtil {
        @Inject
        public GroupLocalCaptionUtil(final Context context) {
                super(context.getContentResolver());
        }

        @Override
        public UploadDestinationPropertyKeys.PropertyType getPropertyType() {
                return UploadDestinationPropertyKeys.PropertyType.GROUP_ADD_CAPTION;
        }
}
