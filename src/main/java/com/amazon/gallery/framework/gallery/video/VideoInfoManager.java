/*
 * Keeps a map from each video Uri to its VideoInfo, keyed by Uri equality.
 */
package com.amazon.gallery.framework.gallery.video;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class VideoInfoManager
{
    private final Map<Uri, VideoInfo> map = new HashMap<Uri, VideoInfo>();
}
