package com.amazon.gallery.framework.network.http.senna.operations;

public class SendNotificationOperation {
}
