package com.amazon.gallery.foundation.utils.messaging;

/**
 * Published when the "create new person" item of the person picker was chosen, with the name typed
 * so far (empty when none).
 */
public class CreateNewPersonItemSelectedEvent {
    private final String personName;

    public CreateNewPersonItemSelectedEvent(String personName) {
        this.personName = personName;
    }

    public String getPersonName() {
        return personName;
    }
}
