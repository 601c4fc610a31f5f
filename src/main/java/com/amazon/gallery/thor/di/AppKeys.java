package com.amazon.gallery.thor.di;

import com.amazon.gallery.foundation.utils.di.BeanKey;
import com.amazon.gallery.thor.app.FeatureChecker;

/**
 * Keys of the application beans that only the Thor app registers (see {@link ApplicationBeans});
 * the shared ones are in {@link com.amazon.gallery.framework.kindle.Keys}.
 */
public interface AppKeys {
    BeanKey<FeatureChecker> FEATURE_CHECKER = new BeanKey<FeatureChecker>("featureChecker");
}
