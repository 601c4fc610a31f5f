/*
 * Base for tag grid screens that show tags of the type given to the constructor. onCreate asks the
 * injected presenter to load those tags, and the presenter feeds the composite view attached in
 * attachContent. View events are dispatched by name: a sort change reloads through the presenter,
 * selecting a tag opens its album details, and a slideshow request starts a slideshow for that
 * tag. Other events go to the superclass. The last sort type is kept so that only a real change
 * triggers a reload.
 */
package com.amazon.bueller.photos.activity;

import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.timeline.TagTimelineHeaderView;
import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.data.model.TagGalleryData;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.action.TvActionFactory;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.slideshow.TvSlideshowActionHelper;
import com.amazon.gallery.framework.ui.base.presenter.TagPresenter;
import com.amazon.gallery.framework.ui.view.AbstractTvBaseView;
import com.amazon.gallery.framework.ui.view.CompositeView;
import com.amazon.gallery.framework.ui.view.TagGridGalleryContentView;
import com.amazon.gallery.framework.ui.view.event.TagSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.TagSlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.TagSortTypeChangedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;
import com.amazon.gallery.thor.dagger.TvActivityComponent;

public abstract class BaseTagActivity extends BaseTvActivity<TagGalleryData> {

    /**
     * Assigned through BaseTagActivity_MembersInjector and used by every load, attach and detach.
     */
    public TagPresenter presenter;
    public TagGridGalleryContentView contentView;
    /**
     * Fixed for each subclass through the constructor; every load asks for tags of this type.
     */
    public final TagType tagType;

    public ImageLoader<Tag> imageLoader;
    public TagSortType currentSortType;

    public BaseTagActivity(TagType tagType) {
        this.tagType = tagType;
    }

    @Override
    public void injectThis(TvActivityComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachContent(CompositeView<TagGalleryData> compositeView) {
        presenter.attach(compositeView);
    }

    @Override
    public void detachContent(CompositeView<TagGalleryData> compositeView) {
        presenter.detach();
    }

    @Override
    public AbstractTvBaseView<TagGalleryData> createContentView() {
        contentView = new TagGridGalleryContentView(this, imageLoader);
        return contentView;
    }

    @Override
    public AbstractTvBaseView<TagGalleryData> createTimelineHeaderView() {
        return new TagTimelineHeaderView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadContent();
    }

    public final void loadContent() {
        presenter.loadTagsContent(tagType);
    }

    @Override
    public void setDefaultFocusedPosition(int position) {
        if (contentView != null) {
            contentView.setDefaultFocusPosition(position);
        }
    }

    @Override
    public void handleEvent(ViewEvent event) {
        // Each cast relies on the event name matching the event's class.
        switch (event.getName()) {
            case SORT_TYPE_CHANGED:
                handleSortTypeChangedEvent((TagSortTypeChangedEvent) event);
                break;
            case TAG_SELECTED:
                handleTagSelectedEvent((TagSelectedEvent) event);
                break;
            case TAG_SLIDESHOW_SELECTED:
                handleTagSlideshowSelectedEvent((TagSlideshowSelectedEvent) event);
                break;
            default:
                super.handleEvent(event);
        }
    }

    public final void handleSortTypeChangedEvent(TagSortTypeChangedEvent event) {
        TagSortType sortType = event.getSortType();

        // The first event only records its sort, because currentSortType starts null. For example,
        // a first event with sort A stores A, a later event with B reloads with B, and a repeated
        // B does nothing.
        if (currentSortType != null && currentSortType != sortType) {
            presenter.reloadContent(sortType);
        }

        currentSortType = sortType;
    }

    public final void handleTagSelectedEvent(TagSelectedEvent event) {
        startActivity(
                FTVIntentUtil.getAlbumDetailsActivityIntent(event.getTag()));
    }

    public final void handleTagSlideshowSelectedEvent(TagSlideshowSelectedEvent event) {
        // A new action factory is built for each request, and the tag goes in under "mediaTag",
        // the key BaseTagDetailsActivity also uses for its tag.
        TvActionFactory actionFactory = new TvActionFactory(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mediaTag", event.getTag());
        TvSlideshowActionHelper.startSlideshow(actionFactory, bundle);
    }

    @Override
    public int getActivityLayoutResId() {
        return R.layout.activity_tags;
    }

}
