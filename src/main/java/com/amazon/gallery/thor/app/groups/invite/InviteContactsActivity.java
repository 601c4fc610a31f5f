/*
 * Lets the user pick contacts to invite, optionally together with a group, a comment or media
 * items to share. Callers build the launch intent through the static factory methods, which fill
 * an InviteContactsIntentConfig that createIntent turns into extras. onCreate reads those extras
 * back, builds the Dagger component with an initial filter and selection module, then asks for
 * contacts permission and may show an Alexa contacts opt-in dialog. The contact list is a fragment
 * found at R.id.contact_list, which the activity notifies when permission is granted or the opt-in
 * setting changes.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupEventSource;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsMetricsRecorder;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsOptInHelper;
import com.amazon.gallery.thor.app.permissions.PermissionCallback;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.di.NativeActivityBeans;
import com.amazon.gallery.thor.rx.RxHelper;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import lombok.Builder;
import lombok.Getter;
import lombok.Value;

import org.jetbrains.annotations.NotNull;

public class InviteContactsActivity extends PermissionsActivity {

    /**
     * Log tag used when writing the Alexa contacts preference fails.
     */
    private static final String TAG = InviteContactsActivity.class.getName();

    /**
     * Subscription for the pending preference write; each new write replaces it, and it is
     * disposed on result, on error and in onDestroy.
     */
    private Disposable addContactsDisposable;

    /**
     * Built in onCreate, so it is null before then; injectThis reads it through this getter.
     */
    @Getter
    private InviteContactsComponent inviteContactsComponent;

    /**
     * Null when the launch intent carried no group, as with createLaunchIntent and
     * createLaunchIntentWithContact.
     */
    @Getter
    private GalleryGroup currentGroup;

    /**
     * Defaults to true when the extra is absent, which happens whenever the config value was left
     * null.
     */
    @Getter
    private boolean showGroupsInSearchResults;

    /**
     * Null when the intent has no node_type extra, for example from
     * createLaunchIntentWithPeopleFilter.
     */
    @Getter
    private GroupActionSpinnerDialog.Type nodeType;

    /**
     * Records whether the contacts permission was granted or denied.
     */
    @Inject
    InviteContactsMetricsRecorder profiler;

    @Inject
    AlexaContactsOptInHelper alexaContactsOptInHelper;

    @Inject
    Toaster toaster;

    /**
     * Records opt-in and opt-out results, always tagged with the source "InviteSheet".
     */
    @Inject
    AlexaContactsMetricsRecorder metricsRecorder;

    @Inject
    Logger logger;

    /**
     * Limits the initial filter to cloud people; a null forceNewGroup or newGroupName leaves that
     * extra out of the intent.
     */
    public static Intent createLaunchIntentWithPeopleFilter(final Context context,
                                                            final GalleryGroup currentGroup,
                                                            final boolean shouldCommentBeEnabled,
                                                            final boolean showGroupsInSearchResults,
                                                            final CreateGroupEventSource eventSource,
                                                            final String comment,
                                                            final boolean isReactShare,
                                                            final String newGroupName,
                                                            final Boolean forceNewGroup) {
        InviteContactsIntentConfig config = InviteContactsIntentConfig.builder()
                .context(context)
                .commentEnabled(shouldCommentBeEnabled)
                .comment(comment)
                .isReactShare(isReactShare)
                .initialFilter(Lists.newArrayList(GalleryContact.ContactType.CLOUD_PERSON.name()))
                .eventSource(eventSource)
                .group(currentGroup)
                .showGroupsInSearchResults(showGroupsInSearchResults)
                .newGroupName(newGroupName)
                .forceNewGroup(forceNewGroup)
                .build();

        return createIntent(config);
    }

    /**
     * Always forces a new group and passes the media to add under "item_node_ids" and
     * "shareItemsLocalPaths"; no comment or group name extra is written.
     */
    public static Intent createLaunchIntentWithPeopleFilterAndContentsToAdd(final Context context,
                                                            final GalleryGroup currentGroup,
                                                            final boolean shouldCommentBeEnabled,
                                                            final boolean showGroupsInSearchResults,
                                                            @NotNull final ArrayList<String> cloudAssetsToAdd,
                                                            final ArrayList<String> localAssetsToAdd,
                                                            final GroupActionSpinnerDialog.Type type,
                                                            final CreateGroupEventSource eventSource) {
        InviteContactsIntentConfig config = InviteContactsIntentConfig.builder()
                .context(context)
                .commentEnabled(shouldCommentBeEnabled)
                .initialFilter(Lists.newArrayList(GalleryContact.ContactType.CLOUD_PERSON.name()))
                .eventSource(eventSource)
                .group(currentGroup)
                .showGroupsInSearchResults(showGroupsInSearchResults)
                .cloudNodeIds(cloudAssetsToAdd)
                .localFilePaths(localAssetsToAdd)
                .nodeType(type)
                .forceNewGroup(true)
                .build();

        return createIntent(config);
    }

    /**
     * Uses an empty filter list, so the filter sets built in onCreate are empty; with no group or
     * show-groups value, the activity falls back to no group and showing groups.
     */
    public static Intent createLaunchIntent(final Context context,
                                                            final boolean shouldCommentBeEnabled,
                                                            final CreateGroupEventSource eventSource,
                                            final GroupActionSpinnerDialog.Type nodeType,final String comment,
                                            final boolean isReactShare) {
        InviteContactsIntentConfig config = InviteContactsIntentConfig.builder()
                .context(context)
                .commentEnabled(shouldCommentBeEnabled)
                .comment(comment)
                .isReactShare(isReactShare)
                .initialFilter(Lists.newArrayList())
                .eventSource(eventSource)
                .nodeType(nodeType)
                .build();

        return createIntent(config);
    }

    /**
     * Same as createLaunchIntent, plus the given contact as the only initially selected contact.
     */
    public static Intent createLaunchIntentWithContact(final Context context,
                                                            @NotNull final GalleryContact selectedContact,
                                                            final boolean shouldCommentBeEnabled,
                                                            final CreateGroupEventSource eventSource,
                                                            final GroupActionSpinnerDialog.Type nodeType,
                                                            final String comment,
                                                            final boolean isReactShare) {
        InviteContactsIntentConfig config = InviteContactsIntentConfig.builder()
                .context(context)
                .commentEnabled(shouldCommentBeEnabled)
                .comment(comment)
                .isReactShare(isReactShare)
                .initialFilter(Lists.newArrayList())
                .eventSource(eventSource)
                .selectedContact(selectedContact)
                .nodeType(nodeType)
                .build();

        return createIntent(config);
    }

    /**
     * Comment-enabled, react-share and the filter list are always written; every other field is
     * written only when non-null, so the reader's default applies otherwise. Boolean wrappers let
     * "not set" differ from false for show-groups and force-new-group.
     */
    private static Intent createIntent(final InviteContactsIntentConfig config) {
        Intent intent = new Intent(config.getContext(), InviteContactsActivity.class)
                .putExtra("com.amazon.bueller.photos.extra_key_comment_enabled", config.isCommentEnabled())
                .putExtra("com.amazon.bueller.photos.extra_key_react_share", config.isReactShare())
                .putStringArrayListExtra("com.amazon.bueller.photos.extra_key_initial_filter", config.getInitialFilter());

        if (config.getComment() != null) {
            intent.putExtra("com.amazon.bueller.photos.extra_key_comment", config.getComment());
        }

        if (config.getEventSource() != null) {
            intent.putExtra("com.amazon.bueller.photos.extra_key_event_source", config.getEventSource());
        }

        if (config.getSelectedContact() != null) {
            // putParcelableArrayListExtra needs an ArrayList, so the single contact is wrapped in
            // a one-element list read back under the same key.
            intent.putParcelableArrayListExtra("com.amazon.bueller.photos.extra_key_initial_selection", new ArrayList<>(Collections.singleton(config.getSelectedContact())));
        }

        if (config.getGroup() != null) {
            intent.putExtra("com.amazon.bueller.photos.extra_key_current_group", config.getGroup());
        }

        if (config.getShowGroupsInSearchResults() != null) {
            intent.putExtra("com.amazon.bueller.photos.extra_key_show_groups_in_searching", config.getShowGroupsInSearchResults());
        }

        if (config.getCloudNodeIds() != null) {
            intent.putExtra("item_node_ids", config.getCloudNodeIds());
        }

        if (config.getLocalFilePaths() != null) {
            intent.putExtra("shareItemsLocalPaths", config.getLocalFilePaths());
        }

        if (config.getNodeType() != null) {
            intent.putExtra("node_type", config.getNodeType());
        }

        if (config.getForceNewGroup() != null) {
            intent.putExtra("com.amazon.bueller.photos.extra_key_force_new_group", config.getForceNewGroup());
        }

        if (config.getNewGroupName() != null) {
            intent.putExtra("com.amazon.bueller.photos.extra_key_new_group_name", config.getNewGroupName());
        }
        return intent;
    }

    /**
     * Lombok makes each field private and final with a getter and generates the builder; builder
     * fields never set stay null or false, which createIntent treats as "omit the extra".
     */
    @Value
    @Builder
    static class InviteContactsIntentConfig {
        @NotNull
        Context context;
        boolean commentEnabled;
        String comment;
        boolean isReactShare;
        @NotNull
        ArrayList<String> initialFilter;
        CreateGroupEventSource eventSource;
        GalleryContact selectedContact;
        GalleryGroup group;
        Boolean showGroupsInSearchResults;
        ArrayList<String> cloudNodeIds;
        ArrayList<String> localFilePaths;
        GroupActionSpinnerDialog.Type nodeType;
        Boolean forceNewGroup;
        String newGroupName;
    }

    public InviteContactsActivity() {
        super(new NativeActivityBeans());
    }

    /**
     * The home button cancels and finishes, but the call still falls through to super, whose
     * return value is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The component is built from the intent before super.onCreate, so it exists before
        // anything calls injectThis.
        inviteContactsComponent = DaggerInviteContactsComponent
                .builder()
                .appComponent(PhotosApplication.getAppComponent())
                .appCompatActivityModule(new AppCompatActivityModule(this))
                .inviteContactsInitialSelectionFilterModule(createInviteContactsInitialSelectionModule())
                .build();

        // These fields are filled before super.onCreate, so their getters already return them
        // during that call.
        currentGroup = getIntent().getParcelableExtra("com.amazon.bueller.photos.extra_key_current_group");
        showGroupsInSearchResults = getIntent().getBooleanExtra("com.amazon.bueller.photos.extra_key_show_groups_in_searching", true);
        nodeType = (GroupActionSpinnerDialog.Type) getIntent().getSerializableExtra("node_type");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_contacts);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // setSupportActionBar just above installs the toolbar, so this is expected to be non-null;
        // if it were null, requireNonNull would throw.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The permission is only requested when not already granted; a grant later tells the
        // fragment to load contacts.
        if (!getPermissionsManager().hasPermission(android.Manifest.permission.READ_CONTACTS)) {
            requestLocalContactsPermission();
        }

        // Runs whatever the permission state, so the opt-in dialog can appear while the permission
        // request is pending.
        requestAlexaContactSync();
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending write keeps its callbacks from toasting or touching the fragment
        // after the activity is gone.
        RxHelper.disposeQuietly(addContactsDisposable);
        super.onDestroy();
    }

    /**
     * Ignores the component passed in and injects from this activity's own component.
     */
    @Override
    public void injectThis(ActivityComponent component) {
        getInviteContactsComponent().inject(this);
    }

    protected void requestAlexaContactSync() {
        if (alexaContactsOptInHelper.shouldShowOptInOverlay(true)) {
            showAlexaContactsRequestDialog();
        }
    }

    /**
     * Both buttons go through setAlexaContactsPreference; closing the dialog another way sets no
     * listener, so nothing is written.
     */
    protected void showAlexaContactsRequestDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.adrive_gallery_alexa_contact_settings_text);
        builder.setMessage(R.string.adrive_gallery_alexa_contact_opt_in_dialog_message);
        builder.setPositiveButton(R.string.adrive_gallery_alexa_contact_opt_in_dialog_allow_button,
                (dialogInterface, i) -> setAlexaContactsPreference(true));

        builder.setNegativeButton(R.string.adrive_gallery_alexa_contact_opt_in_dialog_not_allow_button,
                (dialogInterface, i) -> setAlexaContactsPreference(false));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Outcome by case: enabled with isSet true records opt-in, shows success and updates the
     * fragment; disabled with isSet false records opt-out and updates the fragment; enabled with
     * isSet false shows the failure toast; disabled with isSet true does nothing.
     */
    private void setAlexaContactsPreference(final boolean enabled) {
        // Cancels any earlier write so only the latest choice's result is handled.
        RxHelper.disposeQuietly(addContactsDisposable);
        addContactsDisposable = alexaContactsOptInHelper.setPreferenceAsync(enabled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (isSet) -> {
                            // The write has delivered its single result, so the subscription is
                            // released right away.
                            RxHelper.disposeQuietly(addContactsDisposable);
                            if (enabled && isSet) {
                                metricsRecorder.optInEnabled("InviteSheet");
                                toaster.toast(getString(R.string.adrive_gallery_alexa_contact_opt_in_success));
                                // The fragment may not be attached, so it is only notified when
                                // present.
                                if (getFragment() != null) {
                                    getFragment().onAlexaContactSettingChanged(true);
                                }
                            } else if (!enabled && !isSet) {
                                metricsRecorder.optInDisabled("InviteSheet");
                                if (getFragment() != null) {
                                    getFragment().onAlexaContactSettingChanged(false);
                                }
                            } else if (enabled) {
                                // Only a failed opt-in is reported to the user
                                toaster.toast(getString(R.string.adrive_gallery_alexa_contact_opt_in_failure));
                            }
                        },
                        (throwable) -> {
                            // On error the pending subscription is released and the error logged;
                            // only a failed enable is shown to the user.
                            RxHelper.disposeQuietly(addContactsDisposable);
                            logger.e(TAG, "Error setting Alexa contacts preference", throwable);

                            if (enabled) {
                                toaster.toast(getString(R.string.adrive_gallery_alexa_contact_opt_in_failure));
                            }
                        });
    }

    /**
     * A grant tells the fragment first and then records the metric; a denial only records the
     * metric.
     */
    protected void requestLocalContactsPermission() {
        getPermissionsManager().requestPermission(android.Manifest.permission.READ_CONTACTS, new PermissionCallback() {
            @Override
            public void onPermissionGranted(boolean shown) {
                getFragment().onContactPermissionGranted();
                profiler.contactsPermissionGranted();
            }

            @Override
            public void onPermissionDenied(boolean shown) {
                profiler.contactsPermissionsDenied();
            }
        });
    }

    /**
     * Converts the filter extra into a ContactType set plus the set of their subtypes. For
     * ["CLOUD_PERSON"] this gives {CLOUD_PERSON} and {CLOUD_PERSON.getSubType()}; duplicate names
     * or shared subtypes collapse because the builders make sets. Every factory method writes this
     * extra, and valueOf throws IllegalArgumentException for an unknown name.
     */
    private InviteContactsInitialSelectionFilterModule createInviteContactsInitialSelectionModule() {
        final List<String> filterNames = getIntent().getStringArrayListExtra("com.amazon.bueller.photos.extra_key_initial_filter");
        final ImmutableSet.Builder<GalleryContact.ContactType> stateFilters = ImmutableSet.builder();
        final ImmutableSet.Builder<GalleryContact.ContactType.SubType> subStateFilters = ImmutableSet.builder();

        for (final String filterName : filterNames) {
            final GalleryContact.ContactType contactType = GalleryContact.ContactType.valueOf(filterName);

            stateFilters.add(contactType);
            subStateFilters.add(contactType.getSubType());
        }

        // A missing initial selection becomes an empty list, so the module always receives a list.
        final List<GalleryContact> inviteContactsSelection = getIntent().getParcelableArrayListExtra("com.amazon.bueller.photos.extra_key_initial_selection");
        return new InviteContactsInitialSelectionFilterModule(stateFilters.build(), subStateFilters.build(), inviteContactsSelection == null ? Collections.emptyList() : inviteContactsSelection);
    }

    /**
     * The fragment itself acts as the group-creation callback, so this returns null when the
     * fragment is not attached.
     */
    public InviteContactsCreateGroupSpinnerDialog.OnGroupCreateCallback getOnGroupCreateCallback() {
        return getFragment();
    }

    /**
     * Returns null when no fragment is attached at R.id.contact_list.
     */
    private InviteContactsActivityFragment getFragment() {
        return (InviteContactsActivityFragment) getSupportFragmentManager().findFragmentById(R.id.contact_list);
    }
}
