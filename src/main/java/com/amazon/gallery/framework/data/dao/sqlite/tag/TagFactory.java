package com.amazon.gallery.framework.data.dao.sqlite.tag;

/**
 * Makes the local folder tags of the media found on the device; knows which folders are the
 * camera's.
 */
public interface TagFactory {

    void setCameraDirPath(String cameraDirPath);

    void setRemovableCameraDirPath(String removableCameraDirPath);
}
