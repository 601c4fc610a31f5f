// Stand-in for the SICS image cache: names an image by its source (URL or path) and version.
package com.amazon.sics;

public interface IFileIdentifier {
    /** The URL or local path the image comes from. */
    String getFilename();

    /** The local path the image is read from (the download target for a URL). */
    String getDlFilename();
}
