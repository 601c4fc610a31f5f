/*
 * Lets the user pick contacts from a cloud list and a local list, optionally add a comment, and
 * returns the choice to the launching activity as an OK result. onCreateView finds and checks each
 * view. onActivityCreated then injects dependencies from the host InviteContactsActivity, restores
 * the selection and attaches the sub-views, whose subscriptions live in onCreateDisposables until
 * onDestroyView. onStart loads data into onStartDisposables, which onStop disposes. The menu's
 * finish item hands off to inviteCloudContactsView.finish, which reports back through navigator or
 * this fragment's listener methods. Those paths end in finishWith, which packs the result intent
 * and finishes the activity.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.actions.SnackbarHelper;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.comment.SoftKeyboardHelper;
import com.amazon.gallery.thor.app.groups.invite.chips.ChipsInput;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsOptInHelper;
import com.amazon.gallery.thor.app.groups.share.GroupsShareDialogMetricsRecorder;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Receives callbacks from the group suggestion dialog and the create-group spinner dialog, so both
 * dialogs can complete the flow through this fragment.
 */
public class InviteContactsActivityFragment extends Fragment implements
        InviteContactsGroupSuggestionDialog.GroupSuggestionSelectionListener, InviteContactsCreateGroupSpinnerDialog.OnGroupCreateCallback {

    /**
     * Used as the log tag when group creation fails.
     */
    public static final String TAG = InviteContactsActivityFragment.class.getName();

    /**
     * The injected fields stay null until onActivityCreated injects them, which runs after
     * onCreateView; code in onCreateView's listeners must allow for that.
     */
    @Inject
    public InviteLocalContactsView inviteLocalContactsView;
    @Inject
    public InviteCloudContactsView inviteCloudContactsView;
    @Inject
    public InviteContactsSearchView searchView;
    @Inject
    public InviteContactsSelectionTracker selectionTracker;

    @Inject
    public GroupsShareDialogMetricsRecorder profiler;
    @Inject
    public NetworkConnectivity networkConnectivity;
    @Inject
    public SoftKeyboardHelper softKeyboardHelper;
    @Inject
    public AlexaContactsOptInHelper alexaContactsOptInHelper;

    public ViewGroup localContactActionView;
    public View localContactHeaderView;
    public View cloudContactListError;
    public RecyclerView localContactList;
    public RecyclerView cloudContactList;
    public ChipsInput searchText;
    public TextView searchIcon;
    public TextView contactSelectedTextView;
    public TextView commentNoteTextView;
    public EditText addCommentTextInput;
    /**
     * Built in onActivityCreated and passed to inviteCloudContactsView.finish, which chooses which
     * of its three routes to take.
     */
    public InviteCloudContactsView.Navigator navigator;

    public NestedScrollView nestedScrollView;
    public ContentLoadingProgressBar localSpinnerView;
    public View addMoreContactsActionView;

    /**
     * False while a finish call is in flight, so the finish item stays disabled even when the
     * selection is non-empty.
     */
    public boolean isShareOptionEnabled = true;

    /**
     * Disposables created in "onStart()" and released in "onStop()".
     */
    public CompositeDisposable onStartDisposables;

    /**
     * Disposables created once the activity is created and released in "onDestroyView()".
     */
    public CompositeDisposable onCreateDisposables;

    /**
     * Selection subscription of the current options menu, replaced each time the menu is rebuilt.
     */
    private Disposable menuSelectionDisposable;

    /**
     * Reads the selection back from a result intent; an absent extra gives an empty immutable
     * list, so callers never get null.
     */
    public static List<GalleryContact> getContactsFromIntent(Intent intent) {
        List<GalleryContact> contacts = intent.getParcelableArrayListExtra("com.amazon.bueller.photos.extra_key_selection");
        return contacts == null ? ImmutableList.of() : contacts;
    }

    /**
     * Null when finishWith was given no group, as on the intersect-share path.
     */
    public static GalleryGroup getGroupFromIntent(Intent intent) {
        return (GalleryGroup) intent.getParcelableExtra("com.amazon.bueller.photos.extra_key_new_group");
    }

    /**
     * False when the extra is absent.
     */
    public static boolean getIsDefaultIntersectShareFromIntent(Intent intent) {
        return intent.getBooleanExtra("com.amazon.bueller.photos.extra_key_is_default_intersect", false);
    }

    /**
     * finishWith always writes this extra, using an empty string when there is no comment field,
     * so null means the intent did not come from finishWith.
     */
    public static String getCommentFromIntent(Intent intent) {
        return intent.getStringExtra("com.amazon.bueller.photos.extra_key_comment");
    }

    /**
     * True only when the selection contained every contact suggested in the launching intent; see
     * isSuggestedContactSelected.
     */
    public static boolean getContainSuggestedContact(Intent intent) {
        return intent.getBooleanExtra("com.amazon.bueller.photos.extra_key_contain_suggested_contact", false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu, and the finish item would
        // not exist.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_contacts, container, false /* attachToRoot */);
        View input = view.findViewById(R.id.search_contacts);
        // Each required view is checked here, so a layout missing one of these ids fails at once
        // with NullPointerException instead of later in a listener.
        Preconditions.checkNotNull(input);
        searchText = (ChipsInput) input;

        View iconText = view.findViewById(R.id.search_bar_icon);
        Preconditions.checkNotNull(iconText);
        searchIcon = (TextView) iconText;

        View icloudList = view.findViewById(R.id.cloud_contact_list);
        Preconditions.checkNotNull(icloudList);
        cloudContactList = (RecyclerView) icloudList;

        View errorView = view.findViewById(R.id.contact_list_error);
        Preconditions.checkNotNull(errorView);
        cloudContactListError = errorView;

        // Predictive item animations are turned off for the cloud contact list's layout manager.
        cloudContactList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });

        View localContentList = view.findViewById(R.id.local_contact_list);
        Preconditions.checkNotNull(localContentList);
        localContactList = (RecyclerView) localContentList;

        View localActionView = view.findViewById(R.id.local_contact_action_view);
        Preconditions.checkNotNull(localActionView);
        localContactActionView = (ViewGroup) localActionView;

        View localHeaderView = view.findViewById(R.id.local_contact_header_view);
        Preconditions.checkNotNull(localHeaderView);
        localContactHeaderView = localHeaderView;

        View contactsSelectedNote = view.findViewById(R.id.contacts_selected_note);
        Preconditions.checkNotNull(contactsSelectedNote);
        contactSelectedTextView = (TextView) contactsSelectedNote;

        View addCommentNote = view.findViewById(R.id.add_comment_note);
        Preconditions.checkNotNull(addCommentNote);
        commentNoteTextView = (TextView) addCommentNote;

        View spinner = view.findViewById(R.id.local_contact_loading_spinner);
        Preconditions.checkNotNull(spinner);
        localSpinnerView = (ContentLoadingProgressBar) spinner;

        View contactsActionView = view.findViewById(R.id.add_more_contacts_action_view);
        Preconditions.checkNotNull(contactsActionView);
        addMoreContactsActionView = contactsActionView;

        View scrollDivider = view.findViewById(R.id.scroll_divider);

        Intent intent = requireActivity().getIntent();
        // Read once and captured by the scroll listener and the comment row's visibility below.
        boolean addCommentEnabled = intent.getBooleanExtra("com.amazon.bueller.photos.extra_key_comment_enabled", false);
        nestedScrollView = view.findViewById(R.id.contact_list_scroll_container);
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view1, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Horizontal-only scroll events are ignored.
            if (scrollY == oldScrollY) {
                return;
            }

            // Any vertical scroll hides the soft keyboard.
            softKeyboardHelper.hide(requireActivity());

            if (!addCommentEnabled) {
                // no need to show divider if comment is enabled
                if (scrollY == 0) {
                    // The divider changes only when the view reaches the top or first leaves it;
                    // scrolls between two non-zero offsets leave it as it is.
                    scrollDivider.setVisibility(View.INVISIBLE);
                } else if (oldScrollY == 0) {
                    scrollDivider.setVisibility(View.VISIBLE);
                }
            }

            // Distance from the viewport's bottom edge to the last child's bottom; for example,
            // child bottom 2000, height 800 and scrollY 1200 give 0, meaning the bottom is
            // reached.
            int bottomDetector = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom() -
                    (nestedScrollView.getHeight() + nestedScrollView.getScrollY());

            if (bottomDetector == 0) {
                // Scrolling can begin before onActivityCreated injects this field, hence the null
                // check.
                if (inviteLocalContactsView != null) {
                    inviteLocalContactsView.onBottomReached();
                }
            }
        });

        View addCommentView = view.findViewById(R.id.add_comment);
        Preconditions.checkNotNull(addCommentView);
        // A comment passed in by the launcher is used to prefill the text field.
        String comment = intent.getStringExtra("com.amazon.bueller.photos.extra_key_comment");
        addCommentView.setVisibility(addCommentEnabled ? View.VISIBLE : View.GONE);
        // addCommentTextInput is assigned a few lines below, before any click can arrive.
        addCommentView.setOnClickListener(view1 -> addCommentTextInput.requestFocus());

        View commentInput = view.findViewById(R.id.add_comment_text);
        Preconditions.checkNotNull(commentInput);
        addCommentTextInput = (EditText) commentInput;
        if (comment != null) {
            addCommentTextInput.setText(comment);
        }

        // The hint is cleared while the field has focus and restored when it loses focus.
        addCommentTextInput.setOnFocusChangeListener((view1, hasFocus) -> {
            if (hasFocus) {
                addCommentTextInput.setHint("");
            } else {
                addCommentTextInput.setHint(getString(R.string.adrive_gallery_share_flow_add_comment));
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((InviteContactsActivity) getActivity()).getInviteContactsComponent().inject(this);
        // Restoring happens only on recreation; on a fresh start the tracker keeps its injected
        // state.
        if (savedInstanceState != null) {
            selectionTracker.restoreInstanceState(savedInstanceState);
        }

        // Routes the outcome of inviteCloudContactsView.finish: a suggestion dialog, finishing
        // with a group, or finishing with a default intersect share.
        navigator = new InviteCloudContactsView.Navigator() {
            @Override
            public void navigateToSuggestionScreen(List<GalleryContact> cloudContacts) {
                // The dialog is added through the child fragment manager, so it belongs to this
                // fragment.
                InviteContactsGroupSuggestionDialog
                        .newInstance(cloudContacts)
                        .show(getChildFragmentManager(), null /* tag */);
            }

            @Override
            public void navigateToNetworkScreenWithGroup(GalleryGroup selectedGroup) {
                finishWithSelectedContacts(selectedGroup);
            }

            @Override
            public void navigateToNetworkScreenWithDefaultIntersectShare(GalleryContact defaultIntersectContact) {
                // A single contact marked as the default intersect share;
                // onIntersectSharesSelected also records intersect metrics.
                onIntersectSharesSelected(Collections.singletonList(defaultIntersectContact), true);
            }
        };

        // The callback receives a drawable resource id and sets it as the search icon's left
        // compound drawable.
        searchView.attach(searchText, id -> searchIcon.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0), contactSelectedTextView, commentNoteTextView);

        // Disposed together with the fragment's view.
        onCreateDisposables = new CompositeDisposable();
        // The force-new-group flag from the launching intent is passed to the cloud list.
        onCreateDisposables.add(inviteCloudContactsView.attach(
                cloudContactList,
                cloudContactListError,
                requireActivity().getIntent().getBooleanExtra("com.amazon.bueller.photos.extra_key_force_new_group", false)
        ));

        // Both action rows delegate to the host activity, which owns the permission request and
        // the opt-in dialog.
        localContactActionView.setOnClickListener(view -> ((InviteContactsActivity) getActivity()).requestLocalContactsPermission());
        addMoreContactsActionView.setOnClickListener(view -> ((InviteContactsActivity) getActivity()).showAlexaContactsRequestDialog());
        // Initial visibility only; onAlexaContactSettingChanged updates it later.
        addMoreContactsActionView.setVisibility(alexaContactsOptInHelper.shouldShowOptInIcon() ? View.VISIBLE : View.GONE);
        onCreateDisposables.add(inviteLocalContactsView.attach(
                        localContactList,
                        localContactActionView,
                        localContactHeaderView,
                        localSpinnerView
                )
        );
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selection so onActivityCreated can restore it after recreation.
        selectionTracker.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Bind the sub-views to their data.
        onStartDisposables = new CompositeDisposable();
        // A new container is created on each start because a disposed CompositeDisposable disposes
        // anything added to it later.
        onStartDisposables.add(searchView.init());
        onStartDisposables.add(inviteCloudContactsView.load());
        onStartDisposables.add(inviteLocalContactsView.load());
    }

    /**
     * Also disposes a finish call that onOptionsItemSelected added to onStartDisposables, so a
     * share still in flight is cancelled when the fragment stops.
     */
    @Override
    public void onStop() {
        // Release observers.
        onStartDisposables.dispose();

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Teardown all subviews.
        onCreateDisposables.dispose();

        // Clears the listener so the scroll view no longer holds the lambda, which captures this
        // fragment and the divider view.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);

        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_invite_contacts, menu);

        if (getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            activity.getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(getResources().getColor(R.color.accent_color)));
        }

        // Relies on onCreateDisposables already existing, so the menu must not be created before
        // onActivityCreated; the subscription ends in onDestroyView or when the menu is rebuilt.
        if (menuSelectionDisposable != null) {
            // CompositeDisposable.remove also disposes, so the subscription that enabled the
            // previous menu's item is stopped before the new one starts.
            onCreateDisposables.remove(menuSelectionDisposable);
        }
        // The finish item is enabled only for a non-empty selection while no call is in flight;
        // for example, two selected contacts with isShareOptionEnabled false leave it disabled
        // until the menu is rebuilt.
        menuSelectionDisposable =
                selectionTracker.getSelectedContacts()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(selections -> {
                            menu.findItem(R.id.finish)
                                    .setEnabled(!selections.isEmpty() && isShareOptionEnabled);
                        });
        onCreateDisposables.add(menuSelectionDisposable);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.finish) {
            // When promptIfOffline returns true, no share is started.
            if (networkConnectivity.promptIfOffline(getActivity())) {
                return super.onOptionsItemSelected(item);
            }
            // Added to onStartDisposables so onStop cancels the call.
            onStartDisposables.add(
                    inviteCloudContactsView.finish(
                            navigator,
                            getActivity().getSupportFragmentManager(),
                            new InviteCloudContactsView.FinishShareObserver() {
                                @Override
                                public void onCallStarted() {
                                    // invalidateOptionsMenu rebuilds the menu, and
                                    // onCreateOptionsMenu's fresh subscription then applies the
                                    // new flag value.
                                    isShareOptionEnabled = false;
                                    getActivity().invalidateOptionsMenu();
                                }

                                @Override
                                public void onCallFinished() {
                                    isShareOptionEnabled = true;
                                    getActivity().invalidateOptionsMenu();
                                }
                            },
                            ((InviteContactsActivity) getActivity()).getCurrentGroup()
                    )
            );
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onIntersectSharesSelected(List<GalleryContact> contacts, boolean isDefaultIntersectShare) {
        // Intersect shares carry no group and always record intersect metrics.
        finishWith(contacts, null /* group */, isDefaultIntersectShare, true /* shouldRecordIntersect */);
    }

    public void onContactPermissionGranted() {
        inviteLocalContactsView.onContactPermissionChanged();
    }

    public void onAlexaContactSettingChanged(boolean isEnabled) {
        // Enabling notifies the cloud list; the opt-in icon is hidden while the setting is on and
        // shown while it is off.
        if (isEnabled) {
            inviteCloudContactsView.onAlexaContactEnabled();
        }
        addMoreContactsActionView.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
    }

    /**
     * @param receivedSelection The collection of selected contacts
     * @return True, If the selection contains all the contacts suggested. False, otherwise.
     */
    public final boolean isSuggestedContactSelected(Collection<GalleryContact> receivedSelection) {
        // Absent or empty suggestions give false; suggestions {A, B} with selection {A, B, C} give
        // true, while selection {A} gives false.
        List<GalleryContact> suggestedContacts = requireActivity().getIntent().getParcelableArrayListExtra("com.amazon.bueller.photos.extra_key_initial_selection");
        return CollectionUtils.isNotEmpty(suggestedContacts) && receivedSelection.containsAll(suggestedContacts);
    }


    public final void finishWith(@NonNull final Collection<GalleryContact> selection,
                                 @Nullable final GalleryGroup group,
                                 final boolean isDefaultIntersectContact,
                                 boolean shouldRecordIntersect) {
        Activity activity = requireActivity();
        // Metrics use the tracker's current selection, which blocks until the stream emits and can
        // differ from the selection parameter that goes into the result.
        Collection<GalleryContact> receivedSelection = selectionTracker.getSelectedContacts().blockingFirst();
        boolean containSuggestedContact = isSuggestedContactSelected(receivedSelection);

        if (shouldRecordIntersect) {
            profiler.shareIntersectedWithContacts(containSuggestedContact, receivedSelection);
        }

        // Records a caption only when the comment field holds text.
        if (addCommentTextInput != null && !TextUtils.isEmpty(addCommentTextInput.getText().toString())) {
            profiler.addPostCaption();
        }

        softKeyboardHelper.hide(requireActivity());
        // Selection, group, flags and comment come from this screen; the react-share flag, item
        // node ids and local paths are copied from the launching intent. A null selection throws
        // here.
        Intent result = new Intent()
                .putExtra("com.amazon.bueller.photos.extra_key_selection", new ArrayList<>(Preconditions.checkNotNull(selection)))
                .putExtra("com.amazon.bueller.photos.extra_key_new_group", group)
                .putExtra("com.amazon.bueller.photos.extra_key_is_default_intersect", isDefaultIntersectContact)
                .putExtra("com.amazon.bueller.photos.extra_key_contain_suggested_contact", containSuggestedContact)
                .putExtra("com.amazon.bueller.photos.extra_key_comment", addCommentTextInput == null ? "" : addCommentTextInput.getText().toString())
                .putExtra("com.amazon.bueller.photos.extra_key_react_share", activity.getIntent().getBooleanExtra("com.amazon.bueller.photos.extra_key_react_share", false))
                .putStringArrayListExtra("item_node_ids", activity.getIntent().getStringArrayListExtra("item_node_ids"))
                .putStringArrayListExtra("shareItemsLocalPaths", activity.getIntent().getStringArrayListExtra("shareItemsLocalPaths"));
        // node_type is copied only when the launcher supplied it.
        if (activity.getIntent().hasExtra("node_type")) {
            result.putExtra("node_type", activity.getIntent().getSerializableExtra("node_type"));
        }
        activity.setResult(AppCompatActivity.RESULT_OK, result);
        activity.finish();
    }

    public final void finishWithSelectedContacts(GalleryGroup selectedGroup) {
        // Combine contacts from both inviteCloudContactsView and inviteLocalContactsView
        Set<GalleryContact> contactSet = new HashSet<>();
        contactSet.addAll(inviteCloudContactsView.getSelectedContacts());
        contactSet.addAll(inviteLocalContactsView.getSelectedContacts());
        // This path records no intersect metrics.
        finishWith(contactSet, selectedGroup,  false /* isDefaultIntersectContact */, false /* shouldRecordIntersect */);
    }

    @Override
    public void onGroupCreated(final GalleryGroup group, String groupId, String suggestedContacts) {
        // Records completion, then finishes through the navigator with the new group and the
        // combined selection.
        profiler.completedCreateGroup(groupId, suggestedContacts);
        navigator.navigateToNetworkScreenWithGroup(group);
    }

    @Override
    public void onGroupCreateError(Throwable throwable) {
        // On failure the user stays on this screen and sees a snackbar; the error is also logged.
        SnackbarHelper.showSnackbar(
                ((AppCompatActivity) requireActivity()),
                requireActivity().findViewById(R.id.container),
                requireContext().getString(R.string.adrive_gallery_invite_contacts_create_group_fail),
                false,
                null,
                null,
                null,
                0,
                MessageMailbox.SnackbarMessageMailEvent.SnackbarEventType.DEFAULT
        );

        GLogger.ex(TAG, "Could not create a group", throwable);
    }
}
