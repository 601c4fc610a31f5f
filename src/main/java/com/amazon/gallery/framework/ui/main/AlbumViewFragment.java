/*
 * Shows the contents of one album or folder tag taken from the hosting TagView activity. Injected
 * fields are filled before the lifecycle callbacks use them; onActivityCreated binds the content
 * view to the activity container, onResume reloads the tag's content, and the saved state goes
 * through the content view. The options menu, which folders never get, dispatches album actions
 * such as delete, rename, info, share and slideshow through the action factory, or opens a device
 * picker bottom sheet when online.
 */
package com.amazon.gallery.framework.ui.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.actions.AlbumInfoAction;
import com.amazon.gallery.framework.gallery.actions.DeleteTagAction;
import com.amazon.gallery.framework.gallery.actions.RenameAction;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.AlbumContentView;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.activity.AlbumViewActivity;
import com.amazon.gallery.thor.app.activity.TagView;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceUtility;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.DevicePickerBottomSheetFragment;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.metrics.ViewMetricsHelper;

import java.util.ArrayList;
import java.util.Collections;

public class AlbumViewFragment extends BasePhotoFragment {

    public static final String TAG = AlbumViewFragment.class.getName();

    public AlbumContentView albumContentView;
    public ViewMetricsHelper viewMetricsHelper;
    public ShareActionHelper shareActionHelper;
    public NetworkConnectivity networkConnectivity;

    public Tag tag;

    public static AlbumViewFragment newInstance() {
        return new AlbumViewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTagView throws IllegalStateException when the host activity is not a TagView, so this
        // fragment cannot be created in any other activity.
        if (getTagView() == null) {
            throw new IllegalStateException("Tag Vew shouldn't be null here!");
        }
        // The tag is captured once here and used by every later callback, menu action and
        // slideshow argument.
        tag = getTagView().getTag();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        albumContentView.init(getActivity().findViewById(R.id.gallery_view_container));
        albumContentView.restoreInstanceState(savedInstanceState);

        if (savedInstanceState == null) {
            // Counted only on first creation; a recreation with saved state does not track the
            // view a second time.
            viewMetricsHelper.trackViewCollection(ViewContext.ALBUMS, tag.getType());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so content is reloaded after returning from actions such as add
        // photos or rename.
        albumContentView.loadContent(tag);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        albumContentView.saveInstanceState(outState);
    }

    @Override
    public void injectThis(GalleryComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public BaseGalleryContentView getContentView() {
        return albumContentView;
    }

    @Override
    public void applySlideshowArguments(Bundle args) {
        // The slideshow receives the whole tag as a serializable under the "mediaTag" key.
        args.putSerializable("mediaTag", tag);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (getContext() == null) {
            GLogger.w(TAG, "Context is null, unable to create menu");
            return;
        }

        if (TagType.FOLDER == tag.getType()) {
            // No menu options for folders.
            return;
        }

        menuInflater.inflate(R.menu.menu_album_view, menu);

        boolean hasData = galleryContentView.hasData();
        // Overflow items appear only once the content view has data; personalize_device is always
        // hidden by this method.
        menu.findItem(R.id.menu_overflow).setVisible(hasData);
        menu.findItem(R.id.personalize_device).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The cast assumes the host is an AlbumViewActivity; any other TagView host would
            // throw ClassCastException here.
            case R.id.add_photos:
                ((AlbumViewActivity) getActivity()).launchAddPhoto();
                break;
            case R.id.delete_album:
                actionFactory.createAction(DeleteTagAction.class).execute(
                        new ArrayList<>(Collections.singletonList(tag)));
                break;
            case R.id.edit_title:
                actionFactory.createAction(RenameAction.class).execute(Collections.singletonList(tag));
                break;
            case butterknife.R.id.info:
                actionFactory.createAction(AlbumInfoAction.class).execute(Collections.singletonList(tag));
                break;
            case R.id.personalize_device:
                // The picker opens only when promptIfOffline returns false; the case returns true
                // itself instead of breaking, so super.onOptionsItemSelected is skipped for this
                // item.
                if( !networkConnectivity.promptIfOffline(getActivity()))
                    launchDeviceSelectionView();
                // dont do anything below!
                // launchDeviceSelectionView will handle its actions
                return true;
            case R.id.share_album:
                shareActionHelper.executeAlbumShareAction(Collections.singletonList(tag));
                break;
            case R.id.slideshow_button:
                startSlideshow();
                break;
            default:
                break;
        }
        // Every case that breaks still passes the item to the base class.
        return super.onOptionsItemSelected(item);
    }

    public TagView getTagView() {
        if (!(getActivity() instanceof TagView)) {
            throw new IllegalStateException("This fragment must be housed by a TagViewActivity activity!");
        }
        return (TagView) getActivity();
    }

    public void launchDeviceSelectionView() {
        DevicePickerBottomSheetFragment devicePickerBottomSheetFragment = DevicePickerBottomSheetFragment.newInstance(
                DeviceUtility.getFormattedCollectionId(Collection.CollectionType.ALBUM, tag.getNodeId()));
        // Skips showing when the fragment is no longer attached, since the fragment manager comes
        // from the activity.
        if (getActivity() != null) {
            devicePickerBottomSheetFragment.show(getActivity().getSupportFragmentManager(), devicePickerBottomSheetFragment.getTag());
        }
    }
}
