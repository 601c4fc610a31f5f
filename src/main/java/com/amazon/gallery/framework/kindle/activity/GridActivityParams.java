package com.amazon.gallery.framework.kindle.activity;

import com.amazon.gallery.foundation.utils.di.BeanFactory;
import com.amazon.gallery.framework.kindle.LaunchCamera;

/**
 * What a gallery screen is built with: its content layout (-1 when the screen sets its own), the
 * camera launcher and the factory of the screen's beans.
 */
public class GridActivityParams {
    public final int layoutId;
    public final LaunchCamera launchCamera;
    public final BeanFactory beanFactory;

    public GridActivityParams(final int layoutId, final LaunchCamera launchCamera, final BeanFactory beanFactory) {
        this.layoutId = layoutId;
        this.launchCamera = launchCamera;
        this.beanFactory = beanFactory;
    }
}
