/*
 * Bean factory that adds nothing: its constructor and init(Context) both hand straight to
 * BeanFactory, so it yields only what the base sets up.
 */
package com.amazon.gallery.framework.kindle;

import android.content.Context;

import com.amazon.gallery.foundation.utils.di.BeanFactory;

public final class EmptyBeanFactory extends BeanFactory {
    public EmptyBeanFactory() {
        super();
    }
    
    @Override
    public final void init(Context context) {
        super.init(context);
    }
}
