/*
 * Keeps all of its video parent's behaviour but overrides getType to report STORY_VIDEO.
 */
package com.amazon.gallery.framework.data.model;

import com.amazon.gallery.framework.model.media.MediaType;

public class StoryVideoBeanImpl extends VideoBeanImpl {

    @Override
    public MediaType getType() {
        return MediaType.STORY_VIDEO;
    }
}
