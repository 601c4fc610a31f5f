package com.amazon.bueller.photos;

import android.app.AppComponentFactory;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.amazon.gallery.framework.PhotosApplication;

import java.lang.reflect.InvocationTargetException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's part for the manifest's receivers. Robolectric builds each of them when it creates
 * the application, before the application's onCreate; a device builds a receiver when a broadcast
 * comes for it, after the program has started. A receiver that injects from the program's component
 * in its constructor can't be built before that component exists: it is left unregistered then.
 */
@Implements(AppComponentFactory.class)
public class DeviceReceiverFactory {

    @Implementation
    protected BroadcastReceiver instantiateReceiver(ClassLoader classLoader, String className, Intent intent)
            throws ReflectiveOperationException {
        try {
            return (BroadcastReceiver) classLoader.loadClass(className).getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            if (PhotosApplication.getAppComponent() == null && e.getCause() instanceof NullPointerException) {
                return null;
            }
            throw e;
        }
    }
}
