package com.amazon.gallery.framework.network.auth;

public class AmazonHttpClientFactory {
}
