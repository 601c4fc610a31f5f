/*
 * Holds the email and mobile number parsed from a user profile JSON reply, with the JSON keys
 * email and mobile_number mapped onto the two public fields. Equality, hashing and the text form
 * all read both fields through the getters and treat two nulls as equal.
 */
package com.amazon.gallery.framework.network.panda;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetUserProfilePandaResponse {
    @JsonProperty("email")
    public String email;
    @JsonProperty("mobile_number")
    public String mobileNumber;

    /**
     * Lets a subclass refuse equality, since equals asks the other object through this method and
     * both sides must accept each other.
     */
    public boolean canEqual(Object other) {
        return other instanceof GetUserProfilePandaResponse;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetUserProfilePandaResponse)) {
            return false;
        }
        GetUserProfilePandaResponse that = (GetUserProfilePandaResponse) other;
        if (!that.canEqual(this)) {
            return false;
        }
        String thisEmail = getEmail();
        String thatEmail = that.getEmail();
        if (thisEmail == null ? thatEmail != null : !thisEmail.equals(thatEmail)) {
            return false;
        }
        String thisMobileNumber = getMobileNumber();
        String thatMobileNumber = that.getMobileNumber();
        if (thisMobileNumber == null ? thatMobileNumber != null : !thisMobileNumber.equals(thatMobileNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String thisEmail = getEmail();
        // A null field adds 43 in place of its hash, so with both fields null the result is (43 +
        // 59) * 59 + 43 = 6061.
        int result = (thisEmail == null ? 43 : thisEmail.hashCode()) + 59;
        String thisMobileNumber = getMobileNumber();
        return result * 59 + (thisMobileNumber != null ? thisMobileNumber.hashCode() : 43);
    }

    @Override
    public String toString() {
        return "GetUserProfilePandaResponse(email=" + getEmail() + ", mobileNumber=" + getMobileNumber() + ")";
    }

    public GetUserProfilePandaResponse(String email, String mobileNumber) {
        this.email = email;
        this.mobileNumber = mobileNumber;
    }

    /**
     * Jackson builds the object through this constructor and then fills the annotated fields, so
     * both start as null.
     */
    public GetUserProfilePandaResponse() {
    }

    public String getEmail() {
        return this.email;
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }
}
