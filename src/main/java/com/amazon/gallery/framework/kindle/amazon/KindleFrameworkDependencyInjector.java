/*
 * Injects any object through one static Dagger graph, which must be assigned before inject is
 * called.
 */
package com.amazon.gallery.framework.kindle.amazon;

import dagger.ObjectGraph;

public final class KindleFrameworkDependencyInjector {

    public static ObjectGraph og;

    public static <T> void inject(T obj) {
        og.inject(obj);
    }
}
