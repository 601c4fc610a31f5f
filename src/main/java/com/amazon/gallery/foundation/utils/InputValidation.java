package com.amazon.gallery.foundation.utils;

import android.util.Patterns;

/**
 * Checks and normalises what customers type as contact addresses.
 */
public final class InputValidation {
    private InputValidation() {
    }

    public static boolean isValidEmailAddress(String address) {
        return address != null && Patterns.EMAIL_ADDRESS.matcher(address.trim()).matches();
    }

    /** The digits of a phone number, without spaces, dashes, brackets or a leading plus. */
    public static String stripPhoneNumber(String number) {
        if (number == null) {
            return "";
        }
        final StringBuilder digits = new StringBuilder(number.length());
        for (int i = 0; i < number.length(); i++) {
            final char c = number.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /**
     * Whether digits (as from {@link #stripPhoneNumber(String)}) form a US number: ten digits whose
     * area code and exchange do not start with 0 or 1, optionally after the country code 1.
     */
    public static boolean isValidPhoneNumberUS(String digits) {
        if (digits == null) {
            return false;
        }
        String national = digits;
        if (national.length() == 11 && national.charAt(0) == '1') {
            national = national.substring(1);
        }
        if (national.length() != 10) {
            return false;
        }
        for (int i = 0; i < national.length(); i++) {
            if (!Character.isDigit(national.charAt(i))) {
                return false;
            }
        }
        return national.charAt(0) >= '2' && national.charAt(3) >= '2';
    }

    /**
     * One form for all ways of writing a phone number, so that two ways of writing the same number
     * compare equal: a US number becomes +1 and its ten digits, any other number a plus and its
     * digits.
     */
    public static String beautifyPhoneNumber(String number) {
        final String digits = stripPhoneNumber(number);
        if (digits.isEmpty()) {
            return digits;
        }
        if (isValidPhoneNumberUS(digits)) {
            return "+1" + (digits.length() == 11 ? digits.substring(1) : digits);
        }
        return "+" + digits;
    }
}
