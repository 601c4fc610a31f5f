package com.amazon.gallery.thor.app.contacts;

/**
 * Represents a contact.
 */
public class ContactEntry {
    /**
     * Creates a new ContactEntry Object
     *
     * @param name        Display name
     * @param contact     the Email Address/Phone Number
     * @param contactType Type Of Contact
     */
    public ContactEntry(String name, String contact, String contactType) {
        // Fields are public and mutable; the constructor does no null or format checks.
        this.displayName = name;
        this.contact = contact;
        this.contactType = contactType;
    }

    /**
     * display name for the contact
     */
    public String displayName;

    /**
     * email address/phone number for the contact
     */
    public String contact;

    /**
     * Type of contact Email ID / Phone number
     */
    public String contactType;
}
