/*
 * Opens the detail screen of one library face and answers the cluster id and name from the face it
 * holds; after a rename or merge, that face is rebuilt from a face pair instead of being changed
 * field by field.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Context;
import android.content.Intent;

import com.amazon.clouddrive.extended.model.FacePair;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.thor.dagger.GalleryComponent;

/**
 * Detail screen of one face of the library, opened from the faces collection.
 */
public class GalleryFaceDetailActivity extends BaseFaceDetailActivity<GalleryFace> {

    /**
     * The face travels in the "content" extra of an explicit intent, and the screen is started
     * from whatever context is given.
     */
    public static void start(Context context, GalleryFace face) {
        final Intent intent = new Intent(context, GalleryFaceDetailActivity.class);
        intent.putExtra("content", face);
        context.startActivity(intent);
    }

    @Override
    public void injectThis(GalleryComponent galleryComponent) {
        galleryComponent.inject(this);
    }

    @Override
    public String getFaceClusterId() {
        return searchableContent.getClusterId();
    }

    @Override
    public String getFaceClusterName() {
        return searchableContent.getClusterName();
    }

    /**
     * The face keeps its photo and count under its new name and cluster.
     */
    @Override
    public void updateSearchableContent(String faceName, String clusterId) {
        // The face is turned into a pair whose cluster id is overwritten, then rebuilt with the
        // new name and the old count, and searchableContent is pointed at the rebuilt face.
        final FacePair facePair = searchableContent.toFacePair();
        facePair.clusterId = clusterId;
        searchableContent = GalleryFace.fromFace(facePair, faceName, searchableContent.getCount());
    }
}
