package com.amazon.gallery.framework.network.exceptions;

public class RetryLimitExceededException extends Exception {
}
