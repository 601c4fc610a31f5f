package com.amazon.gallery.framework.model.media;

import java.io.File;

/**
 * One frame of an ordered group photo: its position in the group and the file holding it.
 */
public class Frame {

    private final int index;
    private final File file;

    public Frame(int index, File file) {
        this.index = index;
        this.file = file;
    }

    public int getIndex() {
        return index;
    }

    public File getFile() {
        return file;
    }
}
