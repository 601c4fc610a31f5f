package com.amazon.gallery.thor.app.groups.settings;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.ui.base.view.ViewContext;

/**
 * The notification settings of the group in the launching intent (see
 * GroupsIntentUtil.getNotificationSettings); the settings themselves are a
 * {@link GroupNotificationSettingsFragment}, which reads the group from this activity's intent.
 */
public class GroupNotificationSettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notification_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.group_notification_settings_content, new GroupNotificationSettingsFragment())
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.GROUP_SETTINGS_NOTIFICATIONS));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
