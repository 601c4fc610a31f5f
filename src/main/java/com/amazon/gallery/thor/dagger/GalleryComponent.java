/*
 * Declares the injection entry points for the gallery's activities and fragments: one accessor
 * that returns an AndroidNativeDeleteApiAgent, and a void inject method for each screen class.
 * Callers pass an already-created activity or fragment to the matching inject method. The
 * component implementation then fills that object's injected members from its bindings, such as
 * the factories in this package.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.activity.AndroidNativeDeleteApiAgent;
import com.amazon.gallery.framework.kindle.activity.CloudFoldersActivity;
import com.amazon.gallery.framework.kindle.activity.DeviceAlbumsActivity;
import com.amazon.gallery.framework.kindle.activity.GallerySingleViewActivity;
import com.amazon.gallery.framework.kindle.fragment.AlbumsFragment;
import com.amazon.gallery.framework.ui.main.AlbumViewFragment;
import com.amazon.gallery.framework.ui.main.ColdBootFragment;
import com.amazon.gallery.framework.ui.main.DeviceFolderContentFragment;
import com.amazon.gallery.framework.ui.main.FacesFragment;
import com.amazon.gallery.framework.ui.main.FamilyFragment;
import com.amazon.gallery.framework.ui.main.FreeTimeFragment;
import com.amazon.gallery.framework.ui.main.HiddenPhotoViewFragment;
import com.amazon.gallery.framework.ui.main.LocationsFragment;
import com.amazon.gallery.framework.ui.main.MemoriesFragment;
import com.amazon.gallery.framework.ui.main.MoreFragment;
import com.amazon.gallery.framework.ui.main.PhotoChooserForAlbumFragment;
import com.amazon.gallery.framework.ui.main.PhotoChooserFragment;
import com.amazon.gallery.framework.ui.main.PhotoPickerFragment;
import com.amazon.gallery.framework.ui.main.PhotosFragment;
import com.amazon.gallery.framework.ui.main.SimpleChooserFragment;
import com.amazon.gallery.framework.ui.main.SlideshowPhotoChooserFragment;
import com.amazon.gallery.framework.ui.main.VideoFragment;
import com.amazon.gallery.thor.app.activity.AddToAlbumActivity;
import com.amazon.gallery.thor.app.activity.BulkEditTagsActivity;
import com.amazon.gallery.thor.app.activity.ChoosePhotoForAlbumActivity;
import com.amazon.gallery.thor.app.activity.CreateAlbumActivity;
import com.amazon.gallery.thor.app.activity.CreateSlideshowActivity;
import com.amazon.gallery.thor.app.activity.DeepLinkClusterIdDetailActivity;
import com.amazon.gallery.thor.app.activity.DeepLinkLocationIdDetailActivity;
import com.amazon.gallery.thor.app.activity.EditTagsActivity;
import com.amazon.gallery.thor.app.activity.ExternalPickerActivity;
import com.amazon.gallery.thor.app.activity.FamilyActivity;
import com.amazon.gallery.thor.app.activity.FreeTimeActivity;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.activity.GalleryFaceDetailActivity;
import com.amazon.gallery.thor.app.activity.GalleryFaceSuggestionsActivity;
import com.amazon.gallery.thor.app.activity.GalleryLocationDetailActivity;
import com.amazon.gallery.thor.app.activity.HiddenPhotoViewActivity;
import com.amazon.gallery.thor.app.activity.HomeActivity;
import com.amazon.gallery.thor.app.activity.SearchActivity;
import com.amazon.gallery.thor.app.activity.SimpleChooserActivity;
import com.amazon.gallery.thor.app.activity.TagContentViewActivity;
import com.amazon.gallery.thor.app.activity.ThisDayContentActivity;
import com.amazon.gallery.thor.app.activity.UploadPhotosActivity;
import com.amazon.gallery.thor.app.activity.VideoActivity;
import com.amazon.gallery.thor.app.fragment.PersonPickerFragment;
import com.amazon.gallery.thor.app.groups.list.GroupsFragment;
import com.amazon.gallery.thor.app.thisday.AroundThisDayActivity;
import com.amazon.gallery.thor.app.thisday.ThisDayCollageActivity;

/**
 * Extends ActivityComponent, so any implementation must also provide every method that interface
 * declares, on top of the ones listed here.
 */
public interface GalleryComponent extends ActivityComponent {
    /**
     * A provision method: it returns the agent from the component's binding rather than filling an
     * existing object, so each call goes through that binding and its scope.
     */
    AndroidNativeDeleteApiAgent getAndroidNativeDeleteApiAgent();

    /**
     * Overloads are chosen by the static type of the argument. Dagger injects only the members
     * visible from that declared type and its supertypes, so a subclass passed here gets its own
     * extra injected fields only if it has its own overload.
     */
    void inject(CloudFoldersActivity cloudFoldersActivity);

    void inject(DeviceAlbumsActivity deviceAlbumsActivity);

    void inject(GallerySingleViewActivity gallerySingleViewActivity);

    /**
     * Fragments are injected through the same component as the activities. Each must be passed in
     * after it exists and before its injected fields are read.
     */
    void inject(AlbumsFragment albumsFragment);

    void inject(AlbumViewFragment albumViewFragment);

    void inject(ColdBootFragment coldBootFragment);

    void inject(DeviceFolderContentFragment deviceFolderContentFragment);

    void inject(FacesFragment facesFragment);

    void inject(FamilyFragment familyFragment);

    void inject(FreeTimeFragment freeTimeFragment);

    void inject(HiddenPhotoViewFragment hiddenPhotoViewFragment);

    void inject(LocationsFragment locationsFragment);

    void inject(MemoriesFragment memoriesFragment);

    void inject(MoreFragment moreFragment);

    void inject(PhotoChooserForAlbumFragment photoChooserForAlbumFragment);

    void inject(PhotoChooserFragment photoChooserFragment);

    void inject(PhotoPickerFragment photoPickerFragment);

    void inject(PhotosFragment photosFragment);

    void inject(SimpleChooserFragment simpleChooserFragment);

    void inject(SlideshowPhotoChooserFragment slideshowPhotoChooserFragment);

    void inject(VideoFragment videoFragment);

    /**
     * Every parameter type in this interface must be distinct, since Java rejects two inject
     * overloads that take the same class.
     */
    void inject(AddToAlbumActivity addToAlbumActivity);

    void inject(BulkEditTagsActivity bulkEditTagsActivity);

    void inject(ChoosePhotoForAlbumActivity choosePhotoForAlbumActivity);

    void inject(CreateAlbumActivity createAlbumActivity);

    void inject(CreateSlideshowActivity createSlideshowActivity);

    void inject(DeepLinkClusterIdDetailActivity deepLinkClusterIdDetailActivity);

    void inject(DeepLinkLocationIdDetailActivity deepLinkLocationIdDetailActivity);

    void inject(EditTagsActivity editTagsActivity);

    void inject(ExternalPickerActivity externalPickerActivity);

    void inject(FamilyActivity familyActivity);

    void inject(FreeTimeActivity freeTimeActivity);

    void inject(GalleryActivity galleryActivity);

    void inject(GalleryFaceDetailActivity galleryFaceDetailActivity);

    void inject(GalleryFaceSuggestionsActivity galleryFaceSuggestionsActivity);

    void inject(GalleryLocationDetailActivity galleryLocationDetailActivity);

    void inject(HiddenPhotoViewActivity hiddenPhotoViewActivity);

    /**
     * HomeActivity is injected like any other screen, and nothing in this interface orders the
     * inject calls relative to each other.
     */
    void inject(HomeActivity homeActivity);

    void inject(SearchActivity searchActivity);

    void inject(SimpleChooserActivity simpleChooserActivity);

    void inject(TagContentViewActivity tagContentViewActivity);

    void inject(ThisDayContentActivity thisDayContentActivity);

    void inject(UploadPhotosActivity uploadPhotosActivity);

    void inject(VideoActivity videoActivity);

    /**
     * PersonPickerFragment and GroupsFragment come from packages other than the framework
     * fragments above, yet they share this one component.
     */
    void inject(PersonPickerFragment personPickerFragment);

    void inject(GroupsFragment groupsFragment);

    /**
     * The two this-day activities take the same path as every other screen: create the activity,
     * then call its overload here.
     */
    void inject(AroundThisDayActivity aroundThisDayActivity);

    void inject(ThisDayCollageActivity thisDayCollageActivity);
}
