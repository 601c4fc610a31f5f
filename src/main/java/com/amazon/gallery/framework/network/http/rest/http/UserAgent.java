package com.amazon.gallery.framework.network.http.rest.http;

public class UserAgent {
}
