/*
 * Dagger component interface for the group gallery screens: group photo, album and collection
 * views, photo and album pickers, comments, the shared-groups list and the single-item view.
 * Extending ActivityComponent brings in that component's bindings and inject methods. Each method
 * here fills the @Inject fields of one activity, fragment or view. Dagger matches members
 * injection on the declared parameter type, so a subclass passed to one of these methods gets only
 * the fields of the declared class injected. A type not listed here or in a parent interface
 * cannot be injected through this component.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.thor.app.groups.choose.AddCommentToNodesActivity;
import com.amazon.gallery.thor.app.groups.choose.ChooseAlbumForGroupActivity;
import com.amazon.gallery.thor.app.groups.choose.ChoosePhotoForGroupActivity;
import com.amazon.gallery.thor.app.groups.choose.GroupPhotosPickerFragment;
import com.amazon.gallery.thor.app.groups.choose.PhotoChooserForGroupFragment;
import com.amazon.gallery.thor.app.groups.choose.PickGroupPhotosActivity;
import com.amazon.gallery.thor.app.groups.comment.GroupCommentsFragment;
import com.amazon.gallery.thor.app.groups.events.EventCommentsTabFragment;
import com.amazon.gallery.thor.app.groups.list.add.ShowGroupToAddActivity;
import com.amazon.gallery.thor.app.groups.list.shared.GroupsSharedActivity;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleContentView;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleViewActivity;
import com.amazon.gallery.thor.app.groups.single.group.GroupPhotosFragment;
import com.amazon.gallery.thor.app.groups.single.group.GroupViewActivity;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupAlbumsFragment;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumViewActivity;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumViewFragment;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionViewActivity;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionsPhotosFragment;
import com.amazon.gallery.thor.dagger.ActivityComponent;

public abstract interface GroupGalleryComponent extends ActivityComponent {
    void inject(AddCommentToNodesActivity activity);

    void inject(ChooseAlbumForGroupActivity activity);

    void inject(ChoosePhotoForGroupActivity activity);

    void inject(GroupPhotosPickerFragment fragment);

    void inject(PhotoChooserForGroupFragment fragment);

    void inject(PickGroupPhotosActivity activity);

    void inject(GroupCommentsFragment fragment);

    void inject(EventCommentsTabFragment fragment);

    void inject(ShowGroupToAddActivity activity);

    void inject(GroupsSharedActivity activity);

    void inject(GroupSingleContentView contentView);

    void inject(GroupSingleViewActivity activity);

    void inject(GroupPhotosFragment fragment);

    void inject(GroupViewActivity activity);

    void inject(GroupAlbumsFragment fragment);

    void inject(GroupAlbumViewActivity activity);

    void inject(GroupAlbumViewFragment fragment);

    void inject(GroupCollectionViewActivity activity);

    void inject(GroupCollectionsPhotosFragment fragment);
}
