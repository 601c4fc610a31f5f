package com.amazon.gallery.framework.network.exceptions;

public class VideoTranscodeNotAvailableException extends Exception {
}
