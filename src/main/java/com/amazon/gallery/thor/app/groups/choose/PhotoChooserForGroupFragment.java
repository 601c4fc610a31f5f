/*
 * Lists media items that can be added to a group, backed by a PhotoForGroupChooserView.
 * newInstance stores the content type and include-local flag in the arguments. injectThis pulls
 * the view and GroupUploadHelper from the hosting ChoosePhotoForGroupActivity's group component.
 * Once the activity is created, the view gets a cancel handler and this fragment as its refresh
 * listener. Content loads on every resume and every refresh request.
 */
package com.amazon.gallery.thor.app.groups.choose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.main.BasePhotoFragment;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;
import com.amazon.gallery.thor.dagger.GalleryComponent;

import javax.inject.Inject;

public class PhotoChooserForGroupFragment extends BasePhotoFragment
        implements PhotoForGroupChooserView.RefreshListener {

    @Inject
    public PhotoForGroupChooserView contentView;

    @Inject
    public GroupUploadHelper groupUploadHelper;

    public static PhotoChooserForGroupFragment newInstance(MediaItemGalleryPresenter.ContentType type,
            boolean includeLocalContent) {
        PhotoChooserForGroupFragment fragment = new PhotoChooserForGroupFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_library_type", type);
        args.putBoolean("include_local_content", includeLocalContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cancel finishes the whole hosting activity, not just this fragment. requireActivity
        // throws if the fragment is detached.
        contentView.setOnCancelClickListener(v -> requireActivity().finish());
        contentView.setRefreshListener(this);
    }

    @Override
    public void injectThis(GalleryComponent component) {
        GroupGalleryComponent galleryComponent =
                (GroupGalleryComponent) ((ChoosePhotoForGroupActivity)getActivity()).getActivityComponent();
        galleryComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_photos, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadContent();
    }

    @Override
    public PhotoForGroupChooserView getContentView() {
        return contentView;
    }

    @Override
    public void refreshContent() {
        loadContent();
    }

    public final void loadContent() {
        // galleryContentView, type and shouldPreloadContent come from BasePhotoFragment. The
        // local-content flag is read from groupUploadHelper on every load, not from the
        // include_local_content argument.
        galleryContentView.loadContent(this.type, groupUploadHelper.shouldAllowAddFromCameraRoll(), shouldPreloadContent);
    }
}
