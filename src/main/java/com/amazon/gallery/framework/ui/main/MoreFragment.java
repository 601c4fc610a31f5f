/*
 * Builds the More screen as one RecyclerView whose first row is the upload banner and whose
 * remaining rows are the pages from pageManager that report themselves valid for the host
 * activity. MoreAdapter joins the two inner adapters and shifts positions by one, so PagesAdapter
 * only ever sees page indices. Dependencies are injected in onCreateView, and the banner's state
 * machine and the cold-boot bus observer are built in onActivityCreated. The observer is resumed
 * and paused with the fragment. The page list is rebuilt on every resume, and again through the
 * main-thread handler when a cold boot completes or changes method. onDestroy tears down the
 * banner, the observer and any pending handler work.
 */
package com.amazon.gallery.framework.ui.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.messaging.ColdBootStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.activity.Page;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.metrics.UIClickMetrics;
import com.amazon.gallery.framework.kindle.recyclerview.SettingsListDividerItemDecoration;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.navigation.PageManager;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.activity.HomeActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.photocontest.PhotoContestEligibility;
import com.amazon.gallery.thor.app.ui.MenuItemTinter;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateMachine;
import com.amazon.gallery.thor.uploadbanner.MoreUploadBanner;
import com.amazon.gallery.thor.uploadbanner.UploadBannerMetricsHelper;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;
import com.amazon.reactnative.ReactInitializer;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a listing of gallery sub-screen access points according
 * to the current gallery configuration
 */
public class MoreFragment extends GuidedViewFragment {

    public ReferralEligibilityManager referralEligibilityManager;

    public PageManager pageManager;
    public MoreAdapter moreAdapter;
    public UploadBannerMetricsHelper uploadBannerMetricsHelper;
    public SharedPreferences prefs;
    public AccountStateManager accountStateManager;
    public PermissionsManager permissionsManager;
    public MediaItemDao mediaItemDao;
    public GalleryUploadManager uploadManager;
    public AutoSaveManager autoSaveManager;
    public SyncManager syncManager;
    public AuthenticationManager authenticationManager;
    public PhotosDemoManager photosDemoManager;
    /**
     * Not injected: onCreateView builds it from profiler after injection, and page row clicks
     * report their metrics through it.
     */
    public UIClickMetrics clickProfiler;
    public Profiler profiler;
    public RestClient restClient;
    public ReactInitializer reactInitializer;
    public GlobalBusHelper globalBusHelper;
    public PhotoContestEligibility photoContestEligibility;
    public UpgradeTypeProvider upgradeTypeProvider;

    /**
     * Set in onActivityCreated, resumed in onResume and paused in onPause; it stays null until
     * onActivityCreated runs, which is why onDestroy checks it.
     */
    public PausableDisposableObserver<ColdBootStatusEvent> coldBootStatusEventObserver;

    /**
     * One banner is shared by the lifecycle methods and the banner row: the row attaches it to its
     * frame on bind and detaches it on recycle, onStop detaches it and onDestroy destroys it.
     */
    public MoreUploadBanner uploadBanner = new MoreUploadBanner();
    /**
     * Bound to the main looper so work posted from bus events runs on the UI thread; it is also
     * handed to the banner state context, and all its callbacks are cleared in onDestroy.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public MoreFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);

        moreAdapter = new MoreAdapter();
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        FragmentActivity activity = Preconditions.checkNotNull(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(moreAdapter);
        // Injection must come before the lines below, since the click metrics wrapper and every
        // visibility check read injected fields.
        getGalleryComponent().inject(this);
        this.clickProfiler = new UIClickMetrics(profiler);
        boolean showFamilyArchive = !accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.HIDDEN);
        boolean showGroups = !accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.HIDDEN);
        // The referral section counts only in the US marketplace.
        boolean showReferrals = restClient.getEndpointManager().isInGivenMarketPlace(Endpoint.Marketplace.US);
        boolean isDemoMode = photosDemoManager.isInDemoMode();
        boolean showDevicePersonalization = !accountStateManager.isFeatureInGivenState(AccountFeatures.DEVICE_PERSONALIZATION, AccountFeatureState.HIDDEN);
        boolean showPhotoContestIngress = photoContestEligibility.shouldShowContestIngress();

        // Each add appends the list's current size, so the result is always the contiguous run
        // 0..n-1 with one entry per shown section. Example: contest shown, personalization hidden,
        // not in demo mode, family archive and groups shown, US marketplace, refer-a-friend off
        // gives [0, 1, 2, 3, 4].
        List<Integer> dividerIndices = new ArrayList<>();
        dividerIndices.add(dividerIndices.size()); //Always add upload banner

        if (showPhotoContestIngress) { //Reserve space for photo contest title
            dividerIndices.add(dividerIndices.size());
        }

        if (showDevicePersonalization) {
            dividerIndices.add(dividerIndices.size());
        }

        if (!isDemoMode) {
            dividerIndices.add(dividerIndices.size());
        }

        // Counted only when both features are visible and the app is not in demo mode.
        if (showFamilyArchive && showGroups && !isDemoMode) {
            dividerIndices.add(dividerIndices.size());
        }

        if (showReferrals) {
            dividerIndices.add(dividerIndices.size());
        }

        if (referralEligibilityManager.isReferAFriendEnabled()) {
            dividerIndices.add(dividerIndices.size());
        }

        recyclerView.addItemDecoration(new SettingsListDividerItemDecoration(activity, dividerIndices));

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        UploadStatusTracker uploadStatusTracker = PhotosApplication.getAppComponent().getUploadStatusTracker();
        // A fresh state machine is made each time; the context below refers back to it, and
        // setStateContext closes the loop, so both must exist before the banner is created.
        HomeUploadBannerStateMachine uploadBannerStateMachine = new HomeUploadBannerStateMachine();

        Context context = Preconditions.checkNotNull(getContext());
        // The cast throws ClassCastException unless the host is a HomeActivity, and checkNotNull
        // throws if the fragment has no activity.
        HomeActivity galleryActivity = (HomeActivity) Preconditions.checkNotNull(getActivity());
        HomeUploadBannerStateContext stateContext = new HomeUploadBannerStateContext(
                context,
                uploadBannerStateMachine,
                autoSaveManager,
                uploadStatusTracker,
                permissionsManager,
                mediaItemDao, syncManager,
                uploadManager,
                authenticationManager,
                photosDemoManager,
                HomeUploadBannerStateContext.BannerPage.More,
                galleryActivity,
                uploadBannerMetricsHelper,
                handler);
        uploadBannerStateMachine.setStateContext(stateContext);

        // A banner left over from an earlier onActivityCreated on this instance is destroyed
        // first, so create starts over bound to the new state machine and context.
        if(uploadBanner.isInitialized()) {
            uploadBanner.destroy();
        }
        uploadBanner.create(context, autoSaveManager, uploadBannerStateMachine, stateContext, upgradeTypeProvider);

        // Hides header widgets of the host activity while this screen is shown; the search bar is
        // not null-checked, while the prints button and the logo are.
        getActivity().findViewById(R.id.search_bar).setVisibility(View.GONE);

        Button printsIngress = getActivity().findViewById(R.id.prints_ingress_button);
        if( printsIngress != null ) {
            printsIngress.setVisibility(View.GONE);
        }

        RelativeLayout amazonPhotosLogo = getActivity().findViewById(R.id.amazon_photos_logo_for_header);
        if( amazonPhotosLogo != null) {
            amazonPhotosLogo.setVisibility(View.GONE);
        }

        // Passes the existing observer together with a supplier that subscribes a new one to
        // ColdBootStatusEvent on the global bus, routed to onColdBootStatusEvent.
        coldBootStatusEventObserver = PausableDisposableObserver.newIfDisposed(coldBootStatusEventObserver,
                () -> globalBusHelper.subscribe(ColdBootStatusEvent.class, this::onColdBootStatusEvent));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onActivityCreated having already set the observer, which the fragment
        // lifecycle runs before onResume.
        coldBootStatusEventObserver.resume();
        // Pages are re-filtered on every resume, so validity changes made elsewhere show when the
        // user returns to this screen.
        updatePages();

        // new Handler() binds to the calling thread's looper, here the main thread, so
        // getReactInstanceManager runs as a later message after onResume returns; its result is
        // discarded.
        new Handler().post(() -> reactInitializer.getReactInstanceManager());
    }

    @Override
    public void onPause() {
        // Paused here and resumed in onResume, so the observer's active period brackets the
        // fragment's resumed state.
        coldBootStatusEventObserver.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        // Pairs with the banner row's attach on bind; the banner object itself lives on until
        // onDestroy.
        uploadBanner.detach();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        uploadBanner.destroy();
        if (coldBootStatusEventObserver != null) {
            coldBootStatusEventObserver.dispose();
        }

        if (handler != null) {
            // A null token removes every pending callback and message, including queued
            // updatePages posts and anything the banner state context posted, so none of them runs
            // after destruction.
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    /**
     * Keeps pageManager's order and drops pages whose isValid returns false for the current
     * activity; five candidates with two invalid give three page rows, four items with the banner.
     * The whole list is replaced and re-bound.
     */
    public final void updatePages() {
        List<Page> pageCanidates = pageManager.getPages();
        List<Page> validPages = new ArrayList<>(pageCanidates.size());
        for (Page page: pageCanidates) {
            if (page.isValid(getActivity())) {
                validPages.add(page);
            }
        }
        moreAdapter.setPageData(validPages);
        moreAdapter.notifyDataSetChanged();
    }

    public final GalleryComponent getGalleryComponent() {
        // Throws if the fragment has no activity or the host is not a GalleryActivity.
        return ((GalleryActivity) Preconditions.checkNotNull(getActivity())).getGalleryComponent();
    }

    public final void onColdBootStatusEvent(ColdBootStatusEvent event) {
        // Only the two cold-boot outcomes refresh the pages, and any other value is ignored.
        // Posting to the main-looper handler runs the refresh on the UI thread, whichever thread
        // delivered the event.
        switch (event) {
            case COLD_BOOT_COMPLETED:
            case COLD_BOOT_METHOD_CHANGED:
                handler.post(this::updatePages);
                break;
        }
    }

    // Adapter to hold the upload banner view (single item)
    public class UploadBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // The view that we will place the banner
        public class UploadBannerViewHolder extends RecyclerView.ViewHolder {

            /**
             * The frame that the shared banner is attached into on bind.
             */
            public FrameLayout contentLayout;

            public UploadBannerViewHolder(View itemView) {
                super(itemView);
                contentLayout = itemView.findViewById(R.id.uploadContentFrame);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_banner_item, parent, false);
            return new UploadBannerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UploadBannerViewHolder bannerHolder = (UploadBannerViewHolder) holder;

            FrameLayout layout = bannerHolder.contentLayout;
            // Moves the shared banner into this row's frame; position is ignored because there is
            // only one banner row.
            uploadBanner.attach(layout);
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            // Detaches the banner when RecyclerView recycles the row, so it is not left inside a
            // reused view.
            uploadBanner.detach();
        }

        @Override
        public int getItemCount() {
            // Always exactly one row, which MoreAdapter places at position 0.
            return 1;
        }
    }

    // Adapter to hold the pages
    public class PagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Null until setData is first called, which getItemCount treats as an empty list.
         */
        public List<Page> pages;

        /**
         * Private, so only code inside MoreFragment, here MoreAdapter's field initializer, can
         * create one.
         */
        private PagesAdapter() {
        }

        public void setData(List<Page> pages) {
            this.pages = pages;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_more_page_item, parent, false);
            return new PageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            PageViewHolder holder = (PageViewHolder) viewHolder;
            // position is already a page index, because MoreAdapter subtracts the banner row
            // before calling.
            final Page page = pageFromAdapterPosition(position);
            Context context;

            // Holders are reused, so the icons, the new-feature label and their visibility are
            // reset before this page's values are applied; without this a row could keep the
            // previous page's icon.
            holder.pageIcon.setImageDrawable(null);
            holder.pageIcon.setVisibility(View.GONE);
            holder.pageEndIcon.setVisibility(View.GONE);
            holder.newFeatureLabel.setVisibility(View.GONE);

            context = holder.pageIcon.getContext();

            // default page icon
            if(page.getIconRes() != -1) {
                // An icon resource of -1 means no icon; otherwise the start icon is shown and
                // tinted with the accent color only when the page asks for it.
                holder.pageIcon.setImageResource(page.getIconRes());
                holder.pageIcon.setVisibility(View.VISIBLE);

                if( page.shouldApplyIconResTint() ) {
                    MenuItemTinter.applyTint(holder.pageIcon.getDrawable(),
                            context.getResources().getColor(R.color.accent_color)     );
                }
            }

            context = holder.pageEndIcon.getContext();

            // default page end icon
            if(page.getEndIconRes() != -1) {
                // When the page has an end icon, it is always tinted with the accent color.
                holder.pageEndIcon.setImageResource(page.getEndIconRes());
                holder.pageEndIcon.setVisibility(View.VISIBLE);
                MenuItemTinter.applyTint(holder.pageEndIcon.getDrawable(),
                        context.getResources().getColor(R.color.accent_color));
            }

            if (page.isNewPage()) {
                holder.newFeatureLabel.setVisibility(View.VISIBLE);
            }

            holder.pageTitle.setText(page.getTitleRes());

            // The listener is replaced on every bind, so it launches the page now bound. A missing
            // metric raises a debug assertion, but the page is still launched.
            viewHolder.itemView.setOnClickListener((v) -> {
                UIClickMetrics.MetricsEvent metric = page.getMetric();
                if( metric != null ) {
                    clickProfiler.trackEvent(metric);
                } else {
                    DebugAssert.fail("Metric is null when attempting to send.", null);
                }

                page.launchPage(Preconditions.checkNotNull(getActivity()));
            });
        }


        @Override
        public int getItemCount() {
            // No data yet counts as zero rows.
            if (pages != null) {
                return pages.size();
            } else {
                return 0;
            }
        }

        public final Page pageFromAdapterPosition(int adapterPosition) {
            // Takes a page index, not an adapter position; an index out of range throws
            // IndexOutOfBoundsException.
            return pages.get(adapterPosition);
        }

        public class PageViewHolder extends RecyclerView.ViewHolder {

            public ImageView pageIcon;
            public TextView pageTitle;
            public ImageView pageEndIcon;
            public TextView newFeatureLabel;

            public PageViewHolder(View itemView) {
                super(itemView);
                pageIcon = itemView.findViewById(R.id.page_icon);
                pageTitle = itemView.findViewById(R.id.page_title);
                pageEndIcon = itemView.findViewById(R.id.page_end_icon);
                newFeatureLabel = itemView.findViewById(R.id.new_feature_label);
            }
        }
    }

    // Parent adapter to hold the upload banner view and the pages
    public class MoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Used only as delegates by this adapter; only MoreAdapter is set on the RecyclerView.
         */
        public UploadBannerAdapter uploadBannerAdapter = new UploadBannerAdapter();
        public PagesAdapter pagesAdapter = new PagesAdapter();

        public MoreAdapter() {
        }

        public void setPageData(List<Page> pages) {
            pagesAdapter.setData(pages);
        }

        // the upload banner occupies the first adapter position
        public final int adapterPositionToPagePosition(int adapterPosition) {
            // For example, adapter position 3 maps to page index 2.
            return adapterPosition - 1;
        }

        // choose the view type
        @Override
        public int getItemViewType(int position) {
            // Position 0 is the banner, type 0; every other position is a page, type 1.
            switch (position) {
                case 0:
                    return 0;
            }
            return 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // create the view based on the view type
            switch (viewType) {
                case 0:
                    // Type 0 builds a banner holder; any other type builds a page holder.
                    return uploadBannerAdapter.onCreateViewHolder(parent, viewType);
            }
            return pagesAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // delegate to the appropriate adapter
            if (getItemViewType(position) == 0 ) {
                uploadBannerAdapter.onBindViewHolder(holder, position);
            } else {
                pagesAdapter.onBindViewHolder(holder, adapterPositionToPagePosition(position));
            }
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            // delegate to the appropriate adapter
            if (holder.getItemViewType() == 0 ) {
                uploadBannerAdapter.onViewRecycled(holder);
            }
        }

        @Override
        public int getItemCount() {
            // combine the item count from both adapters
            return uploadBannerAdapter.getItemCount() + pagesAdapter.getItemCount();
        }
    }
}
