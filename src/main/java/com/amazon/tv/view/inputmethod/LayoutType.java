/*
 * Defines a fixed set of twelve keyboard layout kinds, from password and numeric entry to email,
 * URL and search.
 */
package com.amazon.tv.view.inputmethod;

public enum LayoutType {
    /**
     * Constant names need not match their string argument: IP passes numeric_dot and PIN passes
     * numeric_password.
     */
    DEFAULT("default"), PASSWORD("password"), NUMERIC("numeric"), IP("numeric_dot"),
    PIN("numeric_password"), EMAIL("email"), URL("url"), DATE_TIME_PICKER("date_time_picker"),
    INFORMATION("information"), READ_ONLY("read_only"), SEARCH("search"),
    SECRET_NUMBER("secret_number");
    LayoutType(String layoutTypeName) { }
}
