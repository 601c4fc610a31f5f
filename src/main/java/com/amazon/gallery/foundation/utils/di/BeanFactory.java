package com.amazon.gallery.foundation.utils.di;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A set of named objects (beans) shared by the code of one scope: the application, or one activity.
 * Subclasses put their beans in {@link #init(Context)}; {@link #release()} drops them all.
 */
public class BeanFactory {
    private final Map<BeanKey<?>, Object> beans = new HashMap<>();
    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public synchronized <T> void putBean(BeanKey<T> key, T bean) {
        beans.put(key, bean);
    }

    /** The bean put under {@code key}, or null when there is none. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getBean(BeanKey<T> key) {
        return (T) beans.get(key);
    }

    public synchronized boolean hasBean(BeanKey<?> key) {
        return beans.containsKey(key);
    }

    public synchronized void release() {
        beans.clear();
    }
}
