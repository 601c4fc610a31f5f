package com.amazon.gallery.thor.app.activity;

import android.os.Bundle;

import com.amazon.gallery.thor.app.prints.PrintsCheckoutConfig;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.reactnative.activity.ReactActivity;

/**
 * The React Native prints builder. The intent's extras are handed to the React component; the
 * checkout configuration is loaded while the screen lives, so that the checkout that follows can
 * use it.
 */
public class PrintsActivity extends ReactActivity {
    public PrintsCheckoutConfig printsCheckoutConfig;

    @Override
    public void injectThis(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        printsCheckoutConfig.init();
    }

    @Override
    public void onDestroy() {
        printsCheckoutConfig.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getBasicReactComponentName() {
        return "PhotosPrints";
    }

    @Override
    public Bundle getLaunchOptions() {
        final Bundle options = new Bundle();
        options.putDouble("startTimestamp", (double) System.currentTimeMillis());
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            options.putAll(extras);
        }
        return options;
    }
}
