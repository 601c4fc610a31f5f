/*
 * A plain mutable holder for one contact's name, email and text number, with SMS allowed by
 * default.
 */
package com.amazon.gallery.framework.network.http.senna.model;

public final class ContactInfo {
    public String name;
    public String email;
    public String textPhoneNumber;
    public boolean smsAllowed = true;
}
