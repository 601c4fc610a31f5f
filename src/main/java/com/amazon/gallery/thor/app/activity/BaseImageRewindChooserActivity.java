/*
 * An activity base that hands a new gallery bean set to its BeanAwareActivity parent at
 * construction.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.thor.di.GalleryActivityBeans;

public class BaseImageRewindChooserActivity extends BeanAwareActivity {
    public BaseImageRewindChooserActivity() {
        super(new GalleryActivityBeans());
    }
}
