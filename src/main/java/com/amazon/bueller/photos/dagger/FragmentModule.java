/*
 * Dagger module that creates a new MediaItemListAdapter and a new PhotosHome2D fragment on each
 * injection, since neither provider is Singleton.
 */
package com.amazon.bueller.photos.dagger;

import com.amazon.bueller.photos.fragment.PhotosHome2D;
import com.amazon.gallery.framework.gallery.widget.MediaItemListAdapter;

import dagger.Module;
import dagger.Provides;

@Module(complete = false)
public class FragmentModule {



    @Provides
    public MediaItemListAdapter provideMediaItemListAdapter() {
        return new MediaItemListAdapter();
    }

    @Provides
    public PhotosHome2D providePhotosHomeFragment(){
        return new PhotosHome2D();
    }
}
