package com.amazon.gallery.thor.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.reactnative.activity.ReactActivity;

/**
 * Activity to launch stories UI. ReactActivity is responsible for the RN view. So, all this class needs
 * to do is provide the component name i.e. "PhotosStoryBuilder" - which is the top level of the RN view.
 */
public class StoryActivity extends ReactActivity {
    /**
     * Starts empty and is reset to empty rather than left null, so the contains check in onCreate
     * never hits a null.
     */
    public String sublocation = "";

    public StoryActivity() {
        super();
    }

    @Override
    public Bundle getLaunchOptions() {
        Intent intent = getIntent();
        Bundle params = intent.getExtras();

        Bundle bundle = new Bundle();
        // Taken when the launch options are built, so the React side can measure its own startup
        // against this time.
        bundle.putDouble("startTimestamp", (double) System.currentTimeMillis());

        if (params != null) {
            // getString returns null when the extra is missing; that null is replaced below.
            sublocation = params.getString("sublocation");
        }

        if (sublocation != null) {
            bundle.putString("sublocation", sublocation);
        } else {
            sublocation = "";
        }
        return bundle;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate is expected to call getLaunchOptions, which sets sublocation before
        // the check below reads it.
        super.onCreate(savedInstanceState);
        // Set custom background for upload education page
        if (sublocation.contains("UploadEducation")) {
            // The colour is read as a string so that Color.parseColor can turn it into an int.
            String background_color = getString(R.color.this_day_upload_education_background);
            getBaseView().setBackgroundColor(Color.parseColor(background_color));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Make sure the global bus publishes a story view context when an activity resumes
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.STORIES));
    }

    @Override
    public String getBasicReactComponentName() {
        return "PhotosStoryBuilder";
    }
}
