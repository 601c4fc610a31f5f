// Stand-in for the SICS image cache: receives the cache's start and each image's state changes and errors.
package com.amazon.sics;

public interface ISicsObserver {
    void onSicsReady();

    void onSicsImageChanged(ISicsImage image);

    void onSicsError(ISicsImage image, SicsError error);
}
