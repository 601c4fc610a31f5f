/*
 * Assembles and hands out the object graph for the group settings screens, using Dagger's
 * component pattern. The Builder collects an app-level component and several modules, and it
 * creates defaults for the optional ones. initialize then turns these into providers, and the
 * inject methods fill the fields of three settings screens and the invite activity. Most
 * dependencies are built again on every getter call from module or app-component methods. Five
 * providers are wrapped in DoubleCheck, so the activity, its resources, the invite-link view, the
 * app-compat activity and the message mailbox are created once per component and shared by every
 * injection it performs.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox_Factory;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.notification.GalleryNotificationMetricRecorder;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.DateTextHelper;
import com.amazon.gallery.thor.app.groups.DateTextHelper_Clock_Factory;
import com.amazon.gallery.thor.app.groups.DateTextHelper_Factory;
import com.amazon.gallery.thor.app.groups.DateTextHelper_TextConfig_Factory;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper_Factory;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.GroupPermissionHelper;
import com.amazon.gallery.thor.app.groups.GroupPermissionHelper_Factory;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;
import com.amazon.gallery.thor.app.groups.invite.GroupInviteLinkPresenter_Factory;
import com.amazon.gallery.thor.app.groups.invite.GroupInviteLinkView;
import com.amazon.gallery.thor.app.groups.invite.GroupInviteLinkView_Factory;
import com.amazon.gallery.thor.app.groups.invite.GroupInvitesSentView;
import com.amazon.gallery.thor.app.groups.invite.GroupInvitesSentView_Factory;
import com.amazon.gallery.thor.app.groups.invite.GroupInvitesShowAllAdapter;
import com.amazon.gallery.thor.app.groups.invite.PendingInvitesViewModel;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.settings.Clipboard;
import com.amazon.gallery.thor.app.groups.settings.Clipboard_Factory;
import com.amazon.gallery.thor.app.groups.settings.GroupMemberItemViewFactory;
import com.amazon.gallery.thor.app.groups.settings.GroupMemberViewFactory;
import com.amazon.gallery.thor.app.groups.settings.GroupMemberViewFactory_Factory;
import com.amazon.gallery.thor.app.groups.settings.GroupMemberViewFactory_MembersInjector;
import com.amazon.gallery.thor.app.groups.settings.GroupMembersPresenter;
import com.amazon.gallery.thor.app.groups.settings.GroupMembersPresenter_Factory;
import com.amazon.gallery.thor.app.groups.settings.GroupMembersShowAllAdapter;
import com.amazon.gallery.thor.app.groups.settings.GroupNotificationSettingsFragment;
import com.amazon.gallery.thor.app.groups.settings.GroupNotificationSettingsFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.settings.GroupNotificationSettingsView_Factory;
import com.amazon.gallery.thor.app.groups.settings.GroupPresetPrivacySettingsView;
import com.amazon.gallery.thor.app.groups.settings.GroupPresetPrivacySettingsViewModel;
import com.amazon.gallery.thor.app.groups.settings.GroupPresetPrivacySettingsViewModel_Factory;
import com.amazon.gallery.thor.app.groups.settings.GroupPresetPrivacySettingsView_Factory;
import com.amazon.gallery.thor.app.groups.settings.GroupPrivacySettingsView;
import com.amazon.gallery.thor.app.groups.settings.GroupPrivacySettingsView_Factory;
import com.amazon.gallery.thor.app.groups.settings.GroupPrivacySettingsWeblabHelper;
import com.amazon.gallery.thor.app.groups.settings.GroupSettingsFragment;
import com.amazon.gallery.thor.app.groups.settings.GroupSettingsFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.settings.GroupSettingsInviteActivity;
import com.amazon.gallery.thor.app.groups.settings.GroupSettingsInviteActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.settings.GroupSettingsInviteFragment;
import com.amazon.gallery.thor.app.groups.settings.GroupSettingsInviteFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.settings.GroupSettingsInvitePresenter_Factory;
import com.amazon.gallery.thor.app.groups.settings.GroupSettingsInviteView_Factory;
import com.amazon.gallery.thor.app.groups.settings.GroupSettingsMembersView;
import com.amazon.gallery.thor.app.groups.settings.GroupSettingsMembersView_Factory;
import com.amazon.gallery.thor.app.groups.settings.GroupSettingsPresenter_Factory;
import com.amazon.gallery.thor.app.groups.threads.MainThreadExecutor_Factory;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideActivityFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideAppCompatActivityFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideResourcesFactory;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DaggerGroupComponent implements GroupComponent {
    /**
     * Plain factory, not memoized: each get builds a new presenter from the DAO, IO-scheduler and
     * UI-scheduler providers. Its only consumer is the memoized invite-link view, so one presenter
     * is built per component.
     */
    public GroupInviteLinkPresenter_Factory groupInviteLinkPresenterProvider;

    /**
     * Memoized through DoubleCheck, so the same view instance is passed to every
     * GroupInvitesShowAllAdapter and injected into GroupSettingsFragment by this component.
     */
    public Provider<GroupInviteLinkView> groupInviteLinkViewProvider;

    /**
     * Used through direct proxy calls rather than a provider. It comes from the builder, which
     * creates a default when none was assigned.
     */
    public SchedulerModule schedulerModule;

    public ThreadModule threadModule;

    /**
     * Memoized activity, read by the member view factory and by the resources provider, so every
     * consumer sees one object.
     */
    public Provider<Activity> provideActivityProvider;

    /**
     * Adapter provider that asks the app component again on each get and null-checks the result at
     * that time.
     */
    public com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO provideGroupsDAOProvider;

    public SchedulerModule_ProvideIOSchedulerFactory provideIOSchedulerProvider;

    public SchedulerModule_ProvideUISchedulerFactory provideUISchedulerProvider;

    /**
     * Memoized. It is resolved through the activity provider, so the first get also fixes the
     * activity instance if nothing has asked for it yet.
     */
    public Provider<Resources> provideResourcesProvider;

    /**
     * Not memoized, so each get calls the module again. It is used only by the invite-link view
     * factory; the other methods call proxyProvideGroup on the module directly.
     */
    public GalleryGroupModelModule_ProvideGroupFactory provideGroupProvider;

    public com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper getGlobalBusHelperProvider;

    public Provider<AppCompatActivity> provideAppCompatActivityProvider;

    public com_amazon_gallery_thor_dagger_AppComponent_getLogger getLoggerProvider;

    /**
     * Memoized mailbox. GroupSettingsFragment, GroupSettingsInviteActivity and
     * GroupNotificationSettingsFragment receive the same instance when the same component injects
     * them.
     */
    public Provider<MessageMailbox> messageMailboxProvider;

    /**
     * Source of the app-wide services. build refuses to create the component without it, so it is
     * non-null after construction.
     */
    public AppComponent appComponent;

    public GalleryGroupModelModule galleryGroupModelModule;

    /**
     * Private, so only Builder.build can reach it, after the required-module checks have passed.
     */
    private DaggerGroupComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new presenter on every call. If the app component returns null for the DAO or the
     * member helper, checkNotNull throws NullPointerException with the given message.
     */
    public final GroupMembersPresenter getGroupMembersPresenter() {
        return GroupMembersPresenter_Factory.newGroupMembersPresenter(
                Preconditions.checkNotNull(appComponent.provideGroupsDAO(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * getTextConfig and this method each call newClock, so the config and the helper hold two
     * distinct clock objects.
     */
    public final DateTextHelper getDateTextHelper() {
        return DateTextHelper_Factory.newDateTextHelper(getTextConfig(),
                DateTextHelper_Clock_Factory.newClock());
    }

    public final DateTextHelper.TextConfig getTextConfig() {
        return DateTextHelper_TextConfig_Factory.newTextConfig(
                Preconditions.checkNotNull(appComponent.getAppContext(),
                        "Cannot return null from a non-@Nullable component method"),
                DateTextHelper_Clock_Factory.newClock());
    }

    /**
     * New helper per call, built from the app component's weblab manager and profiler, both
     * null-checked.
     */
    public final GroupAlexaShareHelper getGroupAlexaShareHelper() {
        return GroupAlexaShareHelper_Factory.newGroupAlexaShareHelper(
                Preconditions.checkNotNull(appComponent.getWeblabManager(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getProfiler(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The activity reaches the factory twice: through the constructor and again by member
     * injection in injectGroupMemberViewFactory. Both come from the memoized provider, so they are
     * the same object.
     */
    public final GroupMemberViewFactory getGroupMemberViewFactory() {
        return injectGroupMemberViewFactory(GroupMemberViewFactory_Factory.newGroupMemberViewFactory(
                Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(),
                        "Cannot return null from a non-@Nullable component method"),
                GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule),
                provideActivityProvider.get(),
                getDateTextHelper(),
                Preconditions.checkNotNull(appComponent.getAccountStateManager(),
                        "Cannot return null from a non-@Nullable component method"),
                getGroupAlexaShareHelper()));
    }

    /**
     * Each call rebuilds the whole chain below it, including a new member view factory, date
     * helper and share helper.
     */
    public final GroupMemberItemViewFactory getGroupMemberItemViewFactory() {
        return new GroupMemberItemViewFactory(
                Preconditions.checkNotNull(appComponent.getAppContext(),
                        "Cannot return null from a non-@Nullable component method"),
                getGroupMemberViewFactory());
    }

    /**
     * Sits at the top of the chain adapter, item view factory, member view factory, so every call
     * yields a fully separate member-list stack.
     */
    public final GroupMembersShowAllAdapter getGroupMembersShowAllAdapter() {
        return new GroupMembersShowAllAdapter(getGroupMemberItemViewFactory());
    }

    /**
     * Combines a new presenter and a new show-all adapter with the app context and the group from
     * the module.
     */
    public final GroupSettingsMembersView getGroupSettingsMembersView() {
        return GroupSettingsMembersView_Factory.newGroupSettingsMembersView(
                Preconditions.checkNotNull(appComponent.getAppContext(),
                        "Cannot return null from a non-@Nullable component method"),
                getGroupMembersPresenter(),
                getGroupMembersShowAllAdapter(),
                GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule));
    }

    /**
     * Receives two executors and a scheduler. The first is the main-thread executor from
     * getNamedExecutor, the second is the module's fixed thread pool and the third is the module's
     * IO scheduler. All are resolved on each call.
     */
    public final PendingInvitesViewModel getPendingInvitesViewModel() {
        return new PendingInvitesViewModel(
                Preconditions.checkNotNull(appComponent.provideGroupsDAO(),
                        "Cannot return null from a non-@Nullable component method"),
                GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule),
                getNamedExecutor(),
                ThreadModule_ProvideFixedThreadPoolExecutorFactory.proxyProvideFixedThreadPoolExecutor(threadModule),
                SchedulerModule_ProvideIOSchedulerFactory.proxyProvideIOScheduler(schedulerModule));
    }

    /**
     * Passes a new MainThreadExecutor to the thread module's provider method, which decides the
     * Executor that is returned.
     */
    public final Executor getNamedExecutor() {
        return ThreadModule_ProvideMainThreadExecutorFactory.proxyProvideMainThreadExecutor(threadModule,
                MainThreadExecutor_Factory.newMainThreadExecutor());
    }

    /**
     * Only the invite-link view here is shared; it comes from the memoized provider. The DAO,
     * group, context, both schedulers and the customer id string are resolved again on each call.
     */
    public final GroupInvitesShowAllAdapter getGroupInvitesShowAllAdapter() {
        return new GroupInvitesShowAllAdapter(
                groupInviteLinkViewProvider.get(),
                Preconditions.checkNotNull(appComponent.provideGroupsDAO(),
                        "Cannot return null from a non-@Nullable component method"),
                GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule),
                Preconditions.checkNotNull(appComponent.getAppContext(),
                        "Cannot return null from a non-@Nullable component method"),
                SchedulerModule_ProvideIOSchedulerFactory.proxyProvideIOScheduler(schedulerModule),
                SchedulerModule_ProvideUISchedulerFactory.proxyProvideUIScheduler(schedulerModule),
                getNamedString());
    }

    /**
     * Computes the customer id string on each call, by giving the group member helper to the model
     * module's provider method.
     */
    public final String getNamedString() {
        return GalleryGroupModelModule_ProvideCustomerIdFactory.proxyProvideCustomerId(galleryGroupModelModule,
                Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds a new view model and a new adapter on each call, and gives them the module's UI
     * scheduler.
     */
    public final GroupInvitesSentView getGroupInvitesSentView() {
        return GroupInvitesSentView_Factory.newGroupInvitesSentView(
                getPendingInvitesViewModel(),
                getGroupInvitesShowAllAdapter(),
                SchedulerModule_ProvideUISchedulerFactory.proxyProvideUIScheduler(schedulerModule));
    }

    /**
     * New metrics helper per call. Callers such as injectGroupSettingsFragment receive several
     * separate instances that all wrap the same profiler.
     */
    public final GroupViewMetricsHelper getGroupViewMetricsHelper() {
        return new GroupViewMetricsHelper(
                Preconditions.checkNotNull(appComponent.getProfiler(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Declared as Object and passed straight to the view factories. It builds a new presenter per
     * call, so the privacy settings view and the notification settings view never share one.
     */
    public final Object getGroupSettingsPresenter() {
        return GroupSettingsPresenter_Factory.newGroupSettingsPresenter(
                Preconditions.checkNotNull(appComponent.provideGroupsDAO(),
                        "Cannot return null from a non-@Nullable component method"),
                GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule),
                Preconditions.checkNotNull(appComponent.getAppContext(),
                        "Cannot return null from a non-@Nullable component method"),
                SchedulerModule_ProvideIOSchedulerFactory.proxyProvideIOScheduler(schedulerModule),
                SchedulerModule_ProvideUISchedulerFactory.proxyProvideUIScheduler(schedulerModule));
    }

    /**
     * Gets its own settings presenter and its own metrics helper on each call.
     */
    public final GroupPrivacySettingsView getGroupPrivacySettingsView() {
        return GroupPrivacySettingsView_Factory.newGroupPrivacySettingsView(getGroupSettingsPresenter(),
                getGroupViewMetricsHelper());
    }

    /**
     * Uses the same DAO, group and context sources as the settings presenter, and adds a new
     * metrics helper.
     */
    public final GroupPresetPrivacySettingsViewModel getGroupPresetPrivacySettingsViewModel() {
        return GroupPresetPrivacySettingsViewModel_Factory.newGroupPresetPrivacySettingsViewModel(
                Preconditions.checkNotNull(appComponent.provideGroupsDAO(),
                        "Cannot return null from a non-@Nullable component method"),
                GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule),
                Preconditions.checkNotNull(appComponent.getAppContext(),
                        "Cannot return null from a non-@Nullable component method"),
                getGroupViewMetricsHelper());
    }

    /**
     * Each call builds a new view model underneath, so two views obtained here do not share state
     * through it.
     */
    public final GroupPresetPrivacySettingsView getGroupPresetPrivacySettingsView() {
        return GroupPresetPrivacySettingsView_Factory.newGroupPresetPrivacySettingsView(
                Preconditions.checkNotNull(appComponent.getAppContext(),
                        "Cannot return null from a non-@Nullable component method"),
                getGroupPresetPrivacySettingsViewModel());
    }

    /**
     * New helper per call, built from the weblab helper and the DAO; the app component supplies
     * both, and each is null-checked.
     */
    public final GroupPermissionHelper getGroupPermissionHelper() {
        return GroupPermissionHelper_Factory.newGroupPermissionHelper(
                Preconditions.checkNotNull(appComponent.getGroupPrivacySettingsWeblabHelper(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.provideGroupsDAO(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Declared as Object. It is built from the module's group, the DAO and the IO scheduler, and
     * its only consumer is getGroupSettingsInviteView.
     */
    public final Object getGroupSettingsInvitePresenter() {
        return GroupSettingsInvitePresenter_Factory.newGroupSettingsInvitePresenter(
                GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule),
                Preconditions.checkNotNull(appComponent.provideGroupsDAO(),
                        "Cannot return null from a non-@Nullable component method"),
                SchedulerModule_ProvideIOSchedulerFactory.proxyProvideIOScheduler(schedulerModule));
    }

    /**
     * Wraps the app component's ClipboardManager, which must be non-null or checkNotNull throws.
     */
    public final Clipboard getClipboard() {
        return Clipboard_Factory.newClipboard(
                Preconditions.checkNotNull(appComponent.getClipboardManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The resources come from the memoized provider, so the first call here also pins the activity
     * instance for the component.
     */
    public final Object getGroupSettingsInviteView() {
        return GroupSettingsInviteView_Factory.newGroupSettingsInviteView(
                GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule),
                getGroupSettingsInvitePresenter(),
                getClipboard(),
                provideResourcesProvider.get(),
                getGroupViewMetricsHelper(),
                Preconditions.checkNotNull(appComponent.getDialogManager(),
                        "Cannot return null from a non-@Nullable component method"),
                SchedulerModule_ProvideUISchedulerFactory.proxyProvideUIScheduler(schedulerModule));
    }

    /**
     * New recorder per call, wrapping the app component's profiler.
     */
    public final GalleryNotificationMetricRecorder getGalleryNotificationMetricRecorder() {
        return new GalleryNotificationMetricRecorder(
                Preconditions.checkNotNull(appComponent.getProfiler(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds its own settings presenter, separate from the one inside the privacy settings view.
     */
    public final Object getGroupNotificationSettingsView() {
        return GroupNotificationSettingsView_Factory.newGroupNotificationSettingsView(
                getGroupSettingsPresenter(),
                GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule),
                getGroupViewMetricsHelper(),
                getGalleryNotificationMetricRecorder());
    }

    /**
     * The order of the assignments matters, because each create call captures the provider fields
     * that are already set. Resources needs the activity provider, the presenter factory needs the
     * DAO and both scheduler providers, and the invite-link view needs all five providers assigned
     * before it. The mailbox needs the app-compat activity, logger and bus providers. Moving a
     * line above its inputs would hand a null provider to the factory.
     */
    public final void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        this.galleryGroupModelModule = builder.galleryGroupModelModule;
        this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
        this.threadModule = builder.threadModule;
        this.schedulerModule = builder.schedulerModule;
        this.provideResourcesProvider = DoubleCheck.provider(ActivityModule_ProvideResourcesFactory.create(builder.activityModule, provideActivityProvider));
        this.provideGroupProvider = GalleryGroupModelModule_ProvideGroupFactory.create(builder.galleryGroupModelModule);
        this.provideGroupsDAOProvider = new com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO(builder.appComponent);
        this.provideIOSchedulerProvider = SchedulerModule_ProvideIOSchedulerFactory.create(builder.schedulerModule);
        this.provideUISchedulerProvider = SchedulerModule_ProvideUISchedulerFactory.create(builder.schedulerModule);
        this.groupInviteLinkPresenterProvider = GroupInviteLinkPresenter_Factory.create(provideGroupsDAOProvider, provideIOSchedulerProvider, provideUISchedulerProvider);
        this.getGlobalBusHelperProvider = new com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper(builder.appComponent);
        this.groupInviteLinkViewProvider = DoubleCheck.provider(GroupInviteLinkView_Factory.create(provideActivityProvider, provideResourcesProvider, provideGroupProvider, groupInviteLinkPresenterProvider, getGlobalBusHelperProvider));
        this.provideAppCompatActivityProvider = DoubleCheck.provider(ActivityModule_ProvideAppCompatActivityFactory.create(builder.activityModule));
        this.getLoggerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getLogger(builder.appComponent);
        this.messageMailboxProvider = DoubleCheck.provider(MessageMailbox_Factory.create(provideAppCompatActivityProvider, getLoggerProvider, getGlobalBusHelperProvider));
    }

    /**
     * Each inject overload delegates to a private-style helper that returns the same instance it
     * was given.
     */
    @Override
    public void inject(GroupSettingsFragment groupSettingsFragment) {
        injectGroupSettingsFragment(groupSettingsFragment);
    }

    @Override
    public void inject(GroupSettingsInviteFragment groupSettingsInviteFragment) {
        injectGroupSettingsInviteFragment(groupSettingsInviteFragment);
    }

    @Override
    public void inject(GroupSettingsInviteActivity groupSettingsInviteActivity) {
        injectGroupSettingsInviteActivity(groupSettingsInviteActivity);
    }

    @Override
    public void inject(GroupNotificationSettingsFragment groupNotificationSettingsFragment) {
        injectGroupNotificationSettingsFragment(groupNotificationSettingsFragment);
    }

    /**
     * Sets the activity field after construction from the memoized provider, then returns the same
     * object so the getter can chain it.
     */
    public final GroupMemberViewFactory injectGroupMemberViewFactory(GroupMemberViewFactory instance) {
        GroupMemberViewFactory_MembersInjector.injectActivity(instance, provideActivityProvider.get());
        return instance;
    }

    /**
     * Every call builds new member, invites-sent, privacy and preset-privacy views, new helpers
     * and a new GroupImageLoader. Only the invite-link view and the mailbox come from memoized
     * providers, so they are shared with other injections by this component.
     */
    public final GroupSettingsFragment injectGroupSettingsFragment(GroupSettingsFragment instance) {
        GroupSettingsFragment_MembersInjector.injectMembersView(instance, getGroupSettingsMembersView());
        GroupSettingsFragment_MembersInjector.injectGroupInvitesSentView(instance, getGroupInvitesSentView());
        GroupSettingsFragment_MembersInjector.injectGroupInviteLinkView(instance, groupInviteLinkViewProvider.get());
        GroupSettingsFragment_MembersInjector.injectGroup(instance, GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule));
        // Values from the app component are null-checked here at injection time. A null from the
        // app component therefore surfaces as a NullPointerException during inject, not later when
        // the field is used.
        GroupSettingsFragment_MembersInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        GroupSettingsFragment_MembersInjector.injectImageLoader(instance, new GroupImageLoader());
        GroupSettingsFragment_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        GroupSettingsFragment_MembersInjector.injectGroupViewMetricsHelper(instance, getGroupViewMetricsHelper());
        GroupSettingsFragment_MembersInjector.injectPreferenceView(instance, getGroupPrivacySettingsView());
        GroupSettingsFragment_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        GroupSettingsFragment_MembersInjector.injectPresetPrivacySettingsView(instance, getGroupPresetPrivacySettingsView());
        GroupSettingsFragment_MembersInjector.injectPrivacySettingsWeblabHelper(instance, Preconditions.checkNotNull(appComponent.getGroupPrivacySettingsWeblabHelper(), "Cannot return null from a non-@Nullable component method"));
        GroupSettingsFragment_MembersInjector.injectPermissionHelper(instance, getGroupPermissionHelper());
        GroupSettingsFragment_MembersInjector.injectGroupAlexaShareHelper(instance, getGroupAlexaShareHelper());
        GroupSettingsFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Gets a freshly built invite view with its own presenter, clipboard wrapper and metrics
     * helper on each call.
     */
    public final GroupSettingsInviteFragment injectGroupSettingsInviteFragment(GroupSettingsInviteFragment instance) {
        GroupSettingsInviteFragment_MembersInjector.injectGroupSettingsInviteView(instance, getGroupSettingsInviteView());
        return instance;
    }

    /**
     * Gets only the shared mailbox, the same instance the settings fragments get from this
     * component.
     */
    public final GroupSettingsInviteActivity injectGroupSettingsInviteActivity(GroupSettingsInviteActivity instance) {
        GroupSettingsInviteActivity_MembersInjector.injectMailbox(instance, messageMailboxProvider.get());
        return instance;
    }

    /**
     * The notification view is new per call; the mailbox is the shared, memoized one.
     */
    public final GroupNotificationSettingsFragment injectGroupNotificationSettingsFragment(GroupNotificationSettingsFragment instance) {
        GroupNotificationSettingsFragment_MembersInjector.injectGroupNotificationSettingsView(instance, getGroupNotificationSettingsView());
        GroupNotificationSettingsFragment_MembersInjector.injectMailbox(instance, messageMailboxProvider.get());
        return instance;
    }

    /**
     * Collects the app component and modules before build. Its setters reject null at once with a
     * NullPointerException.
     */
    public static final class Builder {
        public AppComponent appComponent;

        public ActivityModule activityModule;

        public GalleryGroupModelModule galleryGroupModelModule;

        /**
         * There is no setter method for this module or the scheduler module, so build creates a
         * default unless code assigns the public field directly.
         */
        public ThreadModule threadModule;

        public SchedulerModule schedulerModule;

        private Builder() {
        }

        /**
         * Fills in defaults for the group model, thread and scheduler modules. It requires
         * activityModule and appComponent, and throws IllegalStateException naming whichever is
         * missing. The activity module is checked before the app component, so if both are missing
         * only the activity module is reported.
         */
        public GroupComponent build() {
            if (galleryGroupModelModule == null) {
                this.galleryGroupModelModule = new GalleryGroupModelModule();
            }
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (threadModule == null) {
                this.threadModule = new ThreadModule();
            }
            if (schedulerModule == null) {
                this.schedulerModule = new SchedulerModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerGroupComponent(this);
        }

        /**
         * Each setter returns this so calls can be chained before build.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder galleryGroupModelModule(GalleryGroupModelModule galleryGroupModelModule) {
            this.galleryGroupModelModule = Preconditions.checkNotNull(galleryGroupModelModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapter that exposes the app component's DAO method as a Provider. Each get calls it again
     * and fails with NullPointerException if it returns null, so nothing is cached here.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO implements Provider<GroupsDAO> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GroupsDAO get() {
            return Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for the global bus helper. It is fed to both the invite-link view factory and
     * the mailbox factory, which are memoized, so each reads it once.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper implements Provider<GlobalBusHelper> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GlobalBusHelper get() {
            return Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for the logger, consumed only by the memoized mailbox factory.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_getLogger implements Provider<Logger> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getLogger(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Logger get() {
            return Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
