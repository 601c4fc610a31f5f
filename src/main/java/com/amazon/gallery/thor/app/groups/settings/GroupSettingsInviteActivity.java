/*
 * Hosts the group invite settings screen. It builds a group-scoped dependency component from the
 * group carried in the launching intent, injects its own mailbox, inflates the layout and sets the
 * toolbar as an action bar with the up arrow enabled. Fragments on this screen reach the same
 * component through getComponent. While resumed, it announces the GROUP_SETTINGS_INVITE view
 * context on the global bus and keeps the mailbox registered. The mailbox is unregistered on pause
 * and destroyed on destroy.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.dagger.DaggerGroupComponent;
import com.amazon.gallery.thor.app.groups.dagger.GalleryGroupModelModule;
import com.amazon.gallery.thor.app.groups.dagger.GroupComponent;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.dagger.ActivityModule;

public class GroupSettingsInviteActivity extends AppCompatActivity {

    /**
     * Group-scoped component assigned in onCreate; it is null until then, so getComponent returns
     * null if called earlier.
     */
    public GroupComponent component;

    public MessageMailbox mailbox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The group from the intent is the one the component below is built around.
        GalleryGroup group = GroupsIntentUtil.getNonNullGroupFromIntent(getIntent());

        // The component is built and injected before super.onCreate, so component and mailbox are
        // already set when fragments restored by super.onCreate begin attaching.
        component = DaggerGroupComponent.builder()
                .appComponent(PhotosApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .galleryGroupModelModule(new GalleryGroupModelModule(group))
                .build();
        component.inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_settings_invite);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so it is checked before the up arrow is enabled.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public GroupComponent getComponent() {
        return this.component;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Publishing in onResume rather than onCreate announces the context again each time the
        // screen comes back to the foreground.
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.GROUP_SETTINGS_INVITE));
        mailbox.registerMailbox();
    }

    @Override
    public void onPause() {
        // Mailbox calls are paired with the lifecycle: register on resume, unregister on pause,
        // destroy on destroy.
        mailbox.unregisterMailbox();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mailbox.destroyMailbox();
        super.onDestroy();
    }
}
