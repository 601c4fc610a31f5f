package com.amazon.gallery.foundation.utils.di;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.dagger.DaggerActivityComponent;

import javax.inject.Inject;

/**
 * An activity with beans of its own (from the {@link BeanFactory} it is made with) and access to
 * the application beans and Dagger components. In {@link #onCreate(Bundle)} it first injects itself
 * through {@link #injectThis(ActivityComponent)}, then sets up its beans, then creates the
 * activity; its beans are released when it is destroyed.
 */
public class BeanAwareActivity extends AppCompatActivity {
    private final BeanFactory beanFactory;
    private ActivityComponent activityComponent;

    @Inject
    public LaunchSourceMetrics launchSourceMetrics;

    public BeanAwareActivity() {
        this(new BeanFactory());
    }

    public BeanAwareActivity(BeanFactory beanFactory) {
        this.beanFactory = beanFactory;
    }

    public AppComponent getAppComponent() {
        return PhotosApplication.getAppComponent();
    }

    /** The component of this activity, built on first use. */
    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .appComponent(getAppComponent())
                    .activityModule(new ActivityModule(this))
                    .build();
        }
        return activityComponent;
    }

    /** Subclasses with injected members inject them here; this class has none of its own to inject. */
    protected void injectThis(ActivityComponent component) {
    }

    public BeanFactory getBeanFactory() {
        return beanFactory;
    }

    public BeanFactory getApplicationBeanFactory() {
        return BeanAwareApplication.getApplicationBeanFactory();
    }

    /** A bean of this activity. */
    public <T> T getBean(BeanKey<T> key) {
        return beanFactory.getBean(key);
    }

    /** A bean of the application. */
    public <T> T getApplicationBean(BeanKey<T> key) {
        return BeanAwareApplication.getBean(key);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectThis(getActivityComponent());
        beanFactory.init(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        beanFactory.release();
    }
}
