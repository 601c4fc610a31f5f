/*
 * Provides two executors: a new pool of three fixed worker threads on each call, and the injected
 * MainThreadExecutor exposed as a plain Executor.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.thor.app.groups.threads.MainThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadModule {

    public Executor provideFixedThreadPoolExecutor() {
        return Executors.newFixedThreadPool(3);
    }

    public Executor provideMainThreadExecutor(MainThreadExecutor mainThreadExecutor) {
        return mainThreadExecutor;
    }
}
