package com.amazon.gallery.foundation.utils.di;

import android.app.Application;

/**
 * An application that holds the application-wide {@link BeanFactory}. The factory exists before
 * the application is created, so beans can be put from anywhere in the process; the application
 * initialises it with itself in {@link #onCreate()}.
 */
public abstract class BeanAwareApplication extends Application {
    private static final BeanFactory applicationBeans = new BeanFactory();

    public static BeanFactory getApplicationBeanFactory() {
        return applicationBeans;
    }

    public static <T> T getBean(BeanKey<T> key) {
        return applicationBeans.getBean(key);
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
