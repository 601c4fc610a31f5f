/*
 * A picker screen: newInstance stores the library type and the local-content and video flags as
 * arguments, onCreate reads the video flag back, and onCreateView inflates the picker layout. On
 * each resume the injected PickerContentView gets a refresh listener that reruns loadContent and a
 * cancel listener that ends the activity with RESULT_CANCELED. Content is then loaded once
 * directly.
 */
package com.amazon.gallery.framework.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.PickerContentView;
import com.amazon.gallery.thor.dagger.GalleryComponent;

public class PhotoPickerFragment extends BasePhotoFragment {

    public PickerContentView contentView;
    /**
     * Defaults to true, which is also the default onCreate uses when the arguments are missing or
     * lack the key.
     */
    public boolean includeVideos = true;

    public static PhotoPickerFragment newInstance(MediaItemGalleryPresenter.ContentType library, boolean includeLocalContent, boolean includeVideos) {
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_library_type", library);
        args.putBoolean("include_local_content", includeLocalContent);
        args.putBoolean("include_videos", includeVideos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_picker, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            includeVideos = bundle.getBoolean("include_videos", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        contentView.setRefreshListener(this::loadContent);
        contentView.setOnCancelClickListener(v -> {
            Activity lifecycleActivity = getActivity();
            // getActivity can return null once the fragment is detached, and then the cancel click
            // does nothing.
            if (lifecycleActivity != null) {
                lifecycleActivity.setResult(Activity.RESULT_CANCELED);
                lifecycleActivity.finish();
            }
        });

        loadContent();
    }

    @Override
    public PickerContentView getContentView() {
        return contentView;
    }

    public final void loadContent() {
        // The base class's galleryContentView is loaded with preload forced off, the video flag,
        // and null as the last option.
        galleryContentView.loadContent(type, includeLocalContent, false, includeVideos, null);
    }
}
