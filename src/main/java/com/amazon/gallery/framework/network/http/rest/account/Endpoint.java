package com.amazon.gallery.framework.network.http.rest.account;

public class Endpoint {

    public enum Marketplace {
    }
}
