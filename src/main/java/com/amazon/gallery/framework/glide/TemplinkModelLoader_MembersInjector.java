/*
 * Injection helper that assigns the context field of a TemplinkModelLoader instance.
 */
package com.amazon.gallery.framework.glide;

import android.content.Context;

public final class TemplinkModelLoader_MembersInjector {
    public static <T> void injectContext(TemplinkModelLoader<T> instance, Context context) {
        instance.context = context;
    }
}
