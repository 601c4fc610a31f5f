/*
 * Shows a group's photos for picking, backed by a GroupGalleryPhotosPickerView. newInstance packs
 * the group id and ContentType.GROUP into the arguments with local content switched off. onCreate
 * injects the view from the hosting PickGroupPhotosActivity's component, and each resume reloads
 * the view.
 */
package com.amazon.gallery.thor.app.groups.choose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.main.BasePhotoFragment;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.single.group.GroupGalleryPhotosPickerView;
import com.amazon.gallery.thor.dagger.GalleryComponent;

import javax.inject.Inject;

public class GroupPhotosPickerFragment extends BasePhotoFragment {

    @Inject
    public GroupGalleryPhotosPickerView contentView;

    public static GroupPhotosPickerFragment newInstance(String groupId) {
        Bundle extras = new Bundle();
        // The arg_library_type and include_local_content keys are the same ones
        // PhotoChooserForGroupFragment.newInstance uses. Here the flag is always false.
        extras.putString("group_id", groupId);
        extras.putSerializable("arg_library_type", MediaItemGalleryPresenter.ContentType.GROUP);
        extras.putBoolean("include_local_content", false);
        GroupPhotosPickerFragment fragment = new GroupPhotosPickerFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a PickGroupPhotosActivity whose component is a
        // GroupGalleryComponent. Any other host throws ClassCastException.
        GroupGalleryComponent activityComponent =
                (GroupGalleryComponent) ((PickGroupPhotosActivity)getActivity()).getActivityComponent();
        activityComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_photos, container, false);
    }

    /**
     * Left empty because injection already happens in onCreate from the group component.
     */
    @Override
    public void injectThis(GalleryComponent galleryComponent) {}

    @Override
    public BaseGalleryContentView getContentView() {
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        contentView.loadContent();
    }
}
