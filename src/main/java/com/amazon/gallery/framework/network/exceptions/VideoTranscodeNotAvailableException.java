package com.amazon.gallery.framework.network.exceptions;

/**
 * The service has no playable transcode of a video (yet).
 */
public class VideoTranscodeNotAvailableException extends Exception {
}
