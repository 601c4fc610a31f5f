/*
 * Four search scopes, each with a lowercase string value; URI parsing uses the constant names
 * instead.
 */
package com.amazon.gallery.framework.kindle.provider.search;

public enum SearchContext {
    CUSTOMER("customer"), FAMILY("family"), ALL("all"), GROUPS("groups");

    public final String value;

    SearchContext(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
