package com.amazon.gallery.thor.cds;

public class CDSUtil {
}
