/*
 * Wires the objects behind the group-suggestion invite dialog. Builder.build checks the modules
 * and the app-level component. The constructor then runs initialize, which chains the factories so
 * that each provider gets the providers it depends on. The view models and the selection tracker
 * are wrapped in DoubleCheck, so each is created once per component and shared. inject walks one
 * path: it builds a new suggestion view, which builds a new adapter, which builds a new selection
 * listener. All of these reuse those shared instances, and the network connectivity object from
 * AppComponent is set last.
 */
package com.amazon.gallery.thor.app.groups.invite;

import com.amazon.gallery.thor.app.groups.dagger.SchedulerModule;
import com.amazon.gallery.thor.app.groups.dagger.SchedulerModule_ProvideUISchedulerFactory;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule_ProvideFixedThreadPoolExecutorFactory;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule_ProvideMainThreadExecutorFactory;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.threads.MainThreadExecutor_Factory;
import com.amazon.gallery.thor.dagger.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInviteContactsGroupSuggestionComponent implements InviteContactsGroupSuggestionComponent {
  /**
   * Wrapped in DoubleCheck, so every get() on one component returns the same view model. The
   * listener, the suggestions adapter and the suggestion view all receive that one instance.
   */
  public Provider<InviteContactsGroupSuggestionViewModel> inviteContactsGroupSuggestionViewModelProvider;

  /**
   * Copied from the builder because the getter methods read it after initialize has returned, when
   * the builder is no longer referenced.
   */
  public InviteContactsGroupSuggestionModule inviteContactsGroupSuggestionModule;

  public AppComponent appComponent;

  /**
   * Shared through DoubleCheck by the search view model, the cloud contacts view model and each
   * suggestions adapter, so a selection made in one is seen by the others.
   */
  public Provider<InviteContactsSelectionTracker> inviteContactsSelectionTrackerProvider;

  public SchedulerModule schedulerModule;

  public Provider<InviteContactsSearchViewModel> inviteContactsSearchViewModelProvider;

  public Provider<InviteCloudContactsViewModel> inviteCloudContactsViewModelProvider;

  /**
   * Private, so Builder.build is the only way to create the component, and it has already rejected
   * missing required modules.
   */
  private DaggerInviteContactsGroupSuggestionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The steps run in dependency order, because each create call captures the field values current
   * at that moment. Moving, say, the cloudContactsProvider assignment above the GroupsDAO and
   * executor assignments would hand it null fields, since unassigned fields default to null.
   */
  public final void initialize(final Builder builder) {
    this.providesSelectedContactsProvider =
        InviteContactsGroupSuggestionModule_ProvidesSelectedContactsFactory.create(
            builder.inviteContactsGroupSuggestionModule);
    // Reads the DAO from appComponent on every get() and throws NullPointerException if it returns
    // null.
    this.provideGroupsDAOProvider =
        new com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO(builder.appComponent);
    this.provideMainThreadExecutorProvider =
        ThreadModule_ProvideMainThreadExecutorFactory.create(
            builder.threadModule, MainThreadExecutor_Factory.create());
    this.provideFixedThreadPoolExecutorProvider =
        ThreadModule_ProvideFixedThreadPoolExecutorFactory.create(builder.threadModule);
    // Not wrapped in DoubleCheck, so it is not memoized here. Its three inputs are assigned just
    // above.
    this.cloudContactsProvider =
        CloudContactsProvider_Factory.create(
            provideGroupsDAOProvider,
            provideMainThreadExecutorProvider,
            provideFixedThreadPoolExecutorProvider);
    this.provideAppCompatActivityProvider =
        AppCompatActivityModule_ProvideAppCompatActivityFactory.create(
            builder.appCompatActivityModule);
    this.inviteContactsGroupSuggestionViewModelProvider =
        DoubleCheck.provider(
            InviteContactsGroupSuggestionViewModel_Factory.create(
                providesSelectedContactsProvider,
                cloudContactsProvider,
                provideAppCompatActivityProvider));
    // These two assignments come after the factories that already took the same values straight
    // from the builder. Only the getter methods below read these fields.
    this.inviteContactsGroupSuggestionModule = builder.inviteContactsGroupSuggestionModule;
    this.appComponent = builder.appComponent;
    this.provideInitialContactTypesProvider =
        InviteContactsInitialSelectionFilterModule_ProvideInitialContactTypesFactory.create(
            builder.inviteContactsInitialSelectionFilterModule);
    this.provideInitialSubContactTypesProvider =
        InviteContactsInitialSelectionFilterModule_ProvideInitialSubContactTypesFactory.create(
            builder.inviteContactsInitialSelectionFilterModule);
    this.provideInitialContactSelectionsProvider =
        InviteContactsInitialSelectionFilterModule_ProvideInitialContactSelectionsFactory.create(
            builder.inviteContactsInitialSelectionFilterModule);
    this.inviteContactsSelectionTrackerProvider =
        DoubleCheck.provider(
            InviteContactsSelectionTracker_Factory.create(
                provideInitialContactTypesProvider,
                provideInitialSubContactTypesProvider,
                provideInitialContactSelectionsProvider));
    this.schedulerModule = builder.schedulerModule;
    this.inviteContactsSearchViewModelProvider =
        DoubleCheck.provider(
            InviteContactsSearchViewModel_Factory.create(inviteContactsSelectionTrackerProvider));
    // Depends on the memoized search view model and tracker, so those two must be assigned first.
    // Through them, this view model shares state with the rest of the graph.
    this.inviteCloudContactsViewModelProvider =
        DoubleCheck.provider(
            InviteCloudContactsViewModel_Factory.create(
                cloudContactsProvider,
                inviteContactsSearchViewModelProvider,
                inviteContactsSelectionTrackerProvider,
                provideGroupsDAOProvider,
                provideAppCompatActivityProvider));
  }

  /**
   * The component's only entry point. Everything the dialog needs is resolved on this call.
   */
  @Override
  public void inject(InviteContactsGroupSuggestionDialog inviteContactsGroupSuggestionDialog) {
    injectInviteContactsGroupSuggestionDialog(inviteContactsGroupSuggestionDialog);
  }

  public InviteContactsGroupSuggestionModule_ProvidesSelectedContactsFactory providesSelectedContactsProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO provideGroupsDAOProvider;

  public ThreadModule_ProvideMainThreadExecutorFactory provideMainThreadExecutorProvider;

  public ThreadModule_ProvideFixedThreadPoolExecutorFactory provideFixedThreadPoolExecutorProvider;

  public CloudContactsProvider_Factory cloudContactsProvider;

  public AppCompatActivityModule_ProvideAppCompatActivityFactory provideAppCompatActivityProvider;

  /**
   * Calls the module's provide method directly on each call, so the listener itself is not cached.
   * The view model it wraps is the memoized one.
   */
  public final CloudContactsAdapter.ContactSelectionChangeListener getContactSelectionChangeListener() {
    return InviteContactsGroupSuggestionModule_ProvideContactSelectionChangeListenerFactory
        .proxyProvideContactSelectionChangeListener(
            inviteContactsGroupSuggestionModule, inviteContactsGroupSuggestionViewModelProvider.get());
  }

  /**
   * Returns a new adapter on each call, built from the shared tracker and view models. A null app
   * context from appComponent raises NullPointerException with the given message. The UI scheduler
   * comes straight from schedulerModule.
   */
  public final CloudContactsSuggestionsAdapter getCloudContactsSuggestionsAdapter() {
    return new CloudContactsSuggestionsAdapter(
        getContactSelectionChangeListener(),
        Preconditions.checkNotNull(
            appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"),
        inviteContactsSelectionTrackerProvider.get(),
        SchedulerModule_ProvideUISchedulerFactory.proxyProvideUIScheduler(schedulerModule),
        inviteCloudContactsViewModelProvider.get(),
        inviteContactsGroupSuggestionViewModelProvider.get());
  }

  public InviteContactsInitialSelectionFilterModule_ProvideInitialContactTypesFactory
      provideInitialContactTypesProvider;

  public InviteContactsInitialSelectionFilterModule_ProvideInitialSubContactTypesFactory
      provideInitialSubContactTypesProvider;

  public InviteContactsInitialSelectionFilterModule_ProvideInitialContactSelectionsFactory
      provideInitialContactSelectionsProvider;

  /**
   * A new view on each call, so injecting two dialogs gives two views that share one view model.
   */
  public final InviteContactsGroupSuggestionView getInviteContactsGroupSuggestionView() {
    return new InviteContactsGroupSuggestionView(
        inviteContactsGroupSuggestionViewModelProvider.get(), getCloudContactsSuggestionsAdapter());
  }

  /**
   * The view is injected before network connectivity. If appComponent returns null connectivity, a
   * NullPointerException is thrown after the dialog already holds its view.
   */
  public final InviteContactsGroupSuggestionDialog injectInviteContactsGroupSuggestionDialog(
      InviteContactsGroupSuggestionDialog instance) {
    InviteContactsGroupSuggestionDialog_MembersInjector.injectGroupSuggestionView(
        instance, getInviteContactsGroupSuggestionView());
    InviteContactsGroupSuggestionDialog_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            appComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects modules before build. Only four of the six fields have setters; build fills the other
   * two with defaults when they are still null.
   */
  public static final class Builder {
    public InviteContactsGroupSuggestionModule inviteContactsGroupSuggestionModule;

    public ThreadModule threadModule;

    public AppCompatActivityModule appCompatActivityModule;

    public InviteContactsInitialSelectionFilterModule inviteContactsInitialSelectionFilterModule;

    public SchedulerModule schedulerModule;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException when the group suggestion module, activity module, initial
     * selection filter module or app component is missing. ThreadModule and SchedulerModule are
     * created with their no-argument constructors instead.
     */
    public InviteContactsGroupSuggestionComponent build() {
      if (inviteContactsGroupSuggestionModule == null) {
        throw new IllegalStateException(
            InviteContactsGroupSuggestionModule.class.getCanonicalName() + " must be set");
      }
      if (threadModule == null) {
        this.threadModule = new ThreadModule();
      }
      if (appCompatActivityModule == null) {
        throw new IllegalStateException(
            AppCompatActivityModule.class.getCanonicalName() + " must be set");
      }
      if (inviteContactsInitialSelectionFilterModule == null) {
        throw new IllegalStateException(
            InviteContactsInitialSelectionFilterModule.class.getCanonicalName() + " must be set");
      }
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInviteContactsGroupSuggestionComponent(this);
    }

    /**
     * Each setter rejects null right away with NullPointerException, so build only ever sees
     * values that were never set.
     */
    public Builder inviteContactsGroupSuggestionModule(
        InviteContactsGroupSuggestionModule inviteContactsGroupSuggestionModule) {
      this.inviteContactsGroupSuggestionModule =
          Preconditions.checkNotNull(inviteContactsGroupSuggestionModule);
      return this;
    }

    public Builder inviteContactsInitialSelectionFilterModule(
        InviteContactsInitialSelectionFilterModule inviteContactsInitialSelectionFilterModule) {
      this.inviteContactsInitialSelectionFilterModule =
          Preconditions.checkNotNull(inviteContactsInitialSelectionFilterModule);
      return this;
    }

    public Builder appCompatActivityModule(AppCompatActivityModule appCompatActivityModule) {
      this.appCompatActivityModule = Preconditions.checkNotNull(appCompatActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.provideGroupsDAO to the Provider interface so factories can take it like
   * any other dependency.
   */
  public static class com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO
      implements Provider<GroupsDAO> {
    public final AppComponent appComponent;

    public com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GroupsDAO get() {
      return Preconditions.checkNotNull(
          appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
