package com.amazon.gallery.thor.deduplication;

import com.amazon.mixtape.upload.DigestType;

import java.util.Locale;

/**
 * Picks the digest a file is matched by: JPEG photos by visual digest while that is enabled,
 * everything else by MD5.
 */
public class DigestTypeResolver {
    private final VisualDigestWeblabHelper visualDigestWeblabHelper;

    public DigestTypeResolver(VisualDigestWeblabHelper visualDigestWeblabHelper) {
        this.visualDigestWeblabHelper = visualDigestWeblabHelper;
    }

    public DigestType getDigestType(String fileName) {
        return isJpeg(fileName) && visualDigestWeblabHelper.isVisualDigestEnabled()
                ? DigestType.VISUAL_DIGEST : DigestType.MD5;
    }

    public boolean isJpeg(String fileName) {
        if (fileName == null) {
            return false;
        }
        final String lowerCaseName = fileName.toLowerCase(Locale.US);
        return lowerCaseName.endsWith(".jpg") || lowerCaseName.endsWith(".jpeg");
    }
}
