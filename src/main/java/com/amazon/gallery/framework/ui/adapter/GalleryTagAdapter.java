/*
 * Binds tags read from a cursor to grid cells and forwards clicks and long clicks to a view
 * controller, passing both the bind-time cursor index and the click-time adapter position. For
 * album tags on accounts with the groups feature enabled, it looks up the groups the album is
 * shared with on an I/O thread and pushes the result to the cell on the main thread. The timeline,
 * family and spacing hooks are left for subclasses such as DividerTagAdapter.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.TagViewHolder;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Adapter for Tag cursor results
 */
public class GalleryTagAdapter extends AbstractGalleryAdapter<Tag> {

    public final static String TAG = GalleryTagAdapter.class.getName();

    public final ViewFactory<Tag> viewFactory;
    public final ViewController<Tag> viewController;
    public final TagDao tagDao;
    public final AccountStateManager accountStateManager;

    public GalleryTagAdapter(ViewFactory<Tag> viewFactory, TagDao tagDao,
                             ViewController<Tag> viewController, AccountStateManager accountStateManager) {
        this.viewFactory = viewFactory;
        this.tagDao = tagDao;
        this.viewController = viewController;
        this.accountStateManager = accountStateManager;
    }

    @Override
    public ViewFactory<Tag> getItemViewFactory() {
        return viewFactory;
    }

    @Override
    public Tag getItemFromCursor(Cursor cursor) {
        // Each row is turned into a Tag through the tag DAO.
        return SQLiteDaoUtil.itemFromCursor(cursor, tagDao);
    }

    @Override
    public void bindViewControllerForItem(final RecyclerView.ViewHolder viewHolder, final Tag item,
                                             final int i) {
        View view = viewHolder.itemView;
        // i comes from the bind, while the adapter position is read when the click happens, so
        // moves since binding are reflected.
        view.setOnClickListener(v -> viewController.onClick(view, item, i, viewHolder.getAdapterPosition()));
        view.setOnLongClickListener(v -> viewController.onLongClick(view, item, i, viewHolder.getAdapterPosition()));
    }

    public void updateGroupsShared(TagViewHolder tagViewHolder, Tag tag) {
        // Only albums are checked, and only while the account's groups feature is enabled; other
        // tags leave the holder's group state untouched.
        if (TagType.ALBUM == tag.getType()
                && accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED)) {
            // The DAO query runs on the io scheduler and the result is delivered on the main
            // thread; a failure is only logged, so the cell keeps its previous group state.
            Single.fromCallable(new Callable<Set<String>>() {
                @Override
                public Set<String> call() throws Exception {
                    return tagDao.getTagGroupIds(tag);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Set<String>>() {
                        @Override
                        public void accept(Set<String> s) throws Exception {
                            tagViewHolder.updateGroupsShared(s);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            GLogger.ex(TAG, "Error getting groupIds a tag belongs to", e);
                        }
                    });
        }
    }

    /**
     * Some Tag adapters have a notion of 'family' and 'timeline' but this parent class does not.
     */
    public void changeFamily(List<FamilyMember> families) {
        return;
    }

    public void changeTimeline(List<TimelineEntry<Tag>> timelines) {
        return;
    }

    /**
     * DividerTagAdapter overrides this to return a dimension resource id; the base supplies no
     * value of its own.
     */
    public int getVerticalSpacing() {
        throw null;
    }

}
