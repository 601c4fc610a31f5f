/*
 * Single-item pager view for media inside a group: it reads the intent's source view context to
 * choose how to load content, hands the load to a group presenter, and reacts to the results. The
 * constructor stores the final error-handling helpers and then injects the presenter, group,
 * search configuration and comment helper through the activity's component. Load errors can toast
 * and close the screen. After data loads, the comments view can open once if the intent asked for
 * it.
 */
package com.amazon.gallery.thor.app.groups.single.content;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.kindle.activity.SingleViewCurrentItem;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter;
import com.amazon.gallery.framework.ui.base.view.SingleContentView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.singleview.AbstractMediaPagerAdapter;
import com.amazon.gallery.thor.app.groups.comment.Finisher;
import com.amazon.gallery.thor.app.groups.comment.StringInflater;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter;
import com.amazon.gallery.thor.app.groups.single.group.GroupCommentIngressHelper;

import java.util.Objects;

public class GroupSingleContentView extends SingleContentView {
    public static final String TAG = "GroupSingleContentView";
    public final Finisher finisher;
    public GroupCommentIngressHelper groupCommentIngressHelper;
    public GroupGalleryContentPresenter groupPresenter;
    public SearchConfiguration searchConfiguration;
    public final StringInflater stringInflater;
    /**
     * When true, a load error also finishes the screen through the finisher.
     */
    public final boolean closeOnError;
    public final Toaster toaster;
    public GalleryGroup group;

    public GroupSingleContentView(Activity activity, GalleryPreloadContentPresenter presenter, AbstractMediaPagerAdapter adapter, Intent intent, SingleContentView.OnSingleViewUpdatedListener updatedListener, ViewPager viewPager, SingleViewCurrentItem singleViewCurrentItem, MediaItemDao mediaItemDao, Profiler profiler, Toaster toaster, Finisher finisher, StringInflater stringInflater, boolean closeOnError) {
        super(activity, presenter, adapter, intent, updatedListener, viewPager, singleViewCurrentItem, mediaItemDao, profiler);
        this.toaster = toaster;
        this.finisher = finisher;
        this.stringInflater = stringInflater;
        this.closeOnError = closeOnError;
        // Runs after the final fields are assigned. The non-final fields (presenter, group, search
        // configuration, comment helper) stay null until this call returns, so nothing in the
        // constructor may use them before it.
        this.inject(activity);
    }

    public void inject(Activity activity) {
        // The cast throws ClassCastException if the view is hosted by any other activity type.
        GroupSingleViewActivity groupSingleViewActivity = (GroupSingleViewActivity)activity;
        ((GroupGalleryComponent)groupSingleViewActivity.getActivityComponent()).inject(this);
    }

    public void attachPresenter() {
        this.groupPresenter.attach(this);
    }

    public void detachPresenter() {
        this.groupPresenter.detach();
    }

    public void loadContent() {
        // If the source view context is missing, nothing is loaded. A context that matches no case
        // falls to the empty default and also loads nothing.
        ViewContext viewContext = (ViewContext)this.intent.getSerializableExtra("source_view_context");
        MediaItemSortType sortType;
        if (viewContext != null) {
            switch(viewContext) {
                case GROUP_VIEW_PHOTOS:
                case GROUP_VIEW_ALBUMS:
                    // Without a filter extra, the injected search configuration is kept. With one,
                    // the parcelled value replaces it and stays on the field for later calls.
                    if (this.intent.hasExtra("filter")) {
                        this.searchConfiguration = (SearchConfiguration)this.intent.getParcelableExtra("filter");
                    }

                    sortType = null;
                    if (this.intent.hasExtra("sort_type")) {
                        sortType = (MediaItemSortType)this.intent.getSerializableExtra("sort_type");
                    }

                    // Requests the first page for the current group, with 0 and 0 as the two
                    // numeric arguments. A null sort type is passed through when the intent
                    // carries none.
                    this.groupPresenter.loadNextSearchResultPage(this.searchConfiguration, sortType, 0, 0, this.group.getGroupId(), false, true, false);
                    break;
                case GROUP_VIEW_COLLECTION:
                    String collectionId = this.intent.getStringExtra("collection_id");
                    this.groupPresenter.loadCollectionMedia(collectionId, this.group.getGroupId());
                    break;
                case GROUP_ALBUM_VIEW:
                    // requireNonNull throws NullPointerException when no tag is set, instead of
                    // handing null to the presenter.
                    this.groupPresenter.loadTagContentNext(Objects.requireNonNull(this.getTag()), 0, 0, true, false);
                    break;
                case GROUP_COMMENTS_VIEW:
                    // A deep-linked single item needs both the media node id and the owner id. If
                    // either extra is absent, loading is refused with an exception rather than a
                    // partial request.
                    if (this.intent.hasExtra("mediaItem") && this.intent.hasExtra("owner_id")) {
                        this.groupPresenter.loadSingleMedia(null, this.intent.getStringExtra("mediaItem"), this.intent.getStringExtra("owner_id"), this.group.getGroupId());
                        break;
                    } else {
                        throw new IllegalArgumentException("Intent to deep link to group single view must contain node id and owner id");
                    }
                default:
            }

        }
    }

    public void onLoadError(Throwable throwable) {
        super.onLoadError(throwable);
        GLogger.ex(TAG, "Error loading single view", throwable);
        // Each helper is checked for null before use, so a view built without them still logs the
        // error but neither toasts nor closes.
        if (this.toaster != null && this.stringInflater != null) {
            this.toaster.toast(this.stringInflater.inflate(R.string.adrive_gallery_group_generic_error));
        }

        if (this.closeOnError && this.finisher != null) {
            this.finisher.finish();
        }

    }

    public void onDataLoaded(MediaGalleryData data) {
        super.onDataLoaded(data);
        Intent intent = this.getIntent();
        // The extra is removed before the comments view launches, so a later onDataLoaded call on
        // the same intent does not open it again.
        if (intent.getBooleanExtra("show_comments", false)) {
            intent.removeExtra("show_comments");
            GroupSingleViewActivity activity = (GroupSingleViewActivity)this.activity;
            this.groupCommentIngressHelper.launchCommentsView(false, activity, activity, ViewContext.get());
        }

    }
}
