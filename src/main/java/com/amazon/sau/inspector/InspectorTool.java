package com.amazon.sau.inspector;

import android.os.Environment;

/**
 * This is the entry point for Inspector Framework, a debugging tool for inspecting object states.
 */
public final class InspectorTool {
    /** Directory containing inspection data. */
    static final String DIRECTORY = Environment.getExternalStorageDirectory() + "/AmazonTools/Inspector/";
    /** Matching debug pattern (key-sequence) with the predetermined pattern. */
    private static final KeyPatternDetection pattern = new KeyPatternDetection();
    /** General Locking Object. */
    private static final Object lock = new Object();
}
