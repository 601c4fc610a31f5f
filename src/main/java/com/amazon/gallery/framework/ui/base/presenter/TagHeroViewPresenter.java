/*
 * Presenter that loads a capped list of hero images for one tag type. The configuration observable
 * runs on the IO scheduler. Each configuration is stored on the presenter and passed to the data
 * manager together with the inner converter and the limit, and the result goes to the inherited
 * loadData. The converter walks the tag cursor and collects cover items large enough for the hero
 * view until limit images are gathered.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;
import android.database.Cursor;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.model.HeroImageListData;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.kindle.provider.TagContentConfiguration;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.thor.app.ui.widget.heroimage.HeroViewManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Presenter class for dealing with hero tag views.
 */
public class TagHeroViewPresenter extends BaseTagPresenter<HeroImageListData> {

    /**
     * Upper bound on hero images; the converter reads it, and it is also passed to the data
     * manager.
     */
    public int limit = 10;

    public TagHeroViewPresenter(final Context context, final DataManager dataManager,
                                final CollectionSortHelper sortTypeHelper) {
        super(context, dataManager, sortTypeHelper);
    }

    @Override
    public boolean isDataEmpty(final HeroImageListData data) {
        return HeroImageListData.isEmpty(data);
    }

    public void loadTagHeroImages(final TagType tagType) {
        final Observable<TagContentConfiguration> configuration = constructConfiguration(tagType);
        loadTagHeroImageData(configuration);
    }

    public void loadTagHeroImageData(final Observable<TagContentConfiguration> configuration) {
        final Observable<HeroImageListData> ob = configuration
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<TagContentConfiguration, Observable<HeroImageListData>>() {
                    @Override
                    public Observable<HeroImageListData> apply(final TagContentConfiguration tagContentConfiguration) throws Exception {
                        // Stores the configuration on the presenter before querying, replacing any
                        // earlier one.
                        TagHeroViewPresenter.this.configuration = tagContentConfiguration;
                        return dataManager.getTagHeroImageListData(tagContentConfiguration, new TagToHeroImageConverter(), limit);
                    }
                });
        loadData(ob);
    }

    public class TagToHeroImageConverter implements DataManager.TagToHeroImageConverter {

        /**
         * Private, so only this presenter creates converters; as an inner class it reads the
         * presenter's context and limit.
         */
        private TagToHeroImageConverter() {}

        @Override
        public HeroImageListData convertTagToHeroImageListData(final Cursor cursor, MediaItemDao mediaItemDao, TagDao tagDao) {
            HeroViewManager.HeroImageSizeLookUp sizeLookUp = new HeroViewManager.HeroImageSizeLookUp(context);
            HeroImageListData imageListData = new HeroImageListData(new ArrayList<>());
            // A null or empty cursor yields an empty list rather than an error.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                while (!cursor.isAfterLast() && imageListData.getHeroImageList().size() < limit) {
                    Tag tag = SQLiteDaoUtil.itemFromCursor(cursor, tagDao);
                    for (MediaItem mediaItem : mediaItemDao.getCoversByTag(tag).getMediaItems()) {
                        // Only covers at least as wide and as tall as the size lookup's entry 0
                        // are kept; smaller covers are skipped but do not end the scan.
                        if (mediaItem.getWidth() >= sizeLookUp.getWidth(0) && mediaItem.getHeight() >= sizeLookUp.getHeight(0)) {
                            imageListData.getHeroImageList().add(mediaItem);
                        }
                        // Stops within a tag once the cap is hit, and the outer condition then
                        // ends the cursor walk too. With limit 10, a first tag giving 7 qualifying
                        // covers and a second giving 5 yields 7 plus 3.
                        if (imageListData.getHeroImageList().size() == limit) {
                            break;
                        }
                    }
                    cursor.moveToNext();
                }
            }
            return imageListData;
        }
    }
}
