package com.amazon.mixtape.upload;

/**
 * How the content of a file is fingerprinted to find it in the cloud: by the MD5 of its bytes, or by the
 * digest of its picture.
 */
public enum DigestType {
    MD5,
    VISUAL_DIGEST
}
