/*
 * Handles an inspection broadcast by choosing an output directory from the "directory-name" extra
 * or the current date, then rejecting names that resolve outside the inspector base directory. It
 * creates that directory before visiting the weakly held inspectables, dropping any that were
 * garbage-collected. Toasts mark the start and end of the run.
 */
package com.amazon.sau.inspector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.amazon.sau.Utils;
import com.amazon.sau.logging.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * This class is the entry point where the Inspector Framework receives inspection requests
 * in a client app process.
 */
class InspectorReceiver extends BroadcastReceiver {
    /** Logging Tag. */
    private static final String TAG = Utils.getTag(InspectorReceiver.class);
    /** Logger. */
    private final Logger log = new Logger(TAG, TAG, (byte) 0);
    /** WeakReferences of all the classes that are eligible to be Inspected. */
    private List<WeakReference<IInspectable>> inspectors = new ArrayList<WeakReference<IInspectable>>();

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "Inspector invoked for " + context.getPackageName(), Toast.LENGTH_LONG).show();

        String dirName = null;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            dirName = bundle.getString("directory-name");
        }

        // The name is null when the intent carries no extras or no "directory-name" entry.
        if (dirName == null) {
            dirName = new Date().toString();
        }

        final String dirNameWithBase = InspectorTool.DIRECTORY + dirName + "/";
        // A name such as "../x" would put the target outside the base, so the request is dropped
        // before any directory is created.
        if (!isWithinBase(InspectorTool.DIRECTORY, dirNameWithBase)) {
            log.e("Directory name does not resolve inside the inspector directory.");
            return;
        }
        // First check if we have access to the storage or not.
        if (!FileUtils.createDirectory(dirNameWithBase)) {
            log.e("Cannot create usable directory.");
            return;
        }

        final String applicationName = context.getPackageName();
        Iterator<WeakReference<IInspectable>> it = inspectors.iterator();

        while (it.hasNext()) {
            IInspectable inspector = it.next().get();
            if (inspector == null) {
                // Removing through the iterator prunes the collected entry without a
                // ConcurrentModificationException.
                it.remove();
            } else {
                new WriterFactory(dirNameWithBase, applicationName);
            }
        }

        Toast.makeText(context, applicationName + " Application has finished writing to inspector", Toast.LENGTH_SHORT).show();
    }

    /**
     * Canonical paths resolve ".." and symlinks before comparison; appending the separator stops a
     * sibling such as "Inspector2" from matching "Inspector". An IOException counts as outside.
     */
    private static boolean isWithinBase(final String base, final String path) {
        try {
            final String basePath = new File(base).getCanonicalPath();
            final String targetPath = new File(path).getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
