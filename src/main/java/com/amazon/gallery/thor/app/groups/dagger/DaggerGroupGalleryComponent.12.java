package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.actions.share.ShareToClipboardActivity;
import com.amazon.gallery.framework.gallery.actions.share.ShareToClipboardActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.thor.albums.AddToAlbumSpinnerDialog;
import com.amazon.gallery.thor.albums.AddToAlbumSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.albums.CreateAlbumSpinnerDialog;
import com.amazon.gallery.thor.albums.CreateAlbumSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.albums.ShareAlbumSpinnerDialog;
import com.amazon.gallery.thor.albums.ShareAlbumSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.activity.ATCLauncherActivity;
import com.amazon.gallery.thor.app.activity.ATCLauncherActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.LauncherActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.PrintsActivity;
import com.amazon.gallery.thor.app.activity.PrintsActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.PrintsAuthenticatedWebViewClient;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutActivity;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.BlockContactSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.BlockContactSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.CreateMemberSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.CreateMemberSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.DeleteGroupSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.DeleteGroupSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.DeleteMemberSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.DeleteMemberSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.share.ShareToContactsSpinnerDialog;
import com.amazon.gallery.thor.app.groups.share.ShareToContactsSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.slideshow.CreateSlideshowSpinnerDialog;
import com.amazon.gallery.thor.slideshow.CreateSlideshowSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.reactnative.activity.ReactActivity_MembersInjector;
import com.amazon.reactnative.activity.ReactBehavior;
import com.amazon.reactnative.activity.ReactErrorView;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger-style component for the group gallery screens and dialogs. Each inject method fills the
 * target's fields through its generated MembersInjector and returns the same instance, so a caller
 * can inject and use it in one expression. Dependencies come from three places: the parent
 * AppComponent, the Provider fields declared here, and the get helper methods on this class.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
    /**
     * Provider fields are read with get() on every injection and are never null-checked in this
     * class. Each one must be assigned before the first inject method that uses it runs, or that
     * call throws a NullPointerException.
     */
    public Provider<GroupViewMetricsHelper> provideViewMetricsHelperProvider;

    /**
     * Parent component that supplies the shared app-wide objects. Every value taken from it is
     * passed through Preconditions.checkNotNull, so a null from any of its getters fails injection
     * at once with the given message instead of leaving a null field.
     */
    public AppComponent appComponent;

    public Provider<MessageMailbox> messageMailboxProvider;
    public Provider<ActionFactory> provideActionFactoryProvider;
    public Provider<PermissionsManager> providePermissionManagerProvider;
    public Provider<PrintsAuthenticatedWebViewClient> providePrintsAuthenticatedWebViewClientProvider;
    public Provider<Toaster> provideToasterProvider;
    public Provider<UpsellHelper> provideUpsellHelperProvider;
    public Provider<ReactBehavior> reactBehaviorProvider;
    public Provider<ReactErrorView> reactErrorViewProvider;

    /**
     * Injects the uploads destination helper and the cloud drive service client manager. The call
     * throws if getCdsManager returns null.
     */
    public final DeleteGroupSpinnerDialog injectDeleteGroupSpinnerDialog(DeleteGroupSpinnerDialog instance) {
        DeleteGroupSpinnerDialog_MembersInjector.injectUploadsDestinationUtil(instance, getGroupUploadsDestinationUtil());
        DeleteGroupSpinnerDialog_MembersInjector.injectCloudDriveServiceClientManager(instance, Preconditions.checkNotNull(appComponent.getCdsManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final DeleteMemberSpinnerDialog injectDeleteMemberSpinnerDialog(DeleteMemberSpinnerDialog instance) {
        DeleteMemberSpinnerDialog_MembersInjector.injectUploadsDestinationUtil(instance, getGroupUploadsDestinationUtil());
        DeleteMemberSpinnerDialog_MembersInjector.injectCloudDriveServiceClientManager(instance, Preconditions.checkNotNull(appComponent.getCdsManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Both this dialog and CreateMemberSpinnerDialog take the groups DAO and the view metrics
     * helper. Only the order of the two calls differs, and each call sets a separate field.
     */
    public final BlockContactSpinnerDialog injectBlockContactSpinnerDialog(BlockContactSpinnerDialog instance) {
        BlockContactSpinnerDialog_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        BlockContactSpinnerDialog_MembersInjector.injectGroupViewMetricsHelper(instance, provideViewMetricsHelperProvider.get());
        return instance;
    }

    public final CreateMemberSpinnerDialog injectCreateMemberSpinnerDialog(CreateMemberSpinnerDialog instance) {
        CreateMemberSpinnerDialog_MembersInjector.injectGroupViewMetricsHelper(instance, provideViewMetricsHelperProvider.get());
        CreateMemberSpinnerDialog_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final CreateAlbumSpinnerDialog injectCreateAlbumSpinnerDialog(CreateAlbumSpinnerDialog instance) {
        CreateAlbumSpinnerDialog_MembersInjector.injectAlbumUploadHelper(instance, getAlbumUploadHelper());
        CreateAlbumSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final AddToAlbumSpinnerDialog injectAddToAlbumSpinnerDialog(AddToAlbumSpinnerDialog instance) {
        AddToAlbumSpinnerDialog_MembersInjector.injectAlbumUploadHelper(instance, getAlbumUploadHelper());
        AddToAlbumSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets the three fields declared on the base group action dialog: the groups DAO, the group
     * upload helper and the global bus helper.
     */
    public final GroupActionSpinnerDialog injectGroupActionSpinnerDialog(
            GroupActionSpinnerDialog instance) {
        GroupActionSpinnerDialog_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        GroupActionSpinnerDialog_MembersInjector.injectGroupUploadHelper(instance, getGroupUploadHelper());
        GroupActionSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The first three calls go through GroupActionSpinnerDialog_MembersInjector, because
     * ShareToContactsSpinnerDialog inherits those fields. Keep them in step with
     * injectGroupActionSpinnerDialog. If they are dropped, the inherited fields stay unset.
     */
    public final ShareToContactsSpinnerDialog injectShareToContactsSpinnerDialog(
            ShareToContactsSpinnerDialog instance) {
        GroupActionSpinnerDialog_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        GroupActionSpinnerDialog_MembersInjector.injectGroupUploadHelper(instance, getGroupUploadHelper());
        GroupActionSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        ShareToContactsSpinnerDialog_MembersInjector.injectProfiler(instance, getGroupsShareDialogMetricsRecorder());
        // The global bus helper is passed a second time, here to the subclass's own injector.
        // appComponent.getGlobalBusHelper() is therefore called twice for one instance. Both calls
        // must return non-null or injection throws.
        ShareToContactsSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        ShareToContactsSpinnerDialog_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final ShareAlbumSpinnerDialog injectShareAlbumSpinnerDialog(ShareAlbumSpinnerDialog instance) {
        ShareAlbumSpinnerDialog_MembersInjector.injectGroupImplicitLinkHelper(instance, getGroupImplicitLinkHelper());
        ShareAlbumSpinnerDialog_MembersInjector.injectAccountStateManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects the client, the application context and the global bus helper. A null from any of
     * the three AppComponent getters stops injection with the checkNotNull message.
     */
    public final CreateSlideshowSpinnerDialog injectCreateSlideshowSpinnerDialog(
            CreateSlideshowSpinnerDialog instance) {
        CreateSlideshowSpinnerDialog_MembersInjector.injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
        CreateSlideshowSpinnerDialog_MembersInjector.injectAppContext(instance, Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
        CreateSlideshowSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Base-class fields are set before subclass fields: launch source metrics from the
     * BeanAwareActivity injector come first, then the checkout-specific helpers. The same ordering
     * runs through every activity injector in this class.
     */
    public final PrintsCheckoutActivity injectPrintsCheckoutActivity(PrintsCheckoutActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PrintsCheckoutActivity_MembersInjector.injectPrintsCheckoutWebViewHelper(instance, Preconditions.checkNotNull(appComponent.getPrintsCheckoutWebViewHelper(), "Cannot return null from a non-@Nullable component method"));
        // Uses a provider field rather than the AppComponent, so
        // providePrintsAuthenticatedWebViewClientProvider must be set before this runs.
        PrintsCheckoutActivity_MembersInjector.injectPrintsAuthenticatedWebViewClient(instance, providePrintsAuthenticatedWebViewClientProvider.get());
        return instance;
    }

    /**
     * The toaster comes from provideToasterProvider, and the clipboard and the share metrics
     * recorder come from this component's helper methods. Only the launch source metrics comes
     * straight from the AppComponent.
     */
    public final ShareToClipboardActivity injectShareToClipboardActivity(ShareToClipboardActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        ShareToClipboardActivity_MembersInjector.injectClipboard(instance, getClipboard());
        ShareToClipboardActivity_MembersInjector.injectToaster(instance, provideToasterProvider.get());
        ShareToClipboardActivity_MembersInjector.injectMetricsRecorder(instance, getShareDialogMetricsRecorder());
        return instance;
    }

    /**
     * Injection follows the class hierarchy: BeanAwareActivity first, then LauncherActivity's
     * fields, then ATCLauncherActivity's own. If a base-class injector call is omitted, the
     * inherited fields stay unset, because each MembersInjector sets only its own class's fields.
     */
    public final ATCLauncherActivity injectATCLauncherActivity(ATCLauncherActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectAccountStateManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectDeepLinkMetricsHelper(instance, Preconditions.checkNotNull(appComponent.getDeepLinkMetricsHelper(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectForYouCardManager(instance, Preconditions.checkNotNull(appComponent.getForYouCardManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectSyncManager(instance, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectNodeVerifier(instance, Preconditions.checkNotNull(appComponent.getNodeVerifier(), "Cannot return null from a non-@Nullable component method"));
        // The upsell helper comes from a provider field here, not from the AppComponent, so it is
        // not null-checked in this method.
        LauncherActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        LauncherActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
        ATCLauncherActivity_MembersInjector.injectResumedActivityTracker(instance, Preconditions.checkNotNull(appComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        ATCLauncherActivity_MembersInjector.injectZordonDeepLinkParser(instance, Preconditions.checkNotNull(appComponent.getZordonDeepLinkParser(), "Cannot return null from a non-@Nullable component method"));
        ATCLauncherActivity_MembersInjector.injectCommandHandler(instance, Preconditions.checkNotNull(appComponent.getAospTabletCommandHandler(), "Cannot return null from a non-@Nullable component method"));
        // The action factory is read from provideActionFactoryProvider, which must be assigned
        // before launcher injection.
        ATCLauncherActivity_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        return instance;
    }

    /**
     * PrintsActivity sits above PermissionsActivity and ReactActivity in its injection chain, so
     * all of their injectors run here. Their fields are set first, then the print checkout config
     * last. Six values come from provider fields or local helpers and skip the null checks used
     * for AppComponent values.
     */
    public final PrintsActivity injectPrintsActivity(PrintsActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactInitializer(instance, Preconditions.checkNotNull(appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method"));
        // The mailbox, the error view and the behavior each come from their own provider field.
        // Any of these providers that is still unassigned causes a NullPointerException part-way
        // through, with the earlier fields already set.
        ReactActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        ReactActivity_MembersInjector.injectErrorView(instance, reactErrorViewProvider.get());
        ReactActivity_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactBaseView(instance, getReactBaseView());
        ReactActivity_MembersInjector.injectReactBehavior(instance, reactBehaviorProvider.get());
        ReactActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
        PrintsActivity_MembersInjector.injectPrintsCheckoutConfig(instance, Preconditions.checkNotNull(appComponent.getPrintsCheckoutConfig(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
}
