package com.amazon.gallery.framework.network.http.rest;

public interface RestClient {
}
