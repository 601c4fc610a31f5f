// Stand-in for the SICS image cache: the settings a cache is created with.
package com.amazon.sics;

import java.io.File;

public interface ISicsConfig {
    String getName();

    File getDlCacheDir();

    /** How many downloaded files the cache's owner keeps on disk. */
    int getDlCacheSize();
}
