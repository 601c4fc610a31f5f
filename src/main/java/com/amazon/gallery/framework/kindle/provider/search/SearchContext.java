package com.amazon.gallery.framework.kindle.provider.search;

public enum SearchContext {
    /**
     * The value for FAMILY is "value", not "family".
     */
    CUSTOMER("customer"), FAMILY("value"), ALL("all"), GROUPS("groups");

    public final String value;

    SearchContext(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
