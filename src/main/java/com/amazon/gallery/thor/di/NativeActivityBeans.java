/*
 * A bean factory for native activities that adds nothing to the base BeanFactory initialization.
 */
package com.amazon.gallery.thor.di;

import android.content.Context;

import com.amazon.gallery.foundation.utils.di.BeanFactory;

public class NativeActivityBeans extends BeanFactory {
    @Override
    public void init(Context appCtx) {
        super.init(appCtx);
    }
}
