/*
 * Drives the suggested-contacts part of a share dialog. The constructor only stores collaborators.
 * attach then takes the views, navigator, layout limits and the caller's role flags, builds the
 * adapter and asks the view model whether contacts should show. loadSuggestedContacts, called
 * after attach, fetches contacts through the view model and switches between the list and the
 * error view on the main thread. Adapter clicks return through the four listener callbacks, each
 * recording a metric before it navigates. The add-contacts click opens an opt-in dialog whose
 * allow button sets the preference asynchronously and moves the shared refresher through start,
 * then either refresh or stop.
 */
package com.amazon.gallery.thor.app.groups.share;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.actions.share.ContactSelectionListener;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.glide.GroupContactImageLoader;
import com.amazon.gallery.thor.app.groups.invite.GalleryContact;
import com.amazon.gallery.thor.rx.RxHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

public class ShareDialogContactListView implements ShareDialogContactAdapter.OnMoreClickListener,
        ShareDialogContactAdapter.OnContactClickListener,
        ShareDialogContactAdapter.OnCreateGroupClickListener,
        ShareDialogContactAdapter.OnAddContactsClickListener {

    public static final String TAG = "ShareDialogContactListView";

    public final ShareDialogContactListViewModel viewModel;
    public final GroupsShareDialogMetricsRecorder profiler;
    public AlexaContactsOptInHelper alexaContactsOptInHelper;
    public AlexaContactsMetricsRecorder metricsRecorder;
    public Logger logger;
    public Toaster toaster;

    /**
     * Assigned in attach; until then it is null, and onCreateGroupClick skips it.
     */
    public ContactSelectionListener contactSelectionListener;
    public TextView headerView;
    public RecyclerView contactList;
    public View contactListError;
    public View progressView;

    public InviteContactsNavigator navigator;
    public ShareDialogContactAdapter adapter;
    // Determined by the view model when the view is attached
    public boolean isContactsVisible;
    /**
     * Layout limits received in attach and passed on to the view model and adapter; the view model
     * rejects values below 1.
     */
    public int maxContactsPerRow;
    public int maxRows;
    /**
     * Besides its use in the visibility decision, this flag gates navigation to group creation in
     * onCreateGroupClick.
     */
    public boolean contentPrepared;
    public boolean isAlbumShare;

    // Alexa contacts
    public Context context;
    /**
     * Told during the opt-in flow when a contact refresh starts, when contacts should be reloaded,
     * and when the refresh stops.
     */
    public ShareContactsRefresher refresher;
    /**
     * Holds the pending opt-in request; each run of enableAlexaContactsPreference disposes the
     * previous one before replacing it.
     */
    public Disposable addContactsDisposable;

    /**
     * Views, navigator and layout values stay null or zero until attach is called.
     */
    public ShareDialogContactListView(ShareDialogContactListViewModel viewModel,
                               GroupsShareDialogMetricsRecorder profiler,
                               AlexaContactsOptInHelper alexaContactsOptInHelper,
                               AlexaContactsMetricsRecorder metricsRecorder,
                               Logger logger,
                               Toaster toaster) {
        this.viewModel = viewModel;
        this.profiler = profiler;
        this.alexaContactsOptInHelper = alexaContactsOptInHelper;
        this.metricsRecorder = metricsRecorder;
        this.logger = logger;
        this.toaster = toaster;
    }

    /**
     * Returns the subscription so the caller can dispose it; when the contact list is hidden it
     * returns an empty disposable and makes no request. It reads the limits and views set in
     * attach, so attach must come first.
     */
    public Disposable loadSuggestedContacts() {
        if (!isContactsVisible) {
            return Disposables.empty();
        }

        // Results are observed on the main thread because both handlers touch views: success shows
        // header and list and hides the error view, failure does the reverse, and both hide the
        // progress indicator.
        return viewModel.getSuggestedContacts(maxContactsPerRow, maxRows, isAlbumShare)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contacts -> {
                            adapter.submitContactList(contacts);
                            headerView.setVisibility(View.VISIBLE);
                            contactList.setVisibility(View.VISIBLE);
                            contactListError.setVisibility(View.GONE);
                            toggleRefreshIndicator(false);
                        },
                        error -> {
                            GLogger.ex(TAG, "Failed loading suggested contacts", error);
                            headerView.setVisibility(View.GONE);
                            contactList.setVisibility(View.GONE);
                            contactListError.setVisibility(View.VISIBLE);
                            toggleRefreshIndicator(false);
                        });
    }

    /**
     * Must run before loadSuggestedContacts and before any click callback that needs views or the
     * navigator. The role flags and isBlocked and isEnabled are used only for the visibility
     * decision and are not stored.
     */
    public void attach(ContactSelectionListener contactSelectionListener,
                       TextView headerView,
                       RecyclerView contactList,
                       View contactListError,
                       View searchBarView,
                       View createGroupView,
                       View progressView,
                       InviteContactsNavigator navigator,
                       int maxContactsPerRow,
                       int maxRows,
                       boolean isOwner,
                       boolean isMember,
                       boolean isAdmin,
                       boolean contentPrepared,
                       boolean isBlocked,
                       boolean isEnabled,
                       boolean isAlbumShare,
                       ShareContactsRefresher refresher,
                       Context context) {
        this.contactSelectionListener = contactSelectionListener;
        this.headerView = headerView;
        this.contactList = contactList;
        this.contactListError = contactListError;
        this.progressView = progressView;
        this.navigator = navigator;
        this.maxContactsPerRow = maxContactsPerRow;
        this.maxRows = maxRows;
        this.contentPrepared = contentPrepared;
        this.isAlbumShare = isAlbumShare;

        this.refresher = refresher;
        this.context = context;

        Resources resources = context.getResources();

        final int imageSize = resources.getDimensionPixelSize(R.dimen.share_dialog_app_icon_size);
        // A new adapter is built on every attach, with this object as all four click listeners;
        // its opt-in icon flag starts from the helper's current value and later changes arrive
        // through updateAlexaContactPreference.
        adapter = new ShareDialogContactAdapter(
                new GroupContactImageLoader(imageSize),
                maxContactsPerRow,
                alexaContactsOptInHelper.shouldShowOptInIcon());
        adapter.setOnContactClickListener(this);
        adapter.setOnMoreClickListener(this);
        adapter.setOnCreateGroupClickListener(this);
        adapter.setOnAddContactsListener(this);
        contactList.setAdapter(adapter);

        // Records the search metric, then opens the invite screen filtered to people.
        searchBarView.setOnClickListener(view -> {
            profiler.searchView();
            navigator.navigateToInviteContactsWithPeopleFilter();
        });

        // Computed once per attach; the create-group view is shown exactly when the header and
        // search bar are hidden.
        isContactsVisible = viewModel.isContactListVisible(isMember, isOwner, isAdmin, isBlocked, contentPrepared, isEnabled);

        headerView.setVisibility(isContactsVisible ? View.VISIBLE : View.GONE);
        searchBarView.setVisibility(isContactsVisible ? View.VISIBLE : View.GONE);
        createGroupView.setVisibility(isContactsVisible ? View.GONE : View.VISIBLE);

        // The hint view may be absent from the search bar layout, hence the null check; AOSP
        // builds get one hint string and other builds the tablet variant.
        TextView hintTextView = searchBarView.findViewById(R.id.search_bar_text);
        if (hintTextView != null) {
            hintTextView.setHint(resources.getString(BuildFlavors.isAosp()
                    ? R.string.adrive_gallery_invite_contacts_search_hint
                    : R.string.adrive_gallery_invite_contacts_search_hint_tablet));
        }
    }

    /**
     * The metric is recorded even before attach, when the navigator is still null and no
     * navigation happens.
     */
    @Override
    public void onContactClick(GalleryContact contact) {
        profiler.contact(contact);
        if (navigator != null) {
            navigator.navigateToInviteContactsWithContact(contact);
        }
    }

    @Override
    public void onMoreClick() {
        profiler.moreContacts();
        if (navigator != null) {
            navigator.navigateToInviteContacts();
        }
    }

    /**
     * The selection listener is notified even when navigation is skipped because content is not
     * prepared or no navigator is set.
     */
    @Override
    public void onCreateGroupClick() {
        profiler.createGroup();
        if (navigator != null && contentPrepared) {
            navigator.navigateToCreateNewGroup();
        }
        if (contactSelectionListener != null) {
            contactSelectionListener.onCreateGroupSelected();
        }
    }

    /**
     * Records the click under the suggested-contacts source and shows the opt-in dialog, which
     * needs the context stored in attach.
     */
    @Override
    public void onAddContactsClick() {
        metricsRecorder.addMoreContactsClicked("SuggestedContacts");
        createOptInDialog().show();
    }

    /**
     * Shows the progress view only when asked and the contact list is visible; for example, true
     * with a hidden list still gives INVISIBLE, which unlike GONE keeps the view's layout space.
     */
    public void toggleRefreshIndicator(boolean visible) {
        progressView.setVisibility(visible && isContactsVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The allow button starts enableAlexaContactsPreference; the deny button has no handler, so it
     * only dismisses the dialog.
     */
    public final AlertDialog createOptInDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.adrive_gallery_alexa_contact_settings_text);
        builder.setMessage(R.string.adrive_gallery_alexa_contact_opt_in_dialog_message);
        builder.setPositiveButton(R.string.adrive_gallery_alexa_contact_opt_in_dialog_allow_button,
                (dialog, which) -> enableAlexaContactsPreference()
        );
        builder.setNegativeButton(R.string.adrive_gallery_alexa_contact_opt_in_dialog_not_allow_button, null);
        return builder.create();
    }

    /**
     * Safe to call before attach: with no adapter yet the change is dropped, and attach reads the
     * helper's current value instead.
     */
    public void updateAlexaContactPreference(final boolean shouldShowOptInIcon) {
        if (adapter == null) {
            return;
        }

        adapter.updateShouldShowOptInIcon(shouldShowOptInIcon);
    }

    /**
     * The success toast is shown before the request finishes, the refresh is marked as started,
     * and any earlier opt-in request is cancelled so only one is outstanding.
     */
    public final void enableAlexaContactsPreference() {
        toaster.toast(context.getString(R.string.adrive_gallery_alexa_contact_opt_in_success));
        refresher.onContactsRefreshStarted();
        RxHelper.disposeQuietly(addContactsDisposable);
        // The preference write subscribes on the io scheduler and results come back on the main
        // thread. Both outcomes dispose the finished subscription; true records the opt-in and
        // asks the refresher to reload contacts, while false or an error toasts a failure and
        // stops the refresh.
        addContactsDisposable = alexaContactsOptInHelper.setPreferenceAsync(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    RxHelper.disposeQuietly(addContactsDisposable);
                    if (success) {
                        metricsRecorder.optInEnabled("SuggestedContacts");
                        refresher.refreshContacts(true);
                    } else {
                        toaster.toast(context.getString(R.string.adrive_gallery_alexa_contact_opt_in_failure));
                        refresher.onContactsRefreshStopped();
                    }
                }, error -> {
                    RxHelper.disposeQuietly(addContactsDisposable);
                    logger.e(TAG, "Error setting Alexa contacts preference", error);
                    toaster.toast(context.getString(R.string.adrive_gallery_alexa_contact_opt_in_failure));
                    refresher.onContactsRefreshStopped();
                });
    }

    /**
     * Supplied through attach; each click callback and the search bar call exactly one of these.
     */
    public interface InviteContactsNavigator {
        void navigateToInviteContactsWithPeopleFilter();
        void navigateToInviteContactsWithContact(GalleryContact contact);
        void navigateToInviteContacts();
        void navigateToCreateNewGroup();
    }
}
