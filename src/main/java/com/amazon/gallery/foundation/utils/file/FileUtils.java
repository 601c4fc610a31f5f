package com.amazon.gallery.foundation.utils.file;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagFactory;
import com.amazon.gallery.thor.app.FreeTime;

import java.util.Set;

/**
 * File helpers of the media store code, for the current profile (FreeTime or not): they know the
 * tag factory of the profile and the directories whose files are shared between profiles.
 */
public class FileUtils {
    public final Logger logger;
    public final FreeTime freeTime;
    public final TagFactory tagFactory;
    public final Set<String> sharedPaths;

    public FileUtils(Logger logger, FreeTime freeTime, TagFactory tagFactory, Set<String> sharedPaths) {
        this.logger = logger;
        this.freeTime = freeTime;
        this.tagFactory = tagFactory;
        this.sharedPaths = sharedPaths;
    }

    /** Whether the file lies in one of the shared directories. */
    public boolean isSharedPath(String path) {
        if (path == null) {
            return false;
        }
        for (String sharedPath : sharedPaths) {
            if (path.startsWith(sharedPath)) {
                return true;
            }
        }
        return false;
    }
}
