/*
 * Once injected, the fragment gives its DeviceFolderContentView to the base class through
 * getContentView. It attaches that view to the activity's container instead of its own root. It
 * takes its folder tag from the host in onCreate, loads that tag on each resume and passes it on
 * to the slideshow.
 */
package com.amazon.gallery.framework.ui.main;

import android.os.Bundle;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.base.view.DeviceFolderContentView;
import com.amazon.gallery.thor.app.activity.TagView;
import com.amazon.gallery.thor.dagger.GalleryComponent;

import javax.inject.Inject;

/**
 * Shows the photos of one folder on the device, taken from the hosting TagView activity. The
 * content view sits in the activity's gallery container and reloads the folder on every resume.
 */
public class DeviceFolderContentFragment extends BasePhotoFragment {

    @Inject
    public DeviceFolderContentView deviceFolderContentView;

    public Tag tag;

    public static DeviceFolderContentFragment newInstance() {
        return new DeviceFolderContentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTagView throws when the host is not a TagView, so a wrong host fails here at
        // creation. The base onCreate has already read the arguments.
        tag = getTagView().getTag();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the tag taken in onCreate. The load runs on every resume, not only the first one.
        deviceFolderContentView.loadContent(tag);
    }

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public BaseGalleryContentView getContentView() {
        return deviceFolderContentView;
    }

    @Override
    public void initContentView() {
        // The frame made in the base onCreateView is bypassed. If the activity has no
        // gallery_view_container, findViewById gives null and the cast still succeeds.
        ViewGroup activityContainer = (ViewGroup) getActivity().findViewById(R.id.gallery_view_container);
        getContentView().attach(activityContainer, this);
    }

    @Override
    public void applySlideshowArguments(Bundle args) {
        // Limits the slideshow to this folder by passing its tag under the "mediaTag" key.
        args.putSerializable("mediaTag", tag);
    }

    public TagView getTagView() {
        if (!(getActivity() instanceof TagView)) {
            throw new IllegalStateException("This fragment must be housed by a TagView activity!");
        }
        return (TagView) getActivity();
    }
}
