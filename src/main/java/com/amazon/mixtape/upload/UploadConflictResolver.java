package com.amazon.mixtape.upload;

/**
 * Hook an app gives the {@link UploadService} for the uploads that meet a node of the same name; the
 * service's own instance leaves the conflict handling of {@link Uploader} as it is.
 */
public abstract class UploadConflictResolver {
}
