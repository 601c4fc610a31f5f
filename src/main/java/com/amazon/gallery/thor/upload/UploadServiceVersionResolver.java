/*
 * Chooses the upload service version by comparing two item counts in a static method; the public
 * constructor always throws, so the class is used only through that method.
 */
package com.amazon.gallery.thor.upload;

import com.amazon.mixtape.upload.UploadServiceVersion;

public final class UploadServiceVersionResolver {
    public UploadServiceVersionResolver() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static UploadServiceVersion getVersion(final long magneticTotalItemCount,
                                                  final long imageServiceTotalItemCount) {
        // For example, 3 and 5 give V2, while equal counts such as 5 and 5 give V1.
        return magneticTotalItemCount < imageServiceTotalItemCount ? UploadServiceVersion.V2 : UploadServiceVersion.V1;
    }
}
