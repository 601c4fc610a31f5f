package com.amazon.gallery.foundation.ui.layout;

import android.content.Context;
import android.view.LayoutInflater;

import com.amazon.gallery.foundation.utils.di.BeanFactory;

/**
 * Makes the layout inflater of a screen: one bound to the screen's own context (not the
 * application's), so that inflated views get the screen's theme and can reach the screen, and with
 * it the beans of its bean factory.
 */
public final class ContextAwareInflaterFactory {
    private ContextAwareInflaterFactory() {
    }

    public static LayoutInflater create(Context context, BeanFactory beanFactory) {
        return LayoutInflater.from(context).cloneInContext(context);
    }
}
