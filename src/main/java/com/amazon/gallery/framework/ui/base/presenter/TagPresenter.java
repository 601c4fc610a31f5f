/*
 * Presenter for a tag collection view: it turns a tag-type or sort-type configuration observable
 * into TagGalleryData loaded on the IO scheduler, and it remembers the last configuration used.
 * getAllItemCount counts against that remembered configuration, so counting works only after a
 * load has emitted one.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.data.model.TagGalleryData;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.kindle.provider.TagContentConfiguration;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter class for dealing with tag collection views.
 */
public class TagPresenter extends BaseTagPresenter<TagGalleryData> {

    public TagPresenter(final Context context, final DataManager dataManager,
                        final CollectionSortHelper sortTypeHelper) {
        super(context, dataManager, sortTypeHelper);
    }

    public Observable<Integer> getAllItemCount() {
        // Returns null, not an empty observable, before any configuration has been loaded; callers
        // must check for it.
        if (configuration == null) {
            return null;
        }
        return dataManager.getAllItemCount(configuration);
    }

    public void loadTagsContent(TagType tagType) {
        Observable<TagContentConfiguration> configuration = constructConfiguration(tagType);
        loadTagGalleryData(configuration);
    }

    public void reloadContent(int sortType) {
        // Both reload variants call unsubscribe before building the configuration for the new sort
        // type and starting its load.
        unsubscribe();
        Observable<TagContentConfiguration> configuration = updateConfiguration(sortType);
        loadTagGalleryData(configuration);
    }

    public void reloadContent(SortType<Tag> sortType) {
        unsubscribe();
        Observable<TagContentConfiguration> configuration = updateConfiguration(sortType);
        loadTagGalleryData(configuration);
    }

    public void loadTagGalleryData(Observable<TagContentConfiguration> configuration) {
        final Observable<TagGalleryData> ob = configuration
                .subscribeOn(Schedulers.io())
                .flatMap(tagContentConfiguration -> {
                    // Remembered here, inside the flatMap, so getAllItemCount counts against the
                    // configuration of the most recent load.
                    this.configuration = tagContentConfiguration;
                    return dataManager.getTagGalleryData(tagContentConfiguration);
                });
        loadData(ob);
    }

    @Override
    public boolean isDataEmpty(TagGalleryData data) {
        // Null and empty gallery data both count as empty.
        return data == null || data.isEmpty();
    }
}
