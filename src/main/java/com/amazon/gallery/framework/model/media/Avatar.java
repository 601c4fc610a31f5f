package com.amazon.gallery.framework.model.media;

/**
 * A person's picture: the cloud node of the image and a temporary link to download it.
 */
public interface Avatar {

    String getAvatarNodeId();

    String getAvatarTempLink();
}
