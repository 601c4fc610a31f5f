/*
 * Picks the upload call: with V2, Uploader sends fresh files under 16,000,000 bytes through the V2
 * request.
 */
package com.amazon.mixtape.upload;

public enum UploadServiceVersion {

    V1,

    V2,
}
