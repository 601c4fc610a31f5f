package com.amazon.gallery.framework.model.media;

import java.util.List;

/**
 * A photo made of an ordered group of frames (such as a lenticular picture), shown one at a time.
 */
public interface OrderedGroupPhoto extends Photo {

    /**
     * @return the frames split from the photo, or null when not split yet
     */
    List<Frame> getFrames();

    void setFrames(List<Frame> frames);
}
