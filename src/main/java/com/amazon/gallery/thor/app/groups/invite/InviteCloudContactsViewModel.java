/*
 * Turns search text, the selection tracker's state and an Alexa-enabled signal into contact
 * searches on CloudContactsProvider, and records selection changes. When the activity is an
 * InviteContactsActivity with a current group, selection changes are published on contactSelected
 * instead of applied, so the view can look each contact up among the group's members and then call
 * updateSelectionTracker itself. getSuggestedGroups builds a member-and-invite query from the
 * current selection for the view's finish step, and SuggestedGroups carries the selected contacts
 * with the groups found.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.PagedList;

import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.model.LoadingState;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The concrete view model which handles all the processing needed to update the Ui after querying {@link CloudContactsProvider}
 */
public class InviteCloudContactsViewModel implements CloudContactsAdapter.ContactSelectionChangeListener {

    public final InviteContactsSearchViewModel searchViewModel;
    public final CloudContactsProvider cloudContactsProvider;
    public final InviteContactsSelectionTracker selectionTracker;
    /**
     * Emits true once per onAlexaContactEnabled call; it serves only to re-run the contact search.
     */
    public final PublishSubject<Boolean> alexaContactEnabled;
    public final AppCompatActivity activity;
    /**
     * A BehaviorSubject, so each new subscriber first receives the most recent pair.
     */
    public Subject<Pair<GalleryContact, Boolean>> contactSelected;
    public GroupMembersRepository groupMembersRepository;
    /**
     * Null unless the activity is an InviteContactsActivity returning a current group;
     * groupMembersRepository is null whenever this is.
     */
    public GalleryGroup group;
    /**
     * When it equals TAG, both search configs are built with their flag argument set to true.
     */
    public GroupActionSpinnerDialog.Type nodeType;

    public InviteCloudContactsViewModel(CloudContactsProvider cloudContactsProvider,
                                        InviteContactsSearchViewModel searchViewModel,
                                        InviteContactsSelectionTracker selectionTracker,
                                        GroupsDAO groupsDAO,
                                        AppCompatActivity activity) {
        this.cloudContactsProvider = cloudContactsProvider;
        this.searchViewModel = searchViewModel;
        this.selectionTracker = selectionTracker;
        this.activity = activity;
        alexaContactEnabled = PublishSubject.create();
        group = activity instanceof InviteContactsActivity ? ((InviteContactsActivity)activity).getCurrentGroup() : null;
        groupMembersRepository =  group == null?null : new GroupMembersRepository(groupsDAO, group, new HashMap<>());
        nodeType = activity instanceof InviteContactsActivity ? ((InviteContactsActivity)activity).getNodeType() : null;
        contactSelected = BehaviorSubject.create();
    }

    /**
     * Blocks until the tracker emits its first set; the wrapper stops callers from changing the
     * returned set.
     */
    public Set<GalleryContact> getSelectedContacts() {
        return Collections.unmodifiableSet(selectionTracker.getSelectedContacts()
                .blockingFirst());
    }

    /**
     * Each search config comes from the clamped, de-duplicated query, a filter derived from the
     * selected sub-types, whether the selection is empty, and the Alexa signal.
     */
    public Observable<PagedList<GalleryContact>> getContacts() {
        final Observable<String> queryObservable = searchViewModel.getTextToSearch()
                .map(InviteCloudContactsViewModel::clampString)
                .distinctUntilChanged();
        final Observable<Set<CloudContactsProvider.Filter>> filterObservable =
                selectionTracker.getSelectedContactSubTypes()
                        .map(subTypes -> {
                            // More than one selected sub-type errors the stream, which the view's
                            // load reports by showing its error view.
                            if (subTypes.size() > 1) {
                                throw new IllegalStateException("Too many subTypes:" + String.valueOf(subTypes));
                            }
                            // An empty set maps to NONE, which falls to the default case and uses
                            // every filter.
                            final GalleryContact.ContactType.SubType subType = subTypes.isEmpty() ?
                                    GalleryContact.ContactType.SubType.NONE : subTypes.iterator().next();
                            switch (subType) {
                                case GROUP:
                                    return Sets.immutableEnumSet(CloudContactsProvider.Filter.GROUP);
                                case PERSON:
                                    return Sets.immutableEnumSet(CloudContactsProvider.Filter.PERSON);
                                default:
                                    return CloudContactsProvider.Filter.getSetOfAll();
                            }
                        })
                        .startWith(CloudContactsProvider.Filter.getSetOfAll())
                        .distinctUntilChanged();

        final Observable<Boolean> isEmptySelectionTracker = selectionTracker.getSelectedContacts()
                .map(Set::isEmpty)
                .distinctUntilChanged();

        // combineLatest emits only after every source has a value, hence startWith on the filter
        // and Alexa streams; the Alexa value itself is not read, and switchMap drops a running
        // search's results once a new config arrives.
        return Observable.combineLatest(
                queryObservable,
                filterObservable,
                isEmptySelectionTracker,
                alexaContactEnabled.startWith(false),
                (query, filters, isEmpty, alexaContact) -> {
                    Set<CloudContactsProvider.Filter> realFilters = filters;
                    // Typing with nothing selected widens the filter. Example: query "ann", empty
                    // selection and an activity hiding groups in search give PERSON only; any
                    // other activity gives all filters. With a selection, the sub-type filter
                    // stands.
                    if (!query.isEmpty() && isEmpty) {
                        if (activity instanceof InviteContactsActivity && !((InviteContactsActivity) activity).isShowGroupsInSearchResults()) {
                            realFilters = Sets.immutableEnumSet(CloudContactsProvider.Filter.PERSON);
                        } else {
                            realFilters = CloudContactsProvider.Filter.getSetOfAll();
                        }
                    }
                    return CloudContactsProvider.Config
                            .createWithTypeFilter(query,
                                    realFilters,
                                    GroupActionSpinnerDialog.Type.TAG.equals(nodeType)
                                    );
                })
                .switchMap(cloudContactsProvider::search);
    }


    public Observable<LoadingState> getLoadingState() {
        return cloudContactsProvider.getLoadingState();
    }
    @Override
    public void onContactSelectionChanged(GalleryContact contact, boolean isContactSelected) {
        Preconditions.checkNotNull(contact);
        // With a group, the change goes through contactSelected so the view can reject contacts
        // who are already members; otherwise it is applied at once.
        if(group != null) {
            contactSelected.onNext(new Pair<>(contact, isContactSelected));
        } else {
            updateSelectionTracker(contact, isContactSelected);
        }
    }

    public void updateSelectionTracker(GalleryContact contact, boolean isContactSelected) {
        Preconditions.checkNotNull(contact);
        if (isContactSelected) {
            selectionTracker.select(contact);
        } else {
            selectionTracker.unselect(contact);
        }
    }

    public Observable<Pair<GalleryContact, Boolean>> getContactSelected() {
        return contactSelected.hide();
    }

    public Single<GalleryFeaturedMember> getSelectedGalleryFeaturedMember() {
        // Null tells the view to skip member checks.
        if(group == null || groupMembersRepository == null) {
            return null;
        }
        // firstOrError takes the replayed latest pair, and the lookup runs on the io scheduler.
        return getContactSelected()
                .firstOrError()
                .flatMap(pair -> groupMembersRepository.getMemberByIdWithoutCache(pair.first.getId()))
                .subscribeOn(Schedulers.io());
    }

    public Observable<SuggestedGroups> getSuggestedGroups() {
        List<GalleryContact> selectedContacts = new ArrayList<>();
        List<String> selectedIds = new ArrayList<>();
        List<String> selectedAddresses = new ArrayList<>();

        // Types other than the five listed add nothing to any list. Example: one NEW_EMAIL and one
        // CLOUD_PERSON give one prefixed address, one id and two selected contacts.
        for(GalleryContact contact : getSelectedContacts()) {
            switch(contact.getContactType()) {
                case LOCAL_EMAIL:
                case NEW_EMAIL:
                    selectedContacts.add(contact);
                    selectedAddresses.add(CloudContactsProvider.addEmailPrefix(contact.getContactAddress()));
                    break;

                case LOCAL_SMS:
                case NEW_SMS:
                    selectedContacts.add(contact);
                    selectedAddresses.add(CloudContactsProvider.addSmsPrefix(contact.getContactAddress()));
                    break;

                case CLOUD_PERSON:
                    selectedContacts.add(contact);
                    selectedIds.add(contact.getId());
                    break;
            }

        }
        // If none of the queries require querying, short circuit to a simple response
        if(selectedIds.isEmpty() && selectedAddresses.isEmpty()) {
            // The null group list makes the view's finish open the create-group dialog.
            return Observable.just(new SuggestedGroups(ImmutableList.of(), null));
        }

        CloudContactsProvider.Config groupSuggestionsRequest =
                CloudContactsProvider.Config.createWithMemberAndInviteFilter(selectedIds,
                        selectedAddresses,
                    GroupActionSpinnerDialog.Type.TAG.equals(nodeType)
                        );

        return cloudContactsProvider.search(groupSuggestionsRequest)
                .map(groupResults -> new SuggestedGroups(selectedContacts, groupResults) );
    }


    /**
     * Null becomes "". Example: a 70-character input yields its first 63 characters, and a
     * 63-character input passes unchanged.
     */
    public static String clampString(String input) {
        if(input ==null) {
            return "";
        }

        return input.length() >= 64? input.substring(0,63): input;
    }

    public void onAlexaContactEnabled() {
        alexaContactEnabled.onNext(true);
    }

    /**
     * Value holder; selectedContacts must be non-null, while suggestedGroups is null when no query
     * was made.
     */
    public static final class SuggestedGroups {
        public final List<GalleryContact> selectedContacts;
        public final PagedList<GalleryContact> suggestedGroups;

        public SuggestedGroups(List<GalleryContact> selectedContacts, PagedList<GalleryContact> suggestedGroups) {
            if (selectedContacts == null) {
                throw new IllegalArgumentException("selectedContacts is null");
            } else {
                this.selectedContacts = selectedContacts;
                this.suggestedGroups = suggestedGroups;
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof SuggestedGroups)) {
                return false;
            } else {
                SuggestedGroups other = (SuggestedGroups)o;
                Object this$selectedContacts = this.getSelectedContacts();
                Object other$selectedContacts = other.getSelectedContacts();
                if (this$selectedContacts == null) {
                    if (other$selectedContacts != null) {
                        return false;
                    }
                } else if (!this$selectedContacts.equals(other$selectedContacts)) {
                    return false;
                }

                Object this$suggestedGroups = this.getSuggestedGroups();
                Object other$suggestedGroups = other.getSuggestedGroups();
                if (this$suggestedGroups == null) {
                    if (other$suggestedGroups != null) {
                        return false;
                    }
                } else if (!this$suggestedGroups.equals(other$suggestedGroups)) {
                    return false;
                }

                return true;
            }
        }

        @Override
        public int hashCode() {

            int result = 1;
            Object $selectedContacts = this.getSelectedContacts();
            result = result * 59 + ($selectedContacts == null ? 43 : $selectedContacts.hashCode());
            Object $suggestedGroups = this.getSuggestedGroups();
            result = result * 59 + ($suggestedGroups == null ? 43 : $suggestedGroups.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "InviteCloudContactsViewModel.SuggestedGroups(selectedContacts=" + this.getSelectedContacts() + ", suggestedGroups=" + this.getSuggestedGroups() + ")";
        }

        public List<GalleryContact> getSelectedContacts() {
            return this.selectedContacts;
        }

        public PagedList<GalleryContact> getSuggestedGroups() {
            return this.suggestedGroups;
        }
    }
}
