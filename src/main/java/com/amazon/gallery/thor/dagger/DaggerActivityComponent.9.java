package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.actions.share.ShareToClipboardActivity;
import com.amazon.gallery.framework.gallery.actions.share.ShareToClipboardActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.thor.albums.AddToAlbumSpinnerDialog;
import com.amazon.gallery.thor.albums.AddToAlbumSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.albums.ShareAlbumSpinnerDialog;
import com.amazon.gallery.thor.albums.ShareAlbumSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.activity.ATCLauncherActivity;
import com.amazon.gallery.thor.app.activity.ATCLauncherActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.LauncherActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.PrintsActivity;
import com.amazon.gallery.thor.app.activity.PrintsActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutActivity;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.share.ShareToContactsSpinnerDialog;
import com.amazon.gallery.thor.app.groups.share.ShareToContactsSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.slideshow.CreateSlideshowSpinnerDialog;
import com.amazon.gallery.thor.slideshow.CreateSlideshowSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.reactnative.activity.OnBoardingActivity;
import com.amazon.reactnative.activity.OnBoardingActivity_MembersInjector;
import com.amazon.reactnative.activity.ReactActivity_MembersInjector;
import com.amazon.reactnative.activity.ReactBehavior;
import com.amazon.reactnative.activity.ReactErrorView;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Activity component implementation. Injects dependencies into several
 * activities and dialogs, pulling each one from the app component or from
 * the providers kept here.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Every inject method reads this field and the providers below without a null check, so all of
     * them must be assigned before the first inject call. An unset field fails with a
     * NullPointerException on first use.
     */
    public AppComponent appComponent;
    /**
     * Each inject call asks these providers again through get(). Whether two activities share one
     * instance is decided by the provider's binding, not by this class.
     */
    public Provider<MessageMailbox> messageMailboxProvider;
    public Provider<ActionFactory> provideActionFactoryProvider;
    public Provider<PermissionsManager> providePermissionManagerProvider;
    public Provider<Toaster> provideToasterProvider;
    public Provider<UpsellHelper> provideUpsellHelperProvider;
    public Provider<ReactBehavior> reactBehaviorProvider;
    public Provider<ReactErrorView> reactErrorViewProvider;

    /**
     * Fills the dialog's fields in place and returns the same object, so callers may chain on the
     * result. If a dependency is null, the call throws after the earlier fields are already set,
     * which leaves the instance partly injected.
     */
    public final AddToAlbumSpinnerDialog injectAddToAlbumSpinnerDialog(
            AddToAlbumSpinnerDialog instance) {
        AddToAlbumSpinnerDialog_MembersInjector.injectAlbumUploadHelper(
                instance,
                getAlbumUploadHelper());
        // checkNotNull throws a NullPointerException carrying this message when the app component
        // returns null. A null is never passed into the dialog.
        AddToAlbumSpinnerDialog_MembersInjector.injectGlobalBusHelper(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getGlobalBusHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects the group dialog's DAO, upload helper and bus. The same three steps are repeated in
     * injectShareToContactsSpinnerDialog, so a change to one list may need the same change in the
     * other.
     */
    public final GroupActionSpinnerDialog injectGroupActionSpinnerDialog(
            GroupActionSpinnerDialog instance) {
        GroupActionSpinnerDialog_MembersInjector.injectGroupsDAO(
                instance,
                Preconditions.checkNotNull(
                        appComponent.provideGroupsDAO(),
                        "Cannot return null from a non-@Nullable component method"));
        GroupActionSpinnerDialog_MembersInjector.injectGroupUploadHelper(
                instance,
                getGroupUploadHelper());
        GroupActionSpinnerDialog_MembersInjector.injectGlobalBusHelper(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getGlobalBusHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The GroupActionSpinnerDialog injectors run first, with the share-specific ones after, so the
     * inherited fields are filled before the subclass's own. If a new group field is added, it
     * also needs adding here, or share dialogs are left with it unset.
     */
    public final ShareToContactsSpinnerDialog injectShareToContactsSpinnerDialog(
            ShareToContactsSpinnerDialog instance) {
        GroupActionSpinnerDialog_MembersInjector.injectGroupsDAO(
                instance,
                Preconditions.checkNotNull(
                        appComponent.provideGroupsDAO(),
                        "Cannot return null from a non-@Nullable component method"));
        GroupActionSpinnerDialog_MembersInjector.injectGroupUploadHelper(
                instance,
                getGroupUploadHelper());
        GroupActionSpinnerDialog_MembersInjector.injectGlobalBusHelper(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getGlobalBusHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        // The profiler comes from getGroupsShareDialogMetricsRecorder, which is not the recorder
        // used by ShareToClipboardActivity.
        ShareToContactsSpinnerDialog_MembersInjector.injectProfiler(
                instance,
                getGroupsShareDialogMetricsRecorder());
        // The bus helper is fetched a second time for the subclass's own field. The app component
        // is asked again rather than reusing the earlier value, and each result is null-checked on
        // its own.
        ShareToContactsSpinnerDialog_MembersInjector.injectGlobalBusHelper(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getGlobalBusHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        ShareToContactsSpinnerDialog_MembersInjector.injectNetworkConnectivity(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getNetworkConnectivity(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Only two fields are injected here. The dialog gets no bus helper from this method.
     */
    public final ShareAlbumSpinnerDialog injectShareAlbumSpinnerDialog(
            ShareAlbumSpinnerDialog instance) {
        ShareAlbumSpinnerDialog_MembersInjector.injectGroupImplicitLinkHelper(
                instance,
                getGroupImplicitLinkHelper());
        ShareAlbumSpinnerDialog_MembersInjector.injectAccountStateManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getAccountStateManager(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The client and the bus are held in locals before injection. The app component getters run in
     * this order: client, then context, then bus. The first one that returns null stops the rest.
     */
    public final CreateSlideshowSpinnerDialog injectCreateSlideshowSpinnerDialog(
            CreateSlideshowSpinnerDialog instance) {
        BffClient bffClient = Preconditions.checkNotNull(appComponent.provideBffClient(),
                "Cannot return null from a non-@Nullable component method");
        CreateSlideshowSpinnerDialog_MembersInjector.injectBffClient(
                instance,
                bffClient);
        CreateSlideshowSpinnerDialog_MembersInjector.injectAppContext(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getAppContext(),
                        "Cannot return null from a non-@Nullable component method"));
        GlobalBusHelper globalBus = Preconditions.checkNotNull(
                appComponent.getGlobalBusHelper(),
                "Cannot return null from a non-@Nullable component method");
        CreateSlideshowSpinnerDialog_MembersInjector.injectGlobalBusHelper(
                instance,
                globalBus);
        return instance;
    }

    /**
     * The steps follow the class chain from the top down: BeanAwareActivity, then
     * LauncherActivity, then ATCLauncherActivity. Keeping this order means base-class fields are
     * always set before the subclass fields.
     */
    public final ATCLauncherActivity injectATCLauncherActivity(ATCLauncherActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getLaunchSourceMetrics(),
                        "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectFreeTime(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getFreeTime(),
                        "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectAccountStateManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getAccountStateManager(),
                        "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectDeepLinkMetricsHelper(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getDeepLinkMetricsHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectForYouCardManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getForYouCardManager(),
                        "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectSyncManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getSyncManager(),
                        "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectNodeVerifier(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getNodeVerifier(),
                        "Cannot return null from a non-@Nullable component method"));
        // The upsell helper comes from the local provider, not the app component, so it is not
        // null-checked here.
        LauncherActivity_MembersInjector.injectUpsellHelper(
                instance,
                provideUpsellHelperProvider.get());
        LauncherActivity_MembersInjector.injectThisDayAdoptionHelper(
                instance,
                getThisDayAdoptionHelper());
        ATCLauncherActivity_MembersInjector.injectResumedActivityTracker(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getResumedActivityTracker(),
                        "Cannot return null from a non-@Nullable component method"));
        ATCLauncherActivity_MembersInjector.injectZordonDeepLinkParser(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getZordonDeepLinkParser(),
                        "Cannot return null from a non-@Nullable component method"));
        // The command handler field is filled from getAospTabletCommandHandler. The two names
        // differ, and any rename must keep both sides in step.
        ATCLauncherActivity_MembersInjector.injectCommandHandler(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getAospTabletCommandHandler(),
                        "Cannot return null from a non-@Nullable component method"));
        // The action factory comes from the local provider and is not null-checked. This is the
        // last step before the activity is returned.
        ATCLauncherActivity_MembersInjector.injectActionFactory(
                instance,
                provideActionFactoryProvider.get());
        return instance;
    }

    /**
     * Only the launch metrics come from the app component and are null-checked. The clipboard,
     * toaster and recorder come from local getters and providers without a check.
     */
    public final ShareToClipboardActivity injectShareToClipboardActivity(
            ShareToClipboardActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getLaunchSourceMetrics(),
                        "Cannot return null from a non-@Nullable component method"));
        ShareToClipboardActivity_MembersInjector.injectClipboard(
                instance,
                getClipboard());
        ShareToClipboardActivity_MembersInjector.injectToaster(
                instance,
                provideToasterProvider.get());
        ShareToClipboardActivity_MembersInjector.injectMetricsRecorder(
                instance,
                getShareDialogMetricsRecorder());
        return instance;
    }

    /**
     * Runs the injectors in this order: BeanAwareActivity, then the permissions injectors, then
     * the React injectors, then PrintsActivity's own config. injectOnBoardingActivity repeats the
     * permissions and React steps, so a change to those steps should be made in both methods.
     */
    public final PrintsActivity injectPrintsActivity(PrintsActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getLaunchSourceMetrics(),
                        "Cannot return null from a non-@Nullable component method"));
        // The permissions manager comes from the local provider. The other permission-related
        // values are fetched from the app component and null-checked.
        PermissionsActivity_MembersInjector.injectPermissionsManager(
                instance,
                providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getAccountPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getCustomerMetricsInfo(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getAutoSaveManager(),
                        "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactInitializer(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getReactInitializer(),
                        "Cannot return null from a non-@Nullable component method"));
        // The mailbox, error view and behavior are taken from local providers, so get() is called
        // once per injected activity.
        ReactActivity_MembersInjector.injectMessageMailbox(
                instance,
                messageMailboxProvider.get());
        ReactActivity_MembersInjector.injectErrorView(
                instance,
                reactErrorViewProvider.get());
        ReactActivity_MembersInjector.injectGlobalBusHelper(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getGlobalBusHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactBaseView(
                instance,
                getReactBaseView());
        ReactActivity_MembersInjector.injectReactBehavior(
                instance,
                reactBehaviorProvider.get());
        ReactActivity_MembersInjector.injectLogger(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getLogger(),
                        "Cannot return null from a non-@Nullable component method"));
        // The checkout config is set last, after the React fields, as the one field that belongs
        // only to PrintsActivity.
        PrintsActivity_MembersInjector.injectPrintsCheckoutConfig(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getPrintsCheckoutConfig(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects the launch metrics and two web-view helpers. Only the web-view client comes from a
     * local getter and is not null-checked.
     */
    public final PrintsCheckoutActivity injectPrintsCheckoutActivity(PrintsCheckoutActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getLaunchSourceMetrics(),
                        "Cannot return null from a non-@Nullable component method"));
        PrintsCheckoutActivity_MembersInjector.injectPrintsCheckoutWebViewHelper(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getPrintsCheckoutWebViewHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        PrintsCheckoutActivity_MembersInjector.injectPrintsAuthenticatedWebViewClient(
                instance,
                getPrintsAuthenticatedWebViewClient());
        return instance;
    }

    /**
     * Shares the whole permissions and React sequence with injectPrintsActivity, and then adds its
     * own profiler and upsell helper.
     */
    public final OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getLaunchSourceMetrics(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(
                instance,
                providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getAccountPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getCustomerMetricsInfo(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getAutoSaveManager(),
                        "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactInitializer(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getReactInitializer(),
                        "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectMessageMailbox(
                instance,
                messageMailboxProvider.get());
        ReactActivity_MembersInjector.injectErrorView(
                instance,
                reactErrorViewProvider.get());
        ReactActivity_MembersInjector.injectGlobalBusHelper(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getGlobalBusHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactBaseView(
                instance,
                getReactBaseView());
        ReactActivity_MembersInjector.injectReactBehavior(
                instance,
                reactBehaviorProvider.get());
        ReactActivity_MembersInjector.injectLogger(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getLogger(),
                        "Cannot return null from a non-@Nullable component method"));
        // This profiler is taken from the app component's getProfiler. It is not the metrics
        // recorder injected into the share dialogs.
        OnBoardingActivity_MembersInjector.injectProfiler(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getProfiler(),
                        "Cannot return null from a non-@Nullable component method"));
        // The upsell helper comes from the same provider used by ATCLauncherActivity. Whether both
        // activities get one shared instance depends on that provider.
        OnBoardingActivity_MembersInjector.injectUpsellHelper(
                instance,
                provideUpsellHelperProvider.get());
        return instance;
    }
}
