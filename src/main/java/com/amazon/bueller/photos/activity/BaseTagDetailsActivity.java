/*
 * Base for screens that show the media of one tag, an album or a folder. The tag comes from the
 * intent or from saved state, or else only its id comes in. In that case a TagLoadPresenter loads
 * it through the tag DAO, and onDataLoaded stores the tag and label before calling the subclass's
 * loadContent(Tag). View metrics are tracked once the tag type is known, either at once or after a
 * separate background lookup. The tag's node id, or the intent id as fallback, names the
 * screensaver collection, and the tag goes into content payloads and single-item intents.
 */
package com.amazon.bueller.photos.activity;

import android.os.Bundle;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.view.ViewNameFactory;
import com.amazon.gallery.framework.kindle.screensaver.ScreensaverCollectionType;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.presenter.RxPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.view.AbstractOptionsMenuView;
import com.amazon.gallery.framework.ui.view.TagMediaOptionsMenuView;
import com.amazon.gallery.framework.ui.view.event.MediaItemSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.TagLabelChangedEvent;
import com.amazon.gallery.thor.app.activity.TagView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseTagDetailsActivity extends BaseGalleryPhotosActivity implements TagView, BaseView<Tag> {

    public static final String TAG = BaseTagDetailsActivity.class.getName();

    public String tagId;
    public String tagLabel;
    public Tag tag;

    /**
     * Created only when onCreate has no tag, so it is non-null exactly in the cases where
     * loadContent calls it.
     */
    public TagLoadPresenter tagLoadPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        tagId = getIntent().getStringExtra("mediaTagId");
        tag = (Tag) getIntent().getSerializableExtra("mediaTag");
        tagLabel = getIntent().getStringExtra("contentTitle");

        // A tag restored from saved state is used only when the intent carries none.
        if (tag == null && savedInstanceState != null) {
            tag = (Tag) savedInstanceState.getSerializable("tag");
        }

        if (tag == null && tagId == null) {
            throw new IllegalStateException("Either tag or its id must be specified to launch activity");
        }

        // With no tag, the label stays as the intent gave it and onDataLoaded may fill it in
        // later; with a tag but no label, the label is derived now.
        if (tag == null) {
            tagLoadPresenter = new TagLoadPresenter();
            tagLoadPresenter.attach(this);
        } else if (tagLabel == null) {
            setTagLabel();
        }

        super.onCreate(savedInstanceState);

        final ViewContext viewContext = (ViewContext) getIntent().getSerializableExtra("view_context");
        if (tag != null) {
            viewMetricsHelper.trackViewCollection(viewContext,
                    tag.getType());
        } else {
            // A second lookup by id used only for metrics, separate from the load that loadContent
            // starts; it runs on the io scheduler, reports on the main thread, and only logs a
            // failure.
            tagLoadPresenter
                    .getTagFromTagIdObservable(tagId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Tag>() {
                        @Override
                        public void accept(Tag tag) {
                            viewMetricsHelper.trackViewCollection(viewContext,
                                    tag.getType());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            GLogger.e(TAG, "Not able to load tag for metrics", throwable);
                        }
                    });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a known tag is saved; onCreate restores it when the intent has no tag.
        if (this.tag != null) {
            outState.putSerializable("tag", tag);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Present only when the tag had to be loaded by id.
        if (tagLoadPresenter != null) {
            tagLoadPresenter.detach();
        }

        super.onDestroy();
    }

    /**
     * Always receives a non-null tag, either from loadContent or from onDataLoaded.
     */
    public abstract void loadContent(Tag tag);

    @Override
    public Tag getTag() {
        return tag;
    }

    @Override
    public CharSequence getTopNavBarTitle() {
        return tagLabel;
    }

    @Override
    public MediaItemGalleryPresenter.ContentType getContentType() {
        return MediaItemGalleryPresenter.ContentType.YOURS_AND_FAMILY;
    }

    @Override
    public void loadContent() {
        // Without a tag this starts the asynchronous load, and onDataLoaded then calls
        // loadContent(Tag).
        if (tag == null) {
            tagLoadPresenter.loadTagFromTagId(tagId);
        } else {
            loadContent(tag);
        }
    }

    public final void setTagLabel() {
        if (tag != null) {
            tagLabel = ViewNameFactory.getTitle(tag, this);
        }
    }

    @Override
    public void handleMediaItemSelectedEvent(MediaItemSelectedEvent selectedEvent) {
        int requestCode = 8113;
        // Uses the same request code as the search-results screen.
        startActivityForResult(
                FTVIntentUtil.getAlbumSingleViewActivityIntent(tag, getViewContext(), selectedEvent.getItemPosition()),
                requestCode);
    }

    @Override
    public void onDataLoaded(Tag data) {
        // Stores the loaded tag; the label is derived only if it is still empty, and a
        // TagLabelChangedEvent is sent so the view can update the title.
        tag = data;

        if (StringUtils.isEmpty(tagLabel)) {
            setTagLabel();
            onViewEvent(new TagLabelChangedEvent(tagLabel));
        }

        loadContent(tag);
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onDataEmpty(Tag data) {
    }

    @Override
    public void onLoadError(Throwable throwable) {
        GLogger.e(TAG, "Not able to load tag for provided tag id", throwable);
    }

    @Override
    public String getScreensaverCollectionId() {
        // Prefers the tag's node id and falls back to tagId, which may be null when the activity
        // was started with a tag object.
        Tag tag = getTag();
        if (tag != null && tag.getNodeId() != null) {
            return tag.getNodeId();
        } else {
            return tagId;
        }
    }

    @Override
    public ScreensaverCollectionType getScreensaverCollectionType() {
        // A folder maps to FOLDER, and any other type, or no tag yet, maps to ALBUM.
        Tag tag = getTag();
        if (tag != null) {
            TagType tagType = tag.getType();
            if (TagType.FOLDER.equals(tagType)) {
                return ScreensaverCollectionType.FOLDER;
            } else {
                return ScreensaverCollectionType.ALBUM;
            }
        }

        return ScreensaverCollectionType.ALBUM;
    }

    @Override
    public Bundle getContentPayload(int itemPosition) {
        Bundle bundle = super.getContentPayload(itemPosition);
        bundle.putSerializable("mediaTag", getTag());
        return bundle;
    }

    @Override
    public AbstractOptionsMenuView<MediaItem> createOptionsMenuView() {
        // The menu's screensaver option depends on whether a non-empty collection id exists.
        return new TagMediaOptionsMenuView(this, "album_folder", StringUtils.isNotEmpty(getScreensaverCollectionId()));
    }

    /**
     * A presenter in charge of fetching a tag corresponding to a tagId. Knows how to query from the database
     * specifically for tags.
     */
    public static class TagLoadPresenter extends RxPresenter<Tag> {

        public TagDao tagDao;

        public TagLoadPresenter() {
            // Injects tagDao in the constructor, so the presenter is ready as soon as it is
            // created.
            GalleryApplication.getTvAppComponent().inject(this);
        }

        public void loadTagFromTagId(final String tagId) {
            loadData(getTagFromTagIdObservable(tagId));
        }

        public Observable<Tag> getTagFromTagIdObservable(final String tagId) {
            // The query runs only on subscription; a missing tag becomes an error naming the id
            // instead of a null result, which fromCallable would reject.
            return Observable.fromCallable(new Callable<Tag>() {
                @Override
                public Tag call() throws Exception {
                    Tag tag = tagDao.getTagByNodeId(tagId);
                    if (tag == null) {
                        throw new Exception("No tag for tagId: " + tagId);
                    }

                    return tag;
                }
            });
        }

        @Override
        public boolean isDataEmpty(Tag data) {
            // Only null counts as empty, and the observable above never emits null.
            return data == null;
        }
    }
}
