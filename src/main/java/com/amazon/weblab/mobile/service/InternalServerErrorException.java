package com.amazon.weblab.mobile.service;

import com.amazon.weblab.mobile.model.MobileWeblabException;

/**
 * Represents for internal server errors when servicing a request.
 * 
 */
public class InternalServerErrorException extends MobileWeblabException {

    /**
     * Constructor for internal server error exception.
     * @param errorMessage The exception error message.
     */
    public InternalServerErrorException(String errorMessage) {
        // Only a message is passed on. There is no cause chaining.
        super(errorMessage);
    }
}
