/*
 * Family gallery screen built on GalleryContentView. It puts a family-members header and an
 * empty-state header into a HeaderMediaItemAdapter. The parent's child views are used only when
 * server-side This Day, the carousel and the Mfa feature are all off. Loaded data gets the members
 * header under key 6 and loses the empty-state header under Integer.MAX_VALUE. Empty data selects
 * one of four empty states and adds that header back.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.view.ViewGroup;

import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.adapter.HeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.thor.mfa.MfaPreferences;

import java.util.List;

public class FamilyContentView extends GalleryContentView {

    public final FamilyMembersView familyMembersView;
    public final FamilyEmptyStateView familyEmptyStateView;
    public boolean isCarouselDisabled = false;
    public boolean thisDayServerSideDisabled;
    public boolean isMfaDisabled = true;

    /**
     * The parent receives null for its last two arguments. isMfaDisabled is fixed here from
     * mfaPreferences and stays the same for the view's lifetime.
     */
    public FamilyContentView(Context context, GalleryContentPresenter presenter, HeaderMediaItemAdapter adapter,
                             ThisDayBannerView thisDayBannerView, FamilyMembersView familyMembersView,
                             FamilyEmptyStateView familyEmptyStateView, MfaPreferences mfaPreferences) {
        super(context, presenter, adapter, thisDayBannerView, null, null);
        this.familyMembersView = familyMembersView;
        this.familyEmptyStateView = familyEmptyStateView;
        this.isMfaDisabled = !mfaPreferences.areFeatureEnabled();
    }

    /**
     * Both account flags are recomputed on every call. super.initChildViews runs only when all
     * three flags are true; for example, an enabled carousel on its own is enough to skip it.
     */
    @Override
    public void initChildViews() {
        this.thisDayServerSideDisabled = !accountStateManager.isFeatureInGivenState(
                AccountFeatures.THIS_DAY_SERVER_SIDE, AccountFeatureState.ENABLED);
        this.isCarouselDisabled = !accountStateManager.isFeatureInGivenState(
                AccountFeatures.CAROUSEL, AccountFeatureState.ENABLED);
        if (thisDayServerSideDisabled && isCarouselDisabled && isMfaDisabled) {
            super.initChildViews();
        }
    }

    /**
     * Only the two account flags set in initChildViews are checked. Both start false, so nothing
     * is delegated before initChildViews runs.
     */
    @Override
    public void destroyChildViews() {
        if (thisDayServerSideDisabled && isCarouselDisabled) {
            super.destroyChildViews();
        }
    }

    @Override
    public void loadChildViews(MediaItemGalleryPresenter.ContentType contentType) {
        if (thisDayServerSideDisabled && isCarouselDisabled) {
            super.loadChildViews(contentType);
        }
    }

    @Override
    public void attach(ViewGroup root, OnViewChangeListener listener) {
        super.attach(root, listener);
        familyMembersView.init();
    }

    /**
     * The members view is destroyed before the parent detaches, the reverse of the order in
     * attach.
     */
    @Override
    public void detach() {
        familyMembersView.destroy();
        super.detach();
    }

    /**
     * Each load takes the empty-state header out and puts the members header in, then lets the
     * parent bind the data.
     */
    @Override
    public void onDataLoaded(MediaGalleryData data) {
        ((HeaderMediaItemAdapter) adapter).addHeader(familyMembersView, 6);
        ((HeaderMediaItemAdapter) adapter).removeHeader(Integer.MAX_VALUE);
        super.onDataLoaded(data);
    }

    /**
     * resetAdapter drops the previous empty-state header. Family headers need at least two
     * members, so a null list or a list of one gives false and removes the header under key 6.
     * Account emptiness then picks between the two matching states; for example, two members with
     * an empty account give COMPLETELY_EMPTY_WITH_FAMILY.
     */
    @Override
    public void onDataEmpty(MediaGalleryData data) {
        resetAdapter();
        List<FamilyMember> familyMembers = data.getFamily();
        boolean accountFullyEmpty = data.isAccountEmpty();

        boolean shouldShowFamilyHeaders = familyMembers != null && !familyMembers.isEmpty() && familyMembers.size() > 1;

        if (shouldShowFamilyHeaders) {
            ((HeaderMediaItemAdapter) adapter).addHeader(familyMembersView, 6);

            if (accountFullyEmpty) {
                familyEmptyStateView.setEmptyState(FamilyEmptyStateView.State.COMPLETELY_EMPTY_WITH_FAMILY);
            } else {
                familyEmptyStateView.setEmptyState(FamilyEmptyStateView.State.EMPTY_VAULT_WITH_FAMILY);
            }
        } else {
            ((HeaderMediaItemAdapter) adapter).removeHeader(6);

            if (accountFullyEmpty) {
                familyEmptyStateView.setEmptyState(FamilyEmptyStateView.State.COMPLETELY_EMPTY);
            } else {
                familyEmptyStateView.setEmptyState(FamilyEmptyStateView.State.EMPTY_VAULT);
            }
        }

        ((HeaderMediaItemAdapter) adapter).addHeader(familyEmptyStateView, Integer.MAX_VALUE);
    }

    public FamilyMembersView getFamilyMembersView() {
        return familyMembersView;
    }

    /**
     * Extends the parent's reset by also dropping the empty-state header, so onDataEmpty starts
     * from an adapter without it.
     */
    @Override
    public void resetAdapter() {
        super.resetAdapter();
        ((HeaderMediaItemAdapter) adapter).removeHeader(Integer.MAX_VALUE);
    }
}
