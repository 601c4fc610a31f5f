// Stand-in for the SICS image cache: how far an image is loaded (not on disk, on disk, decoded).
package com.amazon.sics;

public enum SicsImageState {
    NotLoaded,
    Downloaded,
    Available
}
