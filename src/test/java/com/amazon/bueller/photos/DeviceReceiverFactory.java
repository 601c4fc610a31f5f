package com.amazon.bueller.photos;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppComponentFactory;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.amazon.gallery.framework.PhotosApplication;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's part for the manifest's receivers. Robolectric builds each of them when it creates
 * the application, before the application's onCreate; a device builds a receiver when a broadcast
 * comes for it, after the program has started. A receiver that injects from the program's component
 * in its constructor can't be built before that component exists: it is left unregistered then, and
 * {@link #registerLeft} builds and registers it once the component exists.
 */
@Implements(AppComponentFactory.class)
public class DeviceReceiverFactory {

    /**
     * The receivers that inject from the program's component. Left at each application's creation:
     * a component there is an earlier application's, which a device's new process doesn't have.
     */
    private static final Set<String> LEFT = new LinkedHashSet<>();

    @Implementation
    protected BroadcastReceiver instantiateReceiver(ClassLoader classLoader, String className, Intent intent)
            throws ReflectiveOperationException {
        if (LEFT.contains(className)) {
            return null;
        }
        try {
            return (BroadcastReceiver) classLoader.loadClass(className).getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            if (PhotosApplication.getAppComponent() == null && e.getCause() instanceof NullPointerException) {
                LEFT.add(className);
                return null;
            }
            throw e;
        }
    }

    /**
     * Builds the receivers that were left and registers each for the actions of its manifest entry,
     * as Robolectric registers the others. Called once the application's component exists.
     */
    static void registerLeft(final Application app) {
        for (String className : LEFT) {
            final ComponentName component = new ComponentName(app, className);
            final IntentFilter filter = new IntentFilter();
            for (IntentFilter entry : shadowOf(app.getPackageManager()).getIntentFiltersForReceiver(component)) {
                for (Iterator<String> actions = entry.actionsIterator(); actions.hasNext(); ) {
                    filter.addAction(actions.next());
                }
            }
            try {
                final boolean exported = app.getPackageManager().getReceiverInfo(component, 0).exported;
                app.registerReceiver(
                        (BroadcastReceiver) Class.forName(className).getDeclaredConstructor().newInstance(), filter,
                        exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(className, e);
            }
        }
    }
}
