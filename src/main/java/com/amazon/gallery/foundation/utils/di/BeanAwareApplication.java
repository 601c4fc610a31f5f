package com.amazon.gallery.foundation.utils.di;

import android.app.Activity;
import android.app.Application;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * An application that holds the application-wide {@link BeanFactory}. The factory exists before
 * the application is created, so beans can be put from anywhere in the process; the application
 * initialises it with itself in {@link #onCreate()}.
 */
public abstract class BeanAwareApplication extends Application {
    private static BeanFactory applicationBeans = new BeanFactory();

    /** The activities that are alive, held weakly. */
    private final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    public static BeanFactory getApplicationBeanFactory() {
        return applicationBeans;
    }

    /** Puts the application's own bean factory in place of the empty default. */
    public static void setApplicationBeanFactory(BeanFactory beanFactory) {
        applicationBeans = beanFactory;
    }

    public static <T> T getBean(BeanKey<T> key) {
        return applicationBeans.getBean(key);
    }

    public void registerNewActivity(Activity activity) {
        synchronized (activities) {
            activities.add(activity);
        }
    }

    public void unregisterActivity(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    public BeanFactory getBeanFactory() {
        return applicationBeans;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationBeans.init(this);
    }
}
