package com.DraroRa.Authentication;

/**
 * Cookie which was returned by Amazon.com.
 *
 * Caller should send this cookie to the given URL every time communication with
 * Amazon.com is necessary.
 */
public final class Cookie {


    /**
     * URL the cookie belongs to; stays null when the parsed url element was null or empty.
     */
    public String mUrl;


    /** The value is the string which should be sent as part of a cookie.
     *  This is the string that literally goes in to the Cookie: HTTP header
     */
    public String mValue;

}
