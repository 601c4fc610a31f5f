/*
 * Binds a contact-list RecyclerView to the invite view model and picks the next screen when
 * sharing finishes. The caller must call attach before load, because load and toggleErrorState use
 * the list and error views that attach stores, and attach throws if called twice. Both methods
 * return a Disposable that the caller owns; disposing it stops the selection, list and
 * loading-state subscriptions. The adapter shown comes from the selection tracker's sub-types
 * through getCurrentAdapter, so attach, load and the refresh subscription all follow the same
 * choice. finish reads the view model's current selection to decide where to navigate.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.actions.ErrorDialogFragment;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupEventSource;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.LoadingState;
import com.google.common.base.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;
import java.util.Set;

/**
 * A view for our Share Dialog.
 * Needs to input a {@link RecyclerView} to load contacts into
 */
public class InviteCloudContactsView {

    public static final String TAG = InviteCloudContactsView.class.getName();
    /**
     * Set only by attach; it rejects a second attach and any load before attach.
     */
    public boolean isAttached = false;
    public RecyclerView listView;
    public final InviteCloudContactsViewModel viewModel;
    public final CloudContactsAdapter groupsAdapter;
    public final CloudContactsShowMoreAdapter showMoreAdapter;
    public View cloudContactListError;
    public final Scheduler uiScheduler;
    public final ContactListDividerItemDecoration recyclerViewDecoration;
    public final InviteContactsSelectionTracker selectionTracker;
    public final AppCompatActivity activity;
    /**
     * Adapter most recently swapped in by load; it is null until the first list arrives, so the
     * first emission always swaps.
     */
    public CloudContactsAdapter lastAdapter;
    /**
     * When true, finish opens the create-group dialog instead of querying suggested groups, unless
     * a group contact is selected or a group is passed in.
     */
    public boolean forceCreateGroup;

    public InviteCloudContactsView(CloudContactsAdapter groupsAdapter,
                                   CloudContactsShowMoreAdapter showMoreAdapter,
                                   InviteCloudContactsViewModel viewModel,
                                   Scheduler uiScheduler,
                                   ContactListDividerItemDecoration recyclerViewDecoration,
                                   InviteContactsSelectionTracker selectionTracker,
                                   AppCompatActivity activity) {
        this.groupsAdapter = groupsAdapter;
        this.showMoreAdapter = showMoreAdapter;
        this.viewModel = viewModel;
        this.uiScheduler = uiScheduler;
        this.recyclerViewDecoration = recyclerViewDecoration;
        this.selectionTracker = selectionTracker;
        this.activity = activity;

    }

    /**
     * Stores the views, installs the first adapter and decoration, and subscribes to selection
     * changes; the last subscription calls notifyItemRangeChanged over every item with true as a
     * payload, so each row rebinds to show its new selected state.
     */
    public Disposable attach(RecyclerView recyclerView,
                             View cloudContactListError,
                             boolean forceCreateGroup) {
        Preconditions.checkState(!isAttached, "Already attached");
        Preconditions.checkNotNull(cloudContactListError);
        this.cloudContactListError = cloudContactListError;
        Preconditions.checkNotNull(recyclerView);
        this.listView = recyclerView;
        this.forceCreateGroup = forceCreateGroup;

        // blockingFirst waits on the calling thread for the tracker's first sub-type set, so the
        // list has an adapter before any data arrives.
        listView.setAdapter(getCurrentAdapter().blockingFirst());
        listView.addItemDecoration(recyclerViewDecoration);
        isAttached = true;

        final Observable<Pair<GalleryContact, Boolean>> contactToProcess = viewModel.getContactSelected();
        final Single<GalleryFeaturedMember> footerViewSingle = viewModel.getSelectedGalleryFeaturedMember();

        final CompositeDisposable disposable = new CompositeDisposable();
        // A null Single means the view model has no current group, so the view model applies
        // selections to the tracker itself and no member check runs here.
        if (footerViewSingle != null) {

            // An existing member gets an error dialog; otherwise the selection goes through
            disposable.add(contactToProcess.observeOn(uiScheduler)
                    .subscribe((contactWithSelectionStatus) -> {
                                // The Single re-subscribes to the view model's BehaviorSubject,
                                // which replays its latest pair, so the member lookup is for the
                                // contact just emitted.
                                disposable.add(footerViewSingle.observeOn(uiScheduler)
                                        .subscribe(member -> {
                                            ErrorDialogFragment.newInstance(activity.getResources().getString(R.string.adrive_gallery_invite_to_group_member_exists))
                                                    .show(activity.getSupportFragmentManager(), InviteCloudContactsView.class.getSimpleName());
                                        }, t -> {
                                            viewModel.updateSelectionTracker(contactWithSelectionStatus.first,
                                                    contactWithSelectionStatus.second);
                                        }));
                            }
                    ));
        }

        //Allow the views to see the updated selection items that were selected.
        disposable.add(selectionTracker.getSelectedContacts()
                .switchMap(ignored -> getCurrentAdapter())
                .observeOn(uiScheduler)
                .subscribe(adapter -> adapter.notifyItemRangeChanged(0, adapter.getItemCount(), true)));

        return disposable;

    }

    /**
     * Precondition: attach has run. combineLatest emits once both the contact pages and the
     * current adapter have a value, then again when either changes, so switching between the group
     * and show-more adapters re-submits the latest contacts to the new adapter.
     */
    public Disposable load() {
        Preconditions.checkState(isAttached,"Not attached");



        CompositeDisposable disposable = new CompositeDisposable();


        disposable.add(Observable.combineLatest(viewModel.getContacts(),
                getCurrentAdapter(),
                    (i, j) ->  new Pair<>(i, j))
                .observeOn(uiScheduler)
                .subscribe(
                        (contactsAndAdapter) -> {

                            // Swapping only on a change of adapter means a new page list for the
                            // same adapter is only submitted; submitList runs on every emission.
                            if(!contactsAndAdapter.second.equals(lastAdapter)) {
                                listView.swapAdapter(contactsAndAdapter.second, false);
                                lastAdapter = contactsAndAdapter.second;
                            }
                            contactsAndAdapter.second.submitList(contactsAndAdapter.first);
                        },
                        e -> {
                            // An error ends the combined stream; after that only the loading-state
                            // subscription can change which view is visible.
                            GLogger.ex(TAG,"Error showing list", e);
                            toggleErrorState(true);
                        }
                ));
        // Any state other than LoadingState.Error shows the list again.
        disposable.add(viewModel.getLoadingState()
                .observeOn(uiScheduler)
                .subscribe(toggle -> toggleErrorState(toggle instanceof LoadingState.Error) ) );
        return disposable;
    }

    /**
     * Exactly one of the list and the error view is visible after each call; both fields are set
     * by attach, so this needs attach first.
     */
    public final void toggleErrorState(boolean isError) {
        listView.setVisibility(isError? View.GONE:View.VISIBLE);
        cloudContactListError.setVisibility(isError? View.VISIBLE:View.GONE);
    }

    @Deprecated
    public Set<GalleryContact> getSelectedContacts() {
        return viewModel.getSelectedContacts();
    }


    /**
     * Checks run in a fixed order: a selected group contact, then a passed group, then
     * forceCreateGroup, then the suggested-groups query; the first match navigates and returns an
     * empty Disposable. Example: with no group and forceCreateGroup false, one suggestion opens
     * the network screen with it, two or more open the suggestion screen, and none or an error
     * opens the create-group dialog.
     */
    public Disposable finish(Navigator navigator,
                             FragmentManager manager,
                             FinishShareObserver finishShareObserver,
                             GalleryGroup group) {
        Preconditions.checkNotNull(navigator);

        // A selected group goes straight to the network screen
        for(GalleryContact contact : viewModel.getSelectedContacts()) {
            if(GalleryContact.ContactType.SubType.GROUP.equals(contact.getContactType().getSubType())) {
                navigator.navigateToNetworkScreenWithGroup(null);
                return Disposables.empty();
            }
        }

        if(group != null) {
            navigator.navigateToNetworkScreenWithGroup(group);
            return Disposables.empty();

        }
        if(forceCreateGroup) {
            navigateToCreateGroup(manager);
            return Disposables.empty();
        }
        // onCallStarted is matched by onCallFinished on both the success and the error path.
        finishShareObserver.onCallStarted();
        return viewModel.getSuggestedGroups()
                .observeOn(uiScheduler)
                .subscribe(suggestedGroups -> {
                    finishShareObserver.onCallFinished();
                    PagedList<GalleryContact> groups = suggestedGroups.getSuggestedGroups();

                    if(groups == null || groups.isEmpty()) {
                        navigateToCreateGroup(manager);
                    } else if (groups.size() == 1) {
                        navigator.navigateToNetworkScreenWithDefaultIntersectShare(groups.get(0));
                    } else {
                        navigator.navigateToSuggestionScreen(suggestedGroups.getSelectedContacts());

                    }

                }, t -> {
                    finishShareObserver.onCallFinished();
                    GLogger.ex(TAG, "Error getting suggested groups", t);
                    navigateToCreateGroup(manager);
                });
    }

    /**
     * The dialog gets the event tag from the activity's intent, or null when the intent yields no
     * event source.
     */
    public final void navigateToCreateGroup(FragmentManager manager) {
        CreateGroupEventSource createGroupEventSource = CreateGroupEventSource.getCreateGroupEventSourceFromIntent(activity.getIntent());
        InviteContactsCreateGroupSpinnerDialog.newInstance(createGroupEventSource == null?null:createGroupEventSource.getEventTag())
                .show(manager, TAG);
    }

    /**
     * Example: sub-types {GROUP} give groupsAdapter; {} or {PERSON} give showMoreAdapter.
     */
    public final Observable<CloudContactsAdapter> getCurrentAdapter() {
        return selectionTracker.getSelectedContactSubTypes()
                .map(subtypes -> {
                    if(subtypes.size() == 1 && GalleryContact.ContactType.SubType.GROUP.equals(subtypes.iterator().next())) {
                        return groupsAdapter;
                    }
                    return showMoreAdapter;
                });
    }

    public void onAlexaContactEnabled() {
        viewModel.onAlexaContactEnabled();
    }


    /**
     * Brackets the suggested-groups request made in finish.
     */
    public interface FinishShareObserver {
        void onCallStarted();
        void onCallFinished();

    }

    /**
     * Targets finish can route to; navigateToNetworkScreenWithGroup is called with null when a
     * group contact is selected.
     */
    public interface Navigator {
        void navigateToNetworkScreenWithDefaultIntersectShare(GalleryContact destEmail);

        void navigateToSuggestionScreen(List<GalleryContact> selectedContacts);

        void navigateToNetworkScreenWithGroup(GalleryGroup group);
    }



}
