/*
 * Builds and wires the objects behind the contact-invite screens. A Builder collects the modules
 * and the application-wide AppComponent, the constructor turns them into provider chains through
 * initialize, and the three inject methods push finished objects into the activity, its fragment
 * and the group-creation spinner dialog. The selection tracker, search view model and both contact
 * view models sit behind caching providers, so all views, adapters and listeners built from one
 * component instance share them. Adapters and views are created with new on each getter call.
 * Values read from AppComponent are null-checked on every read, and a null ends the call with a
 * NullPointerException.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.groups.comment.SoftKeyboardHelper_Factory;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.dagger.SchedulerModule;
import com.amazon.gallery.thor.app.groups.dagger.SchedulerModule_ProvideUISchedulerFactory;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule_ProvideFixedThreadPoolExecutorFactory;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule_ProvideMainThreadExecutorFactory;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsMetricsRecorder;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsOptInHelper;
import com.amazon.gallery.thor.app.groups.share.GroupsShareDialogMetricsRecorder;
import com.amazon.gallery.thor.app.groups.share.GroupsShareDialogMetricsRecorder_Factory;
import com.amazon.gallery.thor.app.groups.threads.MainThreadExecutor_Factory;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.permissions.PermissionsManagerImpl;
import com.amazon.gallery.thor.dagger.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DaggerInviteContactsComponent implements InviteContactsComponent {
    /**
     * Module and provider fields are filled once by initialize and then only read by the getters
     * and inject methods below; nothing reassigns them afterwards.
     */
    public AppCompatActivityModule appCompatActivityModule;

    public AppComponent appComponent;

    /**
     * Unscoped factory: each get() builds a new cloud contacts provider. It is only read through
     * the cached cloud view model provider, so in practice one instance is made per component.
     */
    public CloudContactsProvider_Factory cloudContactsProvider;

    public ContactFragmentModule contactFragmentModule;

    public com_amazon_gallery_thor_dagger_AppComponent_getAppContext getAppContextProvider;

    /**
     * The four Provider fields below are wrapped in DoubleCheck, which creates the instance on the
     * first get() and returns that same object on every later call.
     */
    public Provider<InviteCloudContactsViewModel> inviteCloudContactsViewModelProvider;

    public Provider<InviteContactsSearchViewModel> inviteContactsSearchViewModelProvider;

    public Provider<InviteContactsSelectionTracker> inviteContactsSelectionTrackerProvider;

    public Provider<InviteLocalContactsViewModel> inviteLocalContactsViewModelProvider;

    public LocalContactsProvider_Factory localContactsProvider;

    public PermissionsModule permissionsModule;

    public AppCompatActivityModule_ProvideAppCompatActivityFactory provideAppCompatActivityProvider;

    public ThreadModule_ProvideFixedThreadPoolExecutorFactory provideFixedThreadPoolExecutorProvider;

    public com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO provideGroupsDAOProvider;

    public InviteContactsInitialSelectionFilterModule_ProvideInitialContactSelectionsFactory provideInitialContactSelectionsProvider;

    public InviteContactsInitialSelectionFilterModule_ProvideInitialContactTypesFactory provideInitialContactTypesProvider;

    public InviteContactsInitialSelectionFilterModule_ProvideInitialSubContactTypesFactory provideInitialSubContactTypesProvider;

    public ThreadModule_ProvideMainThreadExecutorFactory provideMainThreadExecutorProvider;

    public SchedulerModule schedulerModule;

    /**
     * Only Builder.build calls this, and only after the required modules and AppComponent have
     * been checked for null.
     */
    private DaggerInviteContactsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Asks the fragment module for a listener bound to the cached local view model, so selection
     * changes from any local adapter reach that single view model.
     */
    public final LocalContactsAdapter.LocalContactSelectionChangeListener getLocalContactSelectionChangeListener() {
        return ContactFragmentModule_ProvidesLocalContactSelectionChangeListenerFactory.proxyProvidesLocalContactSelectionChangeListener(contactFragmentModule, inviteLocalContactsViewModelProvider.get());
    }

    /**
     * The listener, context and tracker are gathered before construction. Because the tracker is
     * cached, this adapter and the view that holds it read and write the same selection state.
     */
    public final PagedLocalContactsAdapter getPagedLocalContactsAdapter() {
        LocalContactsAdapter.LocalContactSelectionChangeListener localContactSelectionChangeListener1 = getLocalContactSelectionChangeListener();
        // Read from AppComponent on every call rather than cached; a null context throws a
        // NullPointerException with this message instead of reaching the adapter.
        Context context = (Context)Preconditions.checkNotNull(this.appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        InviteContactsSelectionTracker inviteContactsSelectionTracker = this.inviteContactsSelectionTrackerProvider.get();
        return new PagedLocalContactsAdapter(localContactSelectionChangeListener1, context, inviteContactsSelectionTracker);
    }

    public final ContactListDividerItemDecoration getContactListDividerItemDecoration() {
        return new ContactListDividerItemDecoration((Context)Preconditions.checkNotNull(this.appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Each call builds a new adapter and a new divider decoration but reuses the cached view model
     * and tracker, so calling it twice yields two views that share one selection state.
     */
    public final InviteLocalContactsView getInviteLocalContactsView() {
        return new InviteLocalContactsView(getPagedLocalContactsAdapter(), this.inviteLocalContactsViewModelProvider.get(), SchedulerModule_ProvideUISchedulerFactory.proxyProvideUIScheduler(this.schedulerModule), getContactListDividerItemDecoration(), this.inviteContactsSelectionTrackerProvider.get());
    }

    /**
     * Same pattern as the local listener, bound to the cached cloud view model instead.
     */
    public final CloudContactsAdapter.ContactSelectionChangeListener getContactSelectionChangeListener() {
        return ContactFragmentModule_ProvidesContactSelectionChangeListenerFactory.proxyProvidesContactSelectionChangeListener(contactFragmentModule, inviteCloudContactsViewModelProvider.get());
    }

    /**
     * The cloud adapter takes the UI scheduler and the cloud view model in addition to what the
     * local adapter needs.
     */
    public final CloudContactsAdapter getCloudContactsAdapter() {
        CloudContactsAdapter.ContactSelectionChangeListener contactSelectionChangeListener1 = getContactSelectionChangeListener();
        Context context = (Context)Preconditions.checkNotNull(this.appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        InviteContactsSelectionTracker inviteContactsSelectionTracker = this.inviteContactsSelectionTrackerProvider.get();
        // The scheduler comes straight from the scheduler module on each call; it is not cached
        // here.
        Scheduler scheduler = SchedulerModule_ProvideUISchedulerFactory.proxyProvideUIScheduler(this.schedulerModule);
        return new CloudContactsAdapter(contactSelectionChangeListener1, context, inviteContactsSelectionTracker, scheduler, this.inviteCloudContactsViewModelProvider.get());
    }

    /**
     * Built from the same listener type and the same cached view model as the main cloud adapter,
     * so selections made in the show-more list and in the main list land in one place.
     */
    public final CloudContactsShowMoreAdapter getCloudContactsShowMoreAdapter() {
        CloudContactsAdapter.ContactSelectionChangeListener contactSelectionChangeListener = getContactSelectionChangeListener();
        Context context = (Context)Preconditions.checkNotNull(this.appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        InviteContactsSelectionTracker inviteContactsSelectionTracker = this.inviteContactsSelectionTrackerProvider.get();
        Scheduler scheduler = SchedulerModule_ProvideUISchedulerFactory.proxyProvideUIScheduler(this.schedulerModule);
        return new CloudContactsShowMoreAdapter(contactSelectionChangeListener, context, inviteContactsSelectionTracker, scheduler, this.inviteCloudContactsViewModelProvider.get());
    }

    /**
     * Unlike the local view, this one also needs the activity supplied to AppCompatActivityModule,
     * read through the module's proxy method on each call.
     */
    public final InviteCloudContactsView getInviteCloudContactsView() {
        return new InviteCloudContactsView(getCloudContactsAdapter(), getCloudContactsShowMoreAdapter(), this.inviteCloudContactsViewModelProvider.get(), SchedulerModule_ProvideUISchedulerFactory.proxyProvideUIScheduler(this.schedulerModule), getContactListDividerItemDecoration(), this.inviteContactsSelectionTrackerProvider.get(), AppCompatActivityModule_ProvideAppCompatActivityFactory.proxyProvideAppCompatActivity(this.appCompatActivityModule));
    }

    /**
     * The search view model and the tracker are both cached, so the search view filters and
     * selects against the same state the local and cloud view models use.
     */
    public final InviteContactsSearchView getInviteContactsSearchView() {
        InviteContactsSearchViewModel model = this.inviteContactsSearchViewModelProvider.get();
        InviteContactsSelectionTracker tracker = this.inviteContactsSelectionTrackerProvider.get();
        return new InviteContactsSearchView(model, tracker, (Context)Preconditions.checkNotNull(this.appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The recorder wraps the shared Profiler. It is later injected into the fragment's profiler
     * slot.
     */
    public final GroupsShareDialogMetricsRecorder getGroupsShareDialogMetricsRecorder() {
        return GroupsShareDialogMetricsRecorder_Factory.newGroupsShareDialogMetricsRecorder((Profiler)Preconditions.checkNotNull(this.appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Needs both the groups DAO and the account preferences from AppComponent. A new helper is
     * made on each call, so the activity and the fragment receive separate instances.
     */
    public final AlexaContactsOptInHelper getAlexaContactsOptInHelper() {
        return new AlexaContactsOptInHelper((GroupsDAO)Preconditions.checkNotNull(this.appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"), (SharedPreferences)Preconditions.checkNotNull(this.appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    public final SocialDevicePersonalizationMetricsHelper getSocialDevicePersonalizationMetricsHelper() {
        return new SocialDevicePersonalizationMetricsHelper((Profiler)Preconditions.checkNotNull(this.appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Combines the activity from AppCompatActivityModule with the profiler and the global bus
     * helper; either AppComponent value being null aborts construction.
     */
    public final PermissionsManagerImpl getPermissionsManagerImpl() {
        AppCompatActivity activity = AppCompatActivityModule_ProvideAppCompatActivityFactory.proxyProvideAppCompatActivity(this.appCompatActivityModule);
        return new PermissionsManagerImpl(activity, (Profiler)Preconditions.checkNotNull(this.appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"), (GlobalBusHelper)Preconditions.checkNotNull(this.appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The permissions module receives the concrete manager and decides what PermissionsManager is
     * returned.
     */
    public final PermissionsManager getPermissionsManager() {
        return PermissionsModule_ProvidePermissionsManagerFactory.proxyProvidePermissionsManager(this.permissionsModule, getPermissionsManagerImpl());
    }

    public final InviteContactsMetricsRecorder getInviteContactsMetricsRecorder() {
        return new InviteContactsMetricsRecorder((Profiler)Preconditions.checkNotNull(this.appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The activity module builds the toaster from the application context.
     */
    public final Toaster getToaster() {
        return AppCompatActivityModule_ProvideToasterFactory.proxyProvideToaster(this.appCompatActivityModule, (Context)Preconditions.checkNotNull(this.appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Built the same way as the other metrics recorders, from the shared Profiler.
     */
    public final AlexaContactsMetricsRecorder getAlexaContactsMetricsRecorder() {
        return new AlexaContactsMetricsRecorder((Profiler)Preconditions.checkNotNull(this.appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Order matters here because each factory is handed the providers it depends on. The tracker
     * provider must exist before the search view model provider, and both must exist before the
     * local and cloud view model providers are created.
     */
    public final void initialize(final Builder builder) {
        this.contactFragmentModule = builder.contactFragmentModule;
        // Wraps AppComponent as a Provider so LocalContactsProvider_Factory can obtain the context
        // lazily, when the local view model is first built.
        this.getAppContextProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAppContext(builder.appComponent);
        this.localContactsProvider = LocalContactsProvider_Factory.create(this.getAppContextProvider);
        // The three filter-module factories all read the same module passed to the builder, which
        // build insists is non-null.
        this.provideInitialContactTypesProvider = InviteContactsInitialSelectionFilterModule_ProvideInitialContactTypesFactory.create(builder.inviteContactsInitialSelectionFilterModule);
        this.provideInitialSubContactTypesProvider = InviteContactsInitialSelectionFilterModule_ProvideInitialSubContactTypesFactory.create(builder.inviteContactsInitialSelectionFilterModule);
        this.provideInitialContactSelectionsProvider = InviteContactsInitialSelectionFilterModule_ProvideInitialContactSelectionsFactory.create(builder.inviteContactsInitialSelectionFilterModule);
        // The tracker is seeded with the initial contact types, sub-types and selections from the
        // filter module, and DoubleCheck keeps one tracker per component.
        this.inviteContactsSelectionTrackerProvider = DoubleCheck.provider(InviteContactsSelectionTracker_Factory.create(this.provideInitialContactTypesProvider, this.provideInitialSubContactTypesProvider, this.provideInitialContactSelectionsProvider));
        this.inviteContactsSearchViewModelProvider = DoubleCheck.provider(InviteContactsSearchViewModel_Factory.create(this.inviteContactsSelectionTrackerProvider));
        // Local contacts flow from the context-backed provider through the search view model, and
        // selection goes through the shared tracker.
        this.inviteLocalContactsViewModelProvider = DoubleCheck.provider(InviteLocalContactsViewModel_Factory.create(this.localContactsProvider, this.inviteContactsSearchViewModelProvider, this.inviteContactsSelectionTrackerProvider));
        // Stored only now, but the getters that read this field run after construction, so it is
        // set before any of them can be called.
        this.appComponent = builder.appComponent;
        this.schedulerModule = builder.schedulerModule;
        this.provideGroupsDAOProvider = new com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO(builder.appComponent);
        // The main-thread executor is built by the thread module from a MainThreadExecutor
        // factory.
        this.provideMainThreadExecutorProvider = ThreadModule_ProvideMainThreadExecutorFactory.create(builder.threadModule, MainThreadExecutor_Factory.create());
        this.provideFixedThreadPoolExecutorProvider = ThreadModule_ProvideFixedThreadPoolExecutorFactory.create(builder.threadModule);
        // The cloud contacts provider fetches through the DAO and gets both a main-thread executor
        // and a fixed thread pool executor.
        this.cloudContactsProvider = CloudContactsProvider_Factory.create(this.provideGroupsDAOProvider, this.provideMainThreadExecutorProvider, this.provideFixedThreadPoolExecutorProvider);
        this.provideAppCompatActivityProvider = AppCompatActivityModule_ProvideAppCompatActivityFactory.create(builder.appCompatActivityModule);
        // Besides the shared search model and tracker, the cloud view model also receives the DAO
        // provider and the activity provider.
        this.inviteCloudContactsViewModelProvider = DoubleCheck.provider(InviteCloudContactsViewModel_Factory.create(this.cloudContactsProvider, this.inviteContactsSearchViewModelProvider, this.inviteContactsSelectionTrackerProvider, this.provideGroupsDAOProvider, this.provideAppCompatActivityProvider));
        this.appCompatActivityModule = builder.appCompatActivityModule;
        this.permissionsModule = builder.permissionsModule;
    }

    /**
     * Each interface inject method forwards to a matching inject helper that fills the target's
     * fields.
     */
    @Override
    public void inject(InviteContactsActivityFragment inviteContactsActivityFragment) {
        injectInviteContactsActivityFragment(inviteContactsActivityFragment);
    }

    @Override
    public void inject(InviteContactsCreateGroupSpinnerDialog inviteContactsCreateGroupSpinnerDialog) {
        injectInviteContactsCreateGroupSpinnerDialog(inviteContactsCreateGroupSpinnerDialog);
    }

    @Override
    public void inject(InviteContactsActivity inviteContactsActivity) {
        injectInviteContactsActivity(inviteContactsActivity);
    }

    /**
     * Every call builds fresh views, adapters and helpers, while the tracker and view models stay
     * the cached per-component ones. Injecting the same fragment twice replaces its views but
     * keeps the shared state.
     */
    public final InviteContactsActivityFragment injectInviteContactsActivityFragment(InviteContactsActivityFragment inviteContactsActivityFragment) {
        InviteContactsActivityFragment_MembersInjector.injectInviteLocalContactsView(inviteContactsActivityFragment, getInviteLocalContactsView());
        InviteContactsActivityFragment_MembersInjector.injectInviteCloudContactsView(inviteContactsActivityFragment, getInviteCloudContactsView());
        InviteContactsActivityFragment_MembersInjector.injectSearchView(inviteContactsActivityFragment, getInviteContactsSearchView());
        // The same cached tracker instance that the three views above were built with.
        InviteContactsActivityFragment_MembersInjector.injectSelectionTracker(inviteContactsActivityFragment, this.inviteContactsSelectionTrackerProvider.get());
        // The fragment's profiler slot receives a GroupsShareDialogMetricsRecorder, not the raw
        // Profiler.
        InviteContactsActivityFragment_MembersInjector.injectProfiler(inviteContactsActivityFragment, getGroupsShareDialogMetricsRecorder());
        InviteContactsActivityFragment_MembersInjector.injectNetworkConnectivity(inviteContactsActivityFragment, (NetworkConnectivity)Preconditions.checkNotNull(this.appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        // The soft keyboard helper takes no dependencies and is created directly by its factory.
        InviteContactsActivityFragment_MembersInjector.injectSoftKeyboardHelper(inviteContactsActivityFragment, SoftKeyboardHelper_Factory.newSoftKeyboardHelper());
        InviteContactsActivityFragment_MembersInjector.injectAlexaContactsOptInHelper(inviteContactsActivityFragment, getAlexaContactsOptInHelper());
        return inviteContactsActivityFragment;
    }

    /**
     * The dialog receives the DAO directly from AppComponent, plus a personalization metrics
     * helper built around the profiler.
     */
    public final InviteContactsCreateGroupSpinnerDialog injectInviteContactsCreateGroupSpinnerDialog(InviteContactsCreateGroupSpinnerDialog inviteContactsCreateGroupSpinnerDialog) {
        InviteContactsCreateGroupSpinnerDialog_MembersInjector.injectGroupsDAO(inviteContactsCreateGroupSpinnerDialog, (GroupsDAO)Preconditions.checkNotNull(this.appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        InviteContactsCreateGroupSpinnerDialog_MembersInjector.injectMetricsHelper(inviteContactsCreateGroupSpinnerDialog, getSocialDevicePersonalizationMetricsHelper());
        return inviteContactsCreateGroupSpinnerDialog;
    }

    /**
     * Fields are filled in base-class order: first the BeanAwareActivity field, then the
     * PermissionsActivity fields, then the activity's own fields.
     */
    public final InviteContactsActivity injectInviteContactsActivity(InviteContactsActivity inviteContactsActivity) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(inviteContactsActivity, (LaunchSourceMetrics)Preconditions.checkNotNull(this.appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(inviteContactsActivity, getPermissionsManager());
        PermissionsActivity_MembersInjector.injectAccountPreferences(inviteContactsActivity, (SharedPreferences)Preconditions.checkNotNull(this.appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(inviteContactsActivity, (CustomerMetricsInfo)Preconditions.checkNotNull(this.appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(inviteContactsActivity, (AutoSaveManager)Preconditions.checkNotNull(this.appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        // The activity's profiler slot gets an InviteContactsMetricsRecorder, a different recorder
        // type from the one given to the fragment.
        InviteContactsActivity_MembersInjector.injectProfiler(inviteContactsActivity, getInviteContactsMetricsRecorder());
        InviteContactsActivity_MembersInjector.injectToaster(inviteContactsActivity, getToaster());
        // A separate AlexaContactsOptInHelper from the fragment's, since
        // getAlexaContactsOptInHelper builds a new one on each call.
        InviteContactsActivity_MembersInjector.injectAlexaContactsOptInHelper(inviteContactsActivity, getAlexaContactsOptInHelper());
        InviteContactsActivity_MembersInjector.injectMetricsRecorder(inviteContactsActivity, getAlexaContactsMetricsRecorder());
        InviteContactsActivity_MembersInjector.injectLogger(inviteContactsActivity, (Logger)Preconditions.checkNotNull(this.appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
        return inviteContactsActivity;
    }

    /**
     * Adapts AppComponent.getAppContext to the Provider interface. Nothing is cached, so each
     * get() asks AppComponent again and throws if it returns null.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_getAppContext implements Provider<Context> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getAppContext(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            return (Context)Preconditions.checkNotNull(this.appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter shape for the groups DAO. The cloud contacts provider and the cloud view model
     * both pull the DAO through it.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO implements Provider<GroupsDAO> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GroupsDAO get() {
            return (GroupsDAO)Preconditions.checkNotNull(this.appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects modules before construction. Some modules can be left unset and get defaults in
     * build; others are required.
     */
    public static final class Builder {
        public AppCompatActivityModule appCompatActivityModule;

        public AppComponent appComponent;

        public ContactFragmentModule contactFragmentModule;

        public InviteContactsInitialSelectionFilterModule inviteContactsInitialSelectionFilterModule;

        public PermissionsModule permissionsModule;

        public SchedulerModule schedulerModule;

        public ThreadModule threadModule;

        /**
         * Private, so instances come only from DaggerInviteContactsComponent.builder().
         */
        private Builder() {}

        /**
         * Each setter rejects null at once with a NullPointerException instead of waiting for
         * build to report the missing module.
         */
        public Builder inviteContactsInitialSelectionFilterModule(InviteContactsInitialSelectionFilterModule inviteContactsInitialSelectionFilterModule) {
            this.inviteContactsInitialSelectionFilterModule = Preconditions.<InviteContactsInitialSelectionFilterModule>checkNotNull(inviteContactsInitialSelectionFilterModule);
            return this;
        }

        public Builder appCompatActivityModule(AppCompatActivityModule appCompatActivityModule) {
            this.appCompatActivityModule = Preconditions.<AppCompatActivityModule>checkNotNull(appCompatActivityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.<AppComponent>checkNotNull(appComponent);
            return this;
        }

        /**
         * Checks the three required inputs in a fixed order: the filter module, then the activity
         * module, then AppComponent. If both the activity module and AppComponent are missing, the
         * exception names AppCompatActivityModule. The contact fragment, scheduler, thread and
         * permissions modules are default-constructed when null.
         */
        public InviteContactsComponent build() {
            if (this.inviteContactsInitialSelectionFilterModule != null) {
                if (this.contactFragmentModule == null)
                    this.contactFragmentModule = new ContactFragmentModule();
                if (this.schedulerModule == null)
                    this.schedulerModule = new SchedulerModule();
                if (this.threadModule == null)
                    this.threadModule = new ThreadModule();
                if (this.appCompatActivityModule != null) {
                    if (this.permissionsModule == null)
                        this.permissionsModule = new PermissionsModule();
                    if (this.appComponent != null)
                        return new DaggerInviteContactsComponent(this);
                    // The message uses the canonical class name of the missing type, so it names
                    // exactly which input was not supplied.
                    throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
                }
                throw new IllegalStateException(AppCompatActivityModule.class.getCanonicalName() + " must be set");
            }
            throw new IllegalStateException(InviteContactsInitialSelectionFilterModule.class.getCanonicalName() + " must be set");
        }
    }
}
