/*
 * Hosts the group settings screen. It reads the group from the launching intent and builds a
 * group-scoped Dagger component, which fragments reach through getComponent. It then inflates the
 * layout and sets up the toolbar with an up arrow. On resume it publishes the group-settings view
 * context on the global bus, and it passes activity results on to every attached fragment.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.dagger.DaggerGroupComponent;
import com.amazon.gallery.thor.app.groups.dagger.GalleryGroupModelModule;
import com.amazon.gallery.thor.app.groups.dagger.GroupComponent;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.di.NativeActivityBeans;

import java.util.List;

public class GroupSettingsActivity
        extends BeanAwareActivity {

    /**
     * Null until onCreate builds it, so getComponent returns null before then.
     */
    public GroupComponent component;

    public GroupSettingsActivity() {
        super(new NativeActivityBeans());
    }

    public GroupComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The group is read before the component is built, because GalleryGroupModelModule needs
        // it.
        final GalleryGroup group = GroupsIntentUtil.getNonNullGroupFromIntent(getIntent());

        component = DaggerGroupComponent.builder()
                .appComponent(PhotosApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .galleryGroupModelModule(new GalleryGroupModelModule(group))
                .build();

        // The component is built before setContentView, so fragments created from the layout find
        // it already set.
        setContentView(R.layout.activity_group_settings);

        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Published on every resume, including each return from another screen.
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.GROUP_SETTINGS));
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The layout must supply the toolbar view, because the action bar used here comes from it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every non-null fragment gets every result, so each fragment must filter by requestCode
        // itself.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (final Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
