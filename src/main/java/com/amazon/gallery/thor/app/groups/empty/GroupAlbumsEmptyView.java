/*
 * Empty state for a group's albums. init sets the albums image, a title and a button that asks the
 * hosting group screen to add an album.
 */
package com.amazon.gallery.thor.app.groups.empty;

import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.single.group.GroupViewActivity;

public class GroupAlbumsEmptyView extends AbstractGroupsEmptyState {

    public GroupAlbumsEmptyView(GalleryActivity context) {
        super(context);
    }

    @Override
    public void init(ViewGroup root) {
        super.init(root);
        setImage(R.drawable.albums_empty_states);
        setTitle(R.string.adrive_gallery_group_empty_albums_title);
        setActionButton(R.string.adrive_gallery_group_empty_albums_button, () -> {
            // Only a GroupViewActivity host can add albums, so in any other host the button does
            // nothing. The tag marks the request as coming from this empty state.
            if (context instanceof GroupViewActivity) {
                ((GroupViewActivity) context).launchAddAlbum("empty_state_albums");
            }
        });
    }
}
