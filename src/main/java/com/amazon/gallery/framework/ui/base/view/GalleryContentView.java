/*
 * Manages the header rows above the media grid in a HeaderMediaItemAdapter: an upload banner, an
 * MFA banner, either a carousel or one of two "this day" banners, an onboarding banner and an
 * empty-state view. Each banner is keyed in the adapter by an integer header type, and banner
 * callbacks add or remove that type. The enable methods and the account feature checks in
 * initChildViews set flags. Save, restore, load and destroyChildViews read those same flags, so
 * they only touch the banner chosen at init. Filtered-content events go to an optional listener,
 * and launch-time metrics get the grid status once the first layout shows more than one item.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.gallery.messaging.AppAutoSaveReminderManager;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.GridStatus;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.adapter.HeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.thor.app.activity.HomeActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.gettingstarted.GettingStartedAutoSaveReminder;
import com.amazon.gallery.thor.mfa.MfaBannerView;
import com.amazon.gallery.thor.mfa.MfaManager;
import com.amazon.gallery.thor.onboarding.OnboardingYoursBannerView;
import com.amazon.gallery.thor.uploadbanner.YoursUploadBanner;

import javax.inject.Inject;

/**
 * View containing the Recycler view and (if applicable) the "this day" view.
 */
public class GalleryContentView extends BaseGalleryContentView {
    /**
     * Client-side "this day" banner, header type 7. It is used only when neither the carousel nor
     * the server-side feature is enabled.
     */
    public final ThisDayBannerView thisDayBannerView;
    
    /**
     * Server-side "this day" banner, header type 5. The constructor does not set it, so it must be
     * assigned before initChildViews whenever that feature is enabled.
     */
    public ThisDayServerSideBannerView thisDayServerSideBannerView;
    
    /**
     * Carousel banner, header type 11. It is null-checked in destroy and refresh, but
     * initChildViews uses it without a check once the carousel feature is on.
     */
    public CarouselBannerView carouselBannerView;

    /**
     * Set only in initChildViews, and only when the carousel is off; otherwise it keeps its last
     * value.
     */
    public boolean thisDayServerSideEnabled = false;
    
    /**
     * Stays false until initChildViews reads the account feature. Calls before that take the "this
     * day" branches.
     */
    public boolean isCarouselEnabled = false;

    public final LaunchTimeMetrics launchTimeMetrics;
    /**
     * Non-null only when launchTimeMetrics was given; see the constructor.
     */
    public final GridStatus gridStatus;

    /**
     * Shown as the header with type Integer.MAX_VALUE while the gallery data is empty.
     */
    public GalleryEmptyStateView emptyStateView;

    public YoursUploadBannerView yoursUploadBannerView;

    public MfaBannerView mfaBannerView;

    /**
     * When true, yoursUploadBannerView must be non-null, since create, refresh, destroy and detach
     * use it without a null check.
     */
    public boolean yoursUploadBannerEnabled = false;

    /**
     * When true, mfaBannerView must be non-null for refresh and destroyChildViews.
     */
    public boolean mfaBannerEnabled = false;

    public OnboardingYoursBannerView onboardingYoursBannerView;

    public FilteredContentView.FilteredContentConfigurationProvider filteredContentConfigurationProvider;
    /**
     * May be null, in which case the notify methods drop the events.
     */
    public OnFilteredContentChangeListener filteredContentChangeListener;

    @Inject
    public AppAutoSaveReminderManager appAutoSaveReminderManager;

    @Inject
    public GettingStartedAutoSaveReminder gettingStartedAutoSaveReminder;

    @Inject
    public AccountStateManager accountStateManager;

    /**
     * Receives the results of filtered content loads forwarded by notifyFilteredContentChange and
     * notifyFilteredContentLoadError.
     */
    public interface OnFilteredContentChangeListener {
        void onFilteredContentChange(SearchConfiguration config, SearchContext searchContext, int contentSize);
        void onFilteredContentLoadError(SearchContext searchContext, Throwable throwable);
    }

    public GalleryContentView(Context context,
                              GalleryContentPresenter presenter,
                              HeaderMediaItemAdapter adapter,
                              ThisDayBannerView thisDayBannerView,
                              LaunchTimeMetrics launchTimeMetrics,
                              GalleryEmptyStateView emptyStateView) {
        super(context, presenter, adapter);
        this.thisDayBannerView = thisDayBannerView;
        this.launchTimeMetrics = launchTimeMetrics;
        this.emptyStateView = emptyStateView;
        // A null launchTimeMetrics leaves gridStatus null, and setupRecyclerView then skips all
        // grid-status tracking.
        gridStatus = this.launchTimeMetrics != null ? new GridStatus<>() : null;
    }

    public void setFilteredContentConfigurationProvider(FilteredContentView.FilteredContentConfigurationProvider filteredContentConfigurationProvider) {
        this.filteredContentConfigurationProvider = filteredContentConfigurationProvider;
    }

    public void setFilteredContentChangeListener(OnFilteredContentChangeListener filteredContentChangeListener) {
        this.filteredContentChangeListener = filteredContentChangeListener;
    }

    @Override
    public void onActivityCreated(Activity activity) {
        super.onActivityCreated(activity);
        // The cast throws ClassCastException if the upload banner is enabled inside any activity
        // other than HomeActivity.
        if (yoursUploadBannerEnabled) {
            yoursUploadBannerView.create((HomeActivity) activity);
        }
    }

    @Override
    public void destroy() {
        // Banners are torn down before super.destroy runs. The upload banner is guarded by its
        // flag, the others by null checks.
        if (yoursUploadBannerEnabled) {
            yoursUploadBannerView.destroy();
        }
        if (mfaBannerView != null) {
            mfaBannerView.destroy();
        }
        if (carouselBannerView != null) {
            carouselBannerView.destroy();
        }
        super.destroy();
    }

    public void refresh() {
        if (yoursUploadBannerEnabled) {
            yoursUploadBannerView.refresh();
        }
        // Registers the banner's visibility update as the MFA status listener, then asks the
        // manager to update. The banner then reflects the current status; dispose clears the
        // listener again.
        if (mfaBannerEnabled) {
            MfaManager mfaManager = PhotosApplication.getAppComponent().getMfaManager();
            mfaManager.setMfaStatusChangeListener(mfaBannerView::updateVisibilityForMfaStatus);
            mfaManager.updateStatus();
        }
        if (carouselBannerView != null) {
           carouselBannerView.refresh();
        }
    }

    public void dispose() {
        if (mfaBannerEnabled) {
            // Counterpart of refresh: drops the listener that refresh registered on the shared
            // MfaManager.
            PhotosApplication.getAppComponent().getMfaManager().resetMfaStatusChangeListener();
        }
    }

    /**
     * Takes effect only if called before onActivityCreated and initChildViews, which read the
     * flag.
     */
    public void enableYoursUploadBanner() {
        yoursUploadBannerEnabled = true;
    }

    /**
     * Must be called before initChildViews for the MFA event interface to be attached.
     */
    public void enableMfaBanner() {
        mfaBannerEnabled = true;
    }

    // Header types: 3 upload banner, 4 MFA banner, 5 server-side "this day", 7 "this day", 11 carousel
    @Override
    public void initChildViews() {
        // The upload banner drives header 3: onShowBanner adds it, onHideBanner removes it, and
        // isBannerShown asks the adapter whether it exists.
        if (yoursUploadBannerEnabled) {
            yoursUploadBannerView.setupUploadBannerEventInterface(new YoursUploadBanner.UploadBannerEventInterface() {
                @Override
                public void onShowBanner() {
                    ((HeaderMediaItemAdapter) adapter).addHeader(yoursUploadBannerView, 3, true);
                    scrollToTopWhenWithinHeaderLimit();
                }

                @Override
                public void onHideBanner() {
                    ((HeaderMediaItemAdapter) adapter).removeHeader(3);
                }

                @Override
                public boolean isBannerShown() {
                    return ((HeaderMediaItemAdapter) adapter).isHeaderTypeExist(3);
                }
            });
        }

        if (mfaBannerEnabled) {
            // Header 4 is always removed first, so a repeated event does not add a second MFA
            // header. It is re-added, with a jump to the top, only when hasShownBanner is true.
            mfaBannerView.addEventInterface(hasShownBanner -> {
                if (mfaBannerView != null) {
                    mfaBannerView.detach();
                }
                ((HeaderMediaItemAdapter) adapter).removeHeader(4);
                if (hasShownBanner) {
                    ((HeaderMediaItemAdapter) adapter).addHeader(mfaBannerView, 4, true);
                    // Unlike the upload and carousel banners, this scrolls to the top however far
                    // the user has scrolled.
                    recyclerView.scrollToPosition(0);
                }
            });
        }

        // The carousel replaces both "this day" banners. Headers 7 and 5 are removed and the
        // carousel is added at 11 straight away, before any show or hide callback.
        isCarouselEnabled = accountStateManager.isFeatureInGivenState(AccountFeatures.CAROUSEL, AccountFeatureState.ENABLED);
        if (isCarouselEnabled) {

            ((HeaderMediaItemAdapter) adapter).removeHeader(7);
            ((HeaderMediaItemAdapter) adapter).removeHeader(5);
            ((HeaderMediaItemAdapter) adapter).addHeader(carouselBannerView, 11);
            carouselBannerView.addCarouselEventInterface(new CarouselBannerView.CarouselViewEventInterface() {
                @Override
                public void onShowBanner() {
                    ((HeaderMediaItemAdapter) adapter).addHeader(carouselBannerView, 11, true);
                    scrollToTopWhenWithinHeaderLimit();
                }

                @Override
                public void onHideBanner() {
                    ((HeaderMediaItemAdapter) adapter).removeHeader(11);
                }
            });
        } else {
            // Checked only when the carousel is off. It chooses which "this day" view is
            // initialised and later saved, restored, loaded and detached.
            thisDayServerSideEnabled = accountStateManager.isFeatureInGivenState(AccountFeatures.THIS_DAY_SERVER_SIDE, AccountFeatureState.ENABLED);
            if (thisDayServerSideEnabled) {
                thisDayServerSideBannerView.init(new OnChildViewChangeListener() {
                    @Override
                    public void onDataLoaded() {
                        // true selects the server-side view and header type 5.
                        onThisDayBannerShown(true);
                    }

                    @Override
                    public void onDataEmpty() {
                        onThisDayBannerNotShown();
                    }

                    @Override
                    public void onLoadError() {
                        onThisDayBannerNotShown();
                    }
                });
            } else {
                thisDayBannerView.init(new OnChildViewChangeListener() {
                    @Override
                    public void onDataLoaded() {
                        // false selects thisDayBannerView and header type 7.
                        onThisDayBannerShown(false);
                    }

                    @Override
                    public void onDataEmpty() {
                        onThisDayBannerNotShown();
                    }

                    @Override
                    public void onLoadError() {
                        onThisDayBannerNotShown();
                    }
                });
            }
        }
    }

    /**
     * Jumps to the top only near it, so a banner inserted above the grid becomes visible without
     * losing a deep scroll position. An offset of 250 scrolls to position 0; an offset of 600
     * leaves the list where it is.
     */
    public final void scrollToTopWhenWithinHeaderLimit() {
        if (this.recyclerView != null) {
            int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            if (verticalScrollOffset <= 400) {
                this.recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void detach() {
        // onboardingYoursBannerView must be set before detach is called.
        onboardingYoursBannerView.cleanup();

        super.detach();
    }

    /**
     * Clears the carousel (11), type 12 and the other "this day" type, then adds the right view.
     * With true, 7 is removed and the server-side view goes in at 5; with false, 5 is removed and
     * thisDayBannerView goes in at 7.
     */
    public final void onThisDayBannerShown(boolean isThisDayServerSide) {
        ((HeaderMediaItemAdapter) adapter).removeHeader(11);
        ((HeaderMediaItemAdapter) adapter).removeHeader(12);
        ((HeaderMediaItemAdapter) adapter).removeHeader(isThisDayServerSide ? 7 : 5);
        ((HeaderMediaItemAdapter) adapter).addHeader(isThisDayServerSide ? thisDayServerSideBannerView : thisDayBannerView, isThisDayServerSide ? 5 : 7);
    }

    /**
     * With no "this day" content, all three banner types are removed. The onboarding banner may
     * then take their place, except in FamilyContentView and its subclasses.
     */
    public final void onThisDayBannerNotShown() {
        ((HeaderMediaItemAdapter) adapter).removeHeader(11);
        ((HeaderMediaItemAdapter) adapter).removeHeader(7);
        ((HeaderMediaItemAdapter) adapter).removeHeader(5);

        // Only display for the main Content View (Yours)
        if (this instanceof FamilyContentView) {
            return;
        }

        onboardingYoursBannerView.displayBannerIfNeeded((HeaderMediaItemAdapter) this.adapter);
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        super.saveInstanceState(outState);

        // Mirrors the branch taken in initChildViews; the carousel keeps no state in the bundle
        // here.
        if (!isCarouselEnabled) {
            if (thisDayServerSideEnabled) {
                thisDayServerSideBannerView.saveInstanceState(outState);
            } else {
                thisDayBannerView.saveInstanceState(outState);
            }
        }
    }

    @Override
    public void restoreInstanceState(Bundle inState) {
        super.restoreInstanceState(inState);

        // Must follow the same branch as saveInstanceState so the same view reads back the state
        // it wrote.
        if (!isCarouselEnabled) {
            if (thisDayServerSideEnabled) {
                thisDayServerSideBannerView.restoreInstanceState(inState);
            } else {
                thisDayBannerView.restoreInstanceState(inState);
            }
        }
    }

    @Override
    public void destroyChildViews() {
        // Detaches whichever banners initChildViews set up, using the same flags.
        if (yoursUploadBannerEnabled) {
            yoursUploadBannerView.detach();
        }
        if (mfaBannerEnabled) {
            mfaBannerView.detach();
        }
        if (isCarouselEnabled) {
            carouselBannerView.detach();
        } else {
            if (thisDayServerSideEnabled) {
                thisDayServerSideBannerView.detach();
            } else {
                thisDayBannerView.detach();
            }
        }
    }

    @Override
    public void loadChildViews(MediaItemGalleryPresenter.ContentType contentType) {
        // Only a "this day" banner is loaded here. The carousel manages its own content through
        // its event interface.
        if (!isCarouselEnabled) {
            if (thisDayServerSideEnabled) {
                thisDayServerSideBannerView.loadContent(0);
            } else {
                thisDayBannerView.loadContent(contentType, 0);
            }
        }
    }

    @Override
    public void onDataLoaded(MediaGalleryData data) {
        // Removes the empty-state header added by onDataEmpty before the base class shows the
        // data.
        if (emptyStateView != null) {
            ((HeaderMediaItemAdapter) adapter).removeHeader(Integer.MAX_VALUE);
        }
        super.onDataLoaded(data);

        // Both reminders are checked after every successful load.
        appAutoSaveReminderManager.checkAndShowAppMessaging();
        gettingStartedAutoSaveReminder.checkAndShowAppMessaging();
    }

    @Override
    public void onDataEmpty(MediaGalleryData data) {
        super.onDataEmpty(data);
        // The empty-state view is added as the header with the largest type, then told the data is
        // empty.
        if (emptyStateView != null) {
            ((HeaderMediaItemAdapter)adapter).addHeader(emptyStateView, Integer.MAX_VALUE);
            emptyStateView.onDataEmpty();
        }
    }

    @Override
    public void resetAdapter() {
        ((HeaderMediaItemAdapter) adapter).removeHeader(7);
        ((HeaderMediaItemAdapter) adapter).removeHeader(5);
        ((HeaderMediaItemAdapter) adapter).removeHeader(11);
        super.resetAdapter();
    }

    @Override
    public void setupRecyclerView(ViewGroup container) {
        super.setupRecyclerView(container);

        if (launchTimeMetrics != null) {
            // The view factory shares the same GridStatus object later handed to
            // launchTimeMetrics.
            adapter.getViewFactory().setGridStatus(gridStatus);
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // A one-shot check: with first 0 and last 0 it keeps listening, and with first
                    // 0 and last 5 it removes itself and reports gridStatus once.
                    if (lastVisibleItem - firstVisibleItem > 0) {
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        launchTimeMetrics.setGridStatus(gridStatus);
                    }
                }
            });
        }
    }

    /**
     * Forwards only when a listener is set; otherwise the change is ignored.
     */
    public void notifyFilteredContentChange(SearchConfiguration config, SearchContext searchContext, int contentSize) {
        if (filteredContentChangeListener != null) {
            filteredContentChangeListener.onFilteredContentChange(config, searchContext, contentSize);
        }
    }

    public void notifyFilteredContentLoadError(SearchContext searchContext, Throwable throwable) {
        if (filteredContentChangeListener != null) {
            filteredContentChangeListener.onFilteredContentLoadError(searchContext, throwable);
        }
    }
}
