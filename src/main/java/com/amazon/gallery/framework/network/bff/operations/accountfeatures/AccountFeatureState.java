/*
 * Lists three feature states: hidden, disabled and enabled.
 */
package com.amazon.gallery.framework.network.bff.operations.accountfeatures;

public enum AccountFeatureState {
    HIDDEN("hidden"),
    DISABLED("disabled"),
    ENABLED("enabled");

    AccountFeatureState(String text) {}
}
