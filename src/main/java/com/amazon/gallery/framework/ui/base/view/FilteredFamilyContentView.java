/*
 * Shows family gallery content narrowed by search filters, and hands the loading, data checks and
 * saved state to a FilteredContentView built with the FAMILY search context. attach connects that
 * delegate to the inherited recycler view and the parent's loading spinner, then subscribes to
 * RefreshFilteredContent events on the global bus. detach works in reverse: it disposes the
 * subscription, cancels pending refresh posts, destroys the delegate, and only then lets the
 * superclass detach. Each refresh event reads the FAMILY filter and sort type and posts a reload
 * to the main thread. When results come back empty, it may switch the empty state to the
 * filtered-vault variant.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.RefreshFilteredContent;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.ui.adapter.PagedHeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.FilteredGalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemSortTypePresenter;
import com.amazon.gallery.thor.mfa.MfaPreferences;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class FilteredFamilyContentView extends FamilyContentView {

    /**
     * Delegate that runs the filtered queries; getFacetsSelectionListener also returns it, so
     * facet selections go straight to it.
     */
    public final FilteredContentView filteredContentView;
    /**
     * Kept here as well as passed to super, so onDataEmpty can overwrite the state the superclass
     * chose.
     */
    public final FamilyEmptyStateView familyEmptyStateView;

    /**
     * Bus subscription for refresh events. attach sets it through newIfDisposed and detach
     * disposes it; it stays null until the first attach.
     */
    public PausableDisposableObserver<RefreshFilteredContent> refreshFilteredContentObserver;

    /**
     * One main-looper handler carries every refresh post, so detach can cancel all pending ones,
     * delayed force refreshes included, with a single call.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());

    public FilteredFamilyContentView(Context context, FilteredGalleryContentPresenter presenter, MediaItemSortTypePresenter mediaItemSortTypePresenter,
                              PagedHeaderMediaItemAdapter adapter, ThisDayBannerView thisDayBannerView,
                              FamilyMembersView familyMembersView, FamilyEmptyStateView familyEmptyStateView,
                              MfaPreferences mfaPreferences) {
        super(context, presenter, adapter, thisDayBannerView, familyMembersView, familyEmptyStateView, mfaPreferences);
        // The delegate shares the presenter and adapter that were passed to super, and is given
        // this view as its last argument.
        this.filteredContentView = new FilteredContentView(SearchContext.FAMILY, presenter, mediaItemSortTypePresenter, adapter, this);
        this.familyEmptyStateView = familyEmptyStateView;
    }

    @Override
    public void attach(final ViewGroup parent, final OnViewChangeListener viewChangeListener) {
        super.attach(parent, viewChangeListener);
        // Runs after super.attach. It uses the inherited recyclerView field and the
        // loading_spinner found in the parent passed in.
        this.filteredContentView.setup(recyclerView, (ProgressBar) parent.findViewById(R.id.loading_spinner));
        // This subscription cannot move to the constructor: the factory injects globalBusHelper
        // only after construction.
        refreshFilteredContentObserver = PausableDisposableObserver.newIfDisposed(
                refreshFilteredContentObserver, () -> globalBusHelper.subscribe(RefreshFilteredContent.class, FilteredFamilyContentView.this::onRefreshFilteredContent));
    }

    @Override
    public void detach() {
        // The null check covers detach without any earlier attach, when no subscription was ever
        // made.
        DisposableObserver refreshFilteredContentObserver = this.refreshFilteredContentObserver;
        if (refreshFilteredContentObserver != null) {
            refreshFilteredContentObserver.dispose();
        }
        // A null token removes every pending callback and message, so a refresh posted before
        // detach cannot reach the destroyed delegate.
        refreshHandler.removeCallbacksAndMessages(null);
        // The delegate is torn down before super.detach runs.
        this.filteredContentView.destroy();
        super.detach();
    }

    @Override
    public void loadContent(MediaItemGalleryPresenter.ContentType contentType, boolean isHeavyLoad, boolean onRestore) {
        // isHeavyLoad and onRestore are ignored; filter and sort come from
        // filteredContentConfigurationProvider for the given content type.
        filteredContentView.loadFilteredContent(filteredContentConfigurationProvider.getContentFilter(contentType), filteredContentConfigurationProvider.getContentSortType(contentType));
        loadChildViews(contentType);
    }

    @Override
    public boolean hasData() {
        // The answer comes from the delegate's loaded results, not from the superclass.
        return filteredContentView.hasData();
    }

    @Override
    public void onDataEmpty(MediaGalleryData data) {
        super.onDataEmpty(data);
        List<FamilyMember> familyMembers = data.getFamily();
        // For example, members [self, spouse] in a non-empty account give true; a one-member list,
        // a null list, or an empty account gives false.
        boolean hasFamilyButVaultEmpty = familyMembers != null && !familyMembers.isEmpty() && familyMembers.size() > 1 && !data.isAccountEmpty();
        // getSelfId is reached only when the list has at least two members, because of
        // short-circuiting. The state is overridden only when a member other than self is
        // selected.
        if (hasFamilyButVaultEmpty && !familyMembersView.isSelfSelected(getSelfId(familyMembers))) {
            familyEmptyStateView.setEmptyState(FamilyEmptyStateView.State.FILTERED_EMPTY_VAULT_WITH_FAMILY);
        }
    }

    /**
     * Scans in list order and returns the customer id of the first member marked as self. It
     * throws IllegalStateException if no member is self.
     */
    public final String getSelfId(List<FamilyMember> familyMembers) {
        for (FamilyMember familyMember : familyMembers) {
            if (familyMember.isSelf()) {
                return familyMember.getCustomerId();
            }
        }
        throw new IllegalStateException("Could not find self in the Family Member list!");
    }

    public SearchFacetsSelectionListener getFacetsSelectionListener() {
        return filteredContentView;
    }

    public FamilyMembersViewListener getFamilyMembersViewListener() {
        return getFamilyMembersView();
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        // The superclass state is written first, then the delegate's; restoreInstanceState reads
        // in the same order.
        super.saveInstanceState(outState);
        this.filteredContentView.saveInstanceState(outState);
    }

    @Override
    public void restoreInstanceState(Bundle savedInstance) {
        super.restoreInstanceState(savedInstance);
        this.filteredContentView.restoreInstanceState(savedInstance);
    }

    public final void onRefreshFilteredContent(RefreshFilteredContent refreshFilteredContent) {
        // Always FAMILY, whatever content type was loaded last. Filter and sort are read when the
        // event arrives, not when the posted task runs.
        SearchConfiguration configuration = this.filteredContentConfigurationProvider.getContentFilter(MediaItemGalleryPresenter.ContentType.FAMILY);
        MediaItemSortType mediaItemSortType = this.filteredContentConfigurationProvider.getContentSortType(MediaItemGalleryPresenter.ContentType.FAMILY);
        Handler handler = refreshHandler;

        // A forced refresh runs one second later, since postDelayed takes milliseconds. A normal
        // reload runs on the next main-loop turn; both can be cancelled by detach.
        if (refreshFilteredContent.isForceRefresh()) {
            handler.postDelayed(() -> this.filteredContentView.forceRefresh(configuration, mediaItemSortType), 1000);
        } else {
            handler.post(() -> this.filteredContentView.reloadFilteredContent(configuration, mediaItemSortType));
        }

    }
}
