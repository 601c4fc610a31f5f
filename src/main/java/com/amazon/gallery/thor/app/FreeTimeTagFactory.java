package com.amazon.gallery.thor.app;

import com.amazon.gallery.framework.data.dao.sqlite.tag.TagFactory;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;

/**
 * The tag factory of the Thor app: the local folder tags are made against the tag store of the
 * current profile (a FreeTime child profile has its own), and the camera folders, on the device
 * and on a removable card, are the ones the system path provider found.
 */
public class FreeTimeTagFactory implements TagFactory {
    public final TagDao tagDao;
    public final FreeTime freeTime;
    public final RemovableStorageManager removableStorageManager;

    public String cameraDirPath;
    public String removableCameraDirPath;

    public FreeTimeTagFactory(final TagDao tagDao, final FreeTime freeTime,
                              final RemovableStorageManager removableStorageManager) {
        this.tagDao = tagDao;
        this.freeTime = freeTime;
        this.removableStorageManager = removableStorageManager;
    }

    @Override
    public void setCameraDirPath(final String cameraDirPath) {
        this.cameraDirPath = cameraDirPath;
    }

    @Override
    public void setRemovableCameraDirPath(final String removableCameraDirPath) {
        this.removableCameraDirPath = removableCameraDirPath;
    }
}
