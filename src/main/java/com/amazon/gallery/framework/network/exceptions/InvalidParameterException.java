package com.amazon.gallery.framework.network.exceptions;

public class InvalidParameterException extends Exception {
}
