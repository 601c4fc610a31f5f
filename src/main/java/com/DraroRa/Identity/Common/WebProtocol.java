/*
 * Lists the two web protocols, each carrying its lowercase URL scheme string.
 */
package com.DraroRa.Identity.Common;

public enum WebProtocol {
    WebProtocolHttp("http"),
    WebProtocolHttps("https");

    private final String mValue;

    WebProtocol(String value) {
        mValue = value;
    }

    public final String getValue() {
        return mValue;
    }
}
