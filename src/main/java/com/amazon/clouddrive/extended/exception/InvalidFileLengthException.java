package com.amazon.clouddrive.extended.exception;

/**
 * The length given for a file to upload does not match the file.
 */
public class InvalidFileLengthException extends IllegalArgumentException {

    public InvalidFileLengthException(String message) {
        super(message);
    }
}
