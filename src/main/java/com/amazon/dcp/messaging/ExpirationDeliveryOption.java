/*
 * Carries a message expiry time as a delivery option; its type string matches the one
 * MessagingHelper checks when copying options into the queue intent.
 */
package com.amazon.dcp.messaging;

import java.util.Date;

/**
 * Delivery option implementation that sets a lifetime on the message to mean
 * when it will expire and should no longer be delivered or processed.
 */
public class ExpirationDeliveryOption implements DeliveryOption {

    // Fields
    private Date mDate;

    /**
     * Constructor
     *
     * @param date
     *         Date value indicating when to expire the message
     */
    public ExpirationDeliveryOption(Date date) {
        // Copies the date so later changes to the caller's Date don't alter the expiry; a null
        // date throws NullPointerException here.
        mDate = new Date(date.getTime());
    }

    @Override
    public String getType() {
        return "EXPIRATION";
    }

    @Override
    public String getValue() {
        // Sends the Date.toString text, which is formatted in the default time zone.
        return (mDate == null) ? null : mDate.toString();
    }
}
