package com.amazon.gallery.framework.data.provider.sync;

public class ProviderNotificationClient {
}
