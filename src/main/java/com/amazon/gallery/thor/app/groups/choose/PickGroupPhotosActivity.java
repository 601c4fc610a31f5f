/*
 * Activity that lets the user choose one photo of a group and hands the choice back to the
 * activity that started it. injectComponent reads the group from the launching intent and builds a
 * group-scoped Dagger component, which then serves as both the activity component and the group
 * component that fragments ask for. addFragments uses the group's id to place a single
 * photos-picker tab in the pager. When the fragment reports a choice through onMediaItemPicked,
 * the item's ids and width are set as a RESULT_OK result and the activity finishes.
 */
package com.amazon.gallery.thor.app.groups.choose;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.controller.MediaItemPickerListener;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.dagger.DaggerGroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.dagger.GalleryGroupModelModule;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponentProvider;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.dagger.GalleryModule;
import com.amazon.gallery.thor.widget.SupportTabPagerAdapter;

/**
 * Picks one photo of the group named in the launching intent, for example the group's cover. The
 * picked photo goes back to the caller as "item_node_id", "item_owner_id" and "item_width".
 */
public class PickGroupPhotosActivity extends GalleryActivity
        implements MediaItemPickerListener, GroupGalleryComponentProvider {

    public GroupGalleryComponent groupGalleryComponent;
    public GalleryGroup group;

    @Override
    public void injectComponent() {
        // Read first because GalleryGroupModelModule below is built from it; addFragments also
        // reads its id.
        group = GroupsIntentUtil.getNonNullGroupFromIntent(getIntent());
        groupGalleryComponent = DaggerGroupGalleryComponent.builder()
                .appComponent(PhotosApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .galleryModule(new GalleryModule(this))
                .galleryGroupModelModule(new GalleryGroupModelModule(group))
                .build();
        // All injection for this activity happens here, through the group component, which is why
        // injectThis is left empty.
        groupGalleryComponent.inject(this);
    }

    @Override
    public void injectThis(GalleryComponent galleryComponent) { }

    @Override
    public ActivityComponent getActivityComponent() {
        // GroupPhotosPickerFragment casts this to GroupGalleryComponent.
        return groupGalleryComponent;
    }

    @Override
    public GroupGalleryComponent getGroupGalleryComponent() {
        return groupGalleryComponent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_photo_to_group_activity;
    }

    @Override
    public boolean hasTabLayout() {
        return true;
    }

    @Override
    public void addFragments(SupportTabPagerAdapter tabPagerAdapter) {
        // The only tab added; its fragment receives the group's id rather than the group object.
        tabPagerAdapter.addFragment(GroupPhotosPickerFragment.newInstance(group.getGroupId()),
                getString(R.string.adrive_gallery_group_photos_tab), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Published on every resume, not only the first, so the bus carries CHOOSE_FOR_GROUP again
        // whenever this screen comes back to the front.
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.CHOOSE_FOR_GROUP));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // The superclass setup runs first; the title and the up arrow are then applied to the
        // toolbar of add_photo_to_group_activity, which becomes the action bar.
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.adrive_gallery_select_photos));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onMediaItemPicked(MediaItem item) {
        // The caller reads the choice from these extras; finish() right after sends RESULT_OK
        // together with them.
        setResult(RESULT_OK, new Intent()
                .putExtra("item_node_id", item.getNodeId())
                .putExtra("item_owner_id", item.getOwnerId())
                .putExtra("item_width", item.getWidth()));
        finish();
    }

    @Override
    public SyncHandler createSyncHandler() {
        // No sync handler is created for this screen.
        return null;
    }

    @Override
    public String getAccessibilityDescription() {
        return null;
    }
}
